/*
 * Drives the on-screen Keyboard through its Stage with typed characters and checks that it edits
 * the MyTextField bound to it. It also checks that pressing Enter hides the Keyboard and calls the
 * done callback exactly once.
 */
package com.valtavik.kingcards.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.valtavik.kingcards.GameHarness;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.utils.MyTextField;

public class KeyboardTest {

	@Test
	public void typedKeysEditTheBoundFieldAndEnterCallsTheListenerOnce() throws Exception {
		MainGame game = GameHarness.game();
		AtomicInteger done = new AtomicInteger();
		MyTextField field = GameHarness.onRender(() -> {
			MyTextField f = new MyTextField("ab", ResourceManager.shared().skinKingCards);
			Keyboard keyboard = game.mainScreen.keyboard;
			keyboard.onAddKeyBoard();
			keyboard.onSetTextField(f, false, "Name");
			keyboard.onShow("Send", true, null, () -> done.incrementAndGet());
			Stage stage = game.mainScreen.stageKeyboard;
			// Starting from "ab", typing 'c' gives "abc", two backspaces give "a", and 'Z' gives
			// "aZ", the text asserted after the block.
			stage.keyTyped('c');
			stage.keyTyped('\b');
			stage.keyTyped('\b');
			stage.keyTyped('Z');
			assertTrue(keyboard.isVisible());
			// Enter arrives both as a key-down and as a typed '\r'; the count of 1 shows that the
			// two do not each call the listener.
			stage.keyDown(Input.Keys.ENTER);
			stage.keyTyped('\r');
			assertFalse(keyboard.isVisible());
			keyboard.onHide();
			return f;
		});
		assertEquals("aZ", field.getText());
		assertEquals(1, done.get());
	}
}
