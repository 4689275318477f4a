package com.valtavik.kingcards.components;

/**
 * Pairs a player name with a position index, defaulting to "" and 0.
 */
public class ArrayCardFocus
{

	public String namePlayer = "";
	public int posArray = 0;

	public ArrayCardFocus()
	{

	}

}
