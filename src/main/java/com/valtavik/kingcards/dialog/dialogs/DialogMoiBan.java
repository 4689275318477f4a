/*
 * Wraps a GroupMoiBan in a BaseDialog. onShow passes a list of InProfile entries to the group and
 * then shows the dialog.
 */
package com.valtavik.kingcards.dialog.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.components.InProfile;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.groups.GroupMoiBan;

import java.util.ArrayList;

public class DialogMoiBan extends BaseDialog {

	public DialogMoiBan(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupMoiBan(mainGame, this);
	}

	/**
	 * The list reaches the group before the dialog opens.
	 */
	public void onShow(ArrayList<InProfile> arr) {
		((GroupMoiBan) groupDialog).show(arr);
		super.onShow();
	}

}
