/*
 * Wraps a GroupDatePicker in a BaseDialog. initGroup creates the group with the game and this
 * dialog as its owners.
 */
package com.valtavik.kingcards.dialog.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.groups.GroupDatePicker;

public class DialogDatePicker extends BaseDialog {

	public DialogDatePicker(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupDatePicker(mainGame, this);
	}

}
