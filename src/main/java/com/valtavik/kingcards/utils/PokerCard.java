/*
 * Counts the cards of each rank, then tests the categories from strongest to weakest, so a set
 * that matches several gets the highest one.
 */
package com.valtavik.kingcards.utils;

/**
 * Poker rank of a played Pusoy Dos set, as an index into Res.TYPECARD: 0 high card, 1 pair, 2 two
 * pair, 3 three of a kind, 4 straight, 5 flush, 6 full house, 7 four of a kind, 8 straight flush.
 * Ranks follow the Pusoy Dos cards (id % 13: 0 is the 3, 11 the Ace, 12 the 2); straights and
 * flushes need five cards.
 */
public class PokerCard {

	public static int getTypeOfCardsPoker(int[] cards) {
		int[] count = new int[13];
		int pairs = 0, trips = 0, quads = 0;
		for (int c : cards)
			count[c % 13]++;
		// For example, cards of ranks {5,5,5,9,9} give trips 1 and pairs 1, which returns 6.
		for (int n : count) {
			if (n == 2)
				pairs++;
			else if (n == 3)
				trips++;
			else if (n == 4)
				quads++;
		}
		// isStraight and isFlush are false unless exactly five cards are given, so smaller sets
		// can never rank 4, 5 or 8.
		boolean straight = TLMNChooseCard.isStraight(cards);
		boolean flush = TLMNChooseCard.isFlush(cards);
		if (straight && flush)
			return 8;
		if (quads > 0)
			return 7;
		if (trips > 0 && pairs > 0)
			return 6;
		if (flush)
			return 5;
		if (straight)
			return 4;
		if (trips > 0)
			return 3;
		if (pairs > 1)
			return 2;
		if (pairs == 1)
			return 1;
		return 0;
	}
}
