/*
 * Event state with name, description and three short counters, including rotations left.
 */
package com.valtavik.kingcards.components;

public class QuaySoEvent
{
	public String name;
	public short number;
	public short success;
	public short numRotationLeft;
	public String des;
}
