/*
 * Shows a waiting spinner made of two sprites centered on the point (480, 270) that turn in
 * opposite directions while the owning dialog is showing. act closes the dialog on its own once 15
 * seconds have passed. show resets the timer and rotations and hides the on-screen keyboard, and
 * hide collapses the group's scale through a tween.
 */
package com.valtavik.kingcards.dialog.groups;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.accessor.ActorAccessor;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.BaseGroup;
import com.valtavik.kingcards.manager.ResourceManager;

public class GroupWaiting extends BaseGroup {
	Sprite xoay1, xoay2;

	/**
	 * Seconds elapsed since the last show or the last automatic hide.
	 */
	private float count = 0;

	public GroupWaiting(MainGame _maingame, BaseDialog dialog) {
		super(_maingame, dialog);
	}

	@Override
	public void initGroup() {
		xoay1 = new Sprite(ResourceManager.shared().atlasKingCards.findRegion("xoay1"));
		xoay1.setPosition(480 - xoay1.getWidth() / 2, 270 - xoay1.getHeight() / 2);

		xoay2 = new Sprite(ResourceManager.shared().atlasKingCards.findRegion("xoay2"));
		xoay2.setPosition(480 - xoay2.getWidth() / 2, 270 - xoay2.getHeight() / 2);

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The spinner is drawn only while the dialog is flagged as showing. BaseDialog.onHide clears
		// the flag.
		if (dialog.isShowing) {
			xoay1.draw(batch);
			xoay2.draw(batch);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// hide the waiting dialog automatically after 15 seconds
		count += delta;
		// The counter is reset before hiding so the next wait starts from zero. For example, at
		// about 60 frames per second the hide fires after roughly 900 frames.
		if (count >= 15) {
			count = 0;
			dialog.onHide();
		}
		// Rotation is applied per act call and not scaled by delta, so the spin speed follows the
		// frame rate: xoay2 turns 5 degrees clockwise and xoay1 3 degrees counterclockwise each
		// frame.
		xoay2.rotate(-5);
		xoay1.rotate(3);

	}

	@Override
	public void show() {
		super.show();
		mainGame.mainScreen.keyboard.onHide();
		count = 0;
		xoay2.setRotation(0);
		xoay1.setRotation(0);
	}

	@Override
	public void hide() {
		// Tweens already running on this group are killed first so they cannot keep changing the
		// scale while the hide timeline runs.
		mainGame.mainScreen.tweenManager.killTarget(this);
		// The scale jumps from (1,1) to (0,0) with zero duration. The completion callback clears
		// isShowing too.
		Timeline.createSequence().push(Tween.set(this, ActorAccessor.Scale).target(1, 1))
				.push(Tween.to(this, ActorAccessor.Scale, 0f).target(0, 0).ease(TweenEquations.easeInBack))
				.setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						dialog.isShowing = false;
					}
				}).start(mainGame.mainScreen.tweenManager);
	}
}
