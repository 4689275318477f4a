/*
 * Shows a stack of chips with its amount beneath it and ignores touches. setMoneyChip stores the
 * amount, picks one of five chip images from how the amount compares with the table's stake, hides
 * the whole group at zero, and otherwise updates the amount text on the render thread.
 */
package com.valtavik.kingcards.player.groups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.statics.BaseInfo;

public class Chip extends Group{
	private Image image_chip = new Image(ResourceManager.shared().chipRegions[0][0]);
	private Label lb_sochip;
	private int soChip;
	public Chip() {
		super();
		addActor(image_chip);
		lb_sochip = new Label("100k", ResourceManager.shared().skinKingCards,
				"lblchip");
		lb_sochip.setWidth(70*0.96f);
		lb_sochip.setHeight(20 * 2);
		lb_sochip.setAlignment(Align.center);
		
		// The group is as wide as the label and as tall as label plus image; the label is centred
		// on the origin and the image sits on its top edge, overlapping it by 7.
		setSize(lb_sochip.getWidth(), lb_sochip.getHeight()+image_chip.getHeight());
		addActor(lb_sochip);
		lb_sochip.setPosition( -lb_sochip.getWidth()/2, -getHeight()/2);
		image_chip.setPosition(-image_chip.getWidth() / 2, lb_sochip.getY()
				+ lb_sochip.getHeight() - 7);
		setTouchable(Touchable.disabled);
	}
	public void setSoChip(int soChip) {
		// Stores the amount without changing the image, the text or the visibility.
		this.soChip = soChip;
	}
	
	public void setMoneyChip(int money) {
		soChip = money;
		TextureRegionDrawable textDraw = new TextureRegionDrawable(
				ResourceManager.shared().chipRegions[0][4]);
		// Bands are strict multiples of moneyTable: with a stake of 100, 600 is above 5x but not
		// 10x and gets region 2, while exactly 100 is not above 1x and gets region 0.
		if (soChip > BaseInfo.gI().moneyTable * 20) {
			textDraw = new TextureRegionDrawable(
					ResourceManager.shared().chipRegions[0][4]);
		} else if (soChip > BaseInfo.gI().moneyTable * 10) {
			textDraw = new TextureRegionDrawable(
					ResourceManager.shared().chipRegions[0][3]);
		} else if (soChip > BaseInfo.gI().moneyTable * 5) {
			textDraw = new TextureRegionDrawable(
					ResourceManager.shared().chipRegions[0][2]);
		} else if (soChip > BaseInfo.gI().moneyTable * 1) {
			textDraw = new TextureRegionDrawable(
					ResourceManager.shared().chipRegions[0][1]);
		} else {
			textDraw = new TextureRegionDrawable(
					ResourceManager.shared().chipRegions[0][0]);
		}
		image_chip.setDrawable(textDraw);
		if (soChip == 0) {
			setVisible(false);
		} else {
			setVisible(true);
			Gdx.app.postRunnable(new Runnable() {
				public void run() {
					lb_sochip.setText("" + BaseInfo.formatMoney(soChip));
				}
			});
		}

	}
	public int getMoneyChip() {
		return soChip;
	}
}
