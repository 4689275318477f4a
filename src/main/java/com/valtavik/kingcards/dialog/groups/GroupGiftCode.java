/*
 * Collects a gift code and sends it to the server. initGroup builds a background widened 1.5
 * times, a text field with 10 px padding on both sides that opens the on-screen keyboard when
 * tapped, an OK button and a caption label. show() clears the field each time the group is shown.
 */
package com.valtavik.kingcards.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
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

public class GroupGiftCode extends BaseGroup {



    MyTextField txtValue;


    public GroupGiftCode(MainGame main, BaseDialog dialog) {
        super(main, dialog);
    }

    @Override
    public void initGroup() {
        Image bkg = new Image(ResourceManager.shared().bkg_noti);
        // Only the width is enlarged 1.5 times; the height stays at the background's own value.
        bkg.setSize(bkg.getWidth() * 3 / 2, bkg.getHeight());
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);


        txtValue = new MyTextField("", ResourceManager.shared().skinKingCards);
        // Left and right insets are set on both the normal and the focused background, so text
        // placement does not shift when the field gains focus.
        txtValue.getStyle().background.setLeftWidth(10);
        txtValue.getStyle().focusedBackground.setLeftWidth(10);
        txtValue.getStyle().background.setRightWidth(10);
        txtValue.getStyle().focusedBackground.setRightWidth(10);
        txtValue.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The keyboard is reached through the dialog's mainGame; the field is bound before
                // onShow, so input goes to txtValue.
                dialog.mainGame.mainScreen.keyboard.onAddKeyBoard();
                dialog.mainGame.mainScreen.keyboard.onSetTextField(txtValue, false, "");

                dialog.mainGame.mainScreen.keyboard.onShow("Done", false,
                        GroupGiftCode.this, new ChildScrListener() {
                            @Override
                            public void onChildScrDismiss() {

                            }
                        });
            }
        });
        // The field spans two thirds of the panel and is centred horizontally, its y 10 px below
        // the vertical middle.
        txtValue.setWidth(getWidth() * 2 / 3);
        txtValue.setPosition(getWidth() / 2 - txtValue.getWidth()/2,
                getHeight() / 2 - 10);
        addActor(txtValue);

        MyButton btnOK = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button"),
                "OK", ResourceManager.shared().fontbutton, MyColor.GROUP_TOP_BLUE){
            @Override
            public void precessClicked() {

                // An empty field does nothing and the dialog stays open; any non-empty text is
                // sent as entered and the dialog closes.
                if (txtValue.getText().length() != 0) {
                    SendData.onSendGiftCode(txtValue.getText());
                    dialog.onHide();
                }
            }
        };
        btnOK.setPosition(getWidth()/2 - btnOK.getWidth()/2, 25);
        addActor(btnOK);

       Label tinnhan = new Label("Gift code:", new Label.LabelStyle(ResourceManager.shared().fontbutton, Color.WHITE));
        tinnhan.setSize(getWidth(), 50);
        tinnhan.setAlignment(Align.center);
        tinnhan.setPosition(0, 150);
        // The caption is full width at y 150, and disabling touch stops it from taking taps meant
        // for controls beneath it.
        tinnhan.setTouchable(Touchable.disabled);
        addActor(tinnhan);

    }
    @Override
    public void show() {
        super.show();
        // Clearing the field on every show keeps a previously entered code from reappearing.
        txtValue.setText("");
    }
}
