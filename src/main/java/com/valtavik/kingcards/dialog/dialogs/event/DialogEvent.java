/*
 * Dialog whose content is a GroupEvent; initGroup builds it with this dialog as owner, so the
 * group can call onHide on it when there are no events.
 */
package com.valtavik.kingcards.dialog.dialogs.event;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.dialog.BaseDialog;

public class DialogEvent extends BaseDialog{

	public DialogEvent(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupEvent(mainGame, this);
	}

}
