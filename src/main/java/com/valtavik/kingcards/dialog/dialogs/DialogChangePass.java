/*
 * Wraps a GroupChangePass in a BaseDialog. initGroup builds the group, passing the game and this
 * dialog so the group can reach both.
 */
package com.valtavik.kingcards.dialog.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.groups.GroupChangePass;

public class DialogChangePass extends BaseDialog {

	public DialogChangePass(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupChangePass(mainGame, this);
	}

}
