/*
 * Dialog wrapping a GroupEventQuaySo: every method besides the constructor and initGroup casts
 * groupDialog to that type and forwards its call, so each depends on initGroup having run first.
 * The class adds no state of its own, so showing the panel, rotating it, the turns-left count,
 * button, price and token text all live in the group.
 */
package com.valtavik.kingcards.dialog.dialogs.event;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.components.MainInfo;
import com.valtavik.kingcards.dialog.BaseDialog;

public class DialogEventQuaySo extends BaseDialog {

	public DialogEventQuaySo(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupEventQuaySo(mainGame, this);
	}
	
	/**
	 * Shows the group before the dialog's own onShow runs.
	 */
	public void onShow(MainInfo mainInfo) {
		((GroupEventQuaySo)groupDialog).show();
		onShow();
	}
	
	public void rotation(int number){
		((GroupEventQuaySo)groupDialog).rotate(number);
	}
	
	public void updateNumTurnLeft(int numTurnLeft) {
		((GroupEventQuaySo)groupDialog).updateNumTurnLeft(numTurnLeft);
	}
	
	public void setButton(int id){
		((GroupEventQuaySo)groupDialog).setButton(id);
	}
	
	public void setPrice(int price){
		((GroupEventQuaySo)groupDialog).setPrice(price);
	}

	public void updateLabelToken(String des) {
		((GroupEventQuaySo)groupDialog).updateLabelToken(des);
	}
}
