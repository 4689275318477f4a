/*
 * Result row of a stt string, player name, money and isMe flag, each set by the constructor.
 */
package com.valtavik.kingcards.components;

public class InfoWin
{
	public String stt;
	public String name;
	public int money;
	public boolean isMe;
	
	public InfoWin(String stt, String name, int money, boolean isMe)
	{
		this.isMe = isMe;
		this.money = money;
		this.name = name;
		this.stt = stt;
	}
}
