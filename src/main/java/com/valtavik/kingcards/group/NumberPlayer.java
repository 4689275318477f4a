/*
 * A fixed, non-interactive occupancy bar showing `current` out of `max` players. A 170 px backdrop
 * bar has a fill bar over it whose width is in proportion to `current`, with a "current/max" label
 * to its left. Nothing changes after construction.
 */
package com.valtavik.kingcards.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.valtavik.kingcards.manager.ResourceManager;

public class NumberPlayer extends Group {
	protected Image nine = new Image(ResourceManager.shared().atlasKingCards.createPatch("thanhngang1"));
	protected Image nine2 = new Image(ResourceManager.shared().atlasKingCards.createPatch("thanhngang2"));

	public NumberPlayer(int current, int max) {
		addActor(nine);
		addActor(nine2);
		float w = 170;
		nine.setWidth(w);
		nine2.setWidth(w);
		nine2.setPosition(40, -nine2.getHeight() / 2);
		nine.setPosition(40, -nine.getHeight() / 2);
		// The fill is in proportion: 3 of 4 gives 3 × 170 / 4 = 127.5 px.
		float _w = current * w / max;
		nine2.setWidth(_w);
		// With no players the fill is hidden, not drawn at width 0.
		if (current == 0)
			nine2.setVisible(false);
		numPlayer = new Label(current + "/" + max, new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		numPlayer.setPosition(nine.getX() - 35, -numPlayer.getHeight() / 2 + 3);
		addActor(numPlayer);
		numPlayer.setFontScale(0.85f);
		// The whole group ignores touches.
		setTouchable(Touchable.disabled);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	private Label numPlayer;
}
