/*
 * Dialog that shows one PusoyDosEvent: initGroup installs a GroupEvent2, and onShow(event) fills
 * that group before the normal onShow runs.
 */
package com.valtavik.kingcards.dialog.dialogs.event;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.components.PusoyDosEvent;
import com.valtavik.kingcards.dialog.BaseDialog;

public class DialogEvent2 extends BaseDialog{


	public DialogEvent2(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupEvent2(mainGame, this);
	}

	/**
	 * The event is copied into the labels before onShow(); the cast relies on initGroup having
	 * created a GroupEvent2.
	 */
	public void onShow(PusoyDosEvent event) {
		((GroupEvent2)groupDialog).setEvent(event);
		onShow();
	}
}
