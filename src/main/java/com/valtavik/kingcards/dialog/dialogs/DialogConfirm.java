/*
 * Shows a message box backed by a GroupConfirm in several modes that differ in which buttons are
 * visible and which listeners are stored. Each mode writes the text, the group's public listener
 * fields and the button visibility, then calls BaseDialog.onShow. The group is reused between
 * calls, so any field a mode does not overwrite keeps the value an earlier call left.
 */
package com.valtavik.kingcards.dialog.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.valtavik.kingcards.ChildScrListener;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.groups.GroupConfirm;

public class DialogConfirm extends BaseDialog {

	public DialogConfirm(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupConfirm(mainGame, this);
	}

	/**
	 * One-button mode. OK is hidden and the cancel button, relabelled "OK", is the only way out.
	 * clickCancel is cleared so that button only closes the box, while clickOK is left as it was.
	 */
	public void onShow(String mess) {
		((GroupConfirm) groupDialog).setText(mess);
		((GroupConfirm) groupDialog).clickCancel = null;
		((GroupConfirm) groupDialog).btnOK.setVisible(false);
		((GroupConfirm) groupDialog).btnCancel.setVisible(true);
		// The relabel is queued with Gdx.app.postRunnable, so it runs on the rendering thread on a
		// later frame, after super.onShow has run.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				((GroupConfirm) groupDialog).btnCancel.setText("OK");
			}
		});
		super.onShow();
	}

	/**
	 * Two-button mode. Cancel only closes the box: a listener set by an earlier call is cleared.
	 */
	public void onShow(String mess, ChildScrListener clickOK) {
		((GroupConfirm) groupDialog).setText(mess);
		((GroupConfirm) groupDialog).clickOK = clickOK;
		((GroupConfirm) groupDialog).clickCancel = null;
		((GroupConfirm) groupDialog).btnOK.setVisible(true);
		((GroupConfirm) groupDialog).btnCancel.setVisible(true);
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				((GroupConfirm) groupDialog).btnCancel.setText("CANCEL");
			}
		});
		super.onShow();
	}

	/**
	 * Both listeners are replaced, so passing null for either clears a listener left by an earlier
	 * call.
	 */
	public void onShow(String mess, ChildScrListener clickOK, ChildScrListener clickCancel) {
		((GroupConfirm) groupDialog).setText(mess);
		((GroupConfirm) groupDialog).clickOK = clickOK;
		((GroupConfirm) groupDialog).clickCancel = clickCancel;
		((GroupConfirm) groupDialog).btnOK.setVisible(true);
		((GroupConfirm) groupDialog).btnCancel.setVisible(true);
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				((GroupConfirm) groupDialog).btnCancel.setText("CANCEL");
			}
		});
		super.onShow();
	}

	/**
	 * Only OK is visible. clickCancel and the cancel button's label keep whatever an earlier call
	 * set, since neither is touched here.
	 */
	public void onShowDCN(String mess, ChildScrListener clickOK) {
		((GroupConfirm) groupDialog).setText(mess);
		((GroupConfirm) groupDialog).clickOK = clickOK;
		((GroupConfirm) groupDialog).btnOK.setVisible(true);
		((GroupConfirm) groupDialog).btnCancel.setVisible(false);
		super.onShow();
	}
}
