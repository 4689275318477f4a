/*
 * Desktop entry point, and the desktop implementation of the UI interface through which MainGame
 * asks for platform services. main creates the launcher first, hands it to MainGame, and only then
 * starts the LWJGL3 application with that game. Sign-in, billing, SMS, push and date-picker
 * requests are passed to the matching StandIn classes. Any result that touches the screen is
 * posted to the render thread with Gdx.app.postRunnable instead of being applied on the calling
 * thread.
 */
package com.valtavik.kingcards.desktop;

import java.util.UUID;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.UI;
import com.valtavik.kingcards.manager.MyPreferences;
import com.valtavik.kingcards.stubs.BillingStandIn;
import com.valtavik.kingcards.stubs.PushStandIn;
import com.valtavik.kingcards.stubs.SignInStandIn;
import com.valtavik.kingcards.stubs.SmsStandIn;

/**
 * Starts the game in a 960x540 desktop window. The server is the one the system properties
 * kingcards.host and kingcards.port name (see statics.Res).
 */
public class DesktopLauncher implements UI {
	public MainGame game;

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("KingCards");
		config.setWindowedMode(MainGame._WIDGTH, MainGame._HEIGHT);
		DesktopLauncher ui = new DesktopLauncher();
		// The game field must be set before the application starts, because callbacks such as
		// signIn and purchaseItem read game.mainScreen.
		ui.game = new MainGame(ui);
		new Lwjgl3Application(ui.game, config);
	}

	@Override
	public void exitGame() {
		Gdx.app.exit();
	}

	@Override
	public void initGCM() {
		PushStandIn.register();
	}

	@Override
	public void loginFaceBook() {
		signIn("facebook");
	}

	@Override
	public void loginGoogle() {
		signIn("google");
	}

	/**
	 * Logs in with the identity the sign-in stand-in answers, on the render thread.
	 */
	void signIn(String provider) {
		// SignInStandIn.signIn runs on the calling thread. The first two entries of the array it
		// returns are passed to doLogin in that order. The array is final so that the posted
		// Runnable can read it.
		final String[] account = SignInStandIn.signIn(provider, getImei());
		// The scene2d dialog and the login screen are changed only from the render thread, so this
		// work is posted rather than run here.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				game.mainScreen.dialogWaitting.onShow();
				game.mainScreen.login.doLogin(account[0], account[1]);
			}
		});
	}

	/**
	 * A random id made on the first call and kept in the game's preferences.
	 */
	@Override
	public String getImei() {
		Preferences pref = Gdx.app.getPreferences(MyPreferences.NAME);
		// Preferences.getString returns "" for a key that has never been set, so the id is created
		// only on the first run.
		if (pref.getString("imei").equals("")) {
			// The UUID's 32 hex digits, with the dashes removed, are cut to 16. The flush writes
			// them to disk so every later run returns the same id.
			pref.putString("imei", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
			pref.flush();
		}
		return pref.getString("imei");
	}

	@Override
	public void onShowInAppPurchase() {
	}

	@Override
	public void purchaseItem(String id) {
		// Only a failed purchase is reported. A purchase that succeeds shows nothing from here.
		if (!BillingStandIn.purchase(id))
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					game.mainScreen.dialogConfirm.onShow("Payment not completed");
				}
			});
	}

	@Override
	public void onPayment(String url) {
		BillingStandIn.openPayment(url);
	}

	@Override
	public void onSendSMS(String port, String command) {
		SmsStandIn.send(port, command);
	}

	@Override
	public void onCallPhone(String phone) {
		SmsStandIn.call(phone);
	}

	@Override
	public void shareFaceBook(String message) {
		SignInStandIn.share(message);
	}

	@Override
	public boolean onCheckNetwork() {
		// Always reports that a network is available.
		return true;
	}

	@Override
	public void onShowDatePicker(String date) {
		PushStandIn.showDatePicker(date);
	}

	@Override
	public String onHideDatePicker() {
		return PushStandIn.hideDatePicker();
	}
}
