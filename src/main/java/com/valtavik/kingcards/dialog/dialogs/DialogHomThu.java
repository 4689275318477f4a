/*
 * Wraps a GroupHomThu in a BaseDialog. onShow fills the group with a list of MessInfo items before
 * showing the dialog.
 */
package com.valtavik.kingcards.dialog.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.components.MessInfo;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.groups.GroupHomThu;

import java.util.ArrayList;

public class DialogHomThu extends BaseDialog {

	public DialogHomThu(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupHomThu(mainGame, this);
	}

	/**
	 * The list goes to the group first, so the dialog shows with the rows already built.
	 */
	public void onShow(ArrayList<MessInfo> homThu) {
		((GroupHomThu) groupDialog).show(homThu);
		super.onShow();
	}

}
