/*
 * Checks that start-up leaves every asset loaded, the main screen current and the login stage
 * shown. It also checks that disposing any MainGame while logged in closes the connection
 * NetworkUtil.GI() holds, which the shared game opened.
 */
package com.valtavik.kingcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.assets.AssetManager;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.network.NetworkUtil;

public class StartTest {

	@Test
	public void startsOnTheLoginStageWithEveryAssetLoaded() throws Exception {
		MainGame game = GameHarness.game();
		// getProgress of 1 means the AssetManager has finished every queued load, and the delta of
		// 0 allows no rounding.
		assertEquals(1f, game.manager.getProgress(), 0f);
		assertSame(game.mainScreen, game.getScreen());
		assertTrue(GameHarness.startedOnLogin);
		assertNotNull(ResourceManager.shared().card[52]);
		assertNotNull(ResourceManager.shared().skinMain);
	}

	@Test
	public void closingTheWindowWhileLoggedInEndsTheConnection() throws Exception {
		GameHarness.deviceLogin("closing-window");
		assertTrue(NetworkUtil.GI().isConnected());
		// What the desktop backend calls as the window closes, on a game of its own so that the
		// shared one keeps its assets.
		MainGame closing = new MainGame(null);
		closing.manager = new AssetManager();
		closing.dispose();
		assertFalse(NetworkUtil.GI().isConnected());
	}
}
