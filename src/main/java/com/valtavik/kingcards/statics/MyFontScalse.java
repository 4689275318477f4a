/*
 * Holds one scale factor, 0.7, for title text inside buttons.
 */
package com.valtavik.kingcards.statics;

public class MyFontScalse {
	
	public static float FONT_TITLE_SCALE_IN_BUTTON = 0.7f;

}
