/*
 * Wraps a GroupShowAward in a BaseDialog. The two-argument onShow taking a message and an award
 * count fills the group, starts its effect and then opens the dialog.
 */
package com.valtavik.kingcards.dialog.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.valtavik.kingcards.ChildScrListener;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.groups.GroupShowAward;

public class DialogShowAward extends BaseDialog {

	public DialogShowAward(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupShowAward(mainGame, this);
	}

	/**
	 * The text and count are set first and the effect is started next, so both happen before
	 * super.onShow makes the dialog visible.
	 */
	public void onShow(String mess, int numAward) {
		((GroupShowAward) groupDialog).setText(mess, numAward);
		((GroupShowAward) groupDialog).startEff();
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
			}
		});
		super.onShow();
	}

	public void onShow(String mess, ChildScrListener clickOK) {

	}

	public void onShow(String mess, ChildScrListener clickOK, ChildScrListener clickCancel) {

	}

	public void onShowDCN(String mess, ChildScrListener clickOK) {

	}
}
