/*
 * Builds the persistent header and menu bar that sits over the game screens: an exit button, an
 * info panel with avatar, nickname, money, grade and VIP text, a top-up button, a hidden
 * lucky-draw button, a row of five evenly spaced menu buttons and a half-transparent notification
 * strip. The constructor lays out every actor once, positioning most of them relative to the ones
 * placed before. Each button's click opens a dialog owned by maingame.mainScreen or sends a
 * request through SendData. Every frame, act refreshes the player fields from the shared BaseInfo
 * singleton. Visibility changes coming from outside are posted to the render thread through
 * Gdx.app.postRunnable.
 */
package com.valtavik.kingcards.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.valtavik.kingcards.ChildScrListener;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.network.NetworkUtil;
import com.valtavik.kingcards.objects.GroupPromo;
import com.valtavik.kingcards.screen.MainScreen;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.ConstantString;
import com.valtavik.kingcards.statics.MyColor;
import com.valtavik.kingcards.statics.Res;
import com.valtavik.kingcards.utils.MyButton;

/**
 * Holds references to the widgets that updateInfo rewrites each frame and the buttons whose
 * visibility changes at runtime; the layout never changes after construction.
 */
public class CommonGroup extends Group {
    private MainGame maingame;
    private Image bgMenu;
    private MyButton btnExit;
    private Image bgInfo;
    public MyButton btnNapxu;

    /**
     * Badge drawn as a child of btnNapxu, hidden until outside code shows it.
     */
    public GroupPromo promo;

    private MyButton btnLuckyNumber;

    private MyButton btnSetting;
    private MyButton btnFriend;
    private MyButton btnShop;
    private MyButton btnMess;
    private MyButton btn_sothu;
    private MyButton btnRank;
    private TextButton bkgNoti;
    /**
     * Replaced in the constructor by the instance sized to the bottom strip; only that second
     * instance is added to the group.
     */
    public TextNoti noti;
    public Image avata;
    private Label lblName;
    private Label lblMoney;

    private Label lblGradle;

    private Label lblVipLevel;

    public CommonGroup(final MainGame maingame) {
        this.maingame = maingame;

        bgMenu = new Image(ResourceManager.shared().atlasKingCards.findRegion("bg_menu"));
        bgMenu.setTouchable(Touchable.disabled);
        // Anchors the menu background to the top-right corner of the virtual screen, e.g. a
        // 600x100 image on an 800x480 screen lands at (200, 380).
        bgMenu.setPosition(MainGame._WIDGTH - bgMenu.getWidth(), MainGame._HEIGHT - bgMenu.getHeight());
        addActor(bgMenu);


        btnExit = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("thoat1")) {
            @Override
            public void precessClicked() {
                // Behaviour depends on the current screen state: from MENU it asks for logout
                // confirmation, from ROOM it goes straight back to MENU, and in any other state
                // the click does nothing.
                if (maingame.mainScreen.stateGame == MainScreen.StateGame.MENU) {
                    maingame.mainScreen.dialogConfirm.onShow(ConstantString.logoutGame, new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {
                            // Runs only when the confirm dialog calls back; the connection is
                            // closed before switching to the login stage.
                            NetworkUtil.GI().close();
                            maingame.mainScreen.setStage(MainScreen.StateGame.LOGIN);
                        }
                    });
                } else if (maingame.mainScreen.stateGame == MainScreen.StateGame.ROOM) {
                    maingame.mainScreen.setStage(MainScreen.StateGame.MENU);
                }
            }
        };
        // Pinned 10 units in from the top-left corner.
        btnExit.setPosition(10, MainGame._HEIGHT - btnExit.getHeight() - 10);
        addActor(btnExit);

        bgInfo = new Image(ResourceManager.shared().atlasKingCards.findRegion("bg_info"));
        bgInfo.setTouchable(Touchable.disabled);
        // Placed 10 units right of the exit button, with its top edge aligned to the button's top
        // (y = exit top minus own height).
        bgInfo.setPosition(btnExit.getX() + btnExit.getWidth() + 10, btnExit.getY() + btnExit.getHeight() - bgInfo.getHeight());
        addActor(bgInfo);

        btnNapxu = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("napxu1")) {
            @Override
            public void precessClicked() {
                maingame.mainScreen.dialogNapTien.onShow();
            }
        };
        btnNapxu.setPosition(bgInfo.getX() + bgInfo.getWidth() + 5, btnExit.getY() + 20);
        addActor(btnNapxu);

        promo = new GroupPromo();
        promo.setVisible(false);
        btnNapxu.addActor(promo);
        // Coordinates are local to btnNapxu because promo is its child, so the badge sits near the
        // button's top-right corner: 24 units in from the right and 8 from the top.
        promo.setPosition(btnNapxu.getWidth() - 24, btnNapxu.getHeight() - 8);

        //Quay số may mắn
        btnLuckyNumber = new MyButton(ResourceManager.shared().atlasTayo.findRegion("icon lucky")) {
            @Override
            public void precessClicked() {
                maingame.mainScreen.dialogEventQuaySo.onShow();
            }
        };

        btnLuckyNumber.setPosition(btnNapxu.getX() + btnNapxu.getWidth() + 5, btnNapxu.getY());
        addActor(btnLuckyNumber);
        // Hidden until setLuckyNumberVisible(true) is called.
        btnLuckyNumber.setVisible(false);

        btnSetting = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("setting1")) {
            @Override
            public void precessClicked() {
                maingame.mainScreen.dialogSetting.onShow();
            }
        };
        btnFriend = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("friend_icon")) {
            @Override
            public void precessClicked() {

                // Sends the friend-list request, then shows the waiting dialog before the friends
                // dialog, so the friends dialog opens while the reply is still outstanding.
                SendData.onGetFriendList();

                maingame.mainScreen.dialogWaitting.onShow();
                maingame.mainScreen.dialog_friends.onShow();

            }
        };
        btnShop = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("shop")) {
            @Override
            public void precessClicked() {
                maingame.mainScreen.dialog_shop.onShow(0);
            }
        };
        // Clicking only sends the inbox request; no dialog is opened here.
        btnMess = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("mess1")) {
            @Override
            public void precessClicked() {
                //Lấy số tin nhắn

                SendData.onGetInboxMessage();
            }
        };
        btn_sothu = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("bkg_sobai"), "10", ResourceManager.shared().font, Color.WHITE, 0.7f) {
            @Override
            public void precessClicked() {


            }
        };
        btn_sothu.setSize(25, 25);
        btn_sothu.getImage().setColor(Color.RED);
        // The badge ignores input so taps on it are not caught by the badge itself.
        btn_sothu.setTouchable(Touchable.disabled);
        // Local to btnMess, so the badge hangs 10 units past its right edge; with an 80x80 button
        // and the 25x25 badge this gives (65, 42.5).
        btn_sothu.setPosition(btnMess.getWidth() - btn_sothu.getWidth() + 10, btnMess.getHeight() - 3 * btn_sothu.getHeight() / 2);

        // blinking unread-message badge
        btn_sothu.addAction(Actions.forever(Actions.sequence(
                Actions.alpha(1),
                Actions.delay(0.3f),
                Actions.alpha(0),
                Actions.delay(0.3f))));

        btnMess.addActor(btn_sothu);
        btnRank = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("rank")) {
            @Override
            public void precessClicked() {
                maingame.mainScreen.dialogTop.onShow();
            }
        };

        // Splits the menu background width into six gaps around five equal buttons, minus 2; e.g.
        // width 600 and 80-wide buttons give (600-400)/6-2 ≈ 31.3. Each later button is placed one
        // button width plus margin to the right of the previous, which assumes all five icons are
        // as wide as btnFriend.
        float margin = (bgMenu.getWidth() - btnFriend.getWidth() * 5) / 6f - 2;
        // Vertically centred on the menu background, then raised by 5.
        btnFriend.setPosition(bgMenu.getX() + margin + 7, bgMenu.getY() + (bgMenu.getHeight() - btnFriend.getHeight()) / 2 + 5);
        addActor(btnFriend);
        btnShop.setPosition(btnFriend.getX() + btnShop.getWidth() + margin, btnFriend.getY());
        addActor(btnShop);
        btnRank.setPosition(btnShop.getX() + btnRank.getWidth() + margin, btnShop.getY());
        addActor(btnRank);
        btnMess.setPosition(btnRank.getX() + btnMess.getWidth() + margin, btnRank.getY());
        addActor(btnMess);
        btnSetting.setPosition(btnMess.getX() + btnSetting.getWidth() + margin, btnMess.getY());
        addActor(btnSetting);

        bkgNoti = new TextButton("", ResourceManager.shared().skinKingCards, "bkgnoti");
        noti = new TextNoti(bkgNoti.getX() + 30, bkgNoti.getY(), bkgNoti.getHeight(), bkgNoti.getWidth() - 40);
        noti.setText("");

        Image bgAvatar = new Image(ResourceManager.shared().atlasKingCards.findRegion("bg_avatar"));
        bgAvatar.setPosition(bgInfo.getX() + 15, bgInfo.getY() - bgAvatar.getHeight() + bgInfo.getHeight() + 5);
        addActor(bgAvatar);

        avata = new Image(ResourceManager.shared().skinKingCards.getDrawable("men_head1"));
        avata.setPosition(bgAvatar.getX(), bgAvatar.getY());
        addActor(avata);

        // Opens the player-info dialog with the current mainInfo, read at click time.
        avata.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                maingame.mainScreen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
            }
        });

        lblName = new Label("Tund", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lblName.setFontScale(0.8f);
        addActor(lblName);

        lblMoney = new Label("Hello,", new Label.LabelStyle(ResourceManager.shared().font, MyColor.LIGHT_YELLOW));
        lblMoney.setFontScale(0.8f);
        addActor(lblMoney);
        lblGradle = new Label("Grade", new Label.LabelStyle(ResourceManager.shared().fontbutton, MyColor.LIGHT_BLUE));
        addActor(lblGradle);

        lblVipLevel = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lblVipLevel.setFontScale(0.8f);
        addActor(lblVipLevel);
        // Money label is the anchor for the other labels: 10 right of the avatar and 10 above the
        // bottom of the info panel.
        lblMoney.setPosition(avata.getX() + avata.getWidth() + 10,
                bgInfo.getY() + 10);

        // Name sits just above the money, VIP text to its right at a fixed 100 offset, and grade
        // just below.
        lblName.setPosition(lblMoney.getX(),
                lblMoney.getY() + lblMoney.getHeight() - 10);

        lblVipLevel.setPosition(lblMoney.getX() + 100,
                lblMoney.getY() + lblMoney.getHeight() - 25);

        lblGradle.setPosition(lblMoney.getX(),
                lblMoney.getY() - lblGradle.getHeight() + 10);

        // Applied after the grade label was positioned, so its position was computed from the
        // height at the default font scale.
        lblGradle.setFontScale(0.9f);


        final Image bkg_noti = new Image(ResourceManager.shared().atlasKingCards.findRegion("dialog_bkg"));
        // Full-width strip 40 units tall at the group's origin; only the alpha is changed to 0.5
        // so the atlas tint stays the same.
        bkg_noti.setSize(MainGame._WIDGTH, 40);
        bkg_noti.setColor(bkg_noti.getColor().r, bkg_noti.getColor().g, bkg_noti.getColor().b, 0.5f);
        addActor(bkg_noti);

        bkg_noti.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // link is read when the click happens, so it can be assigned at any time after
                // construction; a null or empty link makes the click do nothing, otherwise the
                // platform opens the URI.
                if (link != null && !link.equals("")) {
                    Gdx.net.openURI(link);
                }
            }
        });

        // Sized and placed to match the strip and added after it so the text draws on top.
        noti = new TextNoti(bkg_noti.getX(), bkg_noti.getY(), bkg_noti.getHeight(), bkg_noti.getWidth());
        addActor(noti);
        noti.setText("");
        // With the text untouchable, hits over it fall through to the strip, keeping the link
        // click working.
        noti.setTouchable(Touchable.disabled);
    }

    @Override
    public void act(float delta) {
        // Refreshes player data every frame after the children's actions run, so the header
        // follows changes in BaseInfo without explicit update calls.
        super.act(delta);
        updateInfo();
    }

    /**
     * Posts the change instead of applying it directly, so callers on any thread have it applied
     * on the render thread at the start of a later frame.
     */
    public void setLuckyNumberVisible(final boolean isLuckyEvent) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                btnLuckyNumber.setVisible(isLuckyEvent);
            }
        });
    }

    /**
     * Reads vipLevel when the runnable runs, not when it is posted; level 0 clears the label, any
     * other value shows e.g. "Vip 3".
     */
    private void setVipLevel() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (BaseInfo.gI().mainInfo.vipLevel != 0)
                    lblVipLevel.setText("Vip " + BaseInfo.gI().mainInfo.vipLevel);
                else
                    lblVipLevel.setText("");
            }
        });
    }

    /**
     * Target of the notification strip click; assigned by outside code.
     */
    public String link;
    public String receipt = "ewoJInNpZ25hdHVyZSIgPSAiQXBtVlhVaVJkMGYyazR6akpqWThVK01XNkRLWVVkNS9LekVFckJKY2hTMnRSR3lJeVY2N3JKN0RFYmJmeC96WndYaTFrU0djRDNZSUlhU2QxblRlN0RuMzJ5L20yeTFYYUJneG5ZbFVCZm9pblpuWWEyVFYyaFo0aS9lUDFvcHZIRUdUVkF1N3B0RE9iVFlBMmkxc2FVeHRJMXpDNHJ1QWdaNk5xNG1QY1VjM0FBQURWekNDQTFNd2dnSTdvQU1DQVFJQ0NCdXA0K1BBaG0vTE1BMEdDU3FHU0liM0RRRUJCUVVBTUg4eEN6QUpCZ05WQkFZVEFsVlRNUk13RVFZRFZRUUtEQXBCY0hCc1pTQkpibU11TVNZd0pBWURWUVFMREIxQmNIQnNaU0JEWlhKMGFXWnBZMkYwYVc5dUlFRjFkR2h2Y21sMGVURXpNREVHQTFVRUF3d3FRWEJ3YkdVZ2FWUjFibVZ6SUZOMGIzSmxJRU5sY25ScFptbGpZWFJwYjI0Z1FYVjBhRzl5YVhSNU1CNFhEVEUwTURZd056QXdNREl5TVZvWERURTJNRFV4T0RFNE16RXpNRm93WkRFak1DRUdBMVVFQXd3YVVIVnlZMmhoYzJWU1pXTmxhWEIwUTJWeWRHbG1hV05oZEdVeEd6QVpCZ05WQkFzTUVrRndjR3hsSUdsVWRXNWxjeUJUZEc5eVpURVRNQkVHQTFVRUNnd0tRWEJ3YkdVZ1NXNWpMakVMTUFrR0ExVUVCaE1DVlZNd2daOHdEUVlKS29aSWh2Y05BUUVCQlFBRGdZMEFNSUdKQW9HQkFNbVRFdUxnamltTHdSSnh5MW9FZjBlc1VORFZFSWU2d0Rzbm5hbDE0aE5CdDF2MTk1WDZuOTNZTzdnaTNvclBTdXg5RDU1NFNrTXArU2F5Zzg0bFRjMzYyVXRtWUxwV25iMzRucXlHeDlLQlZUeTVPR1Y0bGpFMU93QytvVG5STStRTFJDbWVOeE1iUFpoUzQ3VCtlWnRERWhWQjl1c2szK0pNMkNvZ2Z3bzdBZ01CQUFHamNqQndNQjBHQTFVZERnUVdCQlNKYUVlTnVxOURmNlpmTjY4RmUrSTJ1MjJzc0RBTUJnTlZIUk1CQWY4RUFqQUFNQjhHQTFVZEl3UVlNQmFBRkRZZDZPS2RndElCR0xVeWF3N1hRd3VSV0VNNk1BNEdBMVVkRHdFQi93UUVBd0lIZ0RBUUJnb3Foa2lHOTJOa0JnVUJCQUlGQURBTkJna3Foa2lHOXcwQkFRVUZBQU9DQVFFQWVhSlYyVTUxcnhmY3FBQWU1QzIvZkVXOEtVbDRpTzRsTXV0YTdONlh6UDFwWkl6MU5ra0N0SUl3ZXlOajVVUllISytIalJLU1U5UkxndU5sMG5rZnhxT2JpTWNrd1J1ZEtTcTY5Tkluclp5Q0Q2NlI0Szc3bmI5bE1UQUJTU1lsc0t0OG9OdGxoZ1IvMWtqU1NSUWNIa3RzRGNTaVFHS01ka1NscDRBeVhmN3ZuSFBCZTR5Q3dZVjJQcFNOMDRrYm9pSjNwQmx4c0d3Vi9abEwyNk0ydWVZSEtZQ3VYaGRxRnd4VmdtNTJoM29lSk9PdC92WTRFY1FxN2VxSG02bTAzWjliN1BSellNMktHWEhEbU9Nazd2RHBlTVZsTERQU0dZejErVTNzRHhKemViU3BiYUptVDdpbXpVS2ZnZ0VZN3h4ZjRjemZIMHlqNXdOelNHVE92UT09IjsKCSJwdXJjaGFzZS1pbmZvIiA9ICJld29KSW05eWFXZHBibUZzTFhCMWNtTm9ZWE5sTFdSaGRHVXRjSE4wSWlBOUlDSXlNREUxTFRBMUxUSXdJREl3T2pVMk9qVTJJRUZ0WlhKcFkyRXZURzl6WDBGdVoyVnNaWE1pT3dvSkluVnVhWEYxWlMxcFpHVnVkR2xtYVdWeUlpQTlJQ0poWVdVMlpERTVaakF4TlRNM00yWmtPV0poWW1KbU5XRTBPVEJoWVdJNFpHTm1NRGt5WXpFNElqc0tDU0p2Y21sbmFXNWhiQzEwY21GdWMyRmpkR2x2YmkxcFpDSWdQU0FpTVRBd01EQXdNREUxTmpBMk16VTNNeUk3Q2draVluWnljeUlnUFNBaU1UVWlPd29KSW5SeVlXNXpZV04wYVc5dUxXbGtJaUE5SUNJeE1EQXdNREF3TVRVMk1EWXpOVGN6SWpzS0NTSnhkV0Z1ZEdsMGVTSWdQU0FpTVNJN0Nna2liM0pwWjJsdVlXd3RjSFZ5WTJoaGMyVXRaR0YwWlMxdGN5SWdQU0FpTVRRek1qRTRNRFl4Tmpjek5TSTdDZ2tpZFc1cGNYVmxMWFpsYm1SdmNpMXBaR1Z1ZEdsbWFXVnlJaUE5SUNJNU5EWXpRelkzTlMwek5qQTRMVFJCTnpNdFFqQTJOeTFDUlRkRU5rSTJOVVF6UWpJaU93b0pJbkJ5YjJSMVkzUXRhV1FpSUQwZ0ltTnZhVzVmY0dGamExOHhNREF3TUNJN0Nna2lhWFJsYlMxcFpDSWdQU0FpT1RZek5qWXlNVGt5SWpzS0NTSmlhV1FpSUQwZ0ltRnRMbU5oYzJsdWJ5NWlZWEpoYUdGMFlYbHZJanNLQ1NKd2RYSmphR0Z6WlMxa1lYUmxMVzF6SWlBOUlDSXhORE15TVRnd05qRTJOek0xSWpzS0NTSndkWEpqYUdGelpTMWtZWFJsSWlBOUlDSXlNREUxTFRBMUxUSXhJREF6T2pVMk9qVTJJRVYwWXk5SFRWUWlPd29KSW5CMWNtTm9ZWE5sTFdSaGRHVXRjSE4wSWlBOUlDSXlNREUxTFRBMUxUSXdJREl3T2pVMk9qVTJJRUZ0WlhKcFkyRXZURzl6WDBGdVoyVnNaWE1pT3dvSkltOXlhV2RwYm1Gc0xYQjFjbU5vWVhObExXUmhkR1VpSUQwZ0lqSXdNVFV0TURVdE1qRWdNRE02TlRZNk5UWWdSWFJqTDBkTlZDSTdDbjA9IjsKCSJlbnZpcm9ubWVudCIgPSAiU2FuZGJveCI7CgkicG9kIiA9ICIxMDAiOwoJInNpZ25pbmctc3RhdHVzIiA9ICIwIjsKfQ==";

    public void updateInfo() {
        // Avatar drawable is looked up again each frame from idAvatar.
        avata.setDrawable(ResourceManager.shared().getDrawableAvatar(BaseInfo.gI().mainInfo.idAvatar));
        lblName.setText(BaseInfo.gI().mainInfo.nick);
        lblMoney.setText("" + BaseInfo.formatMoneyDetail(BaseInfo.gI().mainInfo.money));

        // Res.getGrade maps money to an index into Res.userGrade, so it must return a value inside
        // that array's bounds.
        lblGradle.setText(Res.userGrade[Res.getGrade(BaseInfo.gI().mainInfo.money)]);
        // Only refreshed while the VIP event flag is set; otherwise the label keeps its last text,
        // empty at start. Because act calls this every frame, a runnable is posted once per frame
        // while the flag is on.
        if (BaseInfo.gI().mainInfo.isEventVipLevel)
            setVipLevel();

        // A positive unread count shows the blinking badge with that number; zero or a negative
        // count hides it.
        if (BaseInfo.gI().soTinNhan > 0) {
            btn_sothu.setText(BaseInfo.gI().soTinNhan + "");
            btn_sothu.setVisible(true);
        } else {
            btn_sothu.setVisible(false);
        }

    }
}
