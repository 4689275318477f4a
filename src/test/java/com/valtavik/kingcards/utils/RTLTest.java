/*
 * Checks RTL's Tong Its meld helpers on raw ids. It tests which card sets count as melds, which
 * melds getPhom3 picks with and without eaten cards, and how sortPhom1 and sortPhom order a hand.
 * Several checks test a property of the result rather than one exact answer: no card may sit in
 * two melds, and each arrangement must be a permutation of the hand.
 */
package com.valtavik.kingcards.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** Tong Its ids: suit = id / 13, rank = id % 13 with 0 the Ace. */
public class RTLTest {

	@Test
	public void meldsAreOneRankOrAnAceLowRunOfOneSuit() {
		assertTrue(RTL.isStraight(new int[] { 2, 0, 1 }));
		// Q-K-A is refused, so the Ace only runs below the 2.
		assertFalse(RTL.isStraight(new int[] { 11, 12, 0 }));
		assertFalse(RTL.isStraight(new int[] { 0, 1, 15 }));
		assertTrue(RTL.isTrip(new int[] { 4, 17, 30, 43 }));
		assertFalse(RTL.isTrip(new int[] { 4, 17 }));
	}

	@Test
	public void bestMeldsLeaveFewestPointsAndKeepEatenCardsInside() {
		// A-2-3 of one suit and three 3s share the 3: the trip leaves A+2 = 3 points, the run 3+3.
		int[] hand = { 0, 1, 2, 15, 28 };
		assertArrayEquals(new int[][] { { 2, 15, 28 } }, RTL.getPhom3(hand, null));
		// Once the Ace was eaten it must stay in a meld, so the run is taken instead.
		assertArrayEquals(new int[][] { { 0, 1, 2 } }, RTL.getPhom3(hand, new int[] { 0 }));
		// An Ace, 2 and 3 of three different suits form no meld, and null rather than an empty
		// array is expected.
		assertNull(RTL.getPhom3(new int[] { 0, 14, 28 }, new int[0]));
		// The eaten 20, the 8 of suit 1, fits no meld, so the whole answer is null even though 0,
		// 1, 2 is a run.
		assertNull(RTL.getPhom3(new int[] { 0, 1, 2, 20 }, new int[] { 20 }));
	}

	@Test
	public void meldsChosenForAHandNeverShareACard() {
		// Nine cards fit only as three Aces (0, 13, 26), the 2-3-4 of suit 0 (1, 2, 3) and three
		// 4s (16, 29, 42).
		int[] hand = { 0, 1, 2, 3, 13, 26, 16, 29, 42, 9 };
		int[][] melds = RTL.getPhom3(hand, null);
		int[] used = new int[0];
		for (int[] meld : melds) {
			assertTrue(RTL.isTrip(meld) || RTL.isStraight(meld));
			for (int c : meld) {
				assertFalse(RTL.checkContains(used, c));
				used = RTL.insertArray(used, c);
			}
		}
		// 9 (a 10) is the only card left out.
		assertEquals(hand.length - 1, used.length);
	}

	@Test
	public void everySortArrangementIsAPermutationOfTheHand() {
		int[] hand = { 28, 2, 9, 1, 15, 0 };
		int[][] arrangements = RTL.sortPhom1(hand, RTL.getPhom3Minh(hand, null), null);
		assertTrue(arrangements.length >= 2);
		int[] sortedHand = hand.clone();
		Arrays.sort(sortedHand);
		for (int[] a : arrangements) {
			int[] s = a.clone();
			Arrays.sort(s);
			assertArrayEquals(sortedHand, s);
		}
		// The first groups the best meld (the three 3s) together.
		assertArrayEquals(new int[] { 2, 15, 28 }, Arrays.copyOf(arrangements[0], 3));
		// Expected order: the first meld, then the second meld's cards not yet placed (15 and 28,
		// since 2 is already out), then the rest (9).
		assertArrayEquals(new int[] { 0, 1, 2, 15, 28, 9 }, RTL.sortPhom(new int[] { 9, 28, 15, 2, 1, 0 }, new int[][] { { 0, 1, 2 }, { 2, 15, 28 } }));
	}
}
