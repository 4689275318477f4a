/*
 * Exercises the login stage's buttons and dialogs against the harness server. form resets the game
 * through GameHarness.freshLogin and fills the three fields, which field finds by their hint text.
 * click and confirmOK tap buttons by their labels, and results are read from dialog text, the
 * screen state, BaseInfo, game.myPref and the preference files.
 */
package com.valtavik.kingcards.stagegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.valtavik.kingcards.GameHarness;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.network.NetworkUtil;
import com.valtavik.kingcards.screen.MainScreen.StateGame;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.ConstantString;
import com.valtavik.kingcards.statics.Res;
import com.valtavik.kingcards.stubs.SmsStandIn;
import com.valtavik.kingcards.utils.MyTextField;

/** The login stage as MainScreen builds it, against the stand-in server. */
public class LoginStageTest {
	MainGame game;

	/**
	 * Searches the actor tree depth first for the first MyTextField whose hint equals the one
	 * given; a null hint matches the first MyTextField found, and null is returned when nothing
	 * matches.
	 */
	static MyTextField field(Actor root, String hint) {
		if (root instanceof MyTextField && (hint == null || hint.equals(((MyTextField) root).getMessageText())))
			return (MyTextField) root;
		if (root instanceof Group)
			for (Actor child : ((Group) root).getChildren()) {
				MyTextField f = field(child, hint);
				if (f != null)
					return f;
			}
		return null;
	}

	/** Back on the login stage, unconnected, with the three fields filled in. */
	void form(String user, String pass, String again) throws Exception {
		game = GameHarness.freshLogin(() -> {
		});
		GameHarness.onRender(() -> {
			LoginStage login = game.mainScreen.login;
			// The fields are found by their Res hint texts, so if a hint changed, field would
			// return null and setText would throw.
			field(login.getRoot(), Res.TXT_USERNAME).setText(user);
			field(login.getRoot(), Res.TXT_PASSWORD).setText(pass);
			field(login.getRoot(), Res.TXT_RE_PASSWORD).setText(again);
			return null;
		});
	}

	void click(String text) throws Exception {
		GameHarness.tap(game.mainScreen.login.getRoot(), text);
	}

	void confirmOK() throws Exception {
		GameHarness.tap(game.mainScreen.stageDialog.getRoot(), "OK");
	}

	@Test
	public void registrationThenLoginReachesTheMenuAndIsRemembered() throws Exception {
		// The files under .prefs in user.home are cleared first, so the later scan sees only files
		// written during this test.
		File store = new File(System.getProperty("user.home"), ".prefs");
		store.mkdirs();
		for (File prefs : store.listFiles())
			prefs.delete();
		form("dora", "pass1234", "pass1234");
		click(Res.TXT_REGISTER);
		GameHarness.waitForDialogText("gửi tin nhắn");
		// Confirming the dialog is what makes the registration SMS get sent, and SmsStandIn
		// records it.
		confirmOK();
		GameHarness.waitFor(() -> SmsStandIn.sent.contains("8085: KC REG dora"));
		click(Res.TXT_LOGIN);
		GameHarness.waitFor(() -> game.mainScreen.stateGame == StateGame.MENU && BaseInfo.gI().mainInfo.nick.equals("dora"));
		// After login, myPref reports both the username and the password.
		assertEquals("dora", game.myPref.getUsername());
		assertEquals("pass1234", game.myPref.getPassword());
		// The password is remembered for this run only: no preference file holds it.
		for (File prefs : store.listFiles())
			assertFalse(new String(Files.readAllBytes(prefs.toPath()), "UTF-8").contains("pass1234"));
	}

	@Test
	public void aServerThatCannotBeReachedIsReportedOnceTheAttemptsRunOut() throws Exception {
		form("gil", "pass1234", "");
		int port = Res.PORT;
		// Opening a ServerSocket on port 0 and closing it yields a port with nothing listening, so
		// every attempt fails; the old port is restored in finally so that later tests can connect
		// again.
		try (ServerSocket closed = new ServerSocket(0)) {
			Res.PORT = closed.getLocalPort();
		}
		try {
			// At 2 s apart, the 29 attempts take about 58 s, which the 70000 ms wait below allows
			// for.
			click(Res.TXT_LOGIN);
			// 29 attempts, 2 s apart.
			GameHarness.waitFor(() -> GameHarness.onRender(() -> GameHarness.texts(game.mainScreen.stageDialog.getRoot())
					.contains(ConstantString.ERROR_NETWORK)), 70000);
			assertFalse(game.mainScreen.dialogWaitting.isShowing);
		} finally {
			Res.PORT = port;
		}
	}

	@Test
	public void aTakenNameAndAWrongPasswordShowTheServersText() throws Exception {
		form("dora2", "pass1234", "pass1234");
		// Registering the same name twice gives the SMS dialog the first time and the server's
		// "already taken" text the second time.
		click(Res.TXT_REGISTER);
		GameHarness.waitForDialogText("gửi tin nhắn");
		click(Res.TXT_REGISTER);
		GameHarness.waitForDialogText("already taken");
		GameHarness.onRender(() -> {
			// The registered name with a wrong password shows the server's text and leaves the
			// screen on LOGIN.
			field(game.mainScreen.login.getRoot(), Res.TXT_PASSWORD).setText("nope");
			return null;
		});
		click(Res.TXT_LOGIN);
		GameHarness.waitForDialogText("Wrong password.");
		assertEquals(StateGame.LOGIN, game.mainScreen.stateGame);
	}

	@Test
	public void anEmptyFieldOrAMismatchedPasswordSendsNothing() throws Exception {
		// An empty username and a repeat password that differs are both caught before anything is
		// sent, and the final check shows that neither opened a connection.
		form("", "pass1234", "pass1234");
		click(Res.TXT_LOGIN);
		GameHarness.waitForDialogText("Please enter your username and password.");
		form("erin", "pass1234", "pass9999");
		click(Res.TXT_REGISTER);
		GameHarness.waitForDialogText("The two passwords are not the same.");
		assertFalse(NetworkUtil.GI().isConnected());
	}

	@Test
	public void playNowLogsInWithThisComputersId() throws Exception {
		// Play now needs no fields filled: the username in BaseInfo becomes game.ui.getImei() and
		// the nick begins with "Guest".
		form("", "", "");
		click("Play now");
		GameHarness.waitFor(() -> game.mainScreen.stateGame == StateGame.MENU);
		assertTrue(BaseInfo.gI().mainInfo.nick.startsWith("Guest"));
		assertEquals(game.ui.getImei(), BaseInfo.gI().username);
	}

	@Test
	public void aForgottenPasswordRequestReachesTheSmsStandIn() throws Exception {
		form("fay1", "pass1234", "pass1234");
		click(Res.TXT_REGISTER);
		GameHarness.waitForDialogText("gửi tin nhắn");
		// Resets to the login stage with empty fields after registering, so the forgotten-password
		// dialog is opened from a fresh state.
		form("", "", "");
		GameHarness.onRender(() -> {
			game.mainScreen.dialogForgetPass.onShow();
			return null;
		});
		GameHarness.waitFor(() -> GameHarness.onRender(() -> game.mainScreen.dialogForgetPass.isShowing));
		GameHarness.onRender(() -> {
			// The dialog's first MyTextField takes the name, and its button is found by its label
			// and clicked directly through precessClicked.
			field(game.mainScreen.dialogForgetPass, null).setText("fay1");
			GameHarness.button(game.mainScreen.dialogForgetPass, "Đồng ý").precessClicked();
			return null;
		});
		GameHarness.waitForDialogText("lấy lại mật khẩu");
		confirmOK();
		GameHarness.waitFor(() -> SmsStandIn.sent.contains("8085: KC PASS fay1"));
	}

	@Test
	public void facebookSignInLogsInWithTheStandInsIdentity() throws Exception {
		form("", "", "");
		// loginFaceBook is called on game.ui directly instead of through a button, and the
		// resulting nick must begin with "Facebook ".
		game.ui.loginFaceBook();
		GameHarness.waitFor(() -> game.mainScreen.stateGame == StateGame.MENU
				&& BaseInfo.gI().mainInfo.nick.startsWith("Facebook "));
	}
}
