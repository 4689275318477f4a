package com.valtavik.kingcards.components;

/**
 * Table listing entry; name and masid start empty and lock starts at 0.
 */
public class TableItem
{
	public String name = ""; // Ten ban choi
	public String masid = ""; // Mat khau phong an
	public int lock = 0; // An phong - ko mat khau
	public int money; // So tien be nhat
	public int status; // TRang thai
	public int needMoney; // So tien can cho 1 ban
	public int maxMoney; // So tien toi da
	public int nUser; // so nguoi trong phong hien tai
	public int maxUser; // so nguoi toi da
	public int id;
}
