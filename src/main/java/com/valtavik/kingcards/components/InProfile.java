/*
 * Profile row of name, value, int type and isDaMoi, and since the constructor sets all four, the
 * false default on isDaMoi is always overwritten.
 */
package com.valtavik.kingcards.components;

public class InProfile
{
	public String name;
	public String value;
	public int type;
	public boolean isDaMoi = false;
	
	public InProfile(String name, String value, int type, boolean isDaMoi)
	{
		this.name = name;
		this.value = value;
		this.type = type;
		this.isDaMoi = isDaMoi;
	}
}
