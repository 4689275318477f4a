/*
 * User-facing English texts for dialogs, button labels and alerts, kept as public static fields.
 * They are not final, so any code can reassign one at runtime and every later reader sees the new
 * text.
 */
package com.valtavik.kingcards.statics;

public class ConstantString {

	public static String ERROR_NETWORK = "No Internet Connection!!";
	/**
	 * Ends with ": " so a number can be appended directly.
	 */
	public static String CALL_HOTLINE = "Call to hotline: ";
	public static String MALE = "Male";
	public static String FEMALE = "Female";
	public static String logoutGame = "Are you sure you want to leave the game?";
	public static String exitTable = "Are you sure you want to leave the table?";
	public static String notEnoughPlayer = "Not enough player!";
	public static String conNguoiChuaSS = "Have some player not ready, are you want to start?";
	public static String chuaChonBai = "Not yet choose card!";
	/**
	 * Both countdown prefixes hold identical text, and each ends with a space for the remaining
	 * time to follow.
	 */
	public static String thoiGianNhanCuoc = "Time remain to new game: ";
	public static String thoiGianDatCuoc = "Time remain to new game: ";
	public static String thoiGianNanbai = "Time review card remain: ";
	public static String khongDuTien = "Not enough money, please get more coins!";

	public static String banChuong = "Do you like to continue being the dealer?";
	/**
	 * Ends with "for " so an amount can follow.
	 */
	public static String muaChuong = "Dealer is selling his rights for ";
	public static String nhanCuoc = "Master ACCEPT your betting";
	public static String tuChoiCuoc = "Master DENY your betting";
	public static String BOCBAI = "Pick from desk";
	public static String BOCBAILUCKY = "Hit";
	public static String ANBAI = "Pick from dumped";
	public static String HABAI = "Bahay";
	public static String HABAILUCKY = "Stay";
	public static String GUIBAI = "Sapaw";
	public static String DANHBAI = "Dump";
	public static String BOLUOT = "Pass";
	public static String NoOtherPlayer = "No other player";
	public static String DelThisMess = "Delete this message?";
	public static String SendRequest = "Send request...";
	public static String FinishKnow = "Draw";
	/**
	 * Starts with a space, so the requesting player's name goes directly in front.
	 */
	public static String RequestFinish = " likes to finish game. Choices (Fight?) or (Fold?)";
	public static String NameUsed = "The name is already used by another user";
	public static String Update = "New version is available. Download now?";
	public static String TableLock = "This is a private room. Table is blocked.";
	
}
