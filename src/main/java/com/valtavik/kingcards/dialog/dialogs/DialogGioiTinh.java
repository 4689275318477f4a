/*
 * Wraps a GroupGioiTinh in a BaseDialog and gives it one listener for each of its two choices
 * before showing it.
 */
package com.valtavik.kingcards.dialog.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.valtavik.kingcards.ChildScrListener;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.groups.GroupGioiTinh;

public class DialogGioiTinh extends BaseDialog {
	public DialogGioiTinh(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupGioiTinh(mainGame, this);
	}

	/**
	 * Both listeners are stored on the shared group before the dialog is shown, replacing any from
	 * an earlier call.
	 */
	public void onShow(ChildScrListener clickNam, ChildScrListener clickNu) {
		((GroupGioiTinh) groupDialog).clickNam = clickNam;
		((GroupGioiTinh) groupDialog).clickNu = clickNu;
		super.onShow();
	}
}
