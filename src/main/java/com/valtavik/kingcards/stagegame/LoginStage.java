/*
 * Builds the login screen: a username, password and repeat-password form with Login, Register and
 * Play now buttons, plus hidden social-login buttons and a support button. Each network action
 * first passes checkNetWork, then shows the waiting dialog and hands a login or register message
 * to NetworkUtil.connect. A username and password login keeps its credentials in loginUser and
 * loginPass. When the server accepts, onLoginSuccess writes them to the game preferences, so the
 * form is prefilled from myPref on the next start.
 */
package com.valtavik.kingcards.stagegame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.ChildScrListener;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.network.Message;
import com.valtavik.kingcards.network.NetworkUtil;
import com.valtavik.kingcards.screen.MainScreen;
import com.valtavik.kingcards.stagegame.base.GameStage;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.CMDClient;
import com.valtavik.kingcards.statics.ConstantString;
import com.valtavik.kingcards.statics.MyColor;
import com.valtavik.kingcards.statics.Res;
import com.valtavik.kingcards.utils.MyButton;
import com.valtavik.kingcards.utils.MyTextField;

import java.io.IOException;

public class LoginStage extends GameStage {

    private Label lblversion = new Label(Res.TXT_VERSION, ResourceManager
	    .shared().skinKingCards);
    public MyButton btnPhone, btn_loginFB, btn_PlayNow;
    private Label lb_playwith;
    public MyButton btn_loginGoogle;
    private MyButton btnLogin;
    private Group groupLogin;
    private MyButton btnRegister;

    private MyTextField txtUsername, txtPassword, txtRePassword;
    /**
     * The username and password of a login in progress, stored once the server accepts them.
     */
    private String loginUser, loginPass;

    public LoginStage(final MainScreen screen) {
	super(screen);

	// Places the version label at the top left, leaving a third of its own height between it and
	// the top edge.
	lblversion.setPosition(10, MainGame._HEIGHT - lblversion.getHeight() * 4 / 3);
	addActor(lblversion);
	lblversion.setColor(lblversion.getColor().r, lblversion.getColor().g,
		lblversion.getColor().b, 0.75f);
	btnPhone = new MyButton(ResourceManager.shared().atlasKingCards
		.findRegion("cskh1")) {
	    @Override
	    public void precessClicked() {
		screen.dialogConfirm
			.onShow("Email support: support@mail.example");
	    }
	};
	// Top-right corner, 8 pixels in from both edges.
	btnPhone.setPosition(MainGame._WIDGTH - btnPhone.getWidth() - 8,
		MainGame._HEIGHT - btnPhone.getHeight() - 8);
	btn_loginFB = new MyButton(ResourceManager.shared().atlasKingCards
		.findRegion("lg_facebook")) {
	    @Override
	    public void precessClicked() {
		if (checkNetWork())
		    screen.game.ui.loginFaceBook();
	    }
	};
	btn_loginGoogle = new MyButton(ResourceManager.shared().atlasKingCards
		.findRegion("lg_gmail")) {
	    @Override
	    public void precessClicked() {
		if (checkNetWork())
		    screen.game.ui.loginGoogle();
	    }
	};
	addActor(btn_loginFB);
	addActor(btn_loginGoogle);
	addActor(btnPhone);
	// Both social buttons are added but start hidden; their positions are still set below, so
	// showing them needs no further layout.
	btn_loginFB.setVisible(false);
	btn_loginGoogle.setVisible(false);
	// groupLogin
	groupLogin = new Group();
	// childrenOnly lets the form's actors take clicks while the group itself catches none.
	groupLogin.setTouchable(Touchable.childrenOnly);
	addActor(groupLogin);
	// btn login;
	txtUsername = createField(Res.TXT_USERNAME, 420);
	txtPassword = createField(Res.TXT_PASSWORD, 365);
	txtRePassword = createField(Res.TXT_RE_PASSWORD, 310);
	// Only the two password fields get password mode; the username field shows plain text.
	txtPassword.setPasswordMode(true);
	txtPassword.setPasswordCharacter('*');
	txtRePassword.setPasswordMode(true);
	txtRePassword.setPasswordCharacter('*');
	// Prefilled from preferences, which onLoginSuccess fills after an accepted form login.
	txtUsername.setText(screen.game.myPref.getUsername());
	txtPassword.setText(screen.game.myPref.getPassword());
	btnLogin = new MyButton(ResourceManager.shared().atlasKingCards
		.findRegion("button"), Res.TXT_LOGIN, ResourceManager.shared().fontbutton, MyColor.GROUP_TOP_BLUE) {
	    @Override
	    public void precessClicked() {
		clickButtonLogin();
	    }
	};
	// btnRegister
	btnRegister = new MyButton(ResourceManager.shared().atlasKingCards
		.findRegion("button"), Res.TXT_REGISTER, ResourceManager.shared().fontbutton, MyColor.GROUP_TOP_BLUE) {
	    @Override
	    public void precessClicked() {
		clickButtonReg();
	    }
	};
	// Login's right edge and Register's left edge sit 10 pixels either side of x 480, the same
	// centre the fields use.
	btnLogin.setPosition(480 - btnLogin.getWidth() - 10, 245);
	btnRegister.setPosition(490, 245);
	groupLogin.addActor(btnLogin);
	groupLogin.addActor(btnRegister);
	Label lbForget = new Label(Res.TXT_FORGET_PASSWORD, new Label.LabelStyle(ResourceManager.shared().font, MyColor.LIGHT_YELLOW));
	// Centred on x 480 by subtracting half its preferred width.
	lbForget.setPosition(480 - lbForget.getPrefWidth() / 2, 215);
	lbForget.addListener(new ClickListener() {
	    @Override
	    public void clicked(InputEvent event, float x, float y) {
		screen.dialogForgetPass.onShow();
	    }
	});
	groupLogin.addActor(lbForget);
	btn_PlayNow = new MyButton(ResourceManager.shared().atlasKingCards
		.findRegion("button"), "Play now", ResourceManager.shared().fontbutton, MyColor.GROUP_TOP_BLUE) {
	    @Override
	    public void precessClicked() {
		clickButtonPlayNow();
	    }
	};
	btn_PlayNow.setPosition(480 - btn_PlayNow.getWidth() / 2, 150);
	groupLogin.addActor(btn_PlayNow);
	lb_playwith = new Label("or play with", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
	lb_playwith.setWidth(MainGame._WIDGTH);
	lb_playwith.setAlignment(Align.center);
	lb_playwith.setPosition(0, 122);
	groupLogin.addActor(lb_playwith);
	// Centres the pair using the Google button's width for both buttons plus the 20-pixel gap.
	// With a width of 100 and a screen 960 wide, the Facebook button starts at (960 - 220) / 2 =
	// 370 and the Google one at 370 + 100 + 20 = 490, 2 pixels higher.
	btn_loginFB.setPosition((MainGame._WIDGTH - btn_loginGoogle.getWidth()
		- btn_loginGoogle.getWidth() - 20) / 2, 120
		- btn_loginFB.getHeight());
	btn_loginGoogle.setPosition(btn_loginFB.getX() + btn_loginFB.getWidth()
		+ 20, btn_loginFB.getY() + 2);

	// The four BaseInfo flags are copied from preferences before startBkgAudio is called.
	BaseInfo.gI().isNhacNen = screen.game.myPref.getNhacnen();
	BaseInfo.gI().isAmThanh = screen.game.myPref.getAmthanh();
	BaseInfo.gI().isNhanLoiMoiChoi = screen.game.myPref.getNhanloimoi();
	BaseInfo.gI().isNhanLoiMoiKetBan = screen.game.myPref.getNhanloimoiKetBan();
	BaseInfo.gI().startBkgAudio();

    }

    /**
     * Sends a login by device id, writing id, name, the short 1 and Res.version in that order. If
     * writing fails, the stack trace is printed and the message is still sent. BaseInfo.username
     * becomes the id. loginUser is not set, so onLoginSuccess stores nothing for this kind of
     * login.
     */
    public void doLogin(String imel, String name) {
	Message msg = new Message(CMDClient.CMD_LOGIN);
	try {
	    msg.writer().writeUTF(imel);
	    msg.writer().writeUTF(name);
	    msg.writer().writeShort(1);
	    msg.writer().writeUTF(Res.version);
	} catch (IOException ex) {
	    ex.printStackTrace();
	}
	NetworkUtil.GI().connect(msg);
	BaseInfo.gI().username = imel;
    }

    /**
     * A field of the login form at height y; a click binds it to the game's keyboard.
     */
    private MyTextField createField(String hint, float y) {
	final MyTextField field = new MyTextField("", ResourceManager.shared().skinKingCards);
	// A left inset of 10 on both backgrounds keeps the text at the same offset whether or not the
	// field has focus.
	field.getStyle().background.setLeftWidth(10);
	field.getStyle().focusedBackground.setLeftWidth(10);
	field.setMessageText(hint);
	field.setSize(300, 45);
	// The field is 300 wide and starts at x 330, so it is centred on x 480.
	field.setPosition(480 - 150, y);
	final String caption = hint.trim();
	field.addListener(new ClickListener() {
	    @Override
	    public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		screen.keyboard.onAddKeyBoard();
		// Password fields pass an empty string instead of the trimmed hint as the keyboard's
		// caption.
		screen.keyboard.onSetTextField(field, false, field.isPasswordMode() ? "" : caption);
		// The dismiss callback is empty, so nothing on this stage reacts when the keyboard closes.
		screen.keyboard.onShow("Done", true, groupLogin, new ChildScrListener() {
		    @Override
		    public void onChildScrDismiss() {
		    }
		});
	    }
	});
	groupLogin.addActor(field);
	return field;
    }

    private void clickButtonLogin() {
	// The username is trimmed but the password is not, so spaces in a password count, and a
	// username of only spaces is treated as empty.
	String user = txtUsername.getText().trim(), pass = txtPassword.getText();
	if (user.equals("") || pass.equals("")) {
	    screen.dialogConfirm.onShow("Please enter your username and password.");
	} else if (checkNetWork()) {
	    screen.dialogWaitting.onShow();
	    // Set before connecting so that onLoginSuccess can store exactly these values if the
	    // server accepts them.
	    loginUser = user;
	    loginPass = pass;
	    BaseInfo.gI().username = user;
	    NetworkUtil.GI().connect(SendData.onGetMessageLogin(user, pass));
	}
    }

    private void clickButtonReg() {
	String user = txtUsername.getText().trim(), pass = txtPassword.getText();
	// Registration needs all three fields filled and both passwords equal. It does not set
	// loginUser, so onLoginSuccess stores nothing on its account.
	if (user.equals("") || pass.equals("") || txtRePassword.getText().equals("")) {
	    screen.dialogConfirm.onShow("Please enter a username, a password and the password again.");
	} else if (!pass.equals(txtRePassword.getText())) {
	    screen.dialogConfirm.onShow("The two passwords are not the same.");
	} else if (checkNetWork()) {
	    screen.dialogWaitting.onShow();
	    NetworkUtil.GI().connect(SendData.onGetMessageRegister(user, pass));
	}
    }

    /**
     * Called when the server accepts a login: a username and password login is remembered for
     * the next start.
     */
    public void onLoginSuccess() {
	// loginUser marks a pending form login. Clearing it means a later accepted login started by
	// doLogin writes nothing to preferences.
	if (loginUser != null) {
	    screen.game.myPref.putUsername(loginUser);
	    screen.game.myPref.putPassword(loginPass);
	    loginUser = null;
	}
    }

    private void clickButtonPlayNow() {
	if (checkNetWork()) {
	    screen.dialogWaitting.onShow();
	    // Play now logs in with the device id from ui.getImei() and an empty name.
	    doLogin(screen.game.ui.getImei(), "");
	}
    }

    @Override
    public void draw() {

	super.draw();
    }

    @Override
    public void openStage() {
	super.openStage();
    }

    /**
     * Shows the network error dialog and returns false when ui.onCheckNetwork reports no
     * connection; every button that sends a message calls this first.
     */
    private boolean checkNetWork() {
	if (!screen.game.ui.onCheckNetwork()) {
	    screen.dialogConfirm.onShow(ConstantString.ERROR_NETWORK);
	    return false;
	} else
	    return true;
    }
}
