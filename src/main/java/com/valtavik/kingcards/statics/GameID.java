/*
 * Integer identifiers for the supported card games plus RESET at -1; values are not consecutive.
 */
package com.valtavik.kingcards.statics;

public class GameID {
	
	public static final int PUSOYDOS = 1;
	public static final int TONGITS = 0;
	public static final int TONGITSLABAN = 2;
	public static final int RESET = -1;
	public static final int LUCKY9 = 4;
	public static final int PEKWA = 6;
	
}
