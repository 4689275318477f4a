/*
 * Checks the Pusoy Dos helpers of TLMNChooseCard and PokerCard on hands built with card(). Each
 * compareCard(a, b) case reads as whether a may be played on b. The hint test shows this by
 * feeding the hint's own cards back into compareCard against the table. Hand orders are checked
 * both ways, so a tie or a reversed order fails. Cases of a mismatched kind or count expect false
 * whatever the ranks.
 */
package com.valtavik.kingcards.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Pusoy Dos ids: rank = id % 13 with 0 the 3, 11 the Ace, 12 the 2; suit = id / 13 with 0 Flower,
 * 1 Spade, 2 Heart, 3 Diamond.
 */
public class PusoyDosRulesTest {
	/**
	 * Inverse of the layout in the class comment: card(4, 3) is 3 * 13 + 4 = 43, the Diamond 7.
	 */
	static int card(int rank, int suit) {
		return suit * 13 + rank;
	}

	@Test
	public void singlesAndPairsRankThreeToTwoThenSuitDiamondHighest() {
		// Equal ranks leave the suit to decide, so the Diamond 3 (id 39) beats the Flower 3 (id
		// 0).
		assertTrue(TLMNChooseCard.compareCard(new int[] { card(0, 3) }, new int[] { card(0, 0) }));
		assertFalse(TLMNChooseCard.compareCard(new int[] { card(0, 2) }, new int[] { card(0, 3) }));
		// Rank counts before suit: the Flower 2 (rank 12) beats the Diamond Ace (rank 11).
		assertTrue(TLMNChooseCard.compareCard(new int[] { card(12, 0) }, new int[] { card(11, 3) }));
		// 7S 7D beats 7H 7F.
		assertTrue(TLMNChooseCard.compareCard(new int[] { card(4, 1), card(4, 3) }, new int[] { card(4, 2), card(4, 0) }));
		assertEquals(1, TLMNChooseCard.getTypeOfListCardFire(new int[] { card(12, 1) }));
		assertEquals(10, TLMNChooseCard.getTypeOfListCardFire(new int[] { card(12, 1), card(12, 2) }));
	}

	@Test
	public void fiveCardHandsRankStraightFlushFullHouseQuadsStraightFlush() {
		// Ranks alone would not give this order: the straight flush holds only 3 to 7 and still
		// beats four 5s, and the full house of 4s beats a flush that runs up to the Queen.
		int[] straight = { card(3, 0), card(4, 1), card(5, 2), card(6, 3), card(7, 0) };
		int[] flush = { card(0, 1), card(2, 1), card(5, 1), card(8, 1), card(9, 1) };
		int[] fullHouse = { card(1, 0), card(1, 1), card(1, 2), card(0, 0), card(0, 1) };
		int[] quads = { card(2, 0), card(2, 1), card(2, 2), card(2, 3), card(0, 3) };
		int[] straightFlush = { card(0, 0), card(1, 0), card(2, 0), card(3, 0), card(4, 0) };
		int[][] order = { straight, flush, fullHouse, quads, straightFlush };
		for (int i = 1; i < order.length; i++) {
			assertTrue(TLMNChooseCard.compareCard(order[i], order[i - 1]));
			assertFalse(TLMNChooseCard.compareCard(order[i - 1], order[i]));
		}
		assertEquals(4, TLMNChooseCard.getTypeOfListCardFire(straight));
		assertEquals(6, PokerCard.getTypeOfCardsPoker(fullHouse));
		assertEquals(7, PokerCard.getTypeOfCardsPoker(quads));
		assertEquals(8, PokerCard.getTypeOfCardsPoker(straightFlush));
		// A-2-3-4-5 beats 2-3-4-5-6: the straight's Ace is its top card.
		int[] wheel = { card(11, 3), card(12, 1), card(0, 1), card(1, 2), card(2, 2) };
		int[] low = { card(12, 3), card(0, 2), card(1, 3), card(2, 1), card(3, 3) };
		assertTrue(TLMNChooseCard.compareCard(wheel, low));
	}

	@Test
	public void aCombinationOfAnotherKindOrCountNeverBeats() {
		int[] pairOfTwos = { card(12, 0), card(12, 1) };
		assertFalse(TLMNChooseCard.compareCard(pairOfTwos, new int[] { card(0, 0) }));
		assertFalse(TLMNChooseCard.compareCard(new int[] { card(12, 3) }, new int[] { card(0, 0), card(0, 1) }));
		// The Flower 8 and 9 match the pair's count but are not one rank, so they may not go on
		// it.
		assertFalse(TLMNChooseCard.compareCard(new int[] { card(5, 0), card(6, 0) }, new int[] { card(0, 0), card(0, 1) }));
		assertFalse(TLMNChooseCard.compareCard(new int[] { card(9, 0), card(9, 1), card(9, 2), card(9, 3) },
				new int[] { card(0, 0), card(0, 1), card(0, 2), card(1, 1) }));
		// An empty table array stands for a lead, on which any single is accepted.
		assertTrue(TLMNChooseCard.compareCard(new int[] { card(0, 0) }, new int[0]));
	}

	@Test
	public void hintGivesPositionsOfTheWeakestBeatingCombinationWithTheClickedCard() {
		// Three 8s (Spade, Diamond, Flower) give two possible pairs with the clicked Spade 8,
		// while the Flower Jack and the Heart King have no partner.
		int[] hand = { card(8, 0), card(5, 1), card(5, 3), card(5, 0), card(10, 2), 52 };
		int[] table = { card(4, 2), card(4, 3) };
		int[] pos = TLMNChooseCard.getArrIndexCardNhac(1, hand, table);
		assertNotNull(pos);
		assertEquals(1, pos[0]);
		int[] played = { hand[pos[0]], hand[pos[1]] };
		assertTrue(TLMNChooseCard.compareCard(played, table));
		// The pair with the Flower 8 is the weakest that beats 7H 7D.
		assertEquals(3, pos[1]);
		// Position 0 is the only Jack, so no pair can be made with it and null is expected.
		assertNull(TLMNChooseCard.getArrIndexCardNhac(0, hand, table));
	}
}
