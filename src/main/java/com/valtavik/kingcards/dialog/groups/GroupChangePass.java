/*
 * Builds a single-field form for choosing a new player name and submitting it to the server.
 * initGroup lays out a width-doubled background, a wrapped notice label, a text field taken from
 * ResourceManager and a Change button, all positioned relative to the group's final size. Tapping
 * the field opens the on-screen keyboard bound to that field. The button checks the name length,
 * then either sends the name and hides this dialog together with dialogThongTin, or shows a toast
 * and leaves the dialog open.
 */
package com.valtavik.kingcards.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.ChildScrListener;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.BaseGroup;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.statics.MyColor;
import com.valtavik.kingcards.utils.MyButton;
import com.valtavik.kingcards.utils.MyTextField;

public class GroupChangePass extends BaseGroup{

    private Label lblOldPass;
    private MyTextField txtNewPass;
    private MyButton btnOK;

    public GroupChangePass(MainGame main, BaseDialog dialog) {
        super(main, dialog);
    }

    @Override
    public void initGroup() {
        Image bkg = new Image(ResourceManager.shared().bkg_noti);
        addActor(bkg);
        // The background is widened before setSize reads it, so the group and every child placed
        // below use the doubled width.
        bkg.setWidth(bkg.getWidth()*2);
        setSize(bkg.getWidth(), bkg.getHeight());
        // The origin is centred so any scaling or rotation applied to the group pivots on its
        // middle.
        setOrigin(getWidth()/2, getHeight()/2);

        Label.LabelStyle style1 = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);

        lblOldPass = new Label("You can change name only once time!", style1);
        // Giving the label the full group width lets the centre alignment and wrapping work across
        // the whole panel.
        lblOldPass.setWidth(getWidth());
        lblOldPass.setAlignment(Align.center);
        lblOldPass.setWrap(true);
        lblOldPass.setPosition(0, getHeight() - 50);
        addActor(lblOldPass);
        // The field is not created here but read from ResourceManager.shared(), so the width,
        // position, placeholder and click listener set below are applied to that existing object.
        txtNewPass = ResourceManager.shared().txtNewName;
        txtNewPass.setWidth(getWidth()*2/3);
        // Centres the field on both axes, which is why its width is set before this position is
        // computed.
        txtNewPass.setPosition(getWidth()/2 - txtNewPass.getWidth()/2,
                getHeight()/2 - txtNewPass.getHeight()/2);
        txtNewPass.setMessageText("  Name");
        txtNewPass.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The field is bound with onSetTextField before onShow, so the keyboard opens with
                // this field as its target.
                mainGame.mainScreen.keyboard.onAddKeyBoard();
                mainGame.mainScreen.keyboard.onSetTextField(txtNewPass, false, "Name");
                mainGame.mainScreen.keyboard.onShow("",
                        true,GroupChangePass.this, new ChildScrListener() {
                            @Override
                            public void onChildScrDismiss() {

                            }
                        });
            }
        });
        addActor(txtNewPass);



        btnOK = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button"),
                "Change", ResourceManager.shared().fontbutton, MyColor.GROUP_TOP_BLUE){
            @Override
            public void precessClicked() {
                String name = txtNewPass.getText();
                // Accepts 4 to 15 characters inclusive: "abc" (3) falls to the toast, "abcd" (4)
                // is sent, and a 16-character name is rejected.
                if (name.length() >= 4 && name.length() <= 15) {
                    SendData.changeName(name);
                    // On success both this dialog and dialogThongTin are hidden, so the user goes
                    // straight back past both panels.
                    mainGame.mainScreen.dialogThongTin.onHide();
                    dialog.onHide();
                } else {
                    mainGame.mainScreen.toast.showToast("Name must longer 3 letter and shorter 16 letter!");
                }
            }
        };
        // Centres the button horizontally, 10 px above the bottom edge.
        btnOK.setPosition(getWidth()/2 - btnOK.getWidth()/2, 10);
        addActor(btnOK);
    }
}
