/*
 * Wraps a GroupHuongDan in a BaseDialog. onShow opens the dialog and then resets the group's
 * buttons for the given id.
 */
package com.valtavik.kingcards.dialog.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.groups.GroupHuongDan;

public class DialogHuongDan extends BaseDialog {
	public DialogHuongDan(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupHuongDan(mainGame, this);
	}

	/**
	 * Unlike the other dialogs here, this one shows first and calls resetButton(id) afterwards.
	 */
	public void onShow(int id) {
		super.onShow();
		((GroupHuongDan) groupDialog).resetButton(id);
	}

}
