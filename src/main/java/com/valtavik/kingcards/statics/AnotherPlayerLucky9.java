/*
 * Holds a nick and an array of card ids exactly as given. getCard returns that same array, not a
 * copy, so a caller's changes to it show here too.
 */
package com.valtavik.kingcards.statics;

/**
 * Another player's Lucky 9 hand as revealed when that player flips: the nick and the card ids.
 */
public class AnotherPlayerLucky9 {
	private String name;
	private int[] card;

	public AnotherPlayerLucky9(String name, int[] card) {
		this.name = name;
		this.card = card;
	}

	public String getName() {
		return name;
	}

	public int[] getCard() {
		return card;
	}
}
