/*
 * A slide-in betting panel offers six chip buttons, each of which sends its stake to the server
 * with SendData.onBanChuong. Stakes start at zero and are only filled in by active, which derives
 * them from the table's base money. active also animates the panel in or out, so it must be called
 * before the buttons send useful amounts. The third to sixth buttons hide the panel after sending,
 * while the first two leave it on screen.
 */
package com.valtavik.kingcards.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.ConstantString;
import com.valtavik.kingcards.utils.MyButton;

/**
 * Starts parked at y = MainGame._HEIGHT and is moved by active to y 420 (shown) or 540 (hidden).
 */
public class BanChuong extends Group {
	
	/**
	 * Stakes sent by the matching buttons; recomputed on every active call and zero until the
	 * first one.
	 */
	protected int int_cuoc1, int_cuoc2, int_cuoc3, int_cuoc4, int_cuoc5, int_cuoc6;
	protected MyButton btn_cuoc1, btn_cuoc2, btn_cuoc3, btn_cuoc4, btn_cuoc5, btn_cuoc6;

	
	public BanChuong(){
		setTouchable(Touchable.childrenOnly);
		setWidth(480.0f);
		setHeight(120.0f);
		
		Image bkg = new Image(ResourceManager.shared().atlasKingCards.findRegion("thongbao_bkg"));
		// The background is 20 units taller than the group, so it overhangs the group's top edge.
		bkg.setSize(getWidth(), getHeight() + 20.f);
		bkg.setTouchable(Touchable.disabled);
		addActor(bkg);
		
		Label lb = new Label(ConstantString.banChuong, new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		lb.setWidth(getWidth());
		lb.setAlignment(Align.center);
		lb.setPosition(0, 75.0f);
		addActor(lb);
		
		// With width 480 this evaluates to x = 240.
		setPosition((480.0f - getWidth() / 2.0f), MainGame._HEIGHT);
		
		btn_cuoc1 = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("chip10")) {
			
			@Override
			public void precessClicked() {
				SendData.onBanChuong((byte) 0, int_cuoc1);
			}
		};
		btn_cuoc1.setPosition(5.0f, 20.0f);
		addActor(btn_cuoc1);
		
		// Horizontal step between chips: a third of a button width is left as gap, e.g. a 60-wide
		// chip gives a step of 80 and x positions 5, 85, 165 and so on.
		final float W_BUTTON = btn_cuoc1.getWidth() * 4 / 3;
		
		btn_cuoc2 = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("chip50")) {
			
			@Override
			public void precessClicked() {
				SendData.onBanChuong((byte) 0, int_cuoc2);
			}
		};
		btn_cuoc2.setPosition(btn_cuoc1.getX() + W_BUTTON, btn_cuoc1.getY());
		addActor(btn_cuoc2);
		
		btn_cuoc3 = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("chip100")) {
			
			@Override
			public void precessClicked() {
				SendData.onBanChuong((byte) 0, int_cuoc3);
				BanChuong.this.active(false);
			}
		};
		btn_cuoc3.setPosition(btn_cuoc2.getX() + W_BUTTON, btn_cuoc1.getY());
		addActor(btn_cuoc3);
		
		btn_cuoc4 = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("chip500")) {
			
			@Override
			public void precessClicked() {
				SendData.onBanChuong((byte) 0, int_cuoc4);
				BanChuong.this.active(false);
			}
		};
		btn_cuoc4.setPosition(btn_cuoc3.getX() + W_BUTTON, btn_cuoc1.getY());
		addActor(btn_cuoc4);
		
		btn_cuoc5 = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("chip1k")) {
			
			@Override
			public void precessClicked() {
				SendData.onBanChuong((byte) 0, int_cuoc5);
				BanChuong.this.active(false);
			}
		};
		btn_cuoc5.setPosition(btn_cuoc4.getX() + W_BUTTON, btn_cuoc1.getY());
		addActor(btn_cuoc5);
		
		btn_cuoc6 = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("chip5k")) {
			
			@Override
			public void precessClicked() {
				SendData.onBanChuong((byte) 0, int_cuoc6);
				BanChuong.this.active(false);
			}
		};
		btn_cuoc6.setPosition(btn_cuoc5.getX() + W_BUTTON, btn_cuoc1.getY());
		addActor(btn_cuoc6);
	}
	
	/**
	 * Stakes are set at once on the calling thread, while the slide runs later on the render
	 * thread through postRunnable. For moneyTable 100 the stakes are 0, 100, 200, 300, 400 and
	 * 500, and each chip sends the stake at its own position, whatever its image shows.
	 */
	public void active(final boolean isAc){
		int_cuoc1 = 0;
		int_cuoc2 = BaseInfo.gI().moneyTable * 1;
		int_cuoc3 = BaseInfo.gI().moneyTable * 2;
		int_cuoc4 = BaseInfo.gI().moneyTable * 3;
		int_cuoc5 = BaseInfo.gI().moneyTable * 4;
		int_cuoc6 = BaseInfo.gI().moneyTable * 5;
		
		Gdx.app.postRunnable(new Runnable() {
			
			@Override
			public void run() {
				// Drops any slide still running, so the most recent call decides where the panel
				// ends up.
				clearActions();
				MoveToAction move;
				if (isAc)
					move = Actions.moveTo(getX(), 560.0f - 20.f - getHeight(), 0.5f);
				else
					move = Actions.moveTo(getX(), 560.0f - 20.f, 0.5f);
				addAction(move);
			}
		});
	}
	
	

}
