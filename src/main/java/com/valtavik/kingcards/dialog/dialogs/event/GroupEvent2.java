/*
 * Builds a panel for a single event: an upper-cased title, a scrolling wrapped body, a clickable
 * link line and a close button. setEvent copies a PusoyDosEvent's content, title and link into
 * those labels and stores the link that a click on the link line opens. The close button calls the
 * dialog's onHide. hide() runs a tween on the main screen's tween manager that scales the panel
 * from 1 to 0 over half a second, then clears the dialog reference in the timeline callback.
 */
package com.valtavik.kingcards.dialog.dialogs.event;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.accessor.ActorAccessor;
import com.valtavik.kingcards.components.PusoyDosEvent;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.BaseGroup;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.statics.MyColor;
import com.valtavik.kingcards.statics.Res;
import com.valtavik.kingcards.utils.MyButton;

public class GroupEvent2 extends BaseGroup {

	private Label lb_date;
	/**
	 * Starts as Res.linkForum until setEvent stores the event's link; opened when lb_link is
	 * clicked.
	 */
	private String link = Res.linkForum;
	private MyButton btn_close;
	private Label label;
	Label tinnhan;
	Label title;
	Label lb_link;

	public GroupEvent2(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(ResourceManager.shared().bkg_noti);
		addActor(bkg);
		// The panel is twice as wide and one and a half times as tall as the background art; e.g.
		// 400x300 art gives 800x450.
		bkg.setSize(bkg.getWidth() * 2, bkg.getHeight() * 3 / 2);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		tinnhan  = new Label("Event", new Label.LabelStyle(ResourceManager.shared().fonttitle, Color.WHITE));
		tinnhan.setWidth(getWidth());
		tinnhan.setAlignment(Align.center);
		tinnhan.setPosition(0, getHeight() - tinnhan.getHeight() - 15);
		tinnhan.setTouchable(Touchable.disabled);
		
		title = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		title.setWidth(getWidth());
		title.setAlignment(Align.center);
		// Sits 30 below the top edge.
		title.setPosition(0, getHeight() - title.getHeight() - 30);
		title.setTouchable(Touchable.disabled);
		addActor(title);
		
		
		lb_link = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.BLUE));
		lb_link.setPosition(30,30);
		lb_link.setSize(getWidth()-30, 30 );
		addActor(lb_link);
		lb_link.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Errors from opening the link are swallowed.
				super.clicked(event, x, y);
				try {
					Gdx.net.openURI(link);
				} catch (Exception e) {}
			}
		});

		label = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		label.setAlignment(Align.topLeft);
		ScrollPane scrollPane = new ScrollPane(label);
		scrollPane.setPosition(30, 60);
		scrollPane.setScrollingDisabled(true, false);
		// Pane height is the panel height minus 135, e.g. 450 gives 315, leaving space above for
		// the title and close button and below for the link line at y 30.
		scrollPane.setSize(getWidth() - scrollPane.getX() - 30, getHeight() - 135);
		label.setSize(scrollPane.getWidth(), scrollPane.getHeight());
		label.setWrap(true);
		addActor(scrollPane);

		btn_close = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("thoat1")) {
			@Override
			public void precessClicked() {
				try {
					dialog.onHide();
				} catch (Exception e) {}
			}
		};
		btn_close.setPosition(25, getHeight() - btn_close.getHeight() - 20);
		addActor(btn_close);

		lb_date = new Label("", new Label.LabelStyle(ResourceManager.shared().font, MyColor.BLUE));
		lb_date.setTouchable(Touchable.disabled);
		lb_date.setHeight(btn_close.getHeight());
		lb_date.setAlignment(Align.left);
		lb_date.setPosition(25, btn_close.getY());
	}

	/**
	 * event and its title must be non-null, since the title is upper-cased.
	 */
	public void setEvent(PusoyDosEvent event) {
		label.setText(event.content);
		link = event.link;
		title.setText(event.title.toUpperCase());
		lb_link.setText(event.link);
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void hide() {
		// Stops tweens already running on this group so they do not fight the closing scale.
		mainGame.mainScreen.tweenManager.killTarget(this);
		// Snaps the scale to 1, then shrinks it to 0 over 0.5 s with easeInBack.
		Timeline.createSequence()
				.push(Tween.set(this, ActorAccessor.Scale).target(1, 1))
				.push(Tween.to(this, ActorAccessor.Scale, 0.5f).target(0, 0).ease(TweenEquations.easeInBack))
				.setCallback(new TweenCallback() {

					@Override
					public void onEvent(int arg0, BaseTween<?> arg1) {
						// Clears the dialog reference once the timeline's callback fires.
						dialog = null;
					}
				})
				.start(mainGame.mainScreen.tweenManager);
	}
}
