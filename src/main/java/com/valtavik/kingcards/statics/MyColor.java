/*
 * Shared libGDX colours for the interface, written either as fractions or as byte values divided
 * by 255.
 */
package com.valtavik.kingcards.statics;

import com.badlogic.gdx.graphics.Color;

public class MyColor {
	
	/**
	 * These are mutable Color objects shared by every user, so changing one in place changes it
	 * everywhere.
	 */
	public static Color BLUE = new Color(0.17647058823529411764705882352941f, 0.69803921568627450980392156862745f, 0.9725490196078431372549019607843f, 1);
	public static Color GRAY = new Color(0.58039215686274509803921568627451f, 0.58039215686274509803921568627451f, 0.58039215686274509803921568627451f, 1);
	public static Color BLUE2 = new Color(0.03137254901960784313725490196078f, 0.69803921568627450980392156862745f, 0.72549019607843137254901960784314f, 1);
	/**
	 * White with alpha 0.5, so half transparent.
	 */
	public static Color WHITE80 = new Color(1, 1, 1, 0.5f);
	
	public static Color LIGHT_BLUE = new Color(88f/255f, 202f/255f, 229f/255f, 1);
	public static Color LIGHT_YELLOW = new Color(255f/255f, 245f/255f, 132f/255f, 1);
	public static Color DARK_BLUE = new Color(3f/255f, 59f/255f, 103f/255f, 1);
	public static Color NAPTIEN_YELLOW = new Color(246f/255f, 255f/255f, 105f/255f, 1);
	public static Color GROUP_TOP_BLUE = new Color(0, 74f/255f, 99f/255f, 1);
}
