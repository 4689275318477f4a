/*
 * A chat log panel that slides in from the right edge of the screen. A toggle image hangs off the
 * panel's left side, so it stays visible while the panel is closed. `addChat` appends a wrapped
 * line to a table inside a vertical scroll pane and keeps at most 30 lines. It sets a flag so that
 * the next `draw` scrolls to the newest line.
 */
package com.valtavik.kingcards.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.statics.MyColor;

import java.util.ArrayList;

public class HistoryChat extends Group {
	Image btn_openChat = new Image(ResourceManager.shared().atlasKingCards.findRegion("openchat"));
	/**
	 * Panel width, which is also how far the panel slides.
	 */
	float wChat;
	boolean isOpen;

	public HistoryChat() {
		btn_openChat.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Stops any slide in progress, so a quick second tap reverses from where the panel
				// is now.
				clearActions();
				isOpen = !isOpen;
				if (isOpen) {
					// Open, the panel's right edge meets the screen edge; closed, x is `_WIDGTH`,
					// which leaves only the toggle (at negative x) on screen.
					addAction(Actions.moveTo(MainGame._WIDGTH - wChat, getY(), 0.3f));
					btn_openChat.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasKingCards
							.findRegion("closechat")));
				} else {
					addAction(Actions.moveTo(MainGame._WIDGTH, getY(), 0.3f));
					btn_openChat.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasKingCards
							.findRegion("openchat")));
				}
			}
		});
		Image bkg = new Image(ResourceManager.shared().atlasKingCards.findRegion("historychat"));
		bkg.setTouchable(Touchable.disabled);
		bkg.setPosition(0, 0);
		// The toggle sits just left of the background, centred vertically.
		btn_openChat.setPosition(bkg.getX() - btn_openChat.getWidth(),
				bkg.getY() + bkg.getHeight() / 2 - btn_openChat.getHeight() / 2);
		wChat = bkg.getWidth();
		addActor(bkg);
		addActor(btn_openChat);
		// Starts closed, centred vertically on y = 270.
		setPosition(MainGame._WIDGTH, 270 - bkg.getHeight() / 2);
		isOpen = false;

		tableScroll = new Table();
		scrollPane = new ScrollPane(tableScroll);
		// Only vertical scrolling is allowed.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setWidth(bkg.getWidth() - 10);
		scrollPane.setHeight(bkg.getHeight() - 10);
		scrollPane.setPosition(5, 5);
		addActor(scrollPane);
		listChat = new ArrayList<>();
	}

	public void addChat(String name, String mess, boolean isMe) {
		Group group0 = new Group();
		Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
		Label lb = new Label(name + ": " + mess, style);
		lb.setWidth(scrollPane.getWidth());
		lb.setTouchable(Touchable.disabled);
		lb.setWrap(true);
		lb.setPosition(0, 20);
		group0.addActor(lb);
		// The local player's own lines are drawn in blue.
		if (isMe)
			lb.setColor(MyColor.BLUE);
		// The row height is the wrapped label height plus 10, so the table cell fits multi-line
		// text.
		group0.setSize(scrollPane.getWidth(), lb.getPrefHeight() + 10);
		listChat.add(group0);
		tableScroll.row();
		tableScroll.add(group0);

		// On the 31st line the oldest row leaves both the table and the list, so 30 remain.
		if (listChat.size() > 30) {
			listChat.get(0).remove();
			listChat.remove(0);
		}
		// Scrolling waits for `draw`, after the table has laid out the new row and `getMaxY` is
		// current.
		isUpdate = true;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (isUpdate) {
			// `scrollY` counts from the top, so `maxY` shows the bottom, where the newest line is.
			scrollPane.setScrollY(scrollPane.getMaxY());
			isUpdate = false;
		}
	}

	private ScrollPane scrollPane;
	private Table tableScroll;
	private ArrayList<Group> listChat;
	private boolean isUpdate;

}
