/*
 * Profile of the signed-in player, with identity strings defaulting to "", money to 0, and level
 * and idAvatar to 1, while the arrays stay null until assigned.
 */
package com.valtavik.kingcards.components;

import java.util.ArrayList;

public class MainInfo
{
	public String nick = "";
	public String name = "";
	public String gender = "";
	public String birthday = "";
	public String address = "";
	public String status = "";
	public String email = "";
	public String cmnd = "";
	public String phoneNumber = "";
	public int[] listAvatar;
	public String[] listNameAvatar;
	public int money = 0;
	public int level = 1;
	public int idAvatar = 1;
	public long timeRuongServer = 0;
	public int soGDThanhCong;
	/**
	 * Created empty with each instance, so items can be added without a null check.
	 */
	public ArrayList<PlayerItemInfo> listItem = new ArrayList<PlayerItemInfo>();
	public int soTienMax;
	public int soLanThang;
	public int soLanThua;
	public boolean canChangeName;
	public int vipLevel;
	public int moneyVip;

	public String LanDangNhapCuoi;
	public String linkAvatar; 
	
	public boolean isEventLuckyNumber = false; 
	public boolean isEventVipLevel = false;
	
	public String[] cardName;
	
	public int[][] score;
	
}
