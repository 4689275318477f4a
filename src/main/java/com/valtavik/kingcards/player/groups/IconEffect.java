/*
 * Draws one throwable item as a clickable tile: a background that takes clicks, the item icon
 * centred on it, and a yellow price label, where icon and label ignore touches so clicks reach the
 * background. A click closes the parent ChooseEffect and then either sends a throw request for
 * this item at the chosen player through SendData or shows a not-enough-money toast.
 */
package com.valtavik.kingcards.player.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.ConstantString;
import com.valtavik.kingcards.statics.ItemID;

public class IconEffect extends Group{

	ChooseEffect chooseEffect;
	Label money;
	int price;

	public IconEffect(final ChooseEffect chooseEffect, final int id) {
		this.chooseEffect = chooseEffect;
		Image bkg = new Image(ResourceManager.shared().atlasKingCards
				.findRegion("eff_bkg"));
		setSize(bkg.getWidth(), bkg.getHeight());
		bkg.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				chooseEffect.openEff(false);
				// The check is strict, so money equal to the price goes to the toast; price comes
				// from the latest setMoney call and is 0 before any call.
				if (BaseInfo.gI().mainInfo.money > price)
				SendData.onNemVatPham(chooseEffect.player.getName(), (byte) id);
				else 
					chooseEffect.mainScreen.toast.showToast(ConstantString.khongDuTien);
			}
		});
		addActor(bkg);
		String name = "";
		// Each of the six item ids picks its own icon region from the atlas.
		switch (id) {
		case ItemID.BIA:
			name = "eff_beer";
			break;
		case ItemID.DEP:
			name = "eff_dep";
			break;
		case ItemID.BOM:
			name = "eff_luudan";
			break;
		case ItemID.HOAHONG:
			name = "eff_rose";
			break;
		case ItemID.CACHUA:
			name = "eff_tomato";
			break;
		case ItemID.TRUNG:
			name = "eff_trung";
			break;
		default:
			break;
		}
		Image icon = new Image(ResourceManager.shared().atlasKingCards
				.findRegion(name));
		icon.setTouchable(Touchable.disabled);
		icon.setPosition(bkg.getX() + bkg.getWidth() / 2 - icon.getWidth() / 2,
				bkg.getY() + bkg.getHeight() / 2 - icon.getHeight() / 2);
		addActor(icon);

		money = new Label("100", new Label.LabelStyle(ResourceManager
				.shared().font, Color.YELLOW));
		money.setTouchable(Touchable.disabled);
		money.setWidth(bkg.getWidth());
		money.setFontScale(0.7f);
		money.setPosition(20, 30);
		addActor(money);

	}
	public void setMoney(int money) {
		price = money;
		// A zero price shows a blank label instead of a formatted 0, though the zero is still
		// stored for the click check.
		if (money == 0)
			this.money.setText("");
		else
			this.money.setText("" + BaseInfo.formatMoney(money));
	}
}
