/*
 * Builds one row of an incoming-bet list: a stretched background, the player's name, the bet
 * amount formatted by BaseInfo, and OK and CANCEL buttons. A click on either button sends a reply
 * code with the player's name through SendData, then asks the owning GroupNhanCuoc to remove this
 * row.
 */
package com.valtavik.kingcards.dialog.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.dialog.groups.GroupNhanCuoc;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.utils.MyButton;

public class NhanCuoc extends Group {
	public NhanCuoc(final GroupNhanCuoc groups, final String name, int money) {

		Image bkgRow = new Image(ResourceManager.shared().atlasKingCards.findRegion("bkg_info"));
		// The row is 40 px narrower than the group that holds it.
		bkgRow.setWidth(groups.getWidth() - 40);
		addActor(bkgRow);
		// The row's height is the background height plus 5, and the labels and buttons below are
		// sized or centred against this height.
		setSize(bkgRow.getWidth(), bkgRow.getHeight() + 5);

		LabelStyle style = new LabelStyle(ResourceManager.shared().font, Color.WHITE);

		Label lblName = new Label("" + name, style);
		lblName.setHeight(getHeight());
		lblName.setAlignment(Align.center);
		addActor(lblName);
		// The y offset of -5 places the name label 5 px below the row's origin.
		lblName.setPosition(38.4f, -5);

		Label lblMoney = new Label("bet " + BaseInfo.formatMoneyDetail(money),
				new LabelStyle(ResourceManager.shared().font, Color.YELLOW));
		addActor(lblMoney);
		lblMoney.setHeight(getHeight());
		lblMoney.setAlignment(Align.center);
		// The amount label starts 10 px right of the name label's right edge and shares its y, so
		// a longer name pushes the amount further right.
		lblMoney.setPosition(lblName.getX() + lblName.getWidth() + 10, lblName.getY());

		MyButton btnOK = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button_ingame"), "OK",
				ResourceManager.shared().font, Color.WHITE, 0.8f) {
			@Override
			public void precessClicked() {
				// OK sends the code -99 with this row's name, and the reply goes out before the
				// row is removed.
				SendData.onSendCuocBC(-99, name);
				groups.removePlayer(NhanCuoc.this);
			}
		};
		btnOK.setWidth(100);
		btnOK.setHeight(50);
		// OK is flush right with a 5 px margin and vertically centred: with the row height h, its
		// y is h/2 - 25.
		btnOK.setPosition(getWidth() - btnOK.getWidth() - 5, getHeight() / 2 - btnOK.getHeight() / 2);
		addActor(btnOK);

		MyButton btnCancel = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button_ingame"), "CANCEL",
				ResourceManager.shared().font, Color.WHITE, 0.8f) {
			@Override
			public void precessClicked() {
				// CANCEL sends -98 and then removes the row in the same order as OK.
				SendData.onSendCuocBC(-98, name);
				groups.removePlayer(NhanCuoc.this);
			}
		};
		btnCancel.setWidth(100);
		btnCancel.setHeight(50);
		// CANCEL sits left of OK. With width w it spans w-210 to w-110, and OK starts at w-105,
		// which leaves a 5 px gap. OK's size is used here, which matches because both buttons are
		// 100x50.
		btnCancel.setPosition(getWidth() - btnOK.getWidth() * 2 - 10, getHeight() / 2 - btnOK.getHeight() / 2);
		addActor(btnCancel);

	}
}
