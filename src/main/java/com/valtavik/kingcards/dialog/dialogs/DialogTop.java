/*
 * Wraps a GroupTop in a BaseDialog and forwards two ranking lists to it. Neither setter opens the
 * dialog, so the lists can be set whether it is showing or not.
 */
package com.valtavik.kingcards.dialog.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.components.FriendInfo;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.groups.GroupTop;

import java.util.ArrayList;

public class DialogTop extends BaseDialog {

	public DialogTop(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupTop(mainGame, this);
	}

	/**
	 * Forwards the list to the group's setListCaoThu without showing the dialog.
	 */
	public void setListCaoThu(ArrayList<FriendInfo> topClassed) {
		((GroupTop) groupDialog).setListCaoThu(topClassed);
	}

	/**
	 * Forwards the list to the group's setListDaiGia without showing the dialog.
	 */
	public void setListDaiGia(ArrayList<FriendInfo> topRich) {
		((GroupTop) groupDialog).setListDaiGia(topRich);
	}

}
