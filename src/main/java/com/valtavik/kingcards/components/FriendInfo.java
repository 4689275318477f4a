/*
 * Friend-list entry with avatar, money and win/loss counts, tagged by one of three Type values,
 * and isOnline defaults to true.
 */
package com.valtavik.kingcards.components;

public class FriendInfo
{
	public static enum Type
	{
		RICH,
		CLASSED,
		FRIEND;
	}
	
	public String name;
	public int idAvatar;
	public int index;
	public Type type;
	public int money;
	public int win;
	public int lost;
	public boolean isOnline = true;

}
