/*
 * Builds five rows of MyButton keys over a background sized to fit them. Each key runs a Runnable
 * that edits the bound MyTextField by replacing its whole text and moving the cursor to the end.
 * The bound field, the caption, the owner group and the done listener are state shared by
 * onSetTextField, onShow, the key actions and onHide. onAddKeyBoard must be called after
 * MainScreen exists, because it reads mainGame.mainScreen.
 */
package com.valtavik.kingcards.group;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.valtavik.kingcards.ChildScrListener;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.utils.MyButton;
import com.valtavik.kingcards.utils.MyTextField;

/**
 * The game's on-screen keyboard, on MainScreen.stageKeyboard. onSetTextField binds the field the
 * keys edit, onShow shows the keyboard, and Enter hides it and tells the listener the user has
 * finished. onHide hides it without telling anyone. While it shows, the computer's keyboard types
 * into the bound field too.
 */
public class Keyboard extends Group {
	/**
	 * Each string is one row of letter keys, with the top row first. Row 4 is built separately and
	 * holds Shift, space, Delete and Enter.
	 */
	private static final String[] ROWS = { "1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm.@" };
	private static final float KEY_W = 80, KEY_H = 44, GAP = 6;

	private MainGame mainGame;
	private MyTextField textField;
	private ChildScrListener onDone;
	private Group owner;
	private float ownerY;
	private boolean upper = false;
	private Label lbCaption;
	private MyButton btnEnter;
	private String caption = "";

	/**
	 * Runs while MainScreen is being built, so game.mainScreen is not read here.
	 */
	public Keyboard(MainGame mainGame) {
		this.mainGame = mainGame;
		Image bkg = new Image(ResourceManager.shared().atlasKeyBoard.findRegion("bg_keyboard"));
		// The height fits five rows of KEY_H + GAP, plus 40 for the caption: 5 * 50 + 40 = 290.
		bkg.setSize(MainGame._WIDGTH, 5 * (KEY_H + GAP) + 40);
		setSize(bkg.getWidth(), bkg.getHeight());
		addActor(bkg);
		lbCaption = new Label("", ResourceManager.shared().skinKeyboard);
		lbCaption.setPosition(20, getHeight() - 34);
		addActor(lbCaption);
		for (int r = 0; r < ROWS.length; r++) {
			// This centres each row. On a 960-wide keyboard the top row has 10 keys, so x = (960 -
			// 10 * 86) / 2 = 50.
			float x = (getWidth() - ROWS[r].length() * (KEY_W + GAP)) / 2;
			for (int i = 0; i < ROWS[r].length(); i++) {
				// c is final so each key's Runnable captures its own character. Upper or lower
				// case is chosen when the key is pressed, from the current value of upper.
				final char c = ROWS[r].charAt(i);
				addKey(String.valueOf(c), x + i * (KEY_W + GAP), r, KEY_W, new Runnable() {
					public void run() {
						type(upper ? Character.toUpperCase(c) : c);
					}
				});
			}
		}
		// On the bottom row, Shift sits at x 20, space at 186, Delete at 592 and Enter at 758.
		// Shift toggles upper and stays on until it is pressed again; typing a letter does not
		// turn it off.
		addKey("Shift", 20, 4, 2 * KEY_W, new Runnable() {
			public void run() {
				upper = !upper;
			}
		});
		addKey(" ", 20 + 2 * KEY_W + GAP, 4, 5 * KEY_W, new Runnable() {
			public void run() {
				BaseInfo.gI().startKeyboardSpase();
				type(' ');
			}
		});
		addKey("Delete", 20 + 7 * KEY_W + 2 * GAP, 4, 2 * KEY_W, new Runnable() {
			public void run() {
				BaseInfo.gI().startKeyboardDelete();
				delete();
			}
		});
		// The Enter key is created with no label; onShow sets its text each time the keyboard is
		// shown.
		btnEnter = addKey("", 20 + 9 * KEY_W + 3 * GAP, 4, 2 * KEY_W, new Runnable() {
			public void run() {
				finish();
			}
		});
		addListener(new InputListener() {
			@Override
			public boolean keyTyped(InputEvent event, char character) {
				// Keys from the computer's keyboard: Enter finishes, backspace deletes, and other
				// control characters below the space are dropped. The method returns true in every
				// case, so each typed character counts as handled.
				if (character == '\r' || character == '\n')
					finish();
				else if (character == '\b')
					delete();
				else if (character >= ' ')
					type(character);
				return true;
			}

			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				// BACK and ESCAPE return false, so the keyboard does not mark them as handled and
				// they remain for other listeners.
				return keycode != Input.Keys.BACK && keycode != Input.Keys.ESCAPE;
			}
		});
		// The keyboard starts hidden and appears only after onShow.
		setVisible(false);
	}

	/**
	 * Row 0 is the top row; row 4 is the bottom one.
	 */
	private MyButton addKey(String text, float x, int row, float width, final Runnable action) {
		MyButton key = new MyButton(ResourceManager.shared().atlasKeyBoard.findRegion("key"), text,
				ResourceManager.shared().font, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				action.run();
			}
		};
		key.setSize(width, KEY_H);
		// y is measured from the bottom: row 4 sits at GAP = 6 and row 0 at 6 + 4 * 50 = 206.
		key.setPosition(x, GAP + (4 - row) * (KEY_H + GAP));
		addActor(key);
		return key;
	}

	/**
	 * Puts itself on the keyboard stage the first time it is called.
	 */
	public void onAddKeyBoard() {
		// The null stage check stops the keyboard from being added to the stage twice.
		if (getStage() == null)
			mainGame.mainScreen.stageKeyboard.addActor(this);
	}

	/**
	 * Binds the field that the keys and physical typing will edit, and the caption shown before
	 * its text. flag is not read, and the keyboard is not shown here.
	 */
	public void onSetTextField(MyTextField textField, boolean flag, String caption) {
		this.textField = textField;
		this.caption = caption;
		updateCaption();
	}

	/**
	 * enterLabel names the Enter key ("Done" when empty). owner, when given, is the group that
	 * holds the field: it is lifted above the keyboard while the keyboard shows. flag is not used.
	 */
	public void onShow(String enterLabel, boolean flag, Group owner, ChildScrListener onDone) {
		// onHide runs first so the previous owner returns to its saved Y. Without it, a second
		// onShow with no hide in between would save the lifted Y as the original.
		onHide();
		this.onDone = onDone;
		this.owner = owner;
		btnEnter.setText(enterLabel == null || enterLabel.equals("") ? "Done" : enterLabel);
		if (owner != null) {
			ownerY = owner.getY();
			// The owner is lifted only when it sits below the top of the keyboard. With a height
			// of 290, an owner at y 100 moves to 296, while one at y 400 stays where it is.
			owner.setY(Math.max(ownerY, getHeight() + GAP));
		}
		setVisible(true);
		toFront();
		// Keyboard focus routes the computer's keystrokes to the keyTyped listener above.
		if (getStage() != null)
			getStage().setKeyboardFocus(this);
		updateCaption();
	}

	public void onHide() {
		if (owner != null)
			owner.setY(ownerY);
		owner = null;
		onDone = null;
		setVisible(false);
		// Focus is cleared only when the keyboard holds it, so another actor's focus is left
		// alone.
		if (getStage() != null && getStage().getKeyboardFocus() == this)
			getStage().setKeyboardFocus(null);
	}

	private void type(char c) {
		if (textField == null)
			return;
		String text = textField.getText();
		// A maxLength of 0 or less means there is no limit. Once the field is at its limit,
		// further characters are dropped.
		if (textField.getMaxLength() > 0 && text.length() >= textField.getMaxLength())
			return;
		textField.setText(text + c);
		// The cursor is kept at the end so it stays after the text the keys append.
		textField.setCursorPosition(textField.getText().length());
		updateCaption();
	}

	private void delete() {
		if (textField == null || textField.getText().length() == 0)
			return;
		String text = textField.getText();
		textField.setText(text.substring(0, text.length() - 1));
		textField.setCursorPosition(textField.getText().length());
		updateCaption();
	}

	/**
	 * Hides the keyboard first, so a listener that hides it again (GroupChat) does no harm.
	 */
	private void finish() {
		// The listener is saved first because onHide sets onDone to null.
		ChildScrListener listener = onDone;
		onHide();
		if (listener != null)
			listener.onChildScrDismiss();
	}

	private void updateCaption() {
		// A password field shows only the caption, never its text.
		String text = textField == null ? "" : textField.isPasswordMode() ? "" : textField.getText();
		lbCaption.setText(caption.equals("") ? text : caption + ": " + text);
	}
}
