/*
 * Wraps a GroupShop in a BaseDialog and forwards shop and warehouse updates to it. onShow opens
 * the dialog and then selects a shop view. The other methods only pass their arguments through to
 * the group and never open the dialog themselves.
 */
package com.valtavik.kingcards.dialog.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.components.PlayerItemInfo;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.groups.GroupShop;

import java.util.ArrayList;

public class Dialog_Shop extends BaseDialog {

	public Dialog_Shop(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	/**
	 * The dialog is shown first, and setShop(selected) runs after that on the shared group.
	 */
	public void onShow(int selected) {
		super.onShow();
		((GroupShop) groupDialog).setShop(selected);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupShop(mainGame, this);
	}

	/**
	 * Replaces the shop list in the group and does not show the dialog.
	 */
	public void setListShop(ArrayList<PlayerItemInfo> listAvatarInfo) {
		((GroupShop) groupDialog).setListShop(listAvatarInfo);
	}

	/**
	 * Replaces the warehouse list in the group and does not show the dialog.
	 */
	public void setListWarehouse(ArrayList<PlayerItemInfo> listAvatarInfo) {
		((GroupShop) groupDialog).setListWarehouse(listAvatarInfo);
	}

	/**
	 * Forwards a single PlayerItemInfo to the group's warehouse.
	 */
	public void addAvatarToWarehouse(PlayerItemInfo avatar) {
		((GroupShop) groupDialog).addAvatarToWarehouse(avatar);
	}

	/**
	 * The item id is a short and the count is passed through unchanged.
	 */
	public void addItemToWarehouse(short id, int numAdd) {
		((GroupShop) groupDialog).addItemToWarehouse(id, numAdd);
	}

	/**
	 * Forwards the id and the used count to the group's subItem.
	 */
	public void subItem(short id, int numUse) {
		((GroupShop) groupDialog).subItem(id, numUse);
	}

	/**
	 * Forwards the avatar id to the group's usedAvatar.
	 */
	public void usedAvatar(int avatarId) {
		((GroupShop) groupDialog).usedAvatar(avatarId);
	}
}
