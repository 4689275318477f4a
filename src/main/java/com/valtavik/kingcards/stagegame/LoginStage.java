package com.valtavik.kingcards.stagegame;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.network.Message;
import com.valtavik.kingcards.network.NetworkUtil;
import com.valtavik.kingcards.screen.MainScreen;
import com.valtavik.kingcards.stagegame.base.GameStage;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.ConstantString;
import com.valtavik.kingcards.statics.Res;
import com.valtavik.kingcards.utils.MyButton;
import com.valtavik.kingcards.utils.MyTextField;

import java.io.IOException;

public class LoginStage extends GameStage {

    private Label lblversion = new Label("v1.0.0", ResourceManager
	    .shared().skinKingCards);
    public MyButton btnPhone, btn_loginFB, btn_PlayNow;
    private Label lb_playwith;
    public MyButton btn_loginGoogle;
    private MyButton btnLogin;
    private Group groupLogin;
    private MyButton btnRegister;

    private MyTextField txtUsername, txtPassword, txtRePassword;

    public LoginStage(final MainScreen screen) {
	super(screen);

	// Sits near the top-left of the 960x540 layout, one and a third label heights below the top
	// edge. A 24-high label gives y = 540 - 32 = 508.
	lblversion.setPosition(10, 540 - lblversion.getHeight() * 4 / 3);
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
	// Pinned to the top-right corner with an 8-unit margin on both sides.
	btnPhone.setPosition(960 - btnPhone.getWidth() - 8,
		540 - btnPhone.getHeight() - 8);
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
	btn_loginFB.setVisible(false);
	btn_loginGoogle.setVisible(false);
	// groupLogin
	groupLogin = new Group();
	// The group itself takes no touches; only its children can receive them.
	groupLogin.setTouchable(Touchable.childrenOnly);
	addActor(groupLogin);
	// btn login;
	btnLogin = new MyButton(ResourceManager.shared().atlasKingCards
		.findRegion("button")) {
	    @Override
	    public void precessClicked() {
		clickButtonLogin();
	    }
	};
	// btnRegister
	btnRegister = new MyButton(ResourceManager.shared().atlasKingCards
		.findRegion("button")) {
	    @Override
	    public void precessClicked() {
		clickButtonReg();
	    }
	};
	// Centres the Facebook and Google buttons as a pair with a 20-unit gap. The Google width is
	// counted twice, so the pair is exactly centred only when both widths match. With 200-wide
	// buttons, x = (960 - 420) / 2 = 270.
	btn_loginFB.setPosition((960 - btn_loginGoogle.getWidth()
		- btn_loginGoogle.getWidth() - 20) / 2, 120
		- btn_loginFB.getHeight());
	// Placed 20 units right of the Facebook button and 2 units higher.
	btn_loginGoogle.setPosition(btn_loginFB.getX() + btn_loginFB.getWidth()
		+ 20, btn_loginFB.getY() + 2);

	// These stored flags are copied into BaseInfo before startBkgAudio is called.
	BaseInfo.gI().isNhacNen = screen.game.myPref.getNhacnen();
	BaseInfo.gI().isAmThanh = screen.game.myPref.getAmthanh();
	BaseInfo.gI().isNhanLoiMoiChoi = screen.game.myPref.getNhanloimoi();
	BaseInfo.gI().isNhanLoiMoiKetBan = screen.game.myPref.getNhanloimoiKetBan();
	BaseInfo.gI().startBkgAudio();

    }

    /**
     * Message type 0 writes imel, name, the short 1 and Res.version, in that order. The reader
     * must expect the same order. If a write throws, the message is still passed to connect with
     * whatever was written.
     */
    public void doLogin(String imel, String name) {
	Message msg = new Message((byte) 0);
	try {
	    msg.writer().writeUTF(imel);
	    msg.writer().writeUTF(name);
	    msg.writer().writeShort(1);
	    msg.writer().writeUTF(Res.version);
	} catch (IOException ex) {
	    ex.printStackTrace();
	}
	NetworkUtil.GI().connect(msg);
	// The username is recorded only after connect has been called.
	BaseInfo.gI().username = imel;
    }

    private void clickButtonLogin() {
    }

    private void clickButtonReg() {

    }

    /**
     * Play-now logs in with the device id and an empty name.
     */
    private void clickButtonPlayNow() {
	if (checkNetWork()) {
	    screen.dialogWaitting.onShow();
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
     * When offline, this shows the network error dialog and returns false, so callers skip the
     * login call.
     */
    private boolean checkNetWork() {
	if (!screen.game.ui.onCheckNetwork()) {
	    screen.dialogConfirm.onShow(ConstantString.ERROR_NETWORK);
	    return false;
	} else
	    return true;
    }
}
