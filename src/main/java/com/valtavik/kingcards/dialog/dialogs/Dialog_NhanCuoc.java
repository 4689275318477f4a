/*
 * Wraps a GroupNhanCuoc in a BaseDialog that collects incoming bets as rows. Adding a bet opens
 * the dialog if it is closed.
 */
package com.valtavik.kingcards.dialog.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.groups.GroupNhanCuoc;

public class Dialog_NhanCuoc extends BaseDialog {

	public Dialog_NhanCuoc(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupNhanCuoc(mainGame, this);
	}

	public void addPlayerCuoc(String uName, int money) {
		// Checking isShowing first avoids calling onShow again while the dialog is already open,
		// and the row is added after the dialog is shown.
		if (!isShowing)
			onShow();
		((GroupNhanCuoc) groupDialog).addPlayerCuoc(uName, money);
	}

	/**
	 * Forwards to the group's resetData without changing whether the dialog is showing.
	 */
	public void resetData() {
		((GroupNhanCuoc) groupDialog).resetData();
	}
}
