/*
 * A dialog for buying gold packs that hosts a GroupNapTien. onShow tells mainGame.ui before the
 * base show runs, and init forwards the product data to the group.
 */
package com.valtavik.kingcards.dialog.napxu;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.components.Product;
import com.valtavik.kingcards.dialog.BaseDialog;

import java.util.ArrayList;

public class DialogNapTien extends BaseDialog {

	public DialogNapTien(Window.WindowStyle windowStyle, MainGame _maingame) {
		super(windowStyle, _maingame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupNapTien(mainGame, this);

	}

	@Override
	public void onShow() {
		mainGame.ui.onShowInAppPurchase();
		super.onShow();
	}

	/**
	 * The cast relies on initGroup having created a GroupNapTien.
	 */
	public void init(ArrayList<Product> listProduct, boolean isKM, String infoKM) {
		((GroupNapTien) groupDialog).init(listProduct, isKM, infoKM);
	}
}
