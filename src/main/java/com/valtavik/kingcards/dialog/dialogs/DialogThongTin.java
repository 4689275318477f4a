/*
 * Wraps a GroupThongTin in a BaseDialog. onShow hands a MainInfo to the group and then shows the
 * dialog.
 */
package com.valtavik.kingcards.dialog.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.components.MainInfo;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.groups.GroupThongTin;

public class DialogThongTin extends BaseDialog {

	public DialogThongTin(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupThongTin(mainGame, this);
	}

	/**
	 * The group's show runs before super.onShow, so the information is filled in when the dialog
	 * opens.
	 */
	public void onShow(MainInfo info) {
		((GroupThongTin) groupDialog).show(info);
		super.onShow();
	}
}
