/*
 * Builds the player-profile panel: an avatar column with grade, name and money, a scrollable list
 * of labelled detail rows, and buttons to act on the profile. initGroup creates the fixed widgets
 * once, so it must run before show, which fills them. show decides whether the profile is the
 * local player's own, sets up the action button for that case, and rebuilds the row list through
 * createScollPane, which makes each row with createGroup. Edits write straight into
 * BaseInfo.gI().mainInfo through onSetChange and raise isChange, which the OK button reads to
 * decide whether to send a profile update before hiding the dialog.
 */
package com.valtavik.kingcards.dialog.groups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.ChildScrListener;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.components.MainInfo;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.BaseGroup;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.stagegame.base.CasinoStage;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.ConstantString;
import com.valtavik.kingcards.statics.MyColor;
import com.valtavik.kingcards.statics.Res;
import com.valtavik.kingcards.utils.MyButton;
import com.valtavik.kingcards.utils.MyTextField;

import java.util.Vector;

//thong tin nguoi choi
public class GroupThongTin extends BaseGroup {
    Image avata;
    /**
     * Two row styles built in initGroup: index 0 uses dtht2 when up, and index 1 uses bkgrow1 for
     * both states.
     */
    private TextButton.TextButtonStyle[] bkgstyle;
    private MyButton btnChangName;
    Image khungavata;
    private Label lblGradle;
    private Label lblMoney;
    private Label lblName;
    ScrollPane scrollPane;
    private MyButton btnOK;
    /**
     * Set by any edit click in a row and cleared only after the OK button has sent the profile
     * update.
     */
    private boolean isChange = false;
    /**
     * The profile last passed to show; the action button reads its nick at click time.
     */
    MainInfo info;
    boolean isMe = true;
    /**
     * Passed to shareFaceBook by the share button.
     */
    String url = "https://www.social.example/page/?fref=ts";
    private MyButton btnShareFb;

    public GroupThongTin(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    //hienr thij thong tin
    public void show(final MainInfo info) {
        // Stored outside the runnable so the action button sees the same profile that the labels
        // show.
        this.info = info;
        // The widget updates are posted with Gdx.app.postRunnable so they run on the render thread
        // at the next frame, which lets show be called from other threads.
        Gdx.app.postRunnable(new Runnable() {
            public void run() {
                // Res.getGrade turns the money amount into an index into Res.userGrade.
                lblGradle.setText(Res.userGrade[Res.getGrade(info.money)]);
                avata.setDrawable(ResourceManager.shared().getDrawableAvatar(info.idAvatar));
                lblName.setText(info.nick);
                lblMoney.setText("" + BaseInfo.formatMoneyDetail(info.money));
                // Comparing nicks is what decides whether this is the local player's own profile
                // or someone else's.
                if (info.nick.equals(BaseInfo.gI().mainInfo.nick)) {
                    isMe = true;
                    btnChangName.setText("Change name");
                    // On the own profile the button shows only when mainInfo.canChangeName is set
                    // and the current stage is not a CasinoStage.
                    if (BaseInfo.gI().mainInfo.canChangeName) {
                        if (mainGame.mainScreen.currenStage instanceof CasinoStage) {
                            btnChangName.setVisible(false);
                        } else {
                            btnChangName.setVisible(true);
                        }
                    } else {
                        btnChangName.setVisible(false);
                    }
                    // Passing true gives rows 0 to 5 an edit button.
                    createScollPane(info, true);
                } else {
                    isMe = false;
                    btnChangName.setText("Add friend");
                    // On another player's profile the button offers a friend request and is hidden
                    // when that nick is already a friend.
                    if (mainGame.mainScreen.isFriend(info.nick)) {
                        btnChangName.setVisible(false);
                    } else {
                        btnChangName.setVisible(true);
                    }
                    createScollPane(info, false);
                }
            }
        });
    }

    @Override
    public void initGroup() {
        Image bkg = new Image(ResourceManager.shared().khungdialog1);
        // The background is 2.5 times the region width plus 20 and twice its height; for a 200 by
        // 150 region that gives 520 by 300. The group takes this size, so later positions are
        // measured inside it.
        bkg.setSize(bkg.getWidth() * 5.0f / 2.0f + 20.0f, bkg.getHeight() * 2.0f);
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        // A centred origin makes scale or rotation actions on the group pivot around its middle.
        setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);
        this.khungavata = new Image(ResourceManager.shared().atlasKingCards.findRegion("bg_avatar"));
        this.khungavata.setSize(this.khungavata.getWidth() * 2.0f, this.khungavata.getHeight() * 2.0f);
        // The avatar frame sits 50 in from the left with its bottom 40 below the group's half
        // height.
        this.khungavata.setPosition(50.0f, (getHeight() / 2.0f) - 40.0f);
        this.avata = new Image(ResourceManager.shared().skinKingCards.getDrawable("women_head1"));
        this.avata.setSize(this.khungavata.getWidth() - 10.0f, this.khungavata.getHeight() - 10.0f);
        // The avatar is 10 smaller than the frame in each dimension and centred on it, which
        // leaves a 5-unit border on every side.
        this.avata.setPosition((this.khungavata.getX() + (this.khungavata.getWidth() / 2.0f)) - (this.avata.getWidth() / 2.0f),
                (this.khungavata.getY() + (this.khungavata.getHeight() / 2.0f)) - (this.avata.getHeight() / 2.0f));
        this.lblGradle = new Label("Grade", new Label.LabelStyle(ResourceManager.shared().fontbutton, Color.YELLOW));
        this.lblGradle.setWidth(this.khungavata.getWidth());
        this.lblGradle.setAlignment(Align.center);
        // The grade label is as wide as the frame, centred, and placed 5 above its top edge.
        this.lblGradle.setPosition(this.khungavata.getX(), (this.khungavata.getY() + this.khungavata.getHeight()) + 5.0f);
        addActor(this.khungavata);
        addActor(this.avata);
        addActor(this.lblGradle);
        this.avata.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // The tap opens shop tab 1 only when the name label holds the local player's nick,
                // so it checks the label text rather than info.
                if (lblName.getText().toString().equals(BaseInfo.gI().mainInfo.nick)) {
                    mainGame.mainScreen.dialog_shop.onShow(1);
                }
                super.clicked(event, x, y);
            }
        });
        this.lblName = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        // The name sits 30 below the frame and the money 30 below the name, both centred over the
        // frame's width.
        this.lblName.setPosition(this.khungavata.getX(), this.khungavata.getY() - 30.0f);
        this.lblName.setWidth(this.khungavata.getWidth());
        this.lblName.setAlignment(Align.center);
        addActor(this.lblName);
        this.lblMoney = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.YELLOW));
        this.lblMoney.setPosition(this.khungavata.getX(), this.lblName.getY() - 30.0f);
        this.lblMoney.setWidth(this.khungavata.getWidth());
        this.lblMoney.setAlignment(Align.center);
        addActor(this.lblMoney);
        this.btnChangName = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button"), "Change name", ResourceManager.shared().font, MyColor.GROUP_TOP_BLUE, 0.8f) {
            // Branches on info.nick at click time: the own profile opens dialogChangePass and
            // returns, while any other nick sends an add-friend request with type byte 0, shows a
            // toast and hides the button so that the request cannot be sent again from this panel.
            public void precessClicked() {
                if (GroupThongTin.this.info.nick.equals(BaseInfo.gI().mainInfo.nick)) {
                    GroupThongTin.this.mainGame.mainScreen.dialogChangePass.onShow();
                    return;
                }
                SendData.onSendAddFriend((byte) 0, GroupThongTin.this.info.nick);
                GroupThongTin.this.mainGame.mainScreen.toast.showToast(ConstantString.SendRequest);
                GroupThongTin.this.btnChangName.setVisible(false);
            }
        };
        // Centred under the avatar frame, 30 above the group's bottom.
        this.btnChangName.setPosition((this.khungavata.getX() + (this.khungavata.getWidth() / 2.0f)) - (this.btnChangName.getWidth() / 2.0f), 30.0f);
        addActor(this.btnChangName);
        this.bkgstyle = new TextButton.TextButtonStyle[2];
        TextButton.TextButtonStyle onlinestyle = new TextButton.TextButtonStyle();
        onlinestyle.font = ResourceManager.shared().font;
        onlinestyle.down = new TextureRegionDrawable(ResourceManager.shared().bkgrow1);
        onlinestyle.up = new TextureRegionDrawable(ResourceManager.shared().dtht2);
        this.bkgstyle[0] = onlinestyle;
        TextButton.TextButtonStyle offlistyle = new TextButton.TextButtonStyle();
        offlistyle.font = ResourceManager.shared().font;
        offlistyle.down = new TextureRegionDrawable(ResourceManager.shared().bkgrow1);
        offlistyle.up = new TextureRegionDrawable(ResourceManager.shared().bkgrow1);
        this.bkgstyle[1] = offlistyle;
        this.btnOK = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button"), "OK", ResourceManager.shared().fontbutton, MyColor.GROUP_TOP_BLUE) {
            public void precessClicked() {
                // The sex code is "1" when mainInfo.gender is "male" in any letter case, and "0"
                // for anything else.
                String sex = "0";
                if (BaseInfo.gI().mainInfo.gender.toLowerCase().equals("male")) {
                    sex = "1";
                }
                // The update is sent only after an edit click, as name, sex, birthday, address and
                // status in that order, and the dialog hides whether or not anything was sent.
                if (GroupThongTin.this.isChange) {
                    SendData.onUpdateProfile(new String[]{BaseInfo.gI().mainInfo.name, sex, BaseInfo.gI().mainInfo.birthday, BaseInfo.gI().mainInfo.address, BaseInfo.gI().mainInfo.status});
                    GroupThongTin.this.isChange = false;
                }
                GroupThongTin.this.dialog.onHide();
            }
        };
        // OK is centred horizontally, 25 above the bottom.
        this.btnOK.setPosition((getWidth() / 2.0f) - (this.btnOK.getWidth() / 2.0f), 25.0f);
        addActor(this.btnOK);

        btnShareFb = new MyButton(ResourceManager.shared().atlasTayo.findRegion("fbshare")) {
            public void precessClicked() {
                mainGame.mainScreen.game.ui.shareFaceBook(url);
            }
        };
        // The share button is right-aligned 30 in from the background's edge, level with OK, and
        // it starts hidden.
        btnShareFb.setPosition(bkg.getWidth() - btnShareFb.getWidth() - 30f, btnOK.getY());
        addActor(btnShareFb);
        btnShareFb.setVisible(false);
    }

    public void createScollPane(MainInfo info, boolean enable) {
        // The old pane is removed first so that repeated show calls replace the list instead of
        // stacking panes.
        if (this.scrollPane != null) {
            removeActor(this.scrollPane);
        }
        String[] keys = new String[]{"Name", "Sex", "Birthday", "Address", "Status", "Phone number", "Money", "Level", "Win",
                "Lost", "Max Money", "Transaction", "Last login", "Money Vip", "Vip Level"};
        // Values are added in the same order as keys, so index i in text matches keys[i].
        Vector<String> text = new Vector<String>();
        text.add(info.name);
        text.add(info.gender);
        text.add(info.birthday);
        text.add(info.address);
        text.add(info.status);
        text.add(String.valueOf(info.phoneNumber));
        text.add(String.valueOf(info.money));
        text.add(String.valueOf(info.level));
        text.add(String.valueOf(info.soLanThang));
        text.add(String.valueOf(info.soLanThua));
        text.add(String.valueOf(info.soTienMax));
        text.add(String.valueOf(info.soGDThanhCong));
        text.add(String.valueOf(info.LanDangNhapCuoi));
        // The two VIP values are appended only when isEventVipLevel is set.
        if (BaseInfo.gI().mainInfo.isEventVipLevel) {
            text.add(String.valueOf(info.moneyVip));
            text.add(String.valueOf(info.vipLevel));
        }
        Table table = new Table();
        // Padding is 10 around the table, rows expand vertically, and there is 1 unit of space
        // between rows.
        table.pad(10.0f).defaults().expandY().space(1.0f);
        // The labels in keys and the values in text share one index. Row 7 (Level) and row 11
        // (Transaction) are never shown. Rows 13 and 14 are shown only when isEventVipLevel is
        // set, because only then does text hold 15 entries. Without that flag it holds 13 (0..12),
        // and text.get(13) would throw.
        for (int i = 0; i < keys.length; i++) {
            if (i != 7) {
                if (i != 11) {
                    if (!BaseInfo.gI().mainInfo.isEventVipLevel) {
                        if (i != 13 && i != 14) {
                            table.row();
                            table.add(createGroup(keys[i], text.get(i), i, enable));
                        }
                    } else {
                        table.row();
                        table.add(createGroup(keys[i], text.get(i), i, enable));
                    }
                }
            }
        }
        this.scrollPane = new ScrollPane(table, ResourceManager.shared().skinKingCards);
        // Horizontal scrolling is off and vertical scrolling stays on.
        this.scrollPane.setScrollingDisabled(true, false);
        // The width is the bkg_info region width plus 180 and the height is two thirds of the
        // group's height. With a group 300 high the pane is 200 high and sits at y = 150 - 100 +
        // 20 = 70, to the right of the avatar column at x = 180.
        this.scrollPane.setSize(ResourceManager.shared().atlasKingCards.findRegion("bkg_info").getRegionWidth() + 180, (getHeight() * 2.0f) / 3.0f);
        this.scrollPane.setPosition(180.0f, ((getHeight() / 2.0f) - (this.scrollPane.getHeight() / 2.0f)) + 20.0f);
        addActor(this.scrollPane);
    }

    //tao cac dong du lieu
    private Group createGroup(String key, String value, final int rowIndex, boolean isMe) {
        Group group = new Group();
        Image bkgRow = new Image(ResourceManager.shared().atlasKingCards.findRegion("bkg_info"));
        bkgRow.setWidth(bkgRow.getWidth() + 30.0f);
        group.addActor(bkgRow);
        group.setSize(bkgRow.getWidth(), bkgRow.getHeight());
        Label lblName = new Label(key + ":", ResourceManager.shared().skinKingCards);
        group.addActor(lblName);
        lblName.setPosition(5.0f, 0.0f);
        lblName.setHeight(bkgRow.getHeight());
        lblName.setAlignment(Align.center);
        lblName.setTouchable(Touchable.disabled);
        lblName.setColor(MyColor.BLUE);
        // Rows 6 (Money) and 10 (Max Money) are parsed with Integer.parseInt before formatting, so
        // their values must be plain decimal int strings or a NumberFormatException is thrown.
        if (rowIndex == 6 || rowIndex == 10) {
            value = BaseInfo.formatMoney(Integer.parseInt(value));
        }
        MyTextField.TextFieldStyle style = new MyTextField.TextFieldStyle();
        style.font = ResourceManager.shared().font;
        style.background = null;
        // Row 1 (Sex) gets no cursor because its value is picked in dialogGioiTinh, not typed.
        if (rowIndex != 1) {
            style.cursor = new TextureRegionDrawable(ResourceManager.shared().atlasKingCards.findRegion("focus"));
        }
        style.fontColor = Color.WHITE;
        final MyTextField txtValue = new MyTextField(value, style);
        // Rows after 4, from Phone number onward, do not take touch input.
        if (rowIndex > 4) {
            txtValue.setTouchable(Touchable.disabled);
        }
        group.addActor(txtValue);
        txtValue.setSize(270.0f, group.getHeight());
        txtValue.setPosition(170.0f, 0.0f);
        if (isMe) {
            txtValue.setTouchable(Touchable.disabled);
            // On click the listener raises isChange, then either opens the gender dialog for row 1
            // or opens the keyboard bound to this field.
            txtValue.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    isChange = true;
                    if (rowIndex == 1) {
                        mainGame.mainScreen.dialogGioiTinh.onShow(new ChildScrListener() {
                            public void onChildScrDismiss() {
                                txtValue.setText("Male");
                            }
                        }, new ChildScrListener() {
                            public void onChildScrDismiss() {
                                txtValue.setText("Female");
                            }
                        });
                        return;
                    }
                    mainGame.mainScreen.keyboard.onAddKeyBoard();
                    mainGame.mainScreen.keyboard.onSetTextField(txtValue, false, "Name");
                    // When the keyboard is dismissed, the trimmed text is written back into
                    // mainInfo through onSetChange.
                    mainGame.mainScreen.keyboard.onShow("", true, null, new ChildScrListener() {
                        public void onChildScrDismiss() {
                            GroupThongTin.this.onSetChange(rowIndex, txtValue.getText().trim());
                        }
                    });
                }
            });
        }
        // Edit buttons appear only on the own profile and only for rows 0 to 5, placed 5 to the
        // right of the row background.
        if (rowIndex < 6 && isMe) {
            MyButton btnEdit = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("editinfo")) {
                public void precessClicked() {
                    isChange = true;
                    if (rowIndex != 1) {
                        mainGame.mainScreen.stageDialog.setKeyboardFocus(txtValue);
                        // Scrolls in proportion to the row index, so row 3 scrolls to 3 / 12 =
                        // 0.25 of the way down.
                        scrollPane.setScrollPercentY(rowIndex / 12.0f);
                        // The old text is kept as the hint while the field is cleared for fresh
                        // typing. If the input is blank on dismiss, the old text is restored and
                        // the cursor moves to its end, then focus is cleared and the value is
                        // written back.
                        final String oldTxt = txtValue.getText();
                        txtValue.setText("");
                        txtValue.setMessageText(oldTxt);
                        mainGame.mainScreen.keyboard.onAddKeyBoard();
                        mainGame.mainScreen.keyboard.onSetTextField(txtValue, false, "");
                        mainGame.mainScreen.keyboard.onShow("", true, null, new ChildScrListener() {
                            public void onChildScrDismiss() {
                                if (txtValue.getText().trim().equals("")) {
                                    txtValue.setText(oldTxt);
                                    txtValue.setCursorPosition(txtValue.getText().length());
                                }
                                mainGame.mainScreen.stageDialog.setKeyboardFocus(null);
                                GroupThongTin.this.onSetChange(rowIndex, txtValue.getText().trim());
                            }
                        });
                        return;
                    }
                    // For row 1 the first callback sets "Male" and the second "Female", and each
                    // writes the choice back through onSetChange.
                    mainGame.mainScreen.dialogGioiTinh.onShow(new ChildScrListener() {
                        public void onChildScrDismiss() {
                            txtValue.setText("Male");
                            GroupThongTin.this.onSetChange(rowIndex, txtValue.getText().trim());
                        }
                    }, new ChildScrListener() {
                        public void onChildScrDismiss() {
                            txtValue.setText("Female");
                            GroupThongTin.this.onSetChange(rowIndex, txtValue.getText().trim());
                        }
                    });
                }
            };
            btnEdit.setPosition(group.getWidth() + 5.0f, 0.0f);
            group.addActor(btnEdit);
        }
        return group;
    }

    private void onSetChange(int rowIndex, String text) {
        // Row indices 0 to 5 map to the name, gender, birthday, address, status and phoneNumber
        // fields of mainInfo. Any other index changes no field but still refreshes the avatar.
        switch (rowIndex) {
            case 0:
                BaseInfo.gI().mainInfo.name = text;
                break;
            case 1:
                BaseInfo.gI().mainInfo.gender = text;
                break;
            case 2:
                BaseInfo.gI().mainInfo.birthday = text;
                break;
            case 3:
                BaseInfo.gI().mainInfo.address = text;
                break;
            case 4:
                BaseInfo.gI().mainInfo.status = text;
                break;
            case 5:
                BaseInfo.gI().mainInfo.phoneNumber = text;
                break;
        }
        // The avatar is always reloaded from the local player's mainInfo.idAvatar, not from the
        // profile being shown.
        avata.setDrawable(ResourceManager.shared().getDrawableAvatar(BaseInfo.gI().mainInfo.idAvatar));
    }
}
