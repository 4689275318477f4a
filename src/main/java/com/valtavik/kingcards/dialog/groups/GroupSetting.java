/*
 * Builds a settings panel inside a dialog: a stretched frame, a title badge, four rows that each
 * pair a label with a checkbox, and a button that swaps this dialog for the gift-code dialog.
 * initGroup first sizes the group from the frame, then stacks the rows downward from the group's
 * vertical middle, one fixed step apart. It then sets each checkbox from the shared BaseInfo flags
 * and attaches a click listener. Each listener writes the new state back to BaseInfo and saves it
 * through mainGame.myPref, so the panel, the runtime flags and the stored preferences agree.
 */
package com.valtavik.kingcards.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.BaseGroup;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.MyColor;
import com.valtavik.kingcards.utils.MyButton;

public class GroupSetting extends BaseGroup {

    private Image imgSetting;
    private CheckBox cbNhacnen, cbAmthanh, cbNhanloimoi, cbNhanloiketban;
    private Image imgRow1, imgRow2, imgRow3, imgRow4;
    private MyButton btnOK;
    private Label lblNhacnen, lblAmthanh, lblNhanloimoi, lblNhanloiketban;

    public GroupSetting(MainGame mainGame, BaseDialog baseDialog) {
        super(mainGame, baseDialog);
    }

    @Override
    public void initGroup() {
        Image bkg = new Image(ResourceManager.shared().khungdialog1);
        // The frame texture is stretched to 1.5 times its width plus 60, and its height plus 100;
        // a 400x300 region becomes 660x400.
        bkg.setSize(bkg.getWidth() * 3f / 2f + 60, bkg.getHeight() + 100);
        addActor(bkg);
        // The group takes the frame's size, and every later getWidth/getHeight-based position
        // relies on it, so this must run before any row is placed.
        setSize(bkg.getWidth(), bkg.getHeight());
        // A centered origin makes scale or rotation actions on the group pivot around its middle.
        setOrigin(getWidth() / 2, getHeight() / 2);

        Image bgIn = new Image(ResourceManager.shared().atlasKingCards.findRegion("bg_setting"));
        bgIn.setPosition(bkg.getX() + (bkg.getWidth() - bgIn.getWidth()) / 2,
                bkg.getY() + (bkg.getHeight() - bgIn.getHeight()) / 2);
        addActor(bgIn);

        imgSetting = new Image(ResourceManager.shared().atlasKingCards.findRegion("btn_room2"));
        // The title badge is centered horizontally and straddles the top edge, with half its
        // height above the frame.
        imgSetting.setPosition(bkg.getX() + (bkg.getWidth() - imgSetting.getWidth())/2, bkg.getY()+ bkg.getHeight()
                -imgSetting.getHeight()/2);
        addActor(imgSetting);

        Label lblSetting = new Label("Setting", new Label.LabelStyle(ResourceManager.shared().font, MyColor.GROUP_TOP_BLUE));
        lblSetting.setTouchable(Touchable.disabled);
        lblSetting.setFontScale(0.9f);
        lblSetting.setSize(imgSetting.getWidth(), imgSetting.getHeight());
        lblSetting.setAlignment(Align.center);
        lblSetting.setPosition(imgSetting.getX(), imgSetting.getY());
        addActor(lblSetting);

        Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().fontbutton, Color.WHITE);
        // The row step is the height of the khungcaidat region minus 15; with a 75-pixel region,
        // each row sits 60 below the one above it.
        float h = ResourceManager.shared().atlasKingCards.findRegion("khungcaidat").getRegionHeight() - 15;
        float marginLeft = 55;
        imgRow1 = new Image(ResourceManager.shared().atlasKingCards.findRegion("bg_row_setting"));
        // The first row starts h above the vertical middle, so the four rows reach from middle + h
        // down to middle - 2h.
        imgRow1.setPosition(marginLeft, getHeight() / 2 + h);
        addActor(imgRow1);

        lblNhacnen = new Label("Music", style);
        lblNhacnen.setFontScale(0.9f);
        lblNhacnen.setPosition(70, getHeight() / 2 + h);
        addActor(lblNhacnen);

        cbNhacnen = new CheckBox("", ResourceManager.shared().skinKingCards);
        // Checkboxes sit 80 pixels in from the right edge and are centered vertically on their
        // row, since each label's y equals its row image's y.
        cbNhacnen.setPosition(getWidth() - cbNhacnen.getWidth() - 80, lblNhacnen.getY()
                + (imgRow1.getHeight() - cbNhacnen.getHeight()) / 2);

        imgRow2 = new Image(ResourceManager.shared().atlasKingCards.findRegion("bg_row_setting"));
        imgRow2.setPosition(marginLeft, lblNhacnen.getY() - h);
        addActor(imgRow2);

        lblAmthanh = new Label("Sound", style);
        lblAmthanh.setPosition(lblNhacnen.getX(), lblNhacnen.getY() - h);
        lblAmthanh.setFontScale(0.9f);

        cbAmthanh = new CheckBox("", ResourceManager.shared().skinKingCards);
        cbAmthanh.setPosition(cbNhacnen.getX(), lblAmthanh.getY() + (imgRow2.getHeight() - cbAmthanh.getHeight()) / 2);

        imgRow3 = new Image(ResourceManager.shared().atlasKingCards.findRegion("bg_row_setting"));
        imgRow3.setPosition(marginLeft, lblAmthanh.getY() - h);
        addActor(imgRow3);
        lblNhanloimoi = new Label("Receive invitation", style);
        lblNhanloimoi.setPosition(lblNhacnen.getX(), lblAmthanh.getY() - h);
        lblNhanloimoi.setFontScale(0.9f);
        cbNhanloimoi = new CheckBox("", ResourceManager.shared().skinKingCards);
        cbNhanloimoi.setPosition(cbNhacnen.getX(), lblNhanloimoi.getY() + (imgRow3.getHeight() - cbNhanloimoi.getHeight()) / 2);

        imgRow4 = new Image(ResourceManager.shared().atlasKingCards.findRegion("bg_row_setting"));
        imgRow4.setPosition(marginLeft, lblNhanloimoi.getY() - h);
        addActor(imgRow4);
        lblNhanloiketban = new Label("Receive add friend request", style);
        lblNhanloiketban.setPosition(lblNhanloimoi.getX(), lblNhanloimoi.getY() - h);
        lblNhanloiketban.setFontScale(0.9f);
        cbNhanloiketban = new CheckBox("", ResourceManager.shared().skinKingCards);
        cbNhanloiketban.setPosition(cbNhanloimoi.getX(), lblNhanloiketban.getY() + (imgRow4.getHeight() - cbNhanloiketban.getHeight()) / 2);

        // These actors are added after all four row images, so they draw on top of the row
        // backgrounds.
        addActor(cbNhacnen);
        addActor(lblAmthanh);
        addActor(cbAmthanh);
        addActor(lblNhanloimoi);
        addActor(cbNhanloimoi);

        addActor(lblNhanloiketban);
        addActor(cbNhanloiketban);

        MyButton btnGiftCode = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button"),
                "Gift code", ResourceManager.shared().fontbutton, MyColor.GROUP_TOP_BLUE, 0.8f) {
            @Override
            public void precessClicked() {
                // Hides the owning dialog first, then opens the gift-code dialog held by the main
                // screen.
                dialog.onHide();
                mainGame.mainScreen.dialogGiftCode.onShow();
            }
        };
        btnGiftCode.setPosition(getWidth() / 2 - btnGiftCode.getWidth() / 2, 0);
        addActor(btnGiftCode);

        // Initial states are set before the listeners are attached, and a ClickListener reacts
        // only to pointer clicks, so this seeding writes nothing to preferences.
        if (BaseInfo.gI().isNhacNen)
            cbNhacnen.setChecked(true);
        else
            cbNhacnen.setChecked(false);

        cbNhacnen.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The CheckBox's own click handling was registered in its constructor and runs
                // first, so isChecked already shows the toggled state here.
                super.clicked(event, x, y);
                if (cbNhacnen.isChecked()) {
                    BaseInfo.gI().isNhacNen = true;
                    // Turning music on goes through BaseInfo's startBkgAudio, while turning it off
                    // stops the media_bg_music player directly.
                    BaseInfo.gI().startBkgAudio();
                } else {
                    BaseInfo.gI().isNhacNen = false;
                    BaseInfo.gI().media_bg_music.stop();
                }
                // Saves the flag after it has been updated, whichever branch ran.
                mainGame.myPref.putNhacnen(BaseInfo.gI().isNhacNen);
            }
        });

        if (BaseInfo.gI().isAmThanh)
            cbAmthanh.setChecked(true);
        else
            cbAmthanh.setChecked(false);

        cbAmthanh.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (cbAmthanh.isChecked())
                    BaseInfo.gI().isAmThanh = true;
                else
                    BaseInfo.gI().isAmThanh = false;
                // For sound, only the flag and the saved preference change; no audio is started or
                // stopped here.
                mainGame.myPref.putAmthanh(BaseInfo.gI().isAmThanh);

            }
        });

        if (BaseInfo.gI().isNhanLoiMoiChoi)
            cbNhanloimoi.setChecked(true);
        else
            cbNhanloimoi.setChecked(false);

        cbNhanloimoi.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (cbNhanloimoi.isChecked())
                    BaseInfo.gI().isNhanLoiMoiChoi = true;
                else
                    BaseInfo.gI().isNhanLoiMoiChoi = false;
                // Saves the invitation flag after it is updated, in the same way as the other
                // rows.
                mainGame.myPref.putNhanloimoi(BaseInfo.gI().isNhanLoiMoiChoi);

            }
        });

        if (BaseInfo.gI().isNhanLoiMoiKetBan)
            cbNhanloiketban.setChecked(true);
        else
            cbNhanloiketban.setChecked(false);

        cbNhanloiketban.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (cbNhanloiketban.isChecked())
                    BaseInfo.gI().isNhanLoiMoiKetBan = true;
                else
                    BaseInfo.gI().isNhanLoiMoiKetBan = false;
                // Saves the friend-request flag, completing the same update-then-save pattern for
                // the last row.
                mainGame.myPref.putNhanloimoiKetBan(BaseInfo.gI().isNhanLoiMoiKetBan);

            }
        });
    }
}
