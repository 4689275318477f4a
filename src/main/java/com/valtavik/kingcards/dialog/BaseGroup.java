/*
 * Base for dialog content that pops in and out with a 0.5 s scale tween on the main screen's
 * shared TweenManager. The subclass's initGroup runs inside this constructor, so mainGame and
 * dialog are already set but subclass fields are not.
 */
package com.valtavik.kingcards.dialog;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.accessor.ActorAccessor;

public abstract class BaseGroup extends Group
{
	public MainGame mainGame;
	public BaseDialog dialog;
	protected TweenManager tweenManager;

	public BaseGroup(final MainGame game, BaseDialog dialog)
	{
		this.mainGame = game;
		this.dialog = dialog;
		initGroup();
	}
	
	public abstract void initGroup();
	
	public void show()
	{
		// Killing this group's tweens first stops a half-run show or hide from fighting the new
		// one when calls overlap.
		mainGame.mainScreen.tweenManager.killTarget(this);
		Timeline.createSequence().push(Tween.set(this, ActorAccessor.Scale).target(0, 0)).
		push(Tween.to(this, ActorAccessor.Scale, 0.5f).target(1, 1)
				.ease(TweenEquations.easeOutBack)).setCallback(new TweenCallback()
		{
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1)
			{
			}
		}).start(mainGame.mainScreen.tweenManager);
	}
	
	public void hide()
	{
		mainGame.mainScreen.tweenManager.killTarget(this);
		// Scale snaps to 1 before shrinking, so hide always starts from full size even if show had
		// not finished.
		Timeline.createSequence().push(Tween.set(this, ActorAccessor.Scale).target(1, 1)).
		push(Tween.to(this, ActorAccessor.Scale, 0.5f).target(0, 0)
				.ease(TweenEquations.easeInBack)).setCallback(new TweenCallback()
		{
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1)
			{
				// BaseDialog.onHide has already cleared isShowing; a group hidden on its own clears
				// it here, once the 0.5 s shrink has finished.
				dialog.isShowing = false;
			}
		}).start(mainGame.mainScreen.tweenManager);
	}
}
