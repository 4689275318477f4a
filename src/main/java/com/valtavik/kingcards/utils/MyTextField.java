/*
 * Both constructors install one shared OnscreenKeyboard whose show method does nothing, so
 * focusing the field never opens the platform's soft keyboard. That instance holds no state, so
 * every field can share it.
 */
package com.valtavik.kingcards.utils;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

/**
 * A TextField whose typing goes through the game's own keyboard (group.Keyboard): the system's
 * on-screen keyboard is never opened for it.
 */
public class MyTextField extends TextField {
	private static final OnscreenKeyboard NO_SYSTEM_KEYBOARD = new OnscreenKeyboard() {
		@Override
		public void show(boolean visible) {
		}
	};

	public MyTextField(String text, Skin skin) {
		super(text, skin);
		setOnscreenKeyboard(NO_SYSTEM_KEYBOARD);
	}

	public MyTextField(String text, TextFieldStyle style) {
		super(text, style);
		setOnscreenKeyboard(NO_SYSTEM_KEYBOARD);
	}
}
