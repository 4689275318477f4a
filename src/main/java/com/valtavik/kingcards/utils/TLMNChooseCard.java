/*
 * Classifies a played Pusoy Dos set and decides whether it beats the table. compareCard first
 * needs equal card counts. It then compares 1 to 3 cards by their highest card value, and five
 * cards by their position in FIVE_ORDER followed by a tie-break that depends on the type.
 * getArrIndexCardNhac searches combinations of hand positions that include the clicked card, using
 * compareCard both to test each one against the table and to keep the weakest winner.
 */
package com.valtavik.kingcards.utils;

import java.util.Arrays;

/**
 * Pusoy Dos combinations. Cards are ids 0..51: rank = id % 13 with 0 the 3, 10 the King, 11 the
 * Ace and 12 the 2; suit = id / 13 with 0 Flower, 1 Spade, 2 Heart and 3 Diamond, so id 0, the 3
 * of Flowers, is the lowest card. Singles, pairs and three of a kind compare by their highest card,
 * rank first (3 < ... < A < 2) then suit (Diamond > Heart > Spade > Flower).
 * <p>
 * Codes of getTypeOfListCardFire: 0 no combination, 1 a single 2, 2 any other single, 3 a pair, 4
 * a straight, 5 three of a kind, 6 a flush, 7 a full house, 8 four of a kind with a kicker, 9 a
 * straight flush, 10 a pair of 2s, 11 a royal flush.
 */
public class TLMNChooseCard {
	/** Five-card hands from weakest to strongest. */
	private static final int[] FIVE_ORDER = { 4, 6, 7, 8, 9, 11 };

	public static int getTypeOfListCardFire(int[] cards) {
		if (cards == null || cards.length == 0)
			return 0;
		int[] count = countRanks(cards);
		switch (cards.length) {
		case 1:
			// Rank 12 is the 2.
			return cards[0] % 13 == 12 ? 1 : 2;
		case 2:
			if (cards[0] % 13 != cards[1] % 13)
				return 0;
			return cards[0] % 13 == 12 ? 10 : 3;
		case 3:
			// Any three cards of the first card's rank qualify. Ids 4, 17 and 30 all have rank 4,
			// so they return 5.
			return count[cards[0] % 13] == 3 ? 5 : 0;
		case 5:
			boolean straight = isStraight(cards), flush = isFlush(cards);
			if (straight && flush)
				return maxRank(cards) == 11 && minRank(cards) == 7 ? 11 : 9;
			if (groupRank(count, 4) >= 0)
				return 8;
			// groupRank looks for one rank held three times and another held twice.
			if (groupRank(count, 3) >= 0 && groupRank(count, 2) >= 0)
				return 7;
			if (flush)
				return 6;
			// Five cards that match none of the patterns are not a combination.
			return straight ? 4 : 0;
		// Four cards, and any count above five, never make a playable set.
		default:
			return 0;
		}
	}

	/**
	 * Whether chosen may be played over fired: the same kind and count, and higher. Anything valid
	 * beats an empty table.
	 */
	public static boolean compareCard(int[] chosen, int[] fired) {
		int type = getTypeOfListCardFire(chosen);
		if (type == 0)
			return false;
		if (fired == null || fired.length == 0)
			return true;
		// Different counts never beat each other, even when both sets are valid.
		if (chosen.length != fired.length)
			return false;
		int firedType = getTypeOfListCardFire(fired);
		if (firedType == 0)
			return false;
		// Sets of 1 to 3 cards compare by highest card value. A pair of 5s (rank 2) holding the
		// Diamond scores 2*4+3 = 11, which beats the pair holding the Heart, 10.
		if (chosen.length < 5)
			return maxValue(chosen) > maxValue(fired);
		// A higher index in FIVE_ORDER wins, so a flush (index 1) beats any straight (index 0).
		// Codes outside FIVE_ORDER give -1, but only five-card types reach this line.
		int order = indexOf(type) - indexOf(firedType);
		if (order != 0)
			return order > 0;
		switch (type) {
		case 4:
		case 9:
		case 11:
			// Straights compare by their highest card, using straight rank and then suit.
			return straightTop(chosen) > straightTop(fired);
		case 6:
			return compareFlush(chosen, fired) > 0;
		case 7:
			// A full house compares by its triple's rank, and four of a kind, in the default
			// branch, by its quad's rank.
			return groupRank(countRanks(chosen), 3) > groupRank(countRanks(fired), 3);
		default:
			return groupRank(countRanks(chosen), 4) > groupRank(countRanks(fired), 4);
		}
	}

	/**
	 * Positions in allIds of a combination holding the clicked card that beats tableCards, the
	 * weakest such one; just the clicked card when the table is empty; null when none beats it.
	 */
	public static int[] getArrIndexCardNhac(int clicked, int[] allIds, int[] tableCards) {
		if (tableCards == null || tableCards.length == 0)
			return new int[] { clicked };
		// pos is sized to the table's card count, so only combinations of that same size are
		// tried. Slot 0 is always the clicked position.
		int[] pos = new int[tableCards.length];
		pos[0] = clicked;
		return choose(allIds, pos, 1, 0, tableCards);
	}

	/** Fills pos[k..] with positions above from and returns the weakest beating combination. */
	private static int[] choose(int[] allIds, int[] pos, int k, int from, int[] tableCards) {
		if (k == pos.length)
			return compareCard(idsAt(allIds, pos), tableCards) ? pos.clone() : null;
		int[] best = null;
		for (int i = from; i < allIds.length; i++) {
			// The search skips the clicked position and any slot holding an id outside 0 to 51.
			if (i == pos[0] || allIds[i] < 0 || allIds[i] > 51)
				continue;
			// Later slots start after i, so the positions in a combination always ascend and each
			// set is tried only once.
			pos[k] = i;
			int[] found = choose(allIds, pos, k + 1, i + 1, tableCards);
			// compareCard(best, found) is true when best beats found, so the weaker combination
			// replaces best.
			if (found != null && (best == null || compareCard(idsAt(allIds, best), idsAt(allIds, found))))
				best = found;
		}
		return best;
	}

	private static int[] idsAt(int[] allIds, int[] pos) {
		int[] ids = new int[pos.length];
		for (int i = 0; i < pos.length; i++)
			ids[i] = allIds[pos[i]];
		return ids;
	}

	/** Five cards of consecutive ranks, 2 lowest and Ace highest, or A-2-3-4-5. */
	static boolean isStraight(int[] cards) {
		if (cards.length != 5)
			return false;
		int[] order = new int[5];
		for (int i = 0; i < 5; i++)
			order[i] = straightRank(cards[i]);
		Arrays.sort(order);
		// Sorted straight ranks {0,1,2,3,12} are the 2, 3, 4, 5 and Ace, which accepts A-2-3-4-5.
		if (Arrays.equals(order, new int[] { 0, 1, 2, 3, 12 }))
			return true;
		for (int i = 1; i < 5; i++) {
			if (order[i] != order[0] + i)
				return false;
		}
		return true;
	}

	static boolean isFlush(int[] cards) {
		if (cards.length != 5)
			return false;
		for (int c : cards) {
			if (c / 13 != cards[0] / 13)
				return false;
		}
		return true;
	}

	/** Rank in straights: 2 is 0, 3 is 1 ... Ace is 12. */
	private static int straightRank(int id) {
		// This shifts rank so the 2 (12) becomes (12 + 1) % 13 = 0, the 3 becomes 1, and the Ace
		// becomes 12.
		return (id % 13 + 1) % 13;
	}

	/** The straight's highest card by straight rank, then suit. */
	private static int straightTop(int[] cards) {
		int top = -1;
		for (int c : cards)
			top = Math.max(top, straightRank(c) * 4 + c / 13);
		return top;
	}

	/** Ranks from the highest down, then the suit of the highest card. */
	private static int compareFlush(int[] a, int[] b) {
		int[] ra = sortedRanks(a), rb = sortedRanks(b);
		for (int i = 4; i >= 0; i--) {
			if (ra[i] != rb[i])
				return ra[i] - rb[i];
		}
		// When all five ranks are equal, the suit of the highest card decides.
		return maxValue(a) - maxValue(b);
	}

	private static int[] sortedRanks(int[] cards) {
		int[] ranks = new int[cards.length];
		for (int i = 0; i < cards.length; i++)
			ranks[i] = cards[i] % 13;
		Arrays.sort(ranks);
		return ranks;
	}

	/** Highest card value, rank * 4 + suit. */
	private static int maxValue(int[] cards) {
		int max = -1;
		for (int c : cards)
			max = Math.max(max, c % 13 * 4 + c / 13);
		return max;
	}

	private static int maxRank(int[] cards) {
		return sortedRanks(cards)[cards.length - 1];
	}

	private static int minRank(int[] cards) {
		return sortedRanks(cards)[0];
	}

	private static int[] countRanks(int[] cards) {
		int[] count = new int[13];
		for (int c : cards)
			count[c % 13]++;
		return count;
	}

	/** The rank held exactly n times, or -1. */
	private static int groupRank(int[] count, int n) {
		// The scan starts from the top rank, so the highest rank held n times is returned.
		for (int r = 12; r >= 0; r--) {
			if (count[r] == n)
				return r;
		}
		return -1;
	}

	private static int indexOf(int type) {
		for (int i = 0; i < FIVE_ORDER.length; i++) {
			if (FIVE_ORDER[i] == type)
				return i;
		}
		return -1;
	}
}
