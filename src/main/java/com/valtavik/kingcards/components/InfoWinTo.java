/*
 * Result record with a name, card bytes, card type, rank, money and type byte.
 */
package com.valtavik.kingcards.components;

public class InfoWinTo
{
	public String name;
	public byte[] arrCard;
	public byte typeCard;
	public int rank;
	public int money;
	public byte type;
}
