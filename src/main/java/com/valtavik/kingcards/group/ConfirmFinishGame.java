/*
 * A banner at the top of the screen that asks the player to agree to end the game, with a
 * countdown bar that shrinks while the request is open. The constructor stacks the two buttons at
 * the bottom, the two bars above them and the label on top, then parks the banner off-screen.
 * `active` runs on the render thread, so network code can call it. It sets the text and the
 * buttons from whose request it is, restarts the countdown, and slides the banner in or out.
 * Either button hides the banner and sends the answer code to the server.
 */
package com.valtavik.kingcards.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.ConstantString;
import com.valtavik.kingcards.utils.MyButton;

public class ConfirmFinishGame extends Group {
	private Label label_info;
	private MyButton btnOk;
	private MyButton btnCancel;

	public ConfirmFinishGame() {
		setWidth(MainGame._WIDGTH);
		setHeight(110);
		// Only children take touches, and the bars and label are disabled, so the two buttons are
		// the only touch targets.
		setTouchable(Touchable.childrenOnly);
		// `nine` is the shrinking foreground bar and `nine2` its fixed backdrop; `nine2` is added
		// first so `nine` draws over it.
		nine = new Image(ResourceManager.shared().atlasKingCards.createPatch("timer1"));
		nine2 = new Image(ResourceManager.shared().atlasKingCards.createPatch("timer2"));
		addActor(nine2);
		addActor(nine);
		// Full bar width, restored at each activation before the shrink starts again.
		wTime = nine.getWidth();
		nine.setTouchable(Touchable.disabled);
		nine2.setTouchable(Touchable.disabled);
		label_info = new Label("XXX want to finish game. Are you agree?", new Label.LabelStyle(
				ResourceManager.shared().font, Color.WHITE));
		label_info.setFontScale(0.9f);
		label_info.setWidth(getWidth());
		label_info.setTouchable(Touchable.disabled);
		label_info.setWrap(true);
		label_info.setAlignment(Align.center);
		addActor(label_info);
		btnOk = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button_ingame"), "Fight",
				ResourceManager.shared().font, Color.WHITE) {
			@Override
			public void precessClicked() {
				// Slides the banner away, then reports answer code 1.
				active(false, true, "", 0);
				SendData.onRequirFinish(1);
			}
		};
		addActor(btnOk);
		btnCancel = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button_ingame"), "Fold",
				ResourceManager.shared().font, Color.WHITE) {
			@Override
			public void precessClicked() {
				active(false, true, "", 0);
				// Same as the other button, but reports answer code 2.
				SendData.onRequirFinish(2);
			}
		};
		addActor(btnCancel);

		addActor(btnOk);
		addActor(btnCancel);

		// The buttons sit on either side of the centre with a 20 px gap: width 800 and button
		// width 100 give x 290 and 410.
		btnOk.setPosition(getWidth() / 2 - btnOk.getWidth() - 10, 0);
		btnCancel.setPosition(getWidth() / 2 + 10, 0);

		// The backdrop bar sits 5 px above the buttons, the foreground bar 2 px above the
		// backdrop, and the label sits on top of both.
		nine2.setPosition(MainGame._WIDGTH / 2 - nine2.getWidth() / 2, btnCancel.getY() + btnCancel.getHeight() + 5);
		nine.setPosition(nine2.getX(), nine2.getY() + 2);
		label_info.setPosition(0, nine2.getY() + nine2.getHeight());
		setPosition(0, MainGame._HEIGHT - getHeight());
		// The call is posted, so the banner starts at the top and moves to y = `_HEIGHT` on the
		// next frame, with no slide.
		active(false, false, "", 1);

	}

	public void active(final boolean isActive, final boolean isEff, final String name, final int timer) {
		// Deferred to the render thread, so the body runs after `active` returns.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				if (isActive) {
					// If the request came from the local player, that player only sees a waiting
					// text; other players see the request and both answer buttons.
					if (name.equals(BaseInfo.gI().mainInfo.nick)) {
						label_info.setText("Waiting for answer from player...");
						btnCancel.setVisible(false);
						btnOk.setVisible(false);
					} else {
						label_info.setText(name + ConstantString.RequestFinish);
						btnCancel.setVisible(true);
						btnOk.setVisible(true);
					}
					// The bar shrinks from wTime to 9 wide over timer seconds, then the dialog
					// hides itself.
					// An earlier countdown still running is dropped first.
					nine.clearActions();
					nine.setWidth(wTime);
					// `sizeTo` runs over `timer` seconds: `timer` 10 shrinks the bar to 9 px in 10
					// s, then the run action hides the banner.
					nine.addAction(Actions.sequence(Actions.sizeTo(9, nine.getHeight(), timer),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									active(false, true, "", 0);
								}
							})));

					// `isEff` chooses a 0.5 s slide or an instant move.
					if (isEff)
						addAction(Actions.moveTo(ConfirmFinishGame.this.getX(), MainGame._HEIGHT - ConfirmFinishGame.this.getHeight(),
								0.5f));
					else
						ConfirmFinishGame.this.setPosition(ConfirmFinishGame.this.getX(), MainGame._HEIGHT
								- ConfirmFinishGame.this.getHeight());

				} else {
					// Hiding puts the bottom edge at `_HEIGHT`, just above the visible area.
					if (isEff)
						addAction(Actions.moveTo(ConfirmFinishGame.this.getX(), MainGame._HEIGHT, 0.5f));
					else
						ConfirmFinishGame.this.setPosition(ConfirmFinishGame.this.getX(), MainGame._HEIGHT);
				}
			}
		});
	}

	private Image nine;
	private Image nine2;
	float wTime;
}
