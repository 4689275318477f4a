/*
 * Runs the client table for a three-seat card game in which each turn a player either draws from
 * the stock or eats the last discard, then lays melds, attaches cards to melds, and fires one
 * card. Server events such as onFireCard, setTurn, onGetCardNoc, onEatCardSuccess and onFinishGame
 * update the seat arrays players and cardDrop, and setTurn then picks a button mode through
 * setButton. Button clicks do not change state locally; they send requests through SendData and
 * wait for the matching event. Shared fields such as soLanDanh, isCanFinish, preCard and
 * totalCardNoc carry turn state between these handlers. Seat 0 is always the local user.
 */
package com.valtavik.kingcards.stagegame.casino;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.components.ArrayCardFocus;
import com.valtavik.kingcards.components.InfoWin;
import com.valtavik.kingcards.components.PlayerInfo;
import com.valtavik.kingcards.group.ConfirmFinishGame;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.network.Message;
import com.valtavik.kingcards.objects.ArrayCard;
import com.valtavik.kingcards.objects.Card;
import com.valtavik.kingcards.objects.MoneyInPot;
import com.valtavik.kingcards.player.TongItsLaBanPlayer;
import com.valtavik.kingcards.screen.MainScreen;
import com.valtavik.kingcards.stagegame.base.HasMasterStage;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.ConstantString;
import com.valtavik.kingcards.statics.Res;
import com.valtavik.kingcards.utils.MyButton;
import com.valtavik.kingcards.utils.RTL;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TongItsLaBanStage extends HasMasterStage {

    /**
     * Hand size at which the local player must fire instead of draw: setTurn compares against it,
     * and every deal or rebuild gives NUMCARD - 1 cards.
     */
    public static int NUMCARD = 13;
    private Image bkg_sobai;
    /**
     * One discard pile per local seat index, so cardDrop[i] belongs to players[i] and has the same
     * length as the table.
     */
    public ArrayCard[] cardDrop;
    public MyButton btnXepBai, btnGuibai, btnBocBai, btnAn, btnHaPhom, btnDanhbai, btn_finishGame;
    /**
     * Holds the meld chosen as the target for attaching cards; an empty namePlayer means no target
     * is chosen, and btnGuibai refuses to send in that case.
     */
    public ArrayCardFocus arrayCardFocus = new ArrayCardFocus();
    public Card cardNoc;
    private ConfirmFinishGame confirmFinishGame;
    private Label lbl_cardNoc;
    private MoneyInPot moneyInpot;
    /**
     * Set from server data (the att flag, the rejoin boolean, attach and finish-request events)
     * and read by setButton and onDropPhomSuccess to decide whether btn_finishGame may appear.
     */
    boolean isCanFinish = true;//kiem tra xem co the den den ha bai hay ta
    boolean isSpawned = false;
    public boolean isBiGuiBai;

    public TongItsLaBanStage(MainScreen screen) {
        super(screen);

    }

    @Override
    public void resetData() {

        // Clears every seat's three meld slots and card_win entries, empties the discard piles,
        // moves the seats back to their base positions and hides all action buttons.
        super.resetData();
        resetFocus();
        setSoBaiNoc(0);
        moneyInpot.resetData();
        confirmFinishGame.active(false, false, "", 0);

        // Any exception here is printed and the rest of the reset is skipped, so state after a
        // failure can be partly cleared.
        try {
            for (int j = 0; j < players.length; j++) {
                players[j].cardPhom[0].removeAllCard();
                players[j].cardPhom[1].removeAllCard();
                players[j].cardPhom[2].removeAllCard();
                players[j].card_win[0] = -1;
                players[j].card_win[1] = -1;
                players[j].card_win[2] = -1;
                players[j].allCardPhom = null;
                players[j].setPlaying(false);
            }
            for (int i = 0; i < cardDrop.length; i++) {
                cardDrop[i].removeAllCard();
            }
            for (int i = 0; i < nUsers; i++) {
                players[i].setPosition(posPlayer[i].x, posPlayer[i].y);
            }
            BaseInfo.gI().isHaPhom = false;
            disableAllBtnTable();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initPlayer() {
        super.initPlayer();
        // The seat count is fixed at three, and initPos must run before the loop because each new
        // player is placed at posPlayer[i].
        nUsers = 3;
        players = new TongItsLaBanPlayer[nUsers];
        initPos();
        for (int i = 0; i < nUsers; i++) {
            players[i] = new TongItsLaBanPlayer(i, this);
            players[i].setPosition(posPlayer[i].x, posPlayer[i].y);
            addActor(players[i]);
        }
    }

    protected void initRule() {
        rules = new String[]{"", ""};
    }

    @Override
    public void removePlayer(String userinfo) {
        for (int i = 0; i < nUsers; i++) {
            if (players[i] != null && players[i].getName().equals(userinfo)) {
                players[i].setPosition(posPlayer[i].x, posPlayer[i].y);
                players[i].setExit();
                break;
            }
        }
    }

    ////<editor-fold defaultstate="collapsed" desc="convert pos of player">
    @Override
    public void setPlayerInfo(PlayerInfo pl, int start) {
        if (players != null) {
            int pos = pl.posServer - start;
            if (pos < 0) {
                pos += nUsers;
            }

            players[pos].CreateInfoPlayer(pl);
            players[pos].setPosition(posPlayer[pos].x, posPlayer[pos].y);
            players[pos].setInvite(false);
        }
    }
    ////</editor-fold>

    @Override
    public void addButton() {

        super.addButton();
        btnXepBai = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button_ingame"),
                "Xếp bài", ResourceManager.shared().font, Color.WHITE) {

                    @Override
                    public void precessClicked() {
                        processXepBai();
                    }
                };
        // btnXepBai is added last, after the pot, so it is drawn above the other actors that
        // addButton creates.
        btnXepBai.setPosition(0, 0);
        btnXepBai.setVisible(false);

        btnGuibai = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button_ingame"),
                ConstantString.GUIBAI, ResourceManager.shared().font, Color.WHITE) {
                    @Override
                    public void precessClicked() {
                        // A null or empty selection and a missing target meld each stop the
                        // request with a toast, and nothing is sent.
                        int[] arr = players[0].cardHand.getArrCardChoose();
                        if (arr == null) {
                            screen.toast.showToast("Please choose some card to attack!");
                            return;
                        }
                        if (arr.length == 0) {
                            screen.toast.showToast("Please choose some card to attack!");
                            return;
                        }
                        if (arrayCardFocus.namePlayer.equals("")) {
                            screen.toast.showToast("Please choose array card to attack!");
                            return;
                        }
                        // The chosen card ids are narrowed to bytes for the request, so this
                        // relies on every id fitting into a signed byte.
                        byte[] arrB = new byte[arr.length];
                        for (int i = 0; i < arrB.length; i++) {
                            arrB[i] = (byte) arr[i];
                        }
                        //xu ly _focus
                        SendData.onAttackCard(arrayCardFocus.namePlayer, (byte) arrayCardFocus.posArray, arrB);

                        //reset focus
                        resetFocus();
                    }
                };

        addActor(btnGuibai);


        btnBocBai = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button_ingame"),
                ConstantString.BOCBAI, ResourceManager.shared().font, Color.WHITE, 0.7f) {
                    @Override
                    public void precessClicked() {
                        // The draw request is sent, and the buttons switch to fire mode at once
                        // without waiting for onGetCardNoc.
                        SendData.onGetCardNoc();
                        setButton(BUTTON_DANHBAI);
                        // Setting preCard here means the next checkEat call will not test the
                        // previous discard against the hand.
                        preCard = 52;
                        btn_finishGame.setVisible(false);
                    }
                };
        addActor(btnBocBai);

        btnAn = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button_ingame"),
                ConstantString.ANBAI, ResourceManager.shared().font, Color.WHITE, 0.7f) {
                    @Override
                    public void precessClicked() {
                        // Eating needs at least two chosen hand cards, which are meant to form a
                        // meld together with the last discard.
                        int[] arr = players[0].cardHand.getArrCardChoose();
                        if (arr == null) {
                            screen.toast.showToast("Please choose some card to eat!");
                            return;
                        }
                        if (arr.length < 2) {
                            screen.toast.showToast("Please choose some card to eat!");
                            return;
                        }
                        SendData.onGetCardFromPlayer(arr);
                        setButton(BUTTON_DANHBAI);
                        btn_finishGame.setVisible(false);
                    }
                };

        addActor(btnAn);

        btnHaPhom = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button_ingame"),
                "Bahay", ResourceManager.shared().font, Color.WHITE) {
                    @Override
                    public void precessClicked() {
                        int[] arr = players[0].cardHand.getArrCardChoose();
                        // A null selection is ignored without a toast; any other selection is
                        // checked in nguoiDungHaPhom.
                        nguoiDungHaPhom(arr);
                    }
                };
        addActor(btnHaPhom);

        btnDanhbai = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button_ingame"),
                ConstantString.DANHBAI, ResourceManager.shared().font, Color.WHITE) {
                    @Override
                    public void precessClicked() {
                        // Exactly one chosen card is fired; zero or several chosen cards only show
                        // a toast.
                        if (players[0].cardHand.getArrCardChoose() != null) {
                            if (players[0].cardHand.getArrCardChoose().length > 0) {
                                if (players[0].cardHand.getArrCardChoose().length == 1) {
                                    int cardDrop = players[0].cardHand.getArrCardChoose()[0];
                                    SendData.onFireCard(cardDrop);
                                } else {
                                    screen.toast.showToast("Please choose ONLY one cards to fire!");
                                }
                            } else {
                                screen.toast.showToast("Please choose one cards to fire!");
                            }
                        } else {
                            screen.toast.showToast("Please choose one cards to fire!");
                        }
                    }
                };
        addActor(btnDanhbai);

        btn_finishGame = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button_ingame"),
                ConstantString.FinishKnow, ResourceManager.shared().font, Color.WHITE) {
                    @Override
                    public void precessClicked() {
                        // Asks the server to finish the round and hides the button, so it cannot
                        // be pressed twice while the request is pending.
                        SendData.onRequirFinish(0);
                        btn_finishGame.setVisible(false);
                    }
                };
        addActor(btn_finishGame);

        float yButton = 10;
        // btnGuibai is centred on x = 480, with btnBocBai to its left and btnAn to its right;
        // btnHaPhom and btnDanhbai reuse those two spots, because setButton never shows both
        // members of a pair at once.
        btnGuibai.setPosition(480 - btnGuibai.getWidth() / 2, yButton);
        btnBocBai.setPosition(btnGuibai.getX() - btnBocBai.getWidth() - 10, yButton);
        btnAn.setPosition(btnGuibai.getX() + btnGuibai.getWidth() + 10, yButton);
        btnHaPhom.setPosition(btnBocBai.getX(), yButton);
        btnDanhbai.setPosition(btnAn.getX(), yButton);
        // Reads cardNoc, so initCardTable must already have created it before addButton runs, or
        // this line throws.
        btn_finishGame.setPosition(btnGuibai.getX(), cardNoc.getY() + cardNoc.getHeight() - 20);

        confirmFinishGame = new ConfirmFinishGame();
        addActor(confirmFinishGame);

        moneyInpot = new MoneyInPot();
        moneyInpot.setPosition(480, 306);
        // Sets a starting pot value that later onAddMoneyInPot or InfoCardPlayerInTbl calls
        // replace.
        moneyInpot.setMoneyInPot(1000);
        addActor(moneyInpot);
        addActor(btnXepBai);

        // Starts with every action button hidden until a turn arrives.
        setButton(BUTTON_FREE);
    }

    /**
     * Sends the selection as a meld only when RTL.isStraight or RTL.isTrip accepts it; otherwise
     * it shows a toast and sends nothing.
     */
    private void nguoiDungHaPhom(int[] arr) {
        if (arr != null) {
            if (RTL.isStraight(arr) || RTL.isTrip(arr)) {
                SendData.onHaPhom(arr);
            } else {
                screen.toast.showToast("Drop Fail");
            }
        }
    }

    /**
     * Builds the list of candidate arrangements, using the cards the user has eaten, and points
     * id_xepbai at the last entry. The next processXepBai step then wraps it to 0, so the first
     * press shows the first arrangement.
     */
    private void sortCards(int[] cardhand) {
        players[0].cardhand_xepbai = RTL.sortPhom1(cardhand, RTL.getPhom3Minh(cardhand, players[0].getEatCard()), players[0].getEatCard());
        players[0].id_xepbai = players[0].cardhand_xepbai.length - 1;
        players[0].isUserXepbai = true;
    }

    @Override
    public void disableAllBtnTable() {
        super.disableAllBtnTable();
        setButton(BUTTON_FREE);
    }

    @Override
    protected void initCardTable() {
        float cardScale = 0.9f;
        addActor(luatChoi);

        // //<editor-fold defaultstate="collapsed" desc="Card Noc">
        cardNoc = new Card();
        // Card id 52 is used as the face shown for the stock; hidden hands in InfoCardPlayerInTbl
        // are filled with the same id.
        cardNoc.setId(52);
        cardNoc.setScale(0.6f);
        cardNoc.setPosition(480 - cardNoc.getWidth() / 2, 270 + cardNoc.getHeight() / 4);
        addActor(cardNoc);
        // //</editor-fold>

        // //<editor-fold defaultstate="collapsed" desc="Array Card Drop">

        cardDrop = new ArrayCard[3];
        cardDrop[0] = new ArrayCard(0, (int) Card._W() * 3 / 2, true, 13, false, false, screen.game);

        // The local pile sits below the centre at y 210, and the other two piles sit to the right
        // and left at y 300.
        cardDrop[0].setPosition(480 - Card._W() * ArrayCard.sizeCardSmall / 2, 210);
        addActor(cardDrop[0]);
        cardDrop[0].setScale(cardScale);

        cardDrop[1] = new ArrayCard(2, (int) Card._W() * 3 / 2, true, 13, false, false, screen.game);
        cardDrop[1].setPosition(480 + Card._W() * ArrayCard.sizeCardSmall * 2 + 25, 300);
        addActor(cardDrop[1]);
        cardDrop[1].setScale(cardScale);

        cardDrop[2] = new ArrayCard(1, (int) Card._W() * 3 / 2, true, 13, false, false, screen.game);
        cardDrop[2].setPosition(480 - Card._W() * ArrayCard.sizeCardSmall * 4 + Card._W() * ArrayCard.sizeCardSmall / 2 + 5, 300);
        addActor(cardDrop[2]);
        cardDrop[2].setScale(cardScale);


        bkg_sobai = new Image(ResourceManager.shared().atlasKingCards.findRegion("bkg_sobai"));
        // The backing image is not touchable, so clicks pass through it to the stock card below.
        bkg_sobai.setTouchable(Touchable.disabled);
        bkg_sobai.setColor(1.0f, 1.0f, 1.0f, 0.7f);
        bkg_sobai.setPosition(cardNoc.getX() + cardNoc.getWidth() / 2 - bkg_sobai.getWidth() / 2,
                cardNoc.getY() + cardNoc.getHeight() / 2 - bkg_sobai.getHeight() / 2);
        addActor(bkg_sobai);

        lbl_cardNoc = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.BLACK));
        lbl_cardNoc.setSize(bkg_sobai.getWidth(), bkg_sobai.getHeight());
        lbl_cardNoc.setAlignment(Align.center);
        lbl_cardNoc.setPosition(bkg_sobai.getX(), bkg_sobai.getY());
        addActor(lbl_cardNoc);
        // Hides the stock, its count label and its backing image until a deal supplies a count.
        setSoBaiNoc(0);
        // //</editor-fold>

    }
    public int totalCardNoc = 0;

    /**
     * Stores the count at once, so callers can read totalCardNoc right away. The actors change
     * later, on the render thread through postRunnable, and a count of zero or less hides the
     * stock, the label and the backing image.
     */
    void setSoBaiNoc(final int sobai) {

        totalCardNoc = sobai;

        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (sobai <= 0) {
                    cardNoc.setVisible(false);
                    lbl_cardNoc.setText("");
                    bkg_sobai.setVisible(false);
                } else {
                    cardNoc.setVisible(true);
                    lbl_cardNoc.setText(sobai + "");
                    bkg_sobai.setVisible(true);
                }
            }
        });

    }

    //<editor-fold defaultstate="collapsed" desc="onStartOk">
    private int soLanDanh = 0;

    @Override
    public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {

        super.startTableOk(cardHand, msg, nickPlay);
        // Clears per-round flags before the hand is rebuilt, so attach and finish rules from the
        // last round do not carry over.
        isHaphom = false;
        isCanFinish = true;
        soLanDanh = 0;
        try {
            for (int j = 0; j < players.length; j++) {

                players[j].cardPhom[0].removeAllCard();
                players[j].cardPhom[1].removeAllCard();
                players[j].cardPhom[2].removeAllCard();
                players[j].card_win[0] = -1;
                players[j].card_win[1] = -1;
                players[j].card_win[2] = -1;
                players[j].allCardPhom = null;
                players[j].isUserXepbai = false;
            }
            // Clearing the cached arrangements makes the first sort press after a deal rebuild
            // them from the new hand.
            players[0].cardhand_xepbai = null;
            for (int i = 0; i < cardDrop.length; i++) {
                cardDrop[i].removeAllCard();
            }
            BaseInfo.gI().isHaPhom = false;
            players[0].setPosition(posPlayer[0].x, posPlayer[0].y);

            players[0].setCardHand(cardHand, true, false, false);
            // The local hand starts at xCenter and slides to its seat over half a second.
            players[0].setPosition(xCenter, posPlayer[0].y);
            players[0].addAction(Actions.moveTo(posPlayer[0].x, posPlayer[0].y, 0.5f));
            players[0].isUserXepbai = false;
            // The stock is 52 minus NUMCARD - 1 cards per playing player, minus one; with three
            // players that is 52 - 36 - 1 = 15.
            totalCardNoc = 52 - getTotalPlayerPlaying() * (TongItsLaBanStage.NUMCARD - 1) - 1;
            setSoBaiNoc(totalCardNoc);

            for (int i = 1; i < players.length; i++) {
                if (players[i].isPlaying()) {
                    // Opponents only get a count of hidden cards; their real cards arrive later,
                    // in allCardFinish.
                    addCardHandOtherPlayer((TongItsLaBanStage.NUMCARD - 1), i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        btnXepBai.setVisible(true);

    }

    @Override
    public void onStartForView(String[] playingName) {

        super.onStartForView(playingName);
        // A viewer who joins a running game can never finish it, and the ready button shows a wait
        // text on the render thread instead.
        isCanFinish = false;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                btnSanSang.setText(Res.TXT_XINCHO);
                btnSanSang.setVisible(true);
            }
        });
        if (players[0].isMaster()) {
            bttBatDau.setVisible(false);
        }
        BaseInfo.gI().isHaPhom = false;

        totalCardNoc = 52 - getTotalPlayerPlaying() * (TongItsLaBanStage.NUMCARD - 1) - 1;
        setSoBaiNoc(totalCardNoc);
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                addCardHandOtherPlayer((TongItsLaBanStage.NUMCARD - 1), i);
            }
        }
        for (int j = 0; j < players.length; j++) {

            players[j].cardPhom[0].removeAllCard();
            players[j].cardPhom[1].removeAllCard();
            players[j].cardPhom[2].removeAllCard();
            players[j].card_win[0] = -1;
            players[j].card_win[1] = -1;
            players[j].card_win[2] = -1;
            players[j].allCardPhom = null;
        }
        for (int i = 0; i < cardDrop.length; i++) {
            cardDrop[i].removeAllCard();
        }
        setButton(BUTTON_FREE);

    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="On Fire card">
    @Override
    public void onFireCard(String nick, String turnname, int[] card, short att) {

        BaseInfo.gI().startchiabaiAudio();
        // Plays an extra sound on about one fire in three.
        if (new Random().nextInt(3) == 1) {
            BaseInfo.gI().start23Audio();
        }
        int posAtt = getPlayer(turnname);
        System.out.println("Atttact  " + att);
        // The att flag applies only when the local user holds the next turn: 0 allows finishing
        // and 1 blocks it. Any other value leaves isCanFinish as it was.
        if (posAtt == 0) {
            if (att == 0) {
                isCanFinish = true;
            } else if (att == 1) {
                isCanFinish = false;
            }
        }
        int c = card[0];

        // Only the first entry of card is used; it becomes preCard, which checkEat tests against
        // the hand on the next turn.
        nickFire = nick;
        preCard = card[0];
        finishTurn = false;
        int pos = getPlayer(nick);

        if (pos == 0) {
            // The hand has changed, so the cached arrangements must be rebuilt on the next sort
            // press.
            players[0].isUserXepbai = false;
        }

        // Flags every card already in the pile, then clears the flag on the new top card only, so
        // only the latest discard is left without the flag.
        for (int i = 0; i < cardDrop[pos].getSize(); i++) {
            cardDrop[pos].getCardbyPos(i).setMo(true);
        }
        players[pos].addToCardFromCard(players[pos].cardHand, cardDrop[pos], c, false);
        cardDrop[pos].getCardbyPos(cardDrop[pos].getSize() - 1).setMo(false);
        // The turn change goes through setTurn, which increments soLanDanh and chooses the
        // buttons.
        setTurn(turnname, null);

    }

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="On turn">
    @Override
    public void setTurn(String nick, Message message) {
        super.setTurn(nick, message);

        // Turn handling runs only while isStart is set, so turns that arrive outside a game leave
        // the buttons and soLanDanh unchanged.
        if (isStart) {
            soLanDanh++;
            // The nick comparison ignores case.
            if (nick.toLowerCase().equals(BaseInfo.gI().mainInfo.nick.toLowerCase())) {
                resetFocus();
                // With fewer than NUMCARD cards the user must first draw or eat. checkEat runs
                // after setButton, because setButton re-enables btnAn and checkEat may then
                // disable it again.
                if (players[0].cardHand.getSize() < TongItsLaBanStage.NUMCARD) {
                    if (players[0].isPlaying()) {
                        setButton(BUTTON_BOCBAI);
                        checkEat();
                    }
                } else {
                    if (players[0].isPlaying()) {
                        setButton(BUTTON_DANHBAI);
                    }
                }
            } else {
                setButton(BUTTON_FREE);
            }
        }

    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="On get card noc">

    @Override
    public void onGetCardNoc(String nick, int card) {
        super.onGetCardNoc(nick, card);
        int idpl = getPlayer(nick);
        BaseInfo.gI().startchiabaiAudio();
        if (idpl != -1) {
            if (players[idpl].getName().equals(BaseInfo.gI().mainInfo.nick)) {

                // Only before the user has laid any meld: the sound plays when the hand had no
                // meld from RTL.getPhom3 and the hand with the drawn card does.
                if (((TongItsLaBanPlayer) players[0]).getAllCardPhom().length == 0) {
                    int[] card1 = players[0].cardHand.getArrCardAll();
                    int[] card2 = RTL.insertArray(card1, card);
                    if (RTL.getPhom3(card1, null) == null && RTL.getPhom3(card2, null) != null) {
                        BaseInfo.gI().start28Audio();
                    }
                }


                players[idpl].addToCardHand(card, true);
                players[idpl].isUserXepbai = false;
            } else {
                // Only the local hand gets the real card face; other seats get the card with the
                // flag set to false.
                players[idpl].addToCardHand(card, false);
            }
            // Decrements the stock only when the nick is found at the table.
            totalCardNoc--;
            setSoBaiNoc(totalCardNoc);
        }
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="On fire card fail">

    @Override
    public void onFireCardFail() {
        super.onFireCardFail();
        // Re-enables the fire button so the user can pick another card after the server rejects a
        // fire.
        btnDanhbai.setDisabled(false);



    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="On finish game">

    @Override
    public void onFinishGame(Message message) {
        BaseInfo.gI().start15Audio();
        try {
            // Clears turn state before reading the message, so the table stops acting as in-game
            // even if reading fails.
            isPlaying = false;

            prevPlayer = -1;
            preCard = -1;
            isStart = false;

            // The payload is a byte count followed by one entry per player: a UTF nick, a rank
            // byte and an int money value, read in that order.
            int total = message.reader().readByte();
            int rank, money, score;
            String nick, nicks;
            BaseInfo.gI().infoWin.clear();

            for (int i = 0; i < nUsers; i++) {
                players[i].setMoneyChip(0);
            }
            for (int i = 0; i < total; i++) {
                nick = message.reader().readUTF();
                rank = message.reader().readByte();
                money = message.reader().readInt();
                // Rank 0 is shown as a failure and rank 5 as TONG ITS. Every other rank shows the
                // points from getScore, counting the revealed hand and whether that player laid a
                // meld.
                if (rank == 0) {
                    nicks = nick + ": FAILURE";
                } else if (rank == 5) {
                    nicks = nick + ": TONG ITS";
                } else {
                    score = getScore(players[getPlayer(nick)].cardHand.getArrCardAll(), checkHaPhom(nick));

                    nicks = nick + ": " + score + " score";
                }
                if (getPlayer(nick) == 0) {
                    // The ordinal is the position in the message (i + 1), and the local user's row
                    // is flagged.
                    BaseInfo.gI().infoWin.add(new InfoWin(i + 1 + ". ", nicks, money, true));
                } else {
                    BaseInfo.gI().infoWin.add(new InfoWin(i + 1 + ". ", nicks, money, false));
                }

                nickFire = "";
                for (int j = 0; j < nUsers; j++) {
                    if (players[j].isPlaying() && players[j].getName().equals(nick)) {
                        players[j].setRank(rank);
                        players[j].setReady(false);
                        break;
                    }
                }
            }
            disableAllBtnTable();
            // Rejoining with the current master resets the table for the next round before the
            // results dialog is shown.
            onJoinTableSuccess(masterID);

            for (int j = 0; j < nUsers; j++) {
                if (players[j].isPlaying()) {
                    players[j].setPlaying(false);
                }
                players[j].setTurn(false);
            }
            BaseInfo.gI().media_countdown.pause();
            screen.dialogKetQua.onShow(BaseInfo.gI().infoWin);

        } catch (Exception ex) {
            ex.printStackTrace();

        }
        // These resets sit outside the try block, so they run even when reading the result message
        // fails.
        setButton(BUTTON_FREE);
        confirmFinishGame.active(false, false, "", 0);
        for (int i = 0; i < cardDrop.length; i++) {
            cardDrop[i].removeAllCard();
        }
        prevPlayer = -1;
        preCard = -1;

        for (int i = 1; i < players.length; i++) {
            players[i].setPosition(posPlayer[i].x, posPlayer[i].y);
        }

    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="On eat card success">

    @Override
    public void onEatCardSuccess(String from, String to, int card) {
        super.onEatCardSuccess(from, to, card);

        BaseInfo.gI().start25Audio();
        // from is the player who eats and to is the owner of the discard: the eater's seat gets
        // the card and the owner's pile loses it.
        if (getPlayer(from) == 0) {
            BaseInfo.gI().start26Audio();
        }
        int id1 = getPlayer(from);
        int id2 = getPlayer(to);
        if (id1 != -1 && id2 != -1 && card != -1) {
            players[id1].onEatCard(card);
            if (id1 == 0) {
                players[0].isUserXepbai = false;
                players[0].addToCardHand(card, true);
                // The local hand is re-sorted with its melds grouped, including cards already
                // eaten, and fire is enabled because the turn now continues.
                int[] cardnew = RTL.sortPhom(players[0].cardHand.getArrCardAll(), RTL.getPhom3(players[0].cardHand.getArrCardAll(), players[0].getEatCard()));
                players[0].setCardHand(cardnew, false, false, false);
                btnDanhbai.setDisabled(false);

            }
            try {

                for (int i = 0; i < players.length; i++) {
                    // Finds the pile by comparing each playing player's pos with the owner's seat
                    // index and removes the eaten card from it.
                    if (players[i].isPlaying() && players[i].pos == id2) {
                        cardDrop[i].removeCardByID(card);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //</editor-fold>
    public boolean isHaphom = false;

    //<editor-fold defaultstate="collapsed" desc="On attach card">
    @Override
    public void onAttachCard(String from, String to, byte index, int[] arrayPhom, int[] cardsgui) {
        super.onAttachCard(from, to, index, arrayPhom, cardsgui);
        int pos = getPlayer(to);
        int posfrom = getPlayer(from);



        // Any attach at the table blocks finishing, even when the target player is not found.
        isCanFinish = false;

        if (pos == -1) {
            return;
        }

        // The target's meld at index is replaced with the new contents in arrayPhom.
        players[pos].onDropPhom(arrayPhom, index);


        // Only the sender's own hand loses the attached cards locally; other senders' hidden hands
        // stay as they are.
        if (from.equals(BaseInfo.gI().mainInfo.nick)) {
            for (int i = 0; i < cardsgui.length; i++) {
                players[posfrom].cardHand.removeCardByID(cardsgui[i]);
            }
        }
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="On drop phom success">
    //ha phom

    @Override
    public void onDropPhomSuccess(String nick, int[] arrayPhom) {
        super.onDropPhomSuccess(nick, arrayPhom);



        int pos = getPlayer(nick);
        if (pos != -1) {
            // Local melds are also removed card by card from the hand, because the server sends
            // only the meld.
            players[pos].onDropPhom(arrayPhom);
            if (pos == 0) {
                for (int i = 0; i < arrayPhom.length; i++) {
                    players[pos].cardHand.removeCardByID(arrayPhom[i]);
                }
            }
        }

        if (pos == 0) {
            if (isCanFinish) {
                boolean c = false;
                for (int i = 0; i < players[0].cardPhom.length; i++) {
                    // The finish button needs isCanFinish, some meld slot holding at least two
                    // cards, and at least one round of turns counted by soLanDanh.
                    if (players[0].cardPhom[i].getArrCardAll().length >= 2) {
                        c = true;
                        break;
                    }
                }

                if (soLanDanh >= getTotalPlayerPlaying() && c) {
                    btn_finishGame.setVisible(true);
                }

            }
        }

    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="On balance card">
    //chuyen bai reu sang mui khac de dai

    @Override
    public void onBalanceCard(String from, String to, int card) {
        try {
            super.onBalanceCard(from, to, card);
            int id1 = getPlayer(from);
            int id2 = getPlayer(to);
            if (id1 != -1 && id2 != -1) {
                // Moves one discard from the from pile to the to pile; an unknown nick on either
                // side changes nothing.
                cardDrop[id1].removeCardByID(card);
                cardDrop[id2].addCard(card);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Infor cho client Join vao va nguoi ho chua chia bai">

    @Override
    public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
        super.InfoCardPlayerInTbl(message, turnName, time, numP);


        try {
            System.out.println(" ---numP = " + numP);
            int ids;
            // Each of numP entries holds a UTF nick, an int eaten count and that many ints, an int
            // discard count and that many ints, and a byte meld count. Each meld is a byte size
            // followed by that many byte card ids.
            for (int i = 0; i < numP; i++) {
                ids = getPlayer(message.reader().readUTF());
                players[ids].setPlaying(true);
                players[ids].bkg_sobai.setVisible(false);
                players[ids].soBai.setVisible(false);
                // Fills the hidden hand with NUMCARD - 1 copies of id 52, the same id cardNoc
                // shows.
                int[] card = new int[TongItsLaBanStage.NUMCARD - 1];
                for (int j = 0; j < card.length; j++) {
                    card[j] = 52;
                }
                players[ids].cardHand.setArrCard(card, false, true, false);
                players[ids].setSoBai(TongItsLaBanStage.NUMCARD - 1);

                int sizeWin = message.reader().readInt();
                for (int j = 0; j < sizeWin; j++) {
                    players[ids].onEatCard(message.reader().readInt());
                }

                int sizeRub = message.reader().readInt();
                for (int j = 0; j < sizeRub; j++) {
                    cardDrop[ids].addCard(message.reader().readInt());
                }

                int size;
                int sizePhom = message.reader().readByte();
                for (int j = 0; j < sizePhom; j++) {
                    size = message.reader().readByte();
                    int[] cardPhom = new int[size];
                    for (int k = 0; k < cardPhom.length; k++) {
                        cardPhom[k] = message.reader().readByte();
                    }
                    players[ids].onDropPhom(cardPhom);
                }


            }



            // After the player entries come the stock count as a byte and the pot as an int.
            totalCardNoc = message.reader().readByte();
            setSoBaiNoc(totalCardNoc);
            int inpot = message.reader().readInt();
            moneyInpot.setMoneyInPot(inpot);
            setTurn(turnName, time);


        } catch (Exception e) {
        }
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="On info me">

    @Override
    public void onInfome(Message message) {
        try {
            disableAllBtnTable();
            isStart = true;
            players[0].setPlaying(true);
            players[0].setPosition(posPlayer[0].x, posPlayer[0].y);

            // The rejoin payload uses bytes for sizes and card ids throughout: hand, discards,
            // eaten cards, then melds.
            int sizeCardHand = message.reader().readByte();
            int[] cardHand = new int[sizeCardHand];
            for (int i = 0; i < sizeCardHand; i++) {
                cardHand[i] = message.reader().readByte();
            }
            players[0].setCardHand(cardHand, false, false, false);

            btnXepBai.setVisible(true);

            int sizeCardRub = message.reader().readByte();
            for (int j = 0; j < sizeCardRub; j++) {
                cardDrop[0].addCard(message.reader().readByte());
            }
            int sizeWin = message.reader().readByte();
            for (int j = 0; j < sizeWin; j++) {
                players[0].onEatCard(message.reader().readByte());
            }

            int size, sizePhom;
            sizePhom = message.reader().readByte();
            for (int j = 0; j < sizePhom; j++) {
                size = message.reader().readByte();
                int[] cardPhom = new int[size];
                for (int k = 0; k < cardPhom.length; k++) {
                    cardPhom[k] = message.reader().readByte();
                }
                players[0].onDropPhom(cardPhom);
            }
            int numPlaying = 0, numCR = 0;
            for (int i = 0; i < players.length; i++) {
                if (players[i] != null && players[i].isPlaying()) {
                    numPlaying++;
                    numCR += cardDrop[i].getSize();
                }
            }

            // Rebuilds the stock count from the table: for example three playing players and 5
            // discards give 52 - 36 - 5 = 11.
            totalCardNoc = 52 - (TongItsLaBanStage.NUMCARD - 1) * numPlaying - numCR;

            setSoBaiNoc(totalCardNoc);

            String turnvName = message.reader().readUTF();
            int turnvTime = message.reader().readInt();
            setTurn(turnvName, turnvTime);

            // The server sends whether finishing is blocked, so the value is negated.
            isCanFinish = !message.reader().readBoolean();
            String nameRq = message.reader().readUTF(); // yeu cau bao sam + ten nguoi yeu cau
            // An empty name means no finish request is pending; otherwise a byte timer follows and
            // the confirm dialog is reopened.
            if (!nameRq.equals("")) {
                byte timer = message.reader().readByte();
                onRequirFinish(nameRq, timer, (byte) 0);
            }

            // Compares turnName, not the turnvName read above, to choose the draw or fire buttons.
            if (turnName.equals(BaseInfo.gI().mainInfo.nick)) {
                if (players[0].cardHand.getSize() < TongItsLaBanStage.NUMCARD) {
                    setButton(BUTTON_BOCBAI);
                    checkEat();
                } else {
                    setButton(BUTTON_DANHBAI);
                }

            }

        } catch (Exception e) {
        }
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="xếp bài">

    private void processXepBai() {
        // Arrangements are recomputed only after the hand changed (isUserXepbai false); otherwise
        // each press moves to the next one and wraps from the last to 0.
        if (!players[0].isUserXepbai) {
            sortCards(players[0].cardHand.getArrCardAll());
        }
        if (players[0].cardhand_xepbai != null) {
            if (players[0].id_xepbai < players[0].cardhand_xepbai.length - 1) {
                players[0].id_xepbai++;
            } else {
                players[0].id_xepbai = 0;
            }
            ((TongItsLaBanPlayer) players[0]).processXepBai(players[0].cardhand_xepbai[players[0].id_xepbai]);
            players[0].isUserXepbai = true;

        }
    }
    //</editor-fold>

    @Override
    public void onJoinTableSuccess(String master) {
        super.onJoinTableSuccess(master);
    }

    //<editor-fold defaultstate="collapsed" desc="All card finish">
    @Override
    public void allCardFinish(String nick, int[] card) {

        // Shows the revealed hand of a playing seat with its melds grouped, passing an empty
        // eaten-card array.
        int[] cardsort = RTL.sort(card);
        if (players[getPlayer(nick)].isPlaying()) {
            players[getPlayer(nick)].cardHand.setArrCard(RTL.sortPhom(cardsort, RTL.getPhom3(cardsort, new int[0])), false, false, false);
        }

    }


    /**
     * Button modes: FREE hides every action, BOCBAI shows draw, eat and attach, and DANHBAI shows
     * lay, fire and attach.
     */
    private final int BUTTON_FREE = 0;
    private final int BUTTON_BOCBAI = 1;
    private final int BUTTON_DANHBAI = 2;

    private void setButton(int type) {
        switch (type) {
            case BUTTON_FREE:
                btn_finishGame.setVisible(false);
                btnGuibai.setVisible(false);
                btnGuibai.setDisabled(true);
                btnAn.setVisible(false);
                btnBocBai.setVisible(false);
                btnDanhbai.setVisible(false);
                btnHaPhom.setVisible(false);
                break;
            case BUTTON_BOCBAI:
                // In draw mode, finishing also needs the first meld slot to hold cards and
                // soLanDanh to have reached the number of playing players. In fire mode, the first
                // meld slot alone is enough.
                if (isCanFinish) {
                    if (players[0].cardPhom[0].getArrCardAll().length > 0 && soLanDanh >= getTotalPlayerPlaying()) {
                        btn_finishGame.setVisible(true);
                    }
                } else {
                    btn_finishGame.setVisible(false);
                }
                btnGuibai.setVisible(true);
                btnGuibai.setDisabled(true);
                btnAn.setVisible(true);
                btnBocBai.setVisible(true);
                btnDanhbai.setVisible(false);
                btnHaPhom.setVisible(false);
                break;
            case BUTTON_DANHBAI:
                if (isCanFinish) {
                    if (players[0].cardPhom[0].getArrCardAll().length > 0) {
                        btn_finishGame.setVisible(true);
                    }

                } else {
                    btn_finishGame.setVisible(false);
                }
                btnGuibai.setVisible(true);
                // On the first counted turn, attaching stays disabled even in fire mode.
                if (soLanDanh - 1 == 0) {
                    btnGuibai.setDisabled(true);
                } else {
                    btnGuibai.setDisabled(false);
                }
                btnAn.setVisible(false);
                btnBocBai.setVisible(false);
                btnDanhbai.setVisible(true);
                btnHaPhom.setVisible(true);
                break;
        }
        // Every mode leaves btnAn enabled; checkEat is the only place that disables it.
        setCanEatCard(true);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="On drop phom fail">
    @Override
    public void onDropPhomFail() {
        super.onDropPhomFail();
        screen.toast.showToast("Drop Fail");
    }
    //</editor-fold>

    @Override
    public void onEatCardFail() {
        super.onEatCardFail();
        screen.toast.showToast("Cant eat!");
        // Returns to draw mode so the user can draw instead of eating.
        setButton(BUTTON_BOCBAI);
    }

    //Reset to default focus
    public void resetFocus() {
        arrayCardFocus.namePlayer = "";
        arrayCardFocus.posArray = 0;
        // Clears the focus flag on every meld slot of every seat, so no meld stays highlighted as
        // a target.
        for (int i = 0; i < nUsers; i++) {
            for (int j = 0; j < players[i].cardPhom.length; j++) {
                players[i].cardPhom[j].setFocus(false);
            }
        }
    }

    private void setCanEatCard(boolean canEat) {
        btnAn.setDisabled(!canEat);
    }

    private void checkEat() {
        // Copies the hand and appends preCard, so the meld search covers every meld that eating
        // the last discard would complete.
        int[] tempCard = new int[players[0].cardHand.getArrCardAll().length + 1];
        for (int i = 0; i < tempCard.length - 1; i++) {
            tempCard[i] = players[0].cardHand.getArrCardAll()[i];
        }
        tempCard[tempCard.length - 1] = preCard;

        int[][] phomTriple = RTL.getTriple(tempCard);
        int[][] phomStraight = RTL.getStraight(tempCard);

        int totalPoint = 0;
        int[] arrayCardChoose = null;

        if (phomTriple != null) {
            for (int i = 0; i < phomTriple.length; i++) {
                // Keeps only melds that contain preCard and picks the one with the highest
                // getPoint. Because the test is >=, a tie goes to the later candidate, so
                // straights, scanned second, win ties with triples.
                if (RTL.checkContains(phomTriple[i], preCard)) {
                    if (getPoint(phomTriple[i]) >= totalPoint) {
                        arrayCardChoose = phomTriple[i];
                        totalPoint = getPoint(phomTriple[i]);
                    }
                }
            }
        }

        if (phomStraight != null) {
            for (int i = 0; i < phomStraight.length; i++) {
                if (RTL.checkContains(phomStraight[i], preCard)) {
                    if (getPoint(phomStraight[i]) >= totalPoint) {
                        arrayCardChoose = phomStraight[i];
                        totalPoint = getPoint(phomStraight[i]);
                    }
                }
            }
        }

        // Clears every selection first. The chosen meld's cards are then selected for btnAn, and
        // any id for which getCardbyID returns null is skipped.
        for (int i = 0; i < players[0].cardHand.getArrCardAll().length; i++) {
            Card card = players[0].cardHand.getCardbyID(players[0].cardHand.getArrCardAll()[i]);
            if (card != null) {
                card.setChoose(false);
            }
        }

        if (arrayCardChoose != null) {
            for (int i = 0; i < arrayCardChoose.length; i++) {
                Card card = players[0].cardHand.getCardbyID(arrayCardChoose[i]);
                if (card != null) {
                    card.setChoose(true);
                }
            }
            setCanEatCard(true);
        } else {
            // With no meld that uses the last discard, the eat button is disabled.
            setCanEatCard(false);
        }
    }

    private int getPoint(int[] cards) {
        int totalPoint = 0;
        for (int i = 0; i < cards.length; i++) {
            // Adds up index 1 of each card's RTL.getCardInfo entry, used only to compare candidate
            // melds in checkEat.
            totalPoint += RTL.getCardInfo(cards[i])[1];
        }
        return totalPoint;
    }

    //<editor-fold defaultstate="collapsed" desc="On requir finish">
    @Override
    public void onRequirFinish(String name, int timer, byte type) {
        super.onRequirFinish(name, timer, type);

        // Any finish request, or the LABAN or FOLD actions, blocks the local user from finishing
        // for the rest of the round.
        isCanFinish = false;
        btn_finishGame.setVisible(false);
        if (type == 0) {
            if (players[getPlayer(name)].isPlaying()) {
                // Type 0 opens the confirm dialog with the requester and timer and hides the
                // action buttons, but only while the requester is playing.
                confirmFinishGame.active(true, true, name, timer);
                setButton(BUTTON_FREE);
            }
        } else if (type == 1) {
            players[getPlayer(name)].setActionAddition(Res.AC_LABAN);
        } else if (type == 2) {
            players[getPlayer(name)].setAction(Res.AC_FOLD);

        }
    }
    //</editor-fold>

    //tiền tổng
    //<editor-fold defaultstate="collapsed" desc="Money in potst">
    @Override
    public void onWinMoneyInpot(int moneyInPot, String name) {
        super.onWinMoneyInpot(moneyInPot, name);
        // The pot's chips are handed to the seat of the named winner.
        moneyInpot.chiaChipToPlayer(moneyInPot, players[getPlayer(name)], this);
    }
    //</editor-fold>
    //theo tiền tổng lose game

    @Override
    public void onAddMoneyInPot(byte type, int moneyInPot, int myChip) {
        super.onAddMoneyInPot(type, moneyInPot, myChip);
        // A negative pot value leaves the shown pot unchanged.
        if (moneyInPot >= 0) {
            moneyInpot.setMoneyInPot(moneyInPot);
        }
        if (type == 1) {
            int myChips = 0;
            for (int i = 0; i < players.length; i++) {
                if (players[i].isPlaying()) {
                    // Type 1 gives each playing player the smaller of myChip and getFolowMoney();
                    // for example myChip 500 and getFolowMoney() 300 give 300.
                    myChips = myChip;
                    if (players[i].getFolowMoney() < myChip) {
                        myChips = players[i].getFolowMoney();
                    }
                    players[i].setMoneyChip(myChips);
                    players[i].flyMoney();
                }
            }
        }
    }

    public boolean checkHaPhom(String nick) {
        boolean haPhom = false;
        if (players != null) {
            ArrayCard[] phom = players[getPlayer(nick)].cardPhom;
            if (phom != null) {
                // A player has laid a meld when any of their meld slots holds cards.
                for (int i = 0; i < phom.length; i++) {
                    if (phom[i].getArrCardAll().length > 0) {
                        haPhom = true;
                    }
                }
            }
        }
        return haPhom;
    }

    /**
     * Counts the points left in a hand: when the player has laid a meld, the cards of the melds
     * found by RTL.getPhom3 are removed first, one occurrence per card.
     */
    public int getScore(int[] cards, boolean haphom) {
        List<Integer> copies = new ArrayList<Integer>();
        for (int i = 0; i < cards.length; i++) {
            copies.add(cards[i]);
        }

        if (haphom) {
            int[][] phom = RTL.getPhom3(cards, null);
            if (phom != null) {
                System.out.println("PHOM LENGTH  " + phom.length);
                for (int i = 0; i < phom.length; i++) {
                    int[] sub = phom[i];
                    for (int j = 0; j < sub.length; j++) {
                        copies.remove(new Integer(sub[j]));
                    }
                }
            }
        }
        int score = 0;
        for (int i = 0; i < copies.size(); i++) {
            // Each card is worth index 1 of its card info plus one, capped at 10. A value of 0
            // scores 1, 8 scores 9, and 9 or more scores 10.
            if (RTL.getCardInfo(copies.get(i))[1] + 1 >= 10) {
                score += 10;
            } else {
                score += RTL.getCardInfo(copies.get(i))[1] + 1;
            }
        }
        return score;

    }
}
