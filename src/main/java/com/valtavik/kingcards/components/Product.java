/*
 * Purchase option with a string id, value, bonus and unit.
 */
package com.valtavik.kingcards.components;

public class Product {
	public String id;
	public int value;
	public int bonus;
	public String unit;
}
