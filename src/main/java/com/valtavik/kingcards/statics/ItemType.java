/*
 * Integer codes for item categories; 3 is not assigned here.
 */
package com.valtavik.kingcards.statics;

public class ItemType {

	final public static int AVATAR = 1;
	final public static int GIFT = 2;
	final public static int LUCKYNUM = 5;
	final public static int VATPHAM = 4;
	
}
