/*
 * Holds a popup of six throwable item icons aimed at one player, laid out in two rows of three.
 * openEff animates it open or closed only when the requested state differs from isOpen, and item
 * prices are read from BaseInfo each time an opening animation ends. The constructor sets isOpen
 * true and then closes the popup, so it starts by shrinking to nothing and hiding.
 */
package com.valtavik.kingcards.player.groups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.valtavik.kingcards.player.ABSUser;
import com.valtavik.kingcards.screen.MainScreen;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.ItemID;

public class ChooseEffect extends Group{

	public ABSUser player;
	MainScreen mainScreen;
	public boolean isOpen;
	IconEffect eff_beer;
	IconEffect eff_dep;
	IconEffect eff_luudan;
	IconEffect eff_rose;
	IconEffect eff_tomato;
	IconEffect eff_trung;
	public ChooseEffect(MainScreen mainScreen, ABSUser player) {
		this.player = player;
		this.mainScreen = mainScreen;
		 eff_beer = new IconEffect(this, ItemID.BIA);
		 eff_dep = new IconEffect(this, ItemID.DEP);
		 eff_luudan = new IconEffect(this, ItemID.BOM);
		 eff_rose = new IconEffect(this, ItemID.HOAHONG);
		 eff_tomato = new IconEffect(this, ItemID.CACHUA);
		 eff_trung = new IconEffect(this, ItemID.TRUNG);
		addActor(eff_beer);
		addActor(eff_dep);
		addActor(eff_luudan);
		addActor(eff_rose);
		addActor(eff_tomato);
		addActor(eff_trung);
		eff_beer.setPosition(-50, -10);
		// Icons in a row are a quarter of an icon width apart; the second row sits an icon height
		// plus 5 below the first and reuses the top row's x positions.
		eff_dep.setPosition(eff_beer.getX()+eff_beer.getWidth()* 5/4, eff_beer.getY());
		eff_luudan.setPosition(eff_dep.getX()+eff_dep.getWidth()* 5/4, eff_beer.getY());
		eff_rose.setPosition(eff_beer.getX(), eff_beer.getY()-eff_beer.getHeight()-5);
		eff_tomato.setPosition(eff_dep.getX(), eff_rose.getY());
		eff_trung.setPosition(eff_luudan.getX(), eff_rose.getY());
	
		isOpen = true;
		openEff(false);
	}
	public void initPrice() {
		// listVatPham must hold at least six entries, which are read in this fixed order to match
		// the six icons.
		eff_beer.setMoney(BaseInfo.gI().listVatPham.get(0).price);
		eff_dep.setMoney(BaseInfo.gI().listVatPham.get(1).price);
		eff_luudan.setMoney(BaseInfo.gI().listVatPham.get(2).price);
		eff_rose.setMoney(BaseInfo.gI().listVatPham.get(3).price);
		eff_tomato.setMoney(BaseInfo.gI().listVatPham.get(4).price);
		eff_trung.setMoney(BaseInfo.gI().listVatPham.get(5).price);
	}
	public void openEff(boolean isOpen) {
		if (isOpen) {
			if (this.isOpen!=isOpen) {
				clearActions();
				// Opening starts from scale 0 and grows to full size over 0.2 s; closing shrinks
				// from 1 to 0 and hides the popup only once the shrink ends.
				setScale(0);
				setVisible(true);
				addAction(Actions.sequence(Actions.scaleTo(1, 1,0.2f), Actions.run(new Runnable() {	
					@Override
					public void run() {
						initPrice();
					}
				})));
			}
		}else
			if (this.isOpen!=isOpen) {
				clearActions();
				setScale(1);
				addAction(Actions.sequence(Actions.scaleTo(0, 0,0.2f), Actions.run(new Runnable() {	
					@Override
					public void run() {
						setVisible(false);
					}
				})));
			}
	
		this.isOpen = isOpen;
	}
}
