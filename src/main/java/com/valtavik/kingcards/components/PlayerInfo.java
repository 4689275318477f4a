/*
 * Per-player table data, keeping pos and posServer as separate fields beside money, avatar and
 * ready/master flags.
 */
package com.valtavik.kingcards.components;

public class PlayerInfo
{
	// Thong tin khi vao ban
	public String name;
	public int pos;
	public int posServer;
	public int money;
	public byte gender;
	public int idAvatar;
	public boolean isReady;
	public boolean isMaster;
	public boolean isVisibleInvite;
	public int folowMoney;
	
}
