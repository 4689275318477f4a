/*
 * Tong Its meld finding and hand arranging for the sort button. getTriple and getStraight list
 * every candidate meld, and getPhom3Minh merges them, putting melds that hold an eaten card first.
 * bestCover runs a depth-first search over that list to pick the non-overlapping melds that leave
 * the fewest points. sortPhom lays out a hand by a chosen set of melds, and sortPhom1 collects the
 * distinct layouts. An empty result is returned as null throughout.
 */
package com.valtavik.kingcards.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.valtavik.kingcards.player.TongItsPlayer;

/**
 * Card helpers and the Tong Its meld ("Bahay") rules. Cards are ids 0..51: suit = id / 13, rank =
 * id % 13 with 0 the Ace and 12 the King. A meld is 3 or 4 cards of one rank, or 3 or more cards
 * of one suit with consecutive ranks, Ace low (A-2-3 is a meld, Q-K-A is not). Points: Ace 1, 2-9
 * face value, 10/J/Q/K 10.
 */
public class RTL {

	/** {suit, rank} of a card id. */
	public static int[] getCardInfo(int id) {
		return TongItsPlayer.getCardInfo(id);
	}

	/** Sorts by rank, then suit, in place, and returns the same array. */
	public static int[] sort(int[] arr) {
		return TongItsPlayer.sort(arr);
	}

	/** A new array: arr (null is taken as empty) with v appended at the end. */
	public static int[] insertArray(int[] arr, int v) {
		if (arr == null)
			return new int[] { v };
		// Arrays.copyOf pads the new last slot with 0, which is then overwritten with v.
		int[] turn = Arrays.copyOf(arr, arr.length + 1);
		turn[arr.length] = v;
		return turn;
	}

	public static boolean checkContains(int[] arr, int v) {
		if (arr == null)
			return false;
		for (int i = 0; i < arr.length; i++) {
			if (arr[i] == v)
				return true;
		}
		return false;
	}

	public static boolean isTrip(int[] cards) {
		// Each card's rank is compared with the first card's. For example, {0,13,26}, the Aces of
		// three suits, returns true.
		if (cards == null || cards.length < 3 || cards.length > 4)
			return false;
		for (int i = 1; i < cards.length; i++) {
			if (cards[i] % 13 != cards[0] % 13)
				return false;
		}
		return true;
	}

	public static boolean isStraight(int[] cards) {
		if (cards == null || cards.length < 3)
			return false;
		// The clone keeps the caller's array from being reordered by the in-place sort.
		int[] sorted = sort(cards.clone());
		for (int i = 0; i < sorted.length; i++) {
			// After sorting by rank, card i must have the first card's suit and its rank plus i.
			// Ranks {11,12,0} sort to 0,11,12, and 11 is not 0 + 1, so Q-K-A fails.
			if (sorted[i] / 13 != sorted[0] / 13 || sorted[i] % 13 != sorted[0] % 13 + i)
				return false;
		}
		return true;
	}

	/** Every 3 or 4 of a kind in the hand (each 3 of a quad too); null when there is none. */
	public static int[][] getTriple(int[] cards) {
		List<int[]> melds = new ArrayList<int[]>();
		for (int rank = 0; rank < 13; rank++) {
			int[] same = null;
			for (int i = 0; i < cards.length; i++) {
				// Ids of 52 and above are skipped as not being cards.
				if (cards[i] % 13 == rank && cards[i] < 52)
					same = insertArray(same, cards[i]);
			}
			if (same == null || same.length < 3)
				continue;
			melds.add(same);
			// A quad adds itself and its four 3-card subsets, so bestCover can take three of the
			// cards as a meld and leave the fourth for a run.
			if (same.length == 4) {
				for (int skip = 0; skip < 4; skip++) {
					int[] three = null;
					for (int i = 0; i < 4; i++) {
						if (i != skip)
							three = insertArray(three, same[i]);
					}
					melds.add(three);
				}
			}
		}
		return toArray(melds);
	}

	/** Every run of 3 or more consecutive cards of one suit; null when there is none. */
	public static int[][] getStraight(int[] cards) {
		List<int[]> melds = new ArrayList<int[]>();
		for (int suit = 0; suit < 4; suit++) {
			// start stops at 10 because a run of three starting there ends at rank 12, the King.
			for (int start = 0; start < 11; start++) {
				int[] run = null;
				// The run grows while the next id of the suit is in the hand, and every length of
				// 3 or more is recorded. With ranks 0 to 3 held, start 0 gives A-2-3 and A-2-3-4,
				// and start 1 gives 2-3-4. insertArray returns a new array each time, so runs
				// already stored do not change.
				for (int rank = start; rank < 13 && checkContains(cards, suit * 13 + rank); rank++) {
					run = insertArray(run, suit * 13 + rank);
					if (run.length >= 3)
						melds.add(run);
				}
			}
		}
		return toArray(melds);
	}

	/**
	 * The non-overlapping melds that leave the fewest points outside melds, with every eaten card
	 * that is in the hand inside a meld. Null when no meld can be made that way.
	 */
	public static int[][] getPhom3(int[] cards, int[] eatCards) {
		return bestCover(cards, getPhom3Minh(cards, eatCards), eatCards);
	}

	/**
	 * The second way the sort button forms melds: every meld the hand holds, overlapping ones
	 * included, so that sortPhom1 can offer each way of choosing among them. Melds holding an
	 * eaten card come first. Null when the hand holds no meld.
	 */
	public static int[][] getPhom3Minh(int[] cards, int[] eatCards) {
		List<int[]> melds = new ArrayList<int[]>();
		List<int[]> others = new ArrayList<int[]>();
		int[][] triple = getTriple(cards);
		int[][] straight = getStraight(cards);
		// Within each priority group, three-of-a-kind melds come before runs.
		for (int[][] group : new int[][][] { triple, straight }) {
			if (group == null)
				continue;
			for (int[] meld : group)
				(holdsAny(meld, eatCards) ? melds : others).add(meld);
		}
		melds.addAll(others);
		return toArray(melds);
	}

	/**
	 * The hand with each meld's cards together, melds first, then the other cards sorted. Cards of
	 * a meld that are not in the hand, or already placed, are left out, so the result is always a
	 * permutation of cards.
	 */
	public static int[] sortPhom(int[] cards, int[][] phoms) {
		List<Integer> rest = new ArrayList<Integer>();
		for (int c : cards)
			rest.add(c);
		int[] turn = new int[0];
		if (phoms != null) {
			for (int[] meld : phoms) {
				for (int c : sort(meld.clone())) {
					// remove(Object) takes out one occurrence and returns whether one was found.
					// That skips meld cards that are not in the hand or were already placed by an
					// earlier meld.
					if (rest.remove(Integer.valueOf(c)))
						turn = insertArray(turn, c);
				}
			}
		}
		int[] others = new int[rest.size()];
		for (int i = 0; i < others.length; i++)
			others[i] = rest.get(i);
		for (int c : sort(others))
			turn = insertArray(turn, c);
		return turn;
	}

	/**
	 * The arrangements the sort button cycles through, each a permutation of the hand and none
	 * repeated: the melds that leave the fewest points, the melds chosen three-of-a-kind first,
	 * the melds chosen runs first (all taken from phoms), and the hand sorted by rank.
	 */
	public static int[][] sortPhom1(int[] cards, int[][] phoms, int[] eatCards) {
		List<int[]> arrangements = new ArrayList<int[]>();
		// The fewest-points layout is added first, so it is the first arrangement offered.
		addNew(arrangements, sortPhom(cards, bestCover(cards, phoms, eatCards)));
		if (phoms != null) {
			List<int[]> triples = new ArrayList<int[]>();
			List<int[]> straights = new ArrayList<int[]>();
			for (int[] meld : phoms)
				(isTrip(meld) ? triples : straights).add(meld);
			addNew(arrangements, sortPhom(cards, greedy(triples, straights)));
			addNew(arrangements, sortPhom(cards, greedy(straights, triples)));
		}
		// The plain rank sort comes last, and addNew drops it when it equals an earlier layout.
		addNew(arrangements, sort(cards.clone()));
		return arrangements.toArray(new int[arrangements.size()][]);
	}

	/** Ace 1, 2-9 face value, 10/J/Q/K 10. */
	private static int getPoint(int id) {
		// Rank 9 (the 10) gives 10, and rank 12 (the King) gives 13, capped to 10.
		return Math.min(id % 13 + 1, 10);
	}

	private static int[][] bestCover(int[] cards, int[][] phoms, int[] eatCards) {
		if (phoms == null)
			return null;
		Cover best = new Cover();
		// used runs parallel to cards. search marks and unmarks it, and leaves it as it found it.
		search(cards, phoms, eatCards, new boolean[cards.length], new ArrayList<int[]>(), 0, best);
		// melds stays null when every complete layout leaves an eaten card outside a meld. It is
		// empty when the best layout leaves every card loose. Both cases return null.
		if (best.melds == null || best.melds.isEmpty())
			return null;
		return toArray(best.melds);
	}

	private static class Cover {
		int points = Integer.MAX_VALUE;
		List<int[]> melds;
	}

	/**
	 * Takes the first card not yet placed: it stays out of melds (unless it was eaten) or goes into
	 * a meld of phoms whose cards are all free.
	 */
	private static void search(int[] cards, int[][] phoms, int[] eatCards, boolean[] used,
			List<int[]> chosen, int points, Cover best) {
		// Each step places the free card with the lowest index, so each set of melds is reached
		// once rather than once per ordering.
		int first = 0;
		while (first < cards.length && used[first])
			first++;
		if (first == cards.length) {
			// The first complete layout always beats Integer.MAX_VALUE on points, so melds is set
			// before the size tie-break reads it. When points are equal, fewer melds win.
			if (points < best.points || (points == best.points && chosen.size() < best.melds.size())) {
				best.points = points;
				best.melds = new ArrayList<int[]>(chosen);
			}
			return;
		}
		for (int[] meld : phoms) {
			// Only melds holding that first free card are tried, since that card must be placed at
			// this step.
			if (!checkContains(meld, cards[first]))
				continue;
			int[] pos = positions(cards, meld, used);
			if (pos == null)
				continue;
			for (int p : pos)
				used[p] = true;
			chosen.add(meld);
			search(cards, phoms, eatCards, used, chosen, points, best);
			chosen.remove(chosen.size() - 1);
			for (int p : pos)
				used[p] = false;
		}
		// An eaten card may not stay loose, so any branch that would leave it outside a meld is
		// never taken.
		if (!checkContains(eatCards, cards[first])) {
			used[first] = true;
			// Points grow only when a card stays loose. A loose King adds 10.
			search(cards, phoms, eatCards, used, chosen, points + getPoint(cards[first]), best);
			used[first] = false;
		}
	}

	/** Positions in cards of the meld's cards, or null when one is missing or already used. */
	private static int[] positions(int[] cards, int[] meld, boolean[] used) {
		// For each meld card this finds a free position holding it. If any one card is missing,
		// the whole meld is rejected.
		int[] pos = new int[meld.length];
		for (int m = 0; m < meld.length; m++) {
			pos[m] = -1;
			for (int i = 0; i < cards.length; i++) {
				if (cards[i] == meld[m] && !used[i])
					pos[m] = i;
			}
			if (pos[m] == -1)
				return null;
		}
		return pos;
	}

	/** Takes melds in order, first from one list then the other, skipping any that overlap. */
	private static int[][] greedy(List<int[]> first, List<int[]> then) {
		List<int[]> chosen = new ArrayList<int[]>();
		int[] taken = new int[0];
		List<int[]> all = new ArrayList<int[]>(first);
		all.addAll(then);
		// Melds from the first list win any conflict. greedy(triples, straights) keeps a
		// three-of-a-kind over a run that shares one of its cards.
		for (int[] meld : all) {
			if (!holdsAny(meld, taken)) {
				chosen.add(meld);
				for (int c : meld)
					taken = insertArray(taken, c);
			}
		}
		return toArray(chosen);
	}

	private static boolean holdsAny(int[] meld, int[] cards) {
		for (int c : meld) {
			if (checkContains(cards, c))
				return true;
		}
		return false;
	}

	private static void addNew(List<int[]> list, int[] arrangement) {
		for (int[] a : list) {
			// Arrays.equals compares contents, so equal layouts built from different meld sets
			// collapse into one.
			if (Arrays.equals(a, arrangement))
				return;
		}
		list.add(arrangement);
	}

	private static int[][] toArray(List<int[]> list) {
		return list.isEmpty() ? null : list.toArray(new int[list.size()][]);
	}
}
