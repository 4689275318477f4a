package com.valtavik.kingcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.valtavik.kingcards.manager.ResourceManager;

public class StartTest {

	@Test
	public void startsOnTheLoginStageWithEveryAssetLoaded() throws Exception {
		MainGame game = GameHarness.game();
		assertEquals(1f, game.manager.getProgress(), 0f);
		assertSame(game.mainScreen, game.getScreen());
		assertSame(game.mainScreen.login, game.mainScreen.currenStage);
		assertNotNull(ResourceManager.shared().card[52]);
		assertNotNull(ResourceManager.shared().skinMain);
	}
}
