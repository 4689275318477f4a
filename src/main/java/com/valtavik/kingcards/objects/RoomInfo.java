/*
 * Plain data holder for a room's id, name and money limits.
 */
package com.valtavik.kingcards.objects;

public class RoomInfo {

	public byte idRoom;
	public String nameRoom;
	public int minMoney;
	public int maxMoney;

	public RoomInfo() {
	}
}
