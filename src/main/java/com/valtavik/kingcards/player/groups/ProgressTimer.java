/*
 * Shows a countdown bar as a fixed background patch with a foreground patch 2 units higher, whose
 * width shrinks as setPercentage receives a larger elapsed percent.
 */
package com.valtavik.kingcards.player.groups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.valtavik.kingcards.manager.ResourceManager;

public class ProgressTimer extends Group {

	protected Image nine, nine2;

	public ProgressTimer() {
		nine = new Image(ResourceManager.shared().atlasKingCards
				.createPatch("timer2"));
		nine2 = new Image(ResourceManager.shared().atlasKingCards
				.createPatch("timer1"));
		nine2.setPosition(nine.getX(), nine.getY()+2);
		setSize(nine.getWidth(), nine.getHeight());

		addActor(nine);
		addActor(nine2);

	}

	public void setPercentage(float percent) {
		// The width is the share left: a 200-wide bar at 30% is 140 wide, and any result under 20,
		// such as 10 at 95%, hides the bar.
		float w = getWidth() * (100 - percent) / 100;
		if (w < 20) {
			w = 0;
			nine2.setVisible(false);
		}
		else
		nine2.setVisible(true);
		nine2.setWidth(w);
	}

}
