/*
 * Wraps a GroupFriends in a BaseDialog and forwards a friend list to it.
 */
package com.valtavik.kingcards.dialog.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.components.FriendInfo;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.groups.GroupFriends;

import java.util.ArrayList;

public class Dialog_Friends extends BaseDialog {

	public Dialog_Friends(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupFriends(mainGame, this);
	}

	/**
	 * Only passes the list to the group and does not open the dialog, so a caller that wants it
	 * visible must call onShow separately.
	 */
	public void setListFriend(ArrayList<FriendInfo> listFriends) {
		((GroupFriends) groupDialog).setListFriend(listFriends);
	}
}
