/*
 * Extends a scene2d Group, so an item can be placed on a stage as an actor while carrying its
 * price, range and use flags.
 */
package com.valtavik.kingcards.components;

import com.badlogic.gdx.scenes.scene2d.Group;

public class PlayerItemInfo extends Group
{
	public int idItem;
	public int type; // Loai vat phan
	public int price;
	public String des;
	public String name;
	public int maxMoney;
	public int minMoney;
	public int num;
	public boolean inShop;
	public boolean inUse; 
}
