/*
 * Integer ids for six items, numbered consecutively from 25 through 30.
 */
package com.valtavik.kingcards.statics;

public class ItemID {

	final public static int BIA = 25;
	final public static int DEP = 26;
	final public static int BOM = 27;
	final public static int HOAHONG = 28;
	final public static int CACHUA = 29;
	final public static int TRUNG = 30;
	
}
