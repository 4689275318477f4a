/*
 * Shows a short chat message as a bubble: a background image with a centred, wrapping white label
 * on top, set to ignore touches. setText posts its work to the render thread, where it shortens
 * the text, shows the bubble and runs a pop-in, hold, shrink and hide sequence.
 */
package com.valtavik.kingcards.player.groups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.manager.ResourceManager;

public class Chat extends Group {
	private Label lblContent;

	public Chat() {

		Image bkg = new Image(
				ResourceManager.shared().atlasKingCards.findRegion("chat_bg"));
		setWidth(bkg.getWidth());
		bkg.setOriginX(bkg.getWidth() / 2);
		setHeight(bkg.getHeight());
		bkg.setOriginY(bkg.getHeight() / 2);
		addActor(bkg);
		setOriginX(getWidth()/2);
		Label.LabelStyle style = new Label.LabelStyle(ResourceManager
				.shared().font, Color.WHITE);
		lblContent = new Label("noi dung chat", style);
		// The label runs from x 25 to 5 short of the background's right edge, and from y 10 to the
		// background's top.
		lblContent.setPosition(25, 10);
		lblContent.setSize(bkg.getWidth() - 30, bkg.getHeight() -10);
		lblContent.setWrap(true);
		lblContent.setAlignment(Align.center);
		addActor(lblContent);
		setTouchable(Touchable.disabled);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	public void setText(final String content) {
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				// Messages over 25 characters keep their first 25 and gain two dots, so a
				// 30-character text shows 27 characters.
				if (content.length()>25) {
					lblContent.setText(content.substring(0, 25)+"..");
				}else
				lblContent.setText(content);
				setVisible(true);
				// Clearing actions restarts the sequence when a new message arrives while one is
				// showing; the bubble grows from 10% to full size in 0.2 s, holds for 3 s, shrinks
				// in 0.2 s and is then hidden.
				clearActions();
				addAction(Actions.sequence(Actions.scaleTo(0.1f,0.1f),Actions.scaleTo(1.0f,1.0f,0.2f), 
						Actions.delay(3.0f),Actions.scaleTo(0.1f,0.1f,0.2f),
						new Action() {		
							@Override
							public boolean act(float delta) {
								setVisible(false);
								return true;
							}
						}));
			}
		});
		
	}
}
