/*
 * Asks the user for a login name and requests the password message for it. initGroup lays out a
 * title, a prompt label, a padded text field that opens the on-screen keyboard when tapped, and a
 * confirm button in the bottom-right corner. On confirm, a non-empty name is passed through
 * SendData.onGetMessagePass, the result goes to NetworkUtil.GI().connect and the waiting dialog
 * appears; an empty name opens dialogConfirm with a prompt. The dialog is hidden in both cases.
 */
package com.valtavik.kingcards.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.valtavik.kingcards.ChildScrListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.BaseGroup;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.network.NetworkUtil;
import com.valtavik.kingcards.statics.MyColor;
import com.valtavik.kingcards.utils.MyButton;
import com.valtavik.kingcards.utils.MyTextField;

public class GroupForgetPass extends BaseGroup {

    private Label lblTitle, lblUsername;
    private MyTextField txtUsername;
    private MyButton btnOK, btnCancel;

    public GroupForgetPass(MainGame main, BaseDialog dialog) {
        super(main, dialog);
    }

    public void show( String s) {
    }

    @Override
    public void initGroup() {
        Image bkg = new Image(ResourceManager.shared().bkg_noti);

        addActor(bkg);
        // The group takes the background's unscaled size, and all children are positioned from it.
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth()/2, getHeight()/2);

        lblTitle = new Label("Quên Mật Khẩu",
                new Label.LabelStyle(ResourceManager.shared().fonttitle, MyColor.BLUE));
        lblTitle.setWidth(getWidth());
        lblTitle.setAlignment(Align.center);
        // Places the title 20 px below the top edge, measured from the label's own height.
        lblTitle.setPosition(0, getHeight() - lblTitle.getHeight() - 20);
        addActor(lblTitle);


        lblUsername = new Label("Tên đăng nhập:",
                new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lblUsername.setPosition(38.399998f, getHeight()/3 + 40);
        addActor(lblUsername);

        txtUsername = new MyTextField("", ResourceManager.shared().skinKingCards);
        // Both the normal and the focused background get a 10 px left inset, so typed text keeps
        // the same indent whether or not the field has focus.
        txtUsername.getStyle().background.setLeftWidth(10);
        txtUsername.getStyle().focusedBackground.setLeftWidth(10);
        // A 40 px margin on each side, which matches the x of 40 set just below.
        txtUsername.setWidth(getWidth() - 80);
        txtUsername.setPosition(40, getHeight() / 3 - 10);
        txtUsername.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                mainGame.mainScreen.keyboard.onAddKeyBoard();
                // Binds the field before showing the keyboard, so typed input goes to txtUsername.
                mainGame.mainScreen.keyboard.onSetTextField(txtUsername, false, "");
                mainGame.mainScreen.keyboard.onShow("Done", false, GroupForgetPass.this, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                    }
                });
            }
        });
        addActor(txtUsername);



        btnOK = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button"),
                "Đồng ý", ResourceManager.shared().fontbutton, MyColor.GROUP_TOP_BLUE){
            @Override
            public void precessClicked() {
                // Only the empty string is rejected; a name made of spaces still passes and is
                // sent.
                if (txtUsername.getText().toString() != null && !txtUsername.getText().toString().equals("")){
                    NetworkUtil.GI().connect(SendData.onGetMessagePass(txtUsername.getText().toString()));
                    mainGame.mainScreen.dialogWaitting.onShow();
                }
                else
                    mainGame.mainScreen.dialogConfirm.onShow("Nhập vào tên đăng nhập!");
                // Runs after either branch, so this dialog closes even when the prompt dialog is
                // shown for an empty name.
                dialog.onHide();
            }
        };
        // Aligned to the right edge with a 10 px margin, at y 0.
        btnOK.setPosition(getWidth() - btnOK.getWidth()-10,0);
        addActor(btnOK);


    }
}
