/*
 * Plain gift record of ids, prices, name, links, telco and description.
 */
package com.valtavik.kingcards.components;

public class GiftInfo
{
	public int id;
	public int type;
	public int price;
	public String name;
	public int cost;
	public String links;
	public String telco;
	public String des;
	
}
