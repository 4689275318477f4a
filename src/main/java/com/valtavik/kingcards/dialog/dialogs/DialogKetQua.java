/*
 * Wraps a GroupKetQua in a BaseDialog. onShow passes a Vector of InfoWin results to the group and
 * then shows the dialog.
 */
package com.valtavik.kingcards.dialog.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.components.InfoWin;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.groups.GroupKetQua;

import java.util.Vector;

public class DialogKetQua extends BaseDialog {
	public DialogKetQua(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupKetQua(mainGame, this);
	}

	/**
	 * setInfo runs before super.onShow, so the results are in place when the dialog appears.
	 */
	public void onShow(Vector<InfoWin> info) {
		((GroupKetQua) groupDialog).setInfo(info);
		super.onShow();
	}
}
