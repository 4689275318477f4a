/*
 * Runs the client side of a three-seat card table. It builds the table pieces (a draw-pile card
 * with a counter, three discard rows, a pot and the action buttons), applies server events by
 * moving card ids between hands, discard rows and melds, and sends the local player's actions
 * through SendData. Button visibility comes from setButton's three modes, driven by setTurn and
 * the click handlers. isCanFinish, soLanDanh, preCard and totalCardNoc are shared by these
 * handlers. initCardTable must run before addButton, which reads cardNoc, and addButton must run
 * before resetData, which uses moneyInpot and confirmFinishGame.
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
import com.valtavik.kingcards.player.TongItsPlayer;
import com.valtavik.kingcards.screen.MainScreen;
import com.valtavik.kingcards.stagegame.base.HasMasterStage;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.ConstantString;
import com.valtavik.kingcards.statics.Res;
import com.valtavik.kingcards.utils.MyButton;
import com.valtavik.kingcards.utils.RTL;

import java.util.Random;

public class TongItsStage extends HasMasterStage {
	/**
	 * A resting hand holds NUMCARD - 1 = 12 cards and a hand that has drawn holds 13, so setTurn
	 * compares hand size with NUMCARD to decide between the draw step and the fire step.
	 */
	public static int NUMCARD = 13;
	private Image bgSoBai;
	public MyButton btnXepBai, btnFinishGame, btnBocBai, btnGuiBai, btnAnBai,
			btnHaPhom, btnDanhBai;
	/**
	 * Holds one discard row per local seat index, with seat 0 being the local player's row.
	 */
	public ArrayCard[] cardDrop;
	/**
	 * A single card image stands for the draw pile; setSoBaiNoc hides it when the count is not
	 * positive.
	 */
	public Card cardNoc;
	/**
	 * Holds the meld chosen as the attach target; an empty namePlayer means no target is chosen.
	 */
	public ArrayCardFocus arrayCardFocus = new ArrayCardFocus();
	/**
	 * Set at each deal and cleared by any attach, any finish request or a spectator start; while
	 * it is false, setButton keeps btnFinishGame hidden.
	 */
	boolean isCanFinish = true;
	public int totalCardNoc = 0;
	private Label lbl_cardNoc;
	private MoneyInPot moneyInpot;
	/**
	 * Counts turn changes while the game is started; the finish button needs this count to reach
	 * the number of playing seats, so it only appears after a full round.
	 */
	private int soLanDanh = 0;
	private ConfirmFinishGame confirmFinishGame;
	public boolean isHaphom = false;

	public TongItsStage(MainScreen screen) {
		super(screen);
	}

	@Override
	public void resetData() {
		super.resetData();
		// Clearing the focus first means no attach target survives into the next deal.
		resetFocus();
		setSoBaiNoc(0);
		moneyInpot.resetData();
		confirmFinishGame.active(false, false, "", 0);
		try {
			// Each seat's three meld rows, card_win slots (set to -1) and meld list are cleared,
			// so the next deal starts from an empty table.
			for (int i = 0; i < players.length; i++) {
				players[i].cardPhom[0].removeAllCard();
				players[i].cardPhom[1].removeAllCard();
				players[i].cardPhom[2].removeAllCard();
				players[i].card_win[0] = -1;
				players[i].card_win[1] = -1;
				players[i].card_win[2] = -1;
				players[i].allCardPhom = null;
				players[i].setPlaying(false);
			}
			for (int i = 0; i < cardDrop.length; i++) {
				cardDrop[i].removeAllCard();
			}
			// pos TONGITS
			for (int i = 0; i < nUsers; i++) {
				// Seats are moved back home because startTableOk slides seat 0 in from xCenter,
				// and the move may still be in progress.
				players[i].setPosition(posPlayer[i].x, posPlayer[i].y);
			}
			BaseInfo.gI().isHaPhom = false;
			// The overridden disableAllBtnTable also calls setButton(0), which hides every action
			// button.
			disableAllBtnTable();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void initPlayer() {
		super.initPlayer();
		// nUsers is set before the array is allocated so that the allocation and the seat loop
		// both cover exactly three seats.
		nUsers = 3;
		players = new TongItsPlayer[nUsers];
		initPos();
		for (int i = 0; i < nUsers; i++) {
			players[i] = new TongItsPlayer(i, this);
			players[i].setPosition(posPlayer[i].x, posPlayer[i].y);
			addActor(players[i]);
		}

	}

	protected void initRule() {
		rules = new String[] { "", "" };
	}

	@Override
	public void removePlayer(String userinfo) {

		// Only the first seat whose name matches is moved home and marked as exited; a name that
		// matches no seat does nothing.
		for (int i = 0; i < nUsers; i++) {
			if (players[i] != null && players[i].getName().equals(userinfo)) {
				players[i].setPosition(posPlayer[i].x, posPlayer[i].y);
				players[i].setExit();
				break;
			}
		}
	}

	public void setPlayerInfo(PlayerInfo pl, int start) {
		if (players == null)
			return;
		// Rotates the server position so that the seat whose posServer equals start becomes index
		// 0. For example, with start 2 and posServer 1, pos is -1, which wraps to 2.
		int pos = pl.posServer - start;
		if (pos < 0)
			pos += nUsers;
		players[pos].CreateInfoPlayer(pl);
		players[pos].setPosition(posPlayer[pos].x, posPlayer[pos].y);
		players[pos].setInvite(false);
	}

	public void addButton() {
		super.addButton();
		// XEP BAI
		btnXepBai = new MyButton(ResourceManager.shared().atlasKingCards
				.findRegion("button"), "X\u1ebfp b\u00e0i",
				ResourceManager.shared().font, Color.BLUE) {

			public void precessClicked() {
				processXepBai();

			}
		};
		btnXepBai.setPosition(0, 0);
		btnXepBai.setVisible(false);
		// GUI BAI
		btnGuiBai = new MyButton(ResourceManager.shared().atlasKingCards
				.findRegion("button_ingame"), ConstantString.GUIBAI,
				ResourceManager.shared().font, Color.WHITE) {

			public void precessClicked() {
				// Attaching needs both chosen hand cards and a focused meld; a null selection or
				// an empty one shows the same toast.
				int[] arr = players[0].cardHand.getArrCardChoose();
				if (arr == null) {
					screen.toast
							.showToast("Please choose some card to attack!");
					return;
				}
				if (arr.length == 0) {
					screen.toast
							.showToast("Please choose some card to attack!");
					return;
				}
				if (!arrayCardFocus.namePlayer.equals("")) {
					// Card ids are narrowed to byte for the request; ids up to 52 fit.
					byte[] arrB = new byte[arr.length];
					for (int i = 0; i < arrB.length; i++) {
						arrB[i] = (byte) arr[i];
					}
					SendData
							.onAttackCard(arrayCardFocus.namePlayer,
									(byte) arrayCardFocus.posArray, arrB);
					// Focus is cleared after sending, so the next attach needs a fresh target.
					resetFocus();
				} else {
					screen.toast
							.showToast("Please choose array card to attack!");
				}
			}
		};
		addActor(btnGuiBai);
		// BOC BAI
		btnBocBai = new MyButton(ResourceManager.shared().atlasKingCards
				.findRegion("button_ingame"), ConstantString.BOCBAI,
				ResourceManager.shared().font, Color.WHITE, 0.7f) {

			public void precessClicked() {
				// Switches to the fire step at once without waiting for the reply. preCard becomes
				// 52, the id the draw-pile card carries, so it no longer names the last discard.
				SendData.onGetCardNoc();
				setButton(2);
				preCard = 52;
			}
		};
		addActor(btnBocBai);
		// AN BAI
		btnAnBai = new MyButton(ResourceManager.shared().atlasKingCards
				.findRegion("button_ingame"), ConstantString.ANBAI,
				ResourceManager.shared().font, Color.WHITE, 0.7f) {

			public void precessClicked() {
				int[] arr = players[0].cardHand.getArrCardChoose();
				if (arr == null) {
					screen.toast.showToast("Please choose some card to eat!");
					return;
				}
				// At least two chosen cards are required. If the server refuses, onEatCardFail
				// returns to mode 1.
				if (arr.length < 2) {
					screen.toast.showToast("Please choose some card to eat!");
					return;
				}
				SendData.onGetCardFromPlayer(arr);
				setButton(2);
			}
		};
		addActor(btnAnBai);

		// HA PHOM
		btnHaPhom = new MyButton(ResourceManager.shared().atlasKingCards
				.findRegion("button_ingame"), "Bahay",
				ResourceManager.shared().font, Color.WHITE) {

			public void precessClicked() {
				int[] arr = players[0].cardHand.getArrCardChoose();
				// nguoiDungHaPhom does nothing when nothing is chosen.
				nguoiDungHaPhom(arr);
			}
		};
		addActor(btnHaPhom);
		btnDanhBai = new MyButton(ResourceManager.shared().atlasKingCards
				.findRegion("button_ingame"), ConstantString.DANHBAI,
				ResourceManager.shared().font, Color.WHITE) {

			public void precessClicked() {

				if (players[0].cardHand.getArrCardChoose() == null) {
					screen.toast.showToast("Please choose one cards to fire!");
					return;
				}
				// Exactly one chosen card is sent; none and several get different toasts. A failed
				// fire re-enables the button through onFireCardFail.
				if (players[0].cardHand.getArrCardChoose().length > 0) {
					if (players[0].cardHand.getArrCardChoose().length == 1) {
						int cardDrop = players[0].cardHand.getArrCardChoose()[0];
						SendData.onFireCard(cardDrop);
					} else {
						screen.toast
								.showToast("Please choose ONLY one cards to fire!");
					}
				} else {
					screen.toast.showToast("Please choose one cards to fire!");
				}

			}
		};
		addActor(btnDanhBai);
		btnFinishGame = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button_ingame"), ConstantString.FinishKnow, ResourceManager.shared().font, Color.WHITE) {
			@Override
			public void precessClicked() {
				
				SendData.onRequirFinish(0);
				// Hidden right away so the request can't be sent twice from one display.
				btnFinishGame.setVisible(false);
			}
		};
		// btnGuiBai is centered on x = 480, with btnBocBai to its left and btnAnBai to its right
		// at 10 px gaps. btnHaPhom and btnDanhBai reuse the two outer slots, because setButton
		// never shows both buttons of a pair at once.
		float yButton = 10;
		btnGuiBai.setPosition(480 - btnGuiBai.getWidth()/2, yButton);
		btnBocBai.setPosition(btnGuiBai.getX() - btnBocBai.getWidth()-10, yButton);
		btnAnBai.setPosition(btnGuiBai.getX() + btnGuiBai.getWidth()+10, yButton);
		btnHaPhom.setPosition(btnBocBai.getX(), yButton);
		btnDanhBai.setPosition(btnAnBai.getX(), yButton);
		// Placed relative to cardNoc, which only exists once initCardTable has run.
		btnFinishGame.setPosition(btnGuiBai.getX(), cardNoc.getY() + cardNoc.getHeight() - 20);

		addActor(btnFinishGame);
		confirmFinishGame = new ConfirmFinishGame();
		addActor(confirmFinishGame);
		moneyInpot = new MoneyInPot();
		moneyInpot.setPosition(480, 270 + 36);
		// 1000 is shown until the server sends a pot amount through onAddMoneyInPot or
		// InfoCardPlayerInTbl.
		moneyInpot.setMoneyInPot(1000);
		addActor(moneyInpot);
		addActor(btnXepBai);
		// Every action button starts hidden. btnXepBai was added last, so it draws above the
		// others, and it is only made visible when a hand is dealt or restored.
		setButton(0);

	}

	private void nguoiDungHaPhom(int[] arr) {
		if (arr != null) {
			// Only a selection that RTL reports as a straight or a trip is sent; any other
			// selection gets a toast and no request.
			if (RTL.isStraight(arr) || RTL.isTrip(arr)) {
				SendData.onHaPhom(arr);
			} else {
				screen.toast.showToast("Drop Fail");
			}
		}
	}

	private void sortCards(int[] cardhand) {
		// Builds the list of alternative arrangements from the hand and the eaten cards.
		players[0].cardhand_xepbai = RTL.sortPhom1(cardhand,
				RTL.getPhom3Minh(cardhand, players[0].getEatCard()),
				players[0].getEatCard());
		// The index starts at the last arrangement so the first processXepBai call wraps to 0. For
		// example, with three arrangements it is set to 2, and the next press goes to 0.
		players[0].id_xepbai = players[0].cardhand_xepbai.length - 1;
		players[0].isUserXepbai = true;
	}

	@Override
	public void disableAllBtnTable() {
		super.disableAllBtnTable();
		setButton(0);
	}

	@Override
	protected void initCardTable() {
		float cardScale = 0.9f;
		addActor(luatChoi);
		cardNoc = new Card();
		// Id 52 is also the value given to every hidden card of other seats in
		// InfoCardPlayerInTbl.
		cardNoc.setId(52);
		cardNoc.setScale(0.6f);
		cardNoc.setPosition(480 - cardNoc.getWidth() / 2, 270 + cardNoc.getHeight() / 4);
		addActor(cardNoc);

		// Row 0 sits at bottom center (y 210), row 1 to the right of center and row 2 to the left,
		// all scaled by cardScale.
		cardDrop = new ArrayCard[3];
		cardDrop[0] = new ArrayCard(0, (int) Card._W() * 3 / 2, true,
				13, false, false, screen.game);
		cardDrop[0].setPosition(480 - Card._W() * ArrayCard.sizeCardSmall / 2, 210);
		addActor(cardDrop[0]);
		cardDrop[0].setScale(cardScale);

		cardDrop[1] = new ArrayCard(2, (int) Card._W() * 3 / 2, true,
				13, false, false, screen.game);
		cardDrop[1].setPosition(480 + Card._W() * ArrayCard.sizeCardSmall * 2 + 25, 270 + 30);
		addActor(cardDrop[1]);
		cardDrop[1].setScale(cardScale);

		cardDrop[2] = new ArrayCard(1, (int) Card._W() * 3 / 2, true,
				13, false, false, screen.game);
		cardDrop[2].setPosition(480 - Card._W() * ArrayCard.sizeCardSmall * 4 + Card._W()* ArrayCard.sizeCardSmall/2+5, 270 + 30);
		addActor(cardDrop[2]);
		cardDrop[2].setScale(cardScale);
		
		bgSoBai = new Image(ResourceManager.shared().atlasKingCards
				.findRegion("bkg_sobai"));
		// The count background is semi-transparent and takes no touches; the label below shares
		// its bounds and centers the number on it.
		bgSoBai.setTouchable(Touchable.disabled);
		bgSoBai.setColor(1, 1, 1, 0.7f);
		bgSoBai.setPosition(
				cardNoc.getX() + cardNoc.getWidth() / 2 - bgSoBai.getWidth()
						/ 2, cardNoc.getY() + cardNoc.getHeight() / 2
						- bgSoBai.getHeight() / 2);
		addActor(bgSoBai);
		lbl_cardNoc = new Label("", new Label.LabelStyle(ResourceManager
				.shared().font, Color.BLACK));
		lbl_cardNoc.setSize(bgSoBai.getWidth(), bgSoBai.getHeight());
		lbl_cardNoc.setAlignment(Align.center);
		lbl_cardNoc.setPosition(bgSoBai.getX(), bgSoBai.getY());
		addActor(lbl_cardNoc);
		setSoBaiNoc(0);
	}

	void setSoBaiNoc(int sobai) {
		// The count is stored at once, but visibility and text are changed on the render thread
		// through postRunnable. Zero or negative hides the card, the label and the background
		// together.
		totalCardNoc = sobai;
		Gdx.app.postRunnable(new Runnable() {

			public void run() {
				if (sobai <= 0) {
					cardNoc.setVisible(false);
					lbl_cardNoc.setText("");
					bgSoBai.setVisible(false);
				} else {
					cardNoc.setVisible(true);
					lbl_cardNoc.setText(sobai + "");
					bgSoBai.setVisible(true);
				}
			}
		});
	}

	public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
		super.startTableOk(cardHand, msg, nickPlay);
		 isHaphom = false;
		// A new deal reopens finishing and restarts the round count used by the finish button.
		isCanFinish = true;
		soLanDanh = 0;
		try {
			for (int i = 0; i < players.length; i++) {
				players[i].cardPhom[0].removeAllCard();
				players[i].cardPhom[1].removeAllCard();
				players[i].cardPhom[2].removeAllCard();
				players[i].card_win[0] = -1;
				players[i].card_win[1] = -1;
				players[i].card_win[2] = -1;
				players[i].allCardPhom = null;
				players[i].isUserXepbai = false;
			}
			// Dropping the stored arrangements forces processXepBai to recompute them for the new
			// hand.
			players[0].cardhand_xepbai = null;
			for (int i = 0; i < cardDrop.length; i++) {
				cardDrop[i].removeAllCard();
			}
			BaseInfo.gI().isHaPhom = false;
			players[0].setPosition(posPlayer[0].x, posPlayer[0].y);
			players[0].setCardHand(cardHand, true, false, false);
			// The hand is placed at xCenter, then slides home over 0.5 s.
			players[0].setPosition(xCenter, posPlayer[0].y);
			players[0].addAction(Actions.moveTo(posPlayer[0].x,
					posPlayer[0].y, 0.5f));
			players[0].isUserXepbai = false;
			// The cards left in the pile after the deal. For example, with 3 players it is 52 - 3
			// * 12 - 1 = 15.
			totalCardNoc = 52 - getTotalPlayerPlaying() * (NUMCARD - 1) - 1;
			setSoBaiNoc(totalCardNoc);
			for (int i = 1; i < players.length; i++) {
				if (players[i].isPlaying()) {
					// Other playing seats get 12 cards through addCardHandOtherPlayer.
					addCardHandOtherPlayer(NUMCARD - 1, i);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		btnXepBai.setVisible(true);
	}

	public void onStartForView(String[] playingName) {
		super.onStartForView(playingName);
		// A viewer can't request finishing. The ready button's text is changed on the render
		// thread.
		isCanFinish = false;
		Gdx.app.postRunnable(new Runnable() {

			public void run() {
				btnSanSang.setText(Res.TXT_XINCHO);
				btnSanSang.setVisible(true);
			}
		});
		if (players[0].isMaster())
			bttBatDau.setVisible(false);
		BaseInfo.gI().isHaPhom = false;
		// Uses the same pile formula as startTableOk, so 3 playing seats give 15.
		totalCardNoc = 52 - getTotalPlayerPlaying() * (NUMCARD - 1) - 1;
		setSoBaiNoc(totalCardNoc);
		for (int i = 1; i < players.length; i++) {
			if (players[i].isPlaying()) {
				addCardHandOtherPlayer(NUMCARD - 1, i);
			}
		}
		for (int i = 0; i < players.length; i++) {
			players[i].cardPhom[0].removeAllCard();
			players[i].cardPhom[1].removeAllCard();
			players[i].cardPhom[2].removeAllCard();
			players[i].card_win[0] = -1;
			players[i].card_win[1] = -1;
			players[i].card_win[2] = -1;
			players[i].allCardPhom = null;
		}
		for (int i = 0; i < cardDrop.length; i++) {
			cardDrop[i].removeAllCard();
		}
		setButton(0);
	}

	@Override
	public void onFireCard(String nick, String turnname, int[] card, short att) {
		BaseInfo.gI().startchiabaiAudio();
		// About one call in three also plays a second sound.
		if (new Random().nextInt(3) == 1) {
			BaseInfo.gI().start23Audio();
		}
		// Only the first card id of the array is used.
		int c = card[0];
		nickFire = nick;
		preCard = card[0];
		finishTurn = false;
		int pos = getPlayer(nick);
		if (pos == 0)
			players[0].isUserXepbai = false;
		// Every card already in the row gets setMo(true) and the newly added last card gets
		// setMo(false), so only the newest discard differs.
		for (int i = 0; i < cardDrop[pos].getSize(); i++) {
			cardDrop[pos].getCardbyPos(i).setMo(true);
		}
		players[pos].addToCardFromCard(players[pos].cardHand, cardDrop[pos], c,
				false);
		cardDrop[pos].getCardbyPos(cardDrop[pos].getSize() - 1).setMo(false);
		setTurn(turnname, null);

	}

	@Override
	public void setTurn(String nick, Message message) {
		super.setTurn(nick, message);
		// Counting and button changes happen only while isStart is set.
		if (isStart) {
			soLanDanh++;
			// Nicks are compared without case.
			if (nick.toLowerCase().equals(BaseInfo.gI().mainInfo.nick.toLowerCase())) {
				resetFocus();
				// Fewer than 13 cards means the local player must draw or eat first (mode 1, plus
				// checkEat), while 13 means the player must fire (mode 2). For example, 12 cards
				// gives mode 1.
				if (players[0].cardHand.getSize() < NUMCARD) {
					if (players[0].isPlaying()) {
						setButton(1);
						checkEat();
					}
				} else {
					if (players[0].isPlaying()) {
						setButton(2);
					}
				}
			} else {
				setButton(0);
			}
		}
	}

	@Override
	public void onGetCardNoc(String nick, int card) {
		super.onGetCardNoc(nick, card);
		int idpl = getPlayer(nick);
		BaseInfo.gI().startchiabaiAudio();
		if (idpl != -1) {
			if (players[idpl].getName().equals(BaseInfo.gI().mainInfo.nick)) {
				// Applies only before the local player has dropped any meld. A sound plays when
				// the hand had no getPhom3 result before the card and has one after it.
				if (((TongItsPlayer) players[0]).getAllCardPhom().length == 0) {
					int[] card1 = players[0].cardHand.getArrCardAll();
					int[] card2 = RTL.insertArray(card1, card);
					if (RTL.getPhom3(card1, null) == null && RTL.getPhom3(card2, null) != null) {
						BaseInfo.gI().start28Audio();
					}

				}
				// Only the local hand receives the drawn card face up; other seats get it with
				// false.
				players[idpl].addToCardHand(card, true);
				players[idpl].isUserXepbai = false;
			} else {
				players[idpl].addToCardHand(card, false);
			}
			// The pile count drops only when the nick resolves to a seat.
			totalCardNoc--;
			setSoBaiNoc(totalCardNoc);
		}
	}

	public void onFireCardFail() {
		super.onFireCardFail();
		btnDanhBai.setDisabled(false);

	}

	@Override
	public void onFinishGame(Message message) {
		BaseInfo.gI().start15Audio();
		try {
			isPlaying = false;
			prevPlayer = -1;
			preCard = -1;
			isStart = false;
			// The message holds one byte for the entry count, then for each entry a UTF nick, a
			// byte rank and an int money.
			int total = message.reader().readByte();
			BaseInfo.gI().infoWin.clear();
			for (int i = 0; i < nUsers; i++) {
				players[i].setMoneyChip(0);
			}
			for (int i = 0; i < total; i++) {
				String nick = message.reader().readUTF();
				int rank = message.reader().readByte();
				int money = message.reader().readInt();
				String nicks;
				// Rank 0 shows FAILURE, rank 5 shows TONG ITS, and any other rank shows the
				// player's hand score from getScore.
				if (rank == 0) {
					nicks = nick + ": FAILURE";
				} else if (rank == 5) {
					nicks = nick + ": TONG ITS";
				} else {
					nicks = nick
							+ ": "
							+ getScore(players[getPlayer(nick)].cardHand
									.getArrCardAll()) + " score";
				}
				// Entries are numbered from 1, and the local player's entry is flagged true.
				if (getPlayer(nick) == 0)
					BaseInfo.gI().infoWin.add(new InfoWin((i + 1) + ". ",
							nicks, money, true));
				else
					BaseInfo.gI().infoWin.add(new InfoWin((i + 1) + ". ",
							nicks, money, false));
				nickFire = "";
				// Only the first playing seat with that nick gets the rank, and its ready flag is
				// cleared.
				for (int j = 0; j < nUsers; j++) {
					if (players[j].isPlaying()
							&& players[j].getName().equals(nick)) {
						players[j].setRank(rank);
						players[j].setReady(false);
						break;
					}
				}
			}
			disableAllBtnTable();
			// Rejoins the table under the current master before the result dialog opens.
			onJoinTableSuccess(masterID);
			for (int j = 0; j < nUsers; j++) {
				if (players[j].isPlaying())
					players[j].setPlaying(false);
				players[j].setTurn(false);
			}
			BaseInfo.gI().media_countdown.pause();
			screen.dialogKetQua.onShow(BaseInfo.gI().infoWin);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// These steps run after the try block, so the table is cleared even if reading the message
		// fails partway.
		setButton(0);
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

	public void onEatCardSuccess(String from, String to, int card) {
		super.onEatCardSuccess(from, to, card);
		BaseInfo.gI().start25Audio();
		if (getPlayer(from) == 0) {
			BaseInfo.gI().start26Audio();
		}
		// The seat of from takes the card; to names the seat whose discard row loses it.
		int id1 = getPlayer(from), id2 = getPlayer(to);

		if (id1 != -1 && id2 != -1 && card != -1) {
			players[id1].onEatCard(card);

			if (id1 == 0) {
				players[0].isUserXepbai = false;
				// The local player's hand gains the card, is re-sorted around its melds (eaten
				// cards included), and may then fire.
				players[0].addToCardHand(card, true);
				int[] cardnew = RTL.sortPhom(players[0].cardHand.getArrCardAll(), RTL.getPhom3(players[0].cardHand.getArrCardAll(), players[0].getEatCard()));
				players[0].setCardHand(cardnew, false, false, false);
				btnDanhBai.setDisabled(false);
			}
			try {
				for (int i = 0; i < players.length; i++) {
					// Searches for the playing seat whose pos field equals id2 and removes the
					// card from that seat's row.
					if (players[i].isPlaying() && players[i].pos == id2) {
						cardDrop[i].removeCardByID(card);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onAttachCard(String from, String to, byte index,
			int[] arrayPhom, int[] cardsgui) {
		super.onAttachCard(from, to, index, arrayPhom, cardsgui);
		int pos = getPlayer(to);
		int posfrom = getPlayer(from);
		// Any attach, by anyone, disables finishing for the rest of the deal.
		isCanFinish = false;
		if (pos != -1) {
			// Updates meld number index of the receiving seat with arrayPhom.
			players[pos].onDropPhom(arrayPhom, index);
			// Only the local player's hand holds real ids, so cards are removed only when the
			// local player attached them.
			if (from.equals(BaseInfo.gI().mainInfo.nick)) {
				for (int i = 0; i < cardsgui.length; i++) {
					players[posfrom].cardHand.removeCardByID(cardsgui[i]);
				}

			}
		}
	}

	@Override
	public void onDropPhomSuccess(String nick, int[] arrayPhom) {
		super.onDropPhomSuccess(nick, arrayPhom);
		int pos = getPlayer(nick);
		if (pos != -1) {
			players[pos].onDropPhom(arrayPhom);
			if (pos == 0) {
				// The dropped cards leave the local hand; other seats only get the meld update.
				for (int i = 0; i < arrayPhom.length; i++) {
					players[pos].cardHand.removeCardByID(arrayPhom[i]);
				}
			}
		}
		// The finish button appears only when the local player dropped, finishing is still open
		// and a full round has passed.
		if (pos == 0 && isCanFinish && soLanDanh >= getTotalPlayerPlaying()) {
			btnFinishGame.setVisible(true);
		}
	}

	@Override
	public void onBalanceCard(String from, String to, int card) {
		try {
			super.onBalanceCard(from, to, card);
			int id1 = getPlayer(from);
			int id2 = getPlayer(to);
			if (id1 != -1 && id2 != -1) {
				// Moves one card id from the discard row of from to the row of to.
				cardDrop[id1].removeCardByID(card);
				cardDrop[id2].addCard(card);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void InfoCardPlayerInTbl(Message message, String turnName, int time,
			byte numP) {
		super.InfoCardPlayerInTbl(message, turnName, time, numP);
		try {
			System.out.println(" ---numP = " + numP);
			// For each seat, the message holds a UTF nick, an int count of eaten cards and their
			// ints, an int count of discards and their ints, a byte meld count, and for each meld
			// a byte size and byte ids.
			for (int i = 0; i < numP; i++) {
				int ids = getPlayer(message.reader().readUTF());
				players[ids].setPlaying(true);
				players[ids].bkg_sobai.setVisible(false);
				players[ids].soBai.setVisible(false);
				// A hand is shown as 12 cards of id 52, since only the count is shown.
				int[] card = new int[NUMCARD - 1];
				for (int j = 0; j < card.length; j++) {
					card[j] = 52;
				}
				players[ids].cardHand.setArrCard(card, false, true, false);
				players[ids].setSoBai(NUMCARD - 1);
				int sizeWin = message.reader().readInt();
				for (int j = 0; j < sizeWin; j++) {
					players[ids].onEatCard(message.reader().readInt());
				}
				int sizeRub = message.reader().readInt();
				for (int j = 0; j < sizeRub; j++) {
					cardDrop[ids].addCard(message.reader().readInt());
				}
				int sizePhom = message.reader().readByte();
				for (int j = 0; j < sizePhom; j++) {
					byte size = message.reader().readByte();
					int[] cardPhom = new int[size];
					for (int k = 0; k < cardPhom.length; k++) {
						cardPhom[k] = message.reader().readByte();
					}
					players[ids].onDropPhom(cardPhom);
				}
			}
			// The remaining values are a byte pile count and an int pot, then the turn is set with
			// the given time. A read error skips the rest without notice.
			totalCardNoc = message.reader().readByte();
			setSoBaiNoc(totalCardNoc);
			int inpot = message.reader().readInt();
			moneyInpot.setMoneyInPot(inpot);
			setTurn(turnName, time);
		} catch (Exception ex) {

		}
	}

	public void onInfome(Message message) {
		try {
			disableAllBtnTable();
			isStart = true;
			players[0].setPlaying(true);
			players[0].setPosition(posPlayer[0].x, posPlayer[0].y);
			// Counts here are bytes: the hand, then the discard row, then eaten cards, then melds,
			// each melds as a byte size followed by byte ids.
			int sizeCardHand = message.reader().readByte();
			int[] cardHand = new int[sizeCardHand];
			for (int i = 0; i < sizeCardHand; i++) {
				cardHand[i] = message.reader().readByte();
			}

			players[0].setCardHand(cardHand, false, false, false);
			btnXepBai.setVisible(true);
			int sizeCardRub = message.reader().readByte();
			for (int i = 0; i < sizeCardRub; i++) {
				cardDrop[0].addCard(message.reader().readByte());
			}
			int sizeWin = message.reader().readByte();
			for (int i = 0; i < sizeWin; i++) {
				players[0].onEatCard(message.reader().readByte());
			}
			int sizePhom = message.reader().readByte();
			for (int i = 0; i < sizePhom; i++) {
				byte size = message.reader().readByte();
				int[] cardPhom = new int[size];
				for (int k = 0; k < cardPhom.length; k++) {
					cardPhom[k] = message.reader().readByte();
				}
				players[0].onDropPhom(cardPhom);
			}
			int numPlaying = 0;
			int numCR = 0;
			for (int i = 0; i < players.length; i++) {
				if (players[i] != null && players[i].isPlaying()) {
					numPlaying++;
					numCR += cardDrop[i].getSize();
				}
			}
			// The pile is computed locally rather than read. For example, 3 playing seats with 5
			// discards in total give 52 - 36 - 5 = 11.
			totalCardNoc = 52 - (NUMCARD - 1) * numPlaying - numCR;
			setSoBaiNoc(totalCardNoc);
			String turnvName = message.reader().readUTF();
			int turnvTime = message.reader().readInt();
			setTurn(turnvName, turnvTime);
			// The message sends the opposite flag, which is negated here. A non-empty requester
			// name is followed by a byte timer and reopens the confirm dialog.
			isCanFinish = !message.reader().readBoolean();
			String nameRq = message.reader().readUTF();
			if (!nameRq.equals("")) {
				byte timer = message.reader().readByte();
				onRequirFinish(nameRq, timer, (byte) 0);
			}
			if (turnName.equals(BaseInfo.gI().mainInfo.nick)) {
				// Applies the same draw-or-fire split as setTurn.
				if (players[0].cardHand.getSize() < NUMCARD) {
					setButton(1);
					checkEat();
				} else {
					setButton(2);
				}
			}
		} catch (Exception e) {

		}
	}

	private void processXepBai() {
		// Arrangements are rebuilt whenever isUserXepbai was cleared, which happens when the
		// player draws, eats or fires and at each deal.
		if (!players[0].isUserXepbai) {
			sortCards(players[0].cardHand.getArrCardAll());
		}
		if (players[0].cardhand_xepbai == null)
			return;
		// Steps to the next arrangement and wraps to 0 after the last one. For example, with three
		// arrangements the indices run 0, 1, 2, 0.
		if (players[0].id_xepbai < players[0].cardhand_xepbai.length - 1) {
			players[0].id_xepbai++;
		} else {
			players[0].id_xepbai = 0;
		}
		((TongItsPlayer) players[0])
				.processXepBai(players[0].cardhand_xepbai[players[0].id_xepbai]);
		players[0].isUserXepbai = true;
	}

	public void onJoinTableSuccess(String master) {
		super.onJoinTableSuccess(master);
	}

	@Override
	public void allCardFinish(String nick, int[] card) {
		int[] cardsort = RTL.sort(card);
		if (players[getPlayer(nick)].isPlaying()) {
			// Shows the seat's full hand sorted around its melds, passing an empty eaten list;
			// non-playing seats are left unchanged.
			players[getPlayer(nick)].cardHand.setArrCard(RTL.sortPhom(cardsort,
					RTL.getPhom3(cardsort, new int[] {})), false, false, false);
		}
	}

	/**
	 * Mode 0 hides all, mode 1 is the draw step (draw, eat, attach) and mode 2 is the fire step
	 * (fire, drop, attach); other values change no visibility.
	 */
	private void setButton(int type) {
		switch (type) {
		case 0:
			btnFinishGame.setVisible(false);
			btnGuiBai.setVisible(false);
			btnAnBai.setVisible(false);
			btnBocBai.setVisible(false);
			btnDanhBai.setVisible(false);
			btnHaPhom.setVisible(false);
			break;
		case 1:
			// In mode 1, the finish button also needs a non-empty first meld row and a full round.
			// If isCanFinish holds but those fail, the button keeps its previous visibility.
			if (isCanFinish) {
				if (players[0].cardPhom[0].getArrCardAll().length > 0
						&& soLanDanh >= getTotalPlayerPlaying())
					btnFinishGame.setVisible(true);
			} else {
				btnFinishGame.setVisible(false);
			}

			btnGuiBai.setVisible(true);
			btnAnBai.setVisible(true);
			btnBocBai.setVisible(true);
			btnDanhBai.setVisible(false);
			btnHaPhom.setVisible(false);
			break;
		case 2:
			if (isCanFinish) {
				if (players[0].cardPhom[0].getArrCardAll().length > 0)
					btnFinishGame.setVisible(true);
			} else {
				btnFinishGame.setVisible(false);
			}
			btnGuiBai.setVisible(true);
			btnAnBai.setVisible(false);
			btnBocBai.setVisible(false);
			btnDanhBai.setVisible(true);
			btnHaPhom.setVisible(true);
			break;
		default:
			break;
		}
		// Every mode re-enables btnAnBai; checkEat may disable it again right after.
		setCanEatCard(true);
	}

	@Override
	public void onDropPhomFail() {
		super.onDropPhomFail();
		screen.toast.showToast("Drop Fail");
	}

	@Override
	public void onEatCardFail() {
		super.onEatCardFail();
		screen.toast.showToast("Cant eat!");
		setButton(1);
	}

	public void resetFocus() {
		arrayCardFocus.namePlayer = "";
		arrayCardFocus.posArray = 0;
		// Unfocuses every meld row of every seat.
		for (int i = 0; i < nUsers; i++) {
			for (int j = 0; j < players[i].cardPhom.length; j++) {
				players[i].cardPhom[j].setFocus(false);
			}
		}
	}

	private void setCanEatCard(boolean canEat) {
		btnAnBai.setDisabled(!canEat);
	}

	private void checkEat() {
		// Adds preCard to a copy of the hand, then looks for trips and straights that contain it.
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
				if (RTL.checkContains(phomTriple[i], preCard)) {
					// The candidate with the highest getPoint wins. Because of >= and the order of
					// the scans, ties go to the later candidate, so an equal straight beats a
					// trip. For example, a trip at 12 and a straight at 12 select the straight.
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
		// All choose marks are cleared first, so only the cards of the selected meld end up
		// chosen.
		for (int i = 0; i < players[0].cardHand.getArrCardAll().length; i++) {
			Card card = players[0].cardHand.getCardbyID(players[0].cardHand.getArrCardAll()[i]);
			if (card != null)
				card.setChoose(false);
		}
		if (arrayCardChoose != null) {
			for (int i = 0; i < arrayCardChoose.length; i++) {
				Card card = players[0].cardHand.getCardbyID(arrayCardChoose[i]);
				if (card != null)
					card.setChoose(true);
			}
			// Eating is enabled only if some meld with preCard was found.
			setCanEatCard(true);
		} else {
			setCanEatCard(false);
		}
	}

	private int getPoint(int[] cards) {
		int totalPoint = 0;
		for (int i = 0; i < cards.length; i++) {
			// Sums index 1 of getCardInfo for each card.
			totalPoint += RTL.getCardInfo(cards[i])[1];
		}
		return totalPoint;
	}

	@Override
	public void onRequirFinish(String name, int timer, byte type) {
		super.onRequirFinish(name, timer, type);
		// Any request type closes finishing for this deal. Type 0 opens the confirm dialog for a
		// playing requester and hides the action buttons, while types 1 and 2 set an action on
		// that seat.
		isCanFinish = false;
		btnFinishGame.setVisible(false);
		if (type == 0) {
			if (players[getPlayer(name)].isPlaying()) {
				confirmFinishGame.active(true, true, name, timer);
				setButton(0);
			}
		} else if (type == 1) {
			players[getPlayer(name)].setAction(Res.AC_THEO);
		} else if (type == 2) {
			players[getPlayer(name)].setAction(Res.AC_UPBO);
		}
		
	}

	@Override
	public void onWinMoneyInpot(int moneyInPot, String name) {
		super.onWinMoneyInpot(moneyInPot, name);
		// The pot display hands out the amount to the winner's seat actor.
		moneyInpot.chiaChipToPlayer(moneyInPot, players[getPlayer(name)], this);
	}

	@Override
	public void onAddMoneyInPot(byte type, int moneyInPot, int myChip) {
		super.onAddMoneyInPot(type, moneyInPot, myChip);
		// A negative pot leaves the display unchanged.
		if (moneyInPot >= 0) {
			moneyInpot.setMoneyInPot(moneyInPot);
		}
		if (type == 1) {
			for (int i = 0; i < players.length; i++) {
				if (players[i].isPlaying()) {
					int myChips = myChip;
					// Each playing seat stakes the smaller of myChip and its follow money. For
					// example, myChip 500 with follow money 300 gives 300.
					if(players[i].getFolowMoney() < myChip)myChips = players[i].getFolowMoney();
					players[i].setMoneyChip(myChips);
					players[i].flyMoney();
				}
			}
		}
	}


	/**
	 * Sums the values of the given cards, each card counting at most 10.
	 * 
	 * @param cards
	 * @return
	 */
	public int getScore(int[] cards) {

		int score = 0;
		for (int i = 0; i < cards.length; i++) {
			// A card with 3 at index 1 scores 4, and any card with 9 or more there scores 10.
			if ((RTL.getCardInfo(cards[i])[1] + 1) >= 10) {
				score = score + 10;
			} else {
				score = score + (RTL.getCardInfo(cards[i])[1] + 1);
			}
		}

		return score;
	}

}
