/*
 * A panel for opening a new table, showing the bet and the number of players. Tapping either value
 * box, or its arrow, opens `dialogRutTien` with a range, a mode (0 for bet, 1 for players) and the
 * current value. `setMoney` and `setPlayer` write a chosen value back into the field and its
 * label. `init` sets the money range, the per-game player range and the defaults on the render
 * thread, and the create button sends the game ID, room ID, player count and bet. `act` swaps the
 * logo on each frame to match the current game.
 */
package com.valtavik.kingcards.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.stagegame.RoomStage;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.GameID;
import com.valtavik.kingcards.utils.MyButton;

public class CreateTable extends Group {
    private Label lblBet;
    /**
     * The bet is reset to `minMoney` by `init`; `minMoney` and `maxMoney` are the range given to
     * the picker.
     */
    int bet;
    int minMoney;
    int maxMoney;
    private Label lblPlayer;
    /**
     * Defaults to `maxPlayer` after `init`; `minPlayer` and `maxPlayer` come from the game ID.
     */
    int player;
    int minPlayer;
    int maxPlayer;
    private MainGame mainGame;

    public CreateTable(final RoomStage roomStage) {
        // Every listener reaches the dialogs and the game and room IDs through this reference.
        mainGame = roomStage.screen.game;
        Image bkg_taoban = new Image(ResourceManager.shared().atlasKingCards.findRegion("bg_taoban"));
        // The background sets the panel width; no height is set on the group.
        setWidth(bkg_taoban.getWidth());
        addActor(bkg_taoban);
        logoGame = new Image(ResourceManager.shared().atlasKingCards.findRegion("text_pusoydos"));
        logoGame.setPosition(((getWidth() / 2) - (logoGame.getWidth() / 2)) + 500, bkg_taoban.getHeight() + 5);
        logoGame.setTouchable(Touchable.disabled);
        logoGame.setHeight(logoGame.getHeight());
        addActor(logoGame);

        Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        Image bkg11 = new Image(ResourceManager.shared().atlasKingCards.findRegion("bkg_edittext1"));
        bkg11.setTouchable(Touchable.disabled);
        // The field backgrounds stay hidden but still anchor the row labels, arrows and value
        // boxes.
        bkg11.setPosition(
                getWidth() / 2 - bkg11.getWidth() / 2 - 1,
                bkg_taoban.getHeight() / 2 + bkg11.getHeight() / 2 + 10
        );
        addActor(bkg11);
        bkg11.setVisible(false);
        Label lb = new Label("Bet", style);
        lb.setHeight(bkg11.getHeight());
        lb.setPosition(20, bkg11.getY());
        addActor(lb);

        Image bkg12 = new Image(ResourceManager.shared().atlasKingCards.findRegion("bkg_edittext1"));
        bkg12.setTouchable(Touchable.disabled);
        // The second row sits 1 px below the first.
        bkg12.setPosition(bkg11.getX(), bkg11.getY() - bkg12.getHeight() - 1);
        addActor(bkg12);
        bkg12.setVisible(false);
        Label lb1 = new Label("Player", style);
        lb1.setHeight(bkg12.getHeight());
        lb1.setPosition(20, bkg12.getY());
        addActor(lb1);

        Image bkg21 = new Image(ResourceManager.shared().atlasKingCards.findRegion("bg_edittext2"));
        // The value box is right-aligned in its row with a 5 px margin and centred vertically.
        bkg21.setPosition(
                bkg11.getX() + bkg11.getWidth() - bkg21.getWidth() - 5,
                bkg11.getY() + bkg11.getHeight() / 2 - bkg21.getHeight() / 2
        );
        addActor(bkg21);
        bkg21.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Opens the picker in mode 0 with the money range and the current bet.
                mainGame.mainScreen.dialogRutTien.onShow(minMoney, maxMoney, 0, bet);
            }
        });

        Image bkg22 = new Image(ResourceManager.shared().atlasKingCards.findRegion("bg_edittext2"));
        bkg22.setPosition(
                bkg21.getX(),
                bkg12.getY() + bkg12.getHeight() / 2 - bkg22.getHeight() / 2
        );
        addActor(bkg22);
        bkg22.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // When the minimum equals the maximum (TONGITS, TONGITSLABAN, PEKWA) the count is
                // fixed, so no picker opens.
                if (minPlayer != maxPlayer)
                    mainGame.mainScreen.dialogRutTien.onShow(minPlayer, maxPlayer, 1, player);
            }
        });

        MyButton btn_taoban = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("btn_taoban")) {
            @Override
            public void precessClicked() {
                // The game ID, room ID and player count go as bytes, so values above 127 wrap; the
                // bet goes as a full int.
                SendData.onCreateTable((byte) mainGame.gameID,
                        (byte) mainGame.roomID,
                        (byte) player,
                        bet);
                // The waiting dialog opens right after the request is sent.
                mainGame.mainScreen.dialogWaitting.onShow();
            }
        };
        btn_taoban.setPosition(getWidth() / 2 - btn_taoban.getWidth() / 2, 25);
        addActor(btn_taoban);
        // The arrow buttons repeat the value boxes' actions, including the fixed-count check for
        // players.
        MyButton muiten1 = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("muiten")) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogRutTien.onShow(minMoney, maxMoney, 0, bet);
            }
        };
        muiten1.setPosition(bkg11.getX() + bkg11.getWidth() - muiten1.getWidth() - 10,
                bkg11.getY() + bkg11.getHeight() / 2 - muiten1.getHeight() / 2);
        addActor(muiten1);
        MyButton muiten2 = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("muiten")) {
            @Override
            public void precessClicked() {
                if (minPlayer != maxPlayer)
                    mainGame.mainScreen.dialogRutTien.onShow(minPlayer, maxPlayer, 1, player);
            }
        };
        muiten2.setPosition(bkg12.getX() + bkg12.getWidth() - muiten2.getWidth() - 10,
                bkg12.getY() + bkg12.getHeight() / 2 - muiten2.getHeight() / 2);
        addActor(muiten2);

        // Both fields are 0 until `init` runs, so the labels start at 0.
        lblBet = new Label(BaseInfo.formatMoneyDetail(bet), style);
        lblBet.setHeight(bkg21.getHeight());
        lblBet.setPosition(bkg21.getX(), bkg21.getY());
        lblBet.setWidth(bkg21.getWidth());
        lblBet.setAlignment(Align.center);
        lblBet.setTouchable(Touchable.disabled);
        addActor(lblBet);
        lblPlayer = new Label(player + "", style);
        lblPlayer.setHeight(bkg22.getHeight());
        lblPlayer.setPosition(bkg22.getX(), bkg22.getY());
        lblPlayer.setWidth(bkg22.getWidth());
        lblPlayer.setAlignment(Align.center);
        lblPlayer.setTouchable(Touchable.disabled);
        addActor(lblPlayer);
    }

    public void setMoney(int bet) {
        this.bet = bet;
        // Uses `formatMoneyDetail`, while `init` formats with `formatMoney`.
        lblBet.setText(BaseInfo.formatMoneyDetail(bet) + "");
    }

    public void setPlayer(int player) {
        this.player = player;
        lblPlayer.setText(player + "");
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Game IDs not listed keep the `text_pusoydos` logo; a new drawable is made on every
        // frame.
        String name = "text_pusoydos";
        switch (mainGame.gameID) {
            case GameID.TONGITS:
                name = "text_tongits";
                break;
            case GameID.PUSOYDOS:
                name = "text_pusoydos";
                break;
            case GameID.TONGITSLABAN:
                name = "text_tongits_laban";
                break;
            case GameID.LUCKY9:
                name = "text_lucky";
                break;
            case GameID.PEKWA:
                name = "text_pekwa";
                break;
        }
        logoGame.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasKingCards.findRegion(name)));
    }

    public void init(final int idGame, final int minMoneys, final int intMaxmoneys) {
        // Posted so that the fields and labels change on the render thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                minMoney = minMoneys;
                maxMoney = intMaxmoneys;
                // Each `init` resets the bet to the minimum: `init(id, 100, 5000)` shows 100.
                bet = minMoney;
                lblBet.setText(BaseInfo.formatMoney(bet));

                // An unlisted `idGame` keeps the previous player range, which is 0 to 0 before any
                // `init`.
                switch (idGame) {
                    case GameID.TONGITS:
                        minPlayer = 3;
                        maxPlayer = 3;
                        break;
                    case GameID.PUSOYDOS:
                        minPlayer = 3;
                        maxPlayer = 4;
                        break;
                    case GameID.TONGITSLABAN:
                        minPlayer = 3;
                        maxPlayer = 3;
                        break;
                    case GameID.LUCKY9:
                        minPlayer = 2;
                        maxPlayer = 5;
                        break;

                    case GameID.PEKWA:
                        minPlayer = 4;
                        maxPlayer = 4;
                        break;
                }
                // The default is the largest table: 4 for PUSOYDOS, 5 for LUCKY9.
                player = maxPlayer;
                lblPlayer.setText(player + "");
            }
        });
    }

    Image logoGame;
}
