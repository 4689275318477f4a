package com.valtavik.kingcards;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.valtavik.kingcards.desktop.DesktopLauncher;

/**
 * Starts MainGame once per test JVM, as the desktop launcher does, on the headless backend with a
 * GL that answers every call (shaders compile, ids are 1), and runs test code on its render thread.
 */
public class GameHarness {
	private static MainGame game;

	public static synchronized MainGame game() throws Exception {
		if (game == null) {
			Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
					new Class<?>[] { GL20.class }, (proxy, method, args) -> {
						if (args != null && args.length == 3 && args[2] instanceof IntBuffer)
							((IntBuffer) args[2]).put(0, 1);
						Class<?> t = method.getReturnType();
						return t == int.class ? 1 : t == boolean.class ? true : t == String.class ? "" : null;
					});
			DesktopLauncher ui = new DesktopLauncher();
			game = new MainGame(ui);
			ui.game = game;
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.updatesPerSecond = 60;
			new HeadlessApplication(game, config);
			waitFor(() -> game.mainScreen != null && game.mainScreen.currenStage == game.mainScreen.login);
		}
		return game;
	}

	/** Runs the call on the render thread and returns what it returns. */
	public static <T> T onRender(Callable<T> call) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> error = new AtomicReference<Exception>();
		CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			try {
				result.set(call.call());
			} catch (Exception e) {
				error.set(e);
			}
			done.countDown();
		});
		if (!done.await(20, TimeUnit.SECONDS))
			throw new AssertionError("render thread did not answer");
		if (error.get() != null)
			throw error.get();
		return result.get();
	}

	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			Thread.sleep(20);
		}
	}
}
