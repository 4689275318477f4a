package com.valtavik.kingcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.valtavik.kingcards.manager.ResourceManager;

public class StartTest {

	@Test
	public void startsOnTheLoginStageWithEveryAssetLoaded() throws Exception {
		MainGame game = GameHarness.game();
		assertEquals(1f, game.manager.getProgress(), 0f);
		assertSame(game.mainScreen, game.getScreen());
		assertTrue(GameHarness.startedOnLogin);
		assertNotNull(ResourceManager.shared().card[52]);
		assertNotNull(ResourceManager.shared().skinMain);
	}
}
