/*
 * Wraps a GroupRutTien in a BaseDialog. onShow passes four integer settings to the group and then
 * shows the dialog.
 */
package com.valtavik.kingcards.dialog.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.groups.GroupRutTien;

public class DialogRutTien extends BaseDialog {
	public DialogRutTien(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupRutTien(mainGame, this);
	}

	/**
	 * All four values are forwarded unchanged and in the same order to the group's show before the
	 * dialog opens.
	 */
	public void onShow(int tienMin, int tienMax, int type, int current) {
		((GroupRutTien) groupDialog).show(tienMin, tienMax, type, current);
		super.onShow();
	}

}
