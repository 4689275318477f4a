/*
 * Test support that boots one MainGame per JVM on the headless backend, points the client at a
 * StandInServer on a local port, and drives the UI from test threads. The game and the server are
 * static, so every test in the JVM shares them, along with whatever login or screen state earlier
 * tests left behind. Anything that reads or changes actors goes through onRender, which posts the
 * work to the render thread and blocks until the result comes back. waitFor polls a condition
 * every 20 ms.
 */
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
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.desktop.DesktopLauncher;
import com.valtavik.kingcards.network.NetworkUtil;
import com.valtavik.kingcards.screen.MainScreen.StateGame;
import com.valtavik.kingcards.server.StandInServer;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.Res;
import com.valtavik.kingcards.utils.MyButton;

/**
 * Starts MainGame once per test JVM, as the desktop launcher does, on the headless backend with a
 * GL that answers every call (shaders compile, ids are 1), and runs test code on its render thread.
 */
public class GameHarness {
	private static MainGame game;
	/** Whether the first screen after loading showed the login stage. */
	public static boolean startedOnLogin;
	private static StandInServer server;

	/** The stand-in server on a free port, with short pauses and no delay, and the client pointed at it. */
	public static synchronized StandInServer server() throws Exception {
		if (server == null) {
			System.setProperty("kingcards.pause", "40");
			System.setProperty("kingcards.delay", "0");
			// Port 0 lets the system choose a free port. getPort then gives the port chosen, which
			// is copied into Res.PORT for the client.
			server = new StandInServer("127.0.0.1", 0);
			Res.IP = "127.0.0.1";
			Res.PORT = server.getPort();
		}
		return server;
	}

	/** Drops any connection, shows the login stage, and runs the login. */
	public static MainGame freshLogin(Runnable login) throws Exception {
		MainGame g = game();
		server();
		// The connection is closed from the test thread before the login is posted, so the login
		// starts without the earlier session's connection.
		NetworkUtil.GI().close();
		onRender(() -> {
			g.mainScreen.setStage(StateGame.LOGIN);
			// The nick is cleared so that deviceLogin's wait only accepts a nick set by this
			// login.
			BaseInfo.gI().mainInfo.nick = "";
			login.run();
			return null;
		});
		return g;
	}

	/** A device login (play now) that waits for the menu; returns the nick given. */
	public static String deviceLogin(String deviceId) throws Exception {
		MainGame g = freshLogin(() -> game.mainScreen.login.doLogin(deviceId, ""));
		// The condition is read on the test thread. It waits for the menu, a non-empty nick and
		// positive money together.
		waitFor(() -> g.mainScreen.stateGame == StateGame.MENU && !BaseInfo.gI().mainInfo.nick.equals("")
				&& BaseInfo.gI().mainInfo.money > 0);
		return BaseInfo.gI().mainInfo.nick;
	}

	/** Taps the game's icon, waits for its room, and sits at the first table listed. */
	public static void joinFirstTable(int gameId) throws Exception {
		game.gameID = gameId;
		SendData.onSendGameID((byte) gameId);
		waitFor(() -> game.mainScreen.stateGame == StateGame.ROOM && !game.listTable.isEmpty());
		// The room list asks for the tables twice; the second answer switches to ROOM again.
		Thread.sleep(500);
		SendData.onJoinTable("", game.listTable.get(0).id, "", -1);
	}

	/** Every label text under the actor, joined by newlines. */
	public static String texts(Actor actor) {
		StringBuilder sb = new StringBuilder();
		// Invisible labels are skipped, and so is everything under an invisible group.
		if (actor instanceof Label && actor.isVisible())
			sb.append(((Label) actor).getText()).append('\n');
		if (actor instanceof Group && actor.isVisible())
			for (Actor child : ((Group) actor).getChildren())
				sb.append(texts(child));
		return sb.toString();
	}

	/** The first button under root whose label reads text, or null. */
	public static MyButton button(Actor root, String text) {
		if (root instanceof MyButton) {
			// A MyButton whose getText throws NullPointerException is treated as not matching.
			try {
				if (((MyButton) root).getText().equals(text))
					return (MyButton) root;
			} catch (NullPointerException noLabel) {
			}
		}
		if (root instanceof Group)
			for (Actor child : ((Group) root).getChildren()) {
				MyButton b = button(child, text);
				// A matching child that is hidden is passed over and the search continues with
				// later siblings. The root itself is returned even when it is hidden.
				if (b != null && b.isVisible())
					return b;
			}
		return null;
	}

	/** Clicks, on the render thread, the button under root whose label reads text. */
	public static void tap(Actor root, String text) throws Exception {
		onRender(() -> {
			// When no button matches, button returns null. The NullPointerException that follows
			// is passed back to the test by onRender.
			button(root, text).precessClicked();
			return null;
		});
	}

	/** Waits until a dialog shows a label containing text. */
	public static void waitForDialogText(String text) throws Exception {
		// Each poll reads the dialog texts on the render thread.
		waitFor(() -> onRender(() -> texts(game.mainScreen.stageDialog.getRoot()).contains(text)));
	}

	public static synchronized MainGame game() throws Exception {
		if (game == null) {
			// Calls that pass an IntBuffer as their third argument, such as glGetShaderiv, get 1
			// written at index 0, so compile and link status checks pass.
			Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
					new Class<?>[] { GL20.class }, (proxy, method, args) -> {
						if (args != null && args.length == 3 && args[2] instanceof IntBuffer)
							((IntBuffer) args[2]).put(0, 1);
						Class<?> t = method.getReturnType();
						// int results are 1, so created handles are non-zero. Booleans are true,
						// Strings are empty, and every other return type gets null.
						return t == int.class ? 1 : t == boolean.class ? true : t == String.class ? "" : null;
					});
			DesktopLauncher ui = new DesktopLauncher();
			game = new MainGame(ui);
			// The game is set on the launcher before the application starts, so the launcher's
			// callbacks can reach the game from their first call.
			ui.game = game;
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.updatesPerSecond = 60;
			new HeadlessApplication(game, config);
			// The headless application runs MainGame's create on its own thread, so this waits
			// until the main screen exists and has a current stage.
			waitFor(() -> game.mainScreen != null && game.mainScreen.currenStage != null);
			startedOnLogin = game.mainScreen.currenStage == game.mainScreen.login;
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
		// If the render thread does not run the call within 20 seconds, the test fails with an
		// AssertionError.
		if (!done.await(20, TimeUnit.SECONDS))
			throw new AssertionError("render thread did not answer");
		if (error.get() != null)
			throw error.get();
		return result.get();
	}

	public static void waitFor(Callable<Boolean> condition) throws Exception {
		waitFor(condition, 20000);
	}

	/** Waits up to millis for the condition, and fails the test if it does not come. */
	public static void waitFor(Callable<Boolean> condition, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		// The condition runs on the test thread, so checks that need the render thread wrap
		// themselves in onRender, as waitForDialogText does. The deadline is checked only after a
		// failed poll, so the condition is always tried at least once.
		while (!condition.call()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			Thread.sleep(20);
		}
	}
}
