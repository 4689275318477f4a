/*
 * Builds a badge from the infoKM atlas region with a red "KM" label centred on it. The group takes
 * the image's size, and the label is stretched to that same box so that Align.center centres the
 * text on the image.
 */
package com.valtavik.kingcards.objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.manager.ResourceManager;

/**
 * Promotion ("KM") badge pinned on the top-up buttons while the server says a promotion is on. It
 * ignores touches, so clicks on it reach the button.
 */
public class GroupPromo extends Group {

	public GroupPromo() {
		Image bkg = new Image(ResourceManager.shared().atlasKingCards.findRegion("infoKM"));
		setSize(bkg.getWidth(), bkg.getHeight());
		// With the group set to Touchable.disabled, hit detection skips it together with its
		// children.
		setTouchable(Touchable.disabled);
		addActor(bkg);
		Label lbl = new Label("KM", new LabelStyle(ResourceManager.shared().font, Color.RED));
		lbl.setSize(getWidth(), getHeight());
		lbl.setAlignment(Align.center);
		addActor(lbl);
	}
}
