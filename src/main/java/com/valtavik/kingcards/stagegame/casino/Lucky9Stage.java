/*
 * Runs the client view of a five-seat Lucky 9 table: the server's messages drive a betting phase,
 * a deal, an optional draw, a flip and a result list. A betting or peeking countdown is kept in
 * turntimeBC and timeReceiveTurnBC and drawn by act each frame. The local seat is always index 0
 * and is the only one offered chip, flip and draw buttons. Hands that onFlip3Cay reports for other
 * players are stored in cardsAnotherPlayer until onFinishGame lays them out and clears the list.
 */
package com.valtavik.kingcards.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.components.InfoWin;
import com.valtavik.kingcards.group.BanChuong;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.network.Message;
import com.valtavik.kingcards.player.Lucky9Player;
import com.valtavik.kingcards.screen.MainScreen;
import com.valtavik.kingcards.stagegame.base.CasinoStage;
import com.valtavik.kingcards.statics.AnotherPlayerLucky9;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.ConstantString;
import com.valtavik.kingcards.statics.Res;
import com.valtavik.kingcards.utils.MyButton;
import com.valtavik.kingcards.utils.RTL;

import java.util.ArrayList;

public class Lucky9Stage extends CasinoStage {
	/**
	 * Shared countdown label: "Player is betting!" or bet text in the betting phase, peek text
	 * once isStart is set.
	 */
	Label lbl_timeBC;
	/**
	 * Time in milliseconds when the current countdown started; act subtracts it from the clock.
	 */
	long timeReceiveTurnBC;
	/**
	 * Length of the current countdown in seconds, set by the server or to 15 or 20 locally.
	 */
	int turntimeBC;
	static float ybutton = 0;
	float yTouch;

	protected MyButton btn_cuoc1, btn_cuoc2, btn_cuoc3, btn_cuoc4, btn_cuoc5, btn_cuoc6;
	private MyButton btnLatBai;
	private MyButton btnBocBai;
	protected int int_cuoc1, int_cuoc2, int_cuoc3, int_cuoc4, int_cuoc5, int_cuoc6;
	private BanChuong banChuong;
	public Image img_hand;
	private boolean isClickBtnLatBai;
    /**
     * Filled by onFlip3Cay and emptied by onFinishGame, so it only holds hands revealed during the
     * current round.
     */
    private ArrayList<AnotherPlayerLucky9> cardsAnotherPlayer = new ArrayList<AnotherPlayerLucky9>();
	
	
	public Lucky9Stage(final MainScreen screen) {
		super(screen);
	}

	@Override
	public void setMasterSecond(String master) {
		for (int i = 0; i < nUsers; i++) {
			if (!players[i].isSit()) {
				players[i].setInvite(true);
			} else {
				players[i].setInvite(false);
			}
		}
		groupKhoa.setVisible(false);
	}

	@Override
	public void resetData() {
		super.resetData();
		lbl_timeBC.setVisible(false);
		screen.dialog_nhancuoc.onHide();
		banChuong.active(false);
		img_hand.setVisible(false);
	}

	@Override
	protected void initOther() {
		// Builds the countdown label, centred across the full game width at y 330 and hidden until
		// a phase shows it.
		super.initOther();
		lbl_timeBC = new Label("8", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		lbl_timeBC.setPosition(0, 350 - 20);
		lbl_timeBC.setWidth(MainGame._WIDGTH);
		lbl_timeBC.setAlignment(Align.center);
		addActor(lbl_timeBC);
		lbl_timeBC.setVisible(false);
	}

	@Override
	public void initPlayer() {
		addButton();
		nUsers = 5;
		initPos();
		players = new Lucky9Player[nUsers];
		for (int i = 0; i < nUsers; i++) {
			players[i] = new Lucky9Player(i, this);
			addActor(players[i]);
		}
	}

	@Override
	public void onFinishGame(Message msg) {
		// Lays out the hands onFlip3Cay collected in this hand before results are shown, then
		// forgets them. Each stored nick must resolve to a seat.
		for (int i = 0; i < cardsAnotherPlayer.size(); i++) {
			int id_move_player = getPlayer(cardsAnotherPlayer.get(i).getName());
			players[id_move_player].setCardHandInFinishGame(cardsAnotherPlayer.get(i).getCard());
		}
		cardsAnotherPlayer.clear();
		isClickBtnLatBai = false;
		BaseInfo.gI().start15Audio();
		img_hand.setVisible(false);
		lbl_timeBC.setVisible(false);
		screen.dialog_nhancuoc.onHide();
		players[0].cardHand.removeAllCard();
		players[0].img_hand.setVisible(false);
		players[0].isMaster();
		flyMoney();
		try {
			isPlaying = false;
			prevPlayer =-1;
			preCard = -1;
			isStart = false;
			// Result rows arrive in order as nick, rank byte, money int and score int; the row
			// index plus one becomes the list position.
			int n = msg.reader().readByte();
			BaseInfo.gI().infoWin.clear();
			for (int i = 0; i < n; i++) {
				String nick = msg.reader().readUTF();
				int rank = msg.reader().readByte();
				int money = msg.reader().readInt();
				int score = msg.reader().readInt();
				String nicks;
				// 99 and -99 are special scores shown as text; any other value is shown as a
				// number, for example 7 gives "nick: 7 score".
				if (score == 99) {
					nicks = nick+": "+"LUCKY"+" ";
				} else if (score==-99){
					nicks = nick+": "+"Force"+" ";
				}else{
					nicks = nick+": "+score+" score";
				}

				// Seat 0 is the local player, so only that player's row is flagged for
				// highlighting.
				if (getPlayer(nick)==0) {
					BaseInfo.gI().infoWin.add(new InfoWin(i + 1 + ". ", nicks, money, true));
				} else {
					BaseInfo.gI().infoWin.add(new InfoWin(i + 1 + ". ", nicks, money, false));
				}
				nickFire = "";
				for (int j = 0; j < nUsers; j++) {
					// Rank goes only to a seat that is still playing and whose name matches; a
					// nick with no such seat gets no rank.
					if (players[j].isPlaying() && players[j].getName().equals(nick)) {
						players[j].setRank(rank);
						break;
					}
				}
			}
			disableAllBtnTable();
			// Every sat seat leaves the round and loses its ready state, and every seat loses its
			// turn, so the next round starts clean.
			for (int i = 0; i < nUsers; i++) {
				if (players[i].isSit()) {
					players[i].setPlaying(false);
					players[i].setReady(false);
				}
				players[i].setTurn(false);
			}
			BaseInfo.gI().media_countdown.pause();
			screen.dialogKetQua.onShow(BaseInfo.gI().infoWin);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// These run outside the try, so the flip and draw buttons are hidden even if reading the
		// results failed.
		btnLatBai.setVisible(false);
		btnBocBai.setVisible(false);
	}

	@Override
	public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
		super.startTableOk(cardHand, msg, nickPlay);

		soBaiNan = 0;
		screen.dialog_nhancuoc.onHide();
		lbl_timeBC.setVisible(true);
		// Seat 0 shows two entries of value 52 in cardHand, while the real dealt cards go into
		// cardHand3Cay.
		players[0].setCardHand(new int[] { 52, 52 }, true, false, false);
		players[0].img_hand.setVisible(true);
		players[0].cardHand3Cay.setArrCard(cardHand, true, false, false);

		for (int i = 1; i < players.length; i++) {
			if (players[i].isPlaying()) {
				players[i].setCardHand(new int[] { 52, 52 }, true, false, false);
			}
		}

		// The peek phase lasts 15 seconds from now; act counts it down from turntimeBC.
		turntime = 0;
		turntimeBC = 15;
		timeReceiveTurnBC = System.currentTimeMillis();
		BaseInfo.gI().startTimeCountAudio();

		btnLatBai.setVisible(true);
		btnBocBai.setVisible(true);

		// a natural 9 from the dealt cards needs no extra draw
		int p = 0;
		// Card info below 9 counts as that value plus one, and 9 or above counts as nothing; for
		// example infos 3 and 4 give 4 + 5 = 9, so the draw button is hidden.
		for (int i = 0; i < cardHand.length; i++) {
			if (RTL.getCardInfo(cardHand[i])[1] < 9) {
				p += RTL.getCardInfo(cardHand[i])[1] + 1;
			}
		}
		if (p == 9) {
			btnBocBai.setVisible(false);
		}
		img_hand.setVisible(false);
	}

	byte time;
        
	@Override
	public void onTimeAuToStart(byte time) {
		super.onTimeAuToStart(time);
		this.time = time;
		currentTime1 = System.currentTimeMillis();
		disableAllBtnTable();
	}
	
	@Override
	public void onStartForView(String[] playingName) {
		super.onStartForView(playingName);
		lbl_timeBC.setVisible(true);
		for (int i = 1; i < players.length; i++) {
			if (players[i].isPlaying())
				players[i].setCardHand( new int[] { 52, 52 }, true, false, false);
		}
		lbl_timeBC.setText("8");
		turntime = 0;
		turntimeBC = 20;
		timeReceiveTurnBC = System.currentTimeMillis();
	}
	@Override
	public void setTurn(String nick, Message msg) {

	}

	@Override
	public void setMaster(String nick) {
		super.setMaster(nick);
	}
	float wTime = 256 - 64;

	@Override
	public void InfoCardPlayerInTbl(Message msg, String nickTurn, int time, byte numP) {
		super.InfoCardPlayerInTbl(msg, nickTurn, time, numP);
		try {
			// Each player record is nick, chip int, card count byte, then that many card bytes;
			// cards are set without being shown face up.
			for (int i = 0; i < numP; i++) {
				String nick = msg.reader().readUTF();

				int chip = msg.reader().readInt();
				players[getPlayer(nick)].setPlaying(true);

				byte sz = msg.reader().readByte();
				byte[] c = new byte[sz];
				msg.reader().read(c, 0, sz);
				int[] card = new int[c.length];
				for (int j = 0; j < c.length; j++) {
					card[j] = c[j];
				}
				players[getPlayer(nick)].cardHand.setArrCard(card, false, false, false);
				// A negative chip value leaves the seat's chip amount unchanged.
				if(chip >=0){
					players[getPlayer(nick)].setMoneyChip(chip);
				}	
					
			}
			setTurn(nickTurn, time);
		} catch (Exception e) {
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		if (!isStart) {
			// Whole seconds left, from integer division of the elapsed time; for example
			// turntimeBC 15 with 7.9 s elapsed gives 15 - 7 = 8.
			long time = turntimeBC - ((System.currentTimeMillis() - timeReceiveTurnBC) / 1000);
			if (time <= 0) {
				lbl_timeBC.setVisible(false);
			}
			// In the betting phase the dealer (master) sees the bet-receiving text and everyone
			// else sees the betting text.
			if(players[0].isMaster()){
				lbl_timeBC.setText(ConstantString.thoiGianNhanCuoc + time);
			}else{
				lbl_timeBC.setText(ConstantString.thoiGianDatCuoc + time);
			} 
			 
			// The countdown sound plays only for 1 to 5 seconds left and is stopped at every other
			// value.
			if(time < 6 && time > 0){
				BaseInfo.gI().startCountDownAudio();
			}else{
				BaseInfo.gI().media_countdown.stop();
			}
		} else {
			long time = turntimeBC - ((System.currentTimeMillis() - timeReceiveTurnBC) / 1000);
			if (time <= 0) {
				lbl_timeBC.setVisible(false);
			}
			lbl_timeBC.setText(ConstantString.thoiGianNanbai + time);
			 
			if(time < 6 && time > 0){
				BaseInfo.gI().startCountDownAudio();
			}else{
				BaseInfo.gI().media_countdown.stop();
			}
		}
	}

	@Override
	public void addButton() {
		super.addButton();
		// Six chip buttons send their stored amount and then hide the whole row, so the player can
		// place only one bet per showing.
		btn_cuoc1 = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("chip10"), Res.TXT_DAT[1],
		        ResourceManager.shared().font, Color.WHITE) {

			public void precessClicked() {
				SendData.onSendCuocBC(int_cuoc1);
				showButtonCuoc(false);
			}
		};
		btn_cuoc1.setPosition(5, 10);
		addActor(btn_cuoc1);
		// The width of the first chip button spaces all six buttons in one row starting at x 5.
		float W_BUTTON = btn_cuoc1.getWidth();

		btn_cuoc2 = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("chip50"), Res.TXT_DAT[1],
		        ResourceManager.shared().font, Color.WHITE) {
			public void precessClicked() {
				SendData.onSendCuocBC(int_cuoc2);
				showButtonCuoc(false);
			}
		};
		btn_cuoc2.setPosition(btn_cuoc1.getX() + W_BUTTON, btn_cuoc1.getY());
		addActor(btn_cuoc2);

		btn_cuoc3 = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("chip100"), Res.TXT_DAT[1],
		        ResourceManager.shared().font, Color.WHITE) {
			public void precessClicked() {
				SendData.onSendCuocBC(int_cuoc3);
				showButtonCuoc(false);
			}
		};
		btn_cuoc3.setPosition(btn_cuoc2.getX() + W_BUTTON, btn_cuoc1.getY());
		addActor(btn_cuoc3);

		btn_cuoc4 = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("chip500"), Res.TXT_DAT[1],
		        ResourceManager.shared().font, Color.WHITE) {
			public void precessClicked() {
				SendData.onSendCuocBC(int_cuoc4);
				showButtonCuoc(false);
			}
		};
		btn_cuoc4.setPosition(btn_cuoc3.getX() + W_BUTTON, btn_cuoc1.getY());
		addActor(btn_cuoc4);

		btn_cuoc5 = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("chip1k"), Res.TXT_DAT[1],
		        ResourceManager.shared().font, Color.WHITE) {
			public void precessClicked() {
				SendData.onSendCuocBC(int_cuoc5);
				showButtonCuoc(false);
			}
		};
		btn_cuoc5.setPosition(btn_cuoc4.getX() + W_BUTTON, btn_cuoc1.getY());
		addActor(btn_cuoc5);

		btn_cuoc6 = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("chip5k"), Res.TXT_DAT[1],
		        ResourceManager.shared().font, Color.WHITE) {
			public void precessClicked() {
				SendData.onSendCuocBC(int_cuoc6);
				showButtonCuoc(false);
			}
		};
		btn_cuoc6.setPosition(btn_cuoc5.getX() + W_BUTTON, btn_cuoc1.getY());
		addActor(btn_cuoc6);

		btnLatBai = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button_ingame"),
		        ConstantString.HABAILUCKY, ResourceManager.shared().font, Color.WHITE) {
			// Flipping clears seat 0's cardHand, hides both action buttons and tells the server to
			// flip; the revealed hand comes back through onFlip3Cay.
			public void precessClicked() {
				players[0].cardHand.removeAllCard();
				btnLatBai.setVisible(false);
				btnBocBai.setVisible(false);
				isClickBtnLatBai = true;
				SendData.onFlip3Cay();
			}
		};
		// Right-aligned with a 5-unit margin at x 480; the draw button sits at x 485.
		btnLatBai.setPosition(480 - btnLatBai.getWidth() - 5, btn_cuoc1.getY());
		addActor(btnLatBai);

		btnBocBai = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button_ingame"),
		        ConstantString.BOCBAILUCKY, ResourceManager.shared().font, Color.WHITE, 1f) {
			public void precessClicked() {
				// The drawn card arrives later through onGetCardNoc; hiding the button right away
				// allows only one draw request.
				SendData.onGetCardNoc();
				btnBocBai.setVisible(false);
			}
		};
		btnBocBai.setPosition(485, btn_cuoc1.getY());
		addActor(btnBocBai);

		btn_cuoc1.setVisible(false);
		btn_cuoc2.setVisible(false);
		btn_cuoc3.setVisible(false);
		btn_cuoc4.setVisible(false);
		btn_cuoc5.setVisible(false);
		btn_cuoc6.setVisible(false);
		btnLatBai.setVisible(false);
		btnBocBai.setVisible(false);
		banChuong = new BanChuong();
		addActor(banChuong);

		img_hand = new Image(ResourceManager.shared().atlasKingCards.findRegion("hand"));
		// The hint ignores touches; it bobs forever, sinking to y -30 over 1 s and rising to -10
		// over 0.2 s.
		img_hand.setTouchable(Touchable.disabled);
		img_hand.setPosition(90, 0);
		img_hand.addAction(Actions.forever(Actions.sequence(
		        Actions.moveTo(img_hand.getX(), -30, 1f), Actions.moveTo(img_hand.getX(), -10, 0.2f)
		)));
		img_hand.setVisible(true);

		// Added as a child of the flip button, so it follows that button's position and
		// visibility.
		btnLatBai.addActor(img_hand);
	}

	private void showButtonCuoc(boolean isShow) {
		btn_cuoc1.setVisible(isShow);
		btn_cuoc2.setVisible(isShow);
		btn_cuoc3.setVisible(isShow);
		btn_cuoc4.setVisible(isShow);
		btn_cuoc5.setVisible(isShow);
		btn_cuoc6.setVisible(isShow);
	}

	@Override
	public void onBeginRiseBacay(Message msg) {
		
		super.onBeginRiseBacay(msg);
		try {
			banChuong.active(false);
			nine.setVisible(false);
			nine2.setVisible(false);
			BaseInfo.gI().startTimeCountAudio();
			// The first byte is the betting time; -1 instead means another byte with the time
			// follows and the local player sits out this round.
			turntimeBC = msg.reader().readByte(); 
			for (int i = 0; i < players.length; i++) {
				players[i].resetData();
			}
			
			if (turntimeBC ==-1) {
				turntimeBC = msg.reader().readByte();
				lbl_timeBC.setText("Player is betting!");
				lbl_timeBC.setVisible(true);
				players[0].setPlaying(false);
				showButtonCuoc(false);
				return;
			}
		
			// The dealer (master) gets a fresh bet dialog and no chip buttons; any other player
			// gets the chip buttons.
			players[0].setPlaying(true);
			if(players[0].isMaster()){
				lbl_timeBC.setText(ConstantString.thoiGianNhanCuoc );
				screen.dialog_nhancuoc.resetData();
			}else{
				lbl_timeBC.setText(ConstantString.thoiGianDatCuoc );
			}
			lbl_timeBC.setVisible(true);
			timeReceiveTurnBC = System.currentTimeMillis();
			
			if (!players[0].isMaster()) {
				showButtonCuoc(true);
			}
					
				
		} catch (Exception e) {
		}
	}

	@Override
	public void disableAllBtnTable() {
		super.disableAllBtnTable(); 
		btn_cuoc1.setVisible(false);
		btn_cuoc2.setVisible(false);
		btn_cuoc3.setVisible(false);
		btn_cuoc4.setVisible(false);
		btn_cuoc5.setVisible(false);
		btn_cuoc6.setVisible(false);
		btnLatBai.setVisible(false);
		btnBocBai.setVisible(false);
	}

	@Override
	public void onCuoc3Cay(Message msg) {
		super.onCuoc3Cay(msg);
		banChuong.active(false);
		try {
			// A flag of 1 carries a nick and amount to show; any other flag carries a nick that is
			// read and ignored, and the chip row is shown again.
			int isHuyNhan = msg.reader().readByte();
			if (isHuyNhan == 1) {
				String nickCuoc = msg.reader().readUTF();
				int moneyCuoc = msg.reader().readInt();
				players[getPlayer(nickCuoc)].setMoneyChip(moneyCuoc);
				// The same amount is also added to the chip total of each seat marked as master.
				for (int i = 0; i < players.length; i++) {
					if (players[i].isMaster()) {
						players[i].setMoneyChip(players[i].getMoneyChip() + moneyCuoc);
					}
				}
			} else {
				msg.reader().readUTF();
				showButtonCuoc(true);
			}
		} catch (Exception ex) {
		}

	}
	
	@Override
	public void onInfome(Message msg) {
		try {
			// Marks the round as started, so act switches the countdown to the peek text.
			isStart = true;
			players[0].setPlaying(true);
			int isTU = msg.reader().readByte();
			// Any flag other than 1 carries the local hand: seat 0 shows entries of value 52 in
			// cardHand, with the real cards in cardHand3Cay.
			if (isTU != 1) {
				turntimeBC = msg.reader().readByte();
				timeReceiveTurnBC = System.currentTimeMillis();
				lbl_timeBC.setVisible(true);
				byte sz = msg.reader().readByte();
				byte[] c = new byte[sz];
				msg.reader().read(c, 0, sz);
				int[] card = new int[c.length];
				int[] card2 = new int[c.length];
				for (int i = 0; i < c.length; i++) {
					card[i] = c[i];
					card2[i] = 52;
				}
				players[0].setCardHand(card2, true, false, false);
				players[0].cardHand3Cay.setArrCard(card, true, false, false);
			} else {
				// A flag of 1 carries only the time and the chip amount, putting the local player
				// back into the betting phase.
				turntimeBC = msg.reader().readByte();
				int chip = msg.reader().readInt();
				if(chip >=0){
					players[0].setMoneyChip(chip);
				}
				
				if(players[0].isMaster()){
					lbl_timeBC.setText(ConstantString.thoiGianNhanCuoc );
				}else{
					lbl_timeBC.setText(ConstantString.thoiGianDatCuoc );
				}
				lbl_timeBC.setVisible(true);
				timeReceiveTurnBC = System.currentTimeMillis();
				if (!players[0].isMaster()) {
					showButtonCuoc(true);
				}
			}

		} catch (Exception e) {
		}
	}
        public int soBaiNan = 0;
        long timeStart ;
        private long currentTime1;
    

    @Override
    public void onJoinTableSuccess(String nick) {
    	// Same seat-invite pass as setMasterSecond; it also clears masterID, and it does not call
    	// the base method.
    	for (int i = 0; i < nUsers; i++) {
    		if (!players[i].isSit()) {
    			players[i].setInvite(true);
    		} else {
    			players[i].setInvite(false);
    		}
    	}
    	masterID ="";
    	groupKhoa.setVisible(false);
    }
    
    @Override
	public void onJoinTableSuccess(Message msg) {
		super.onJoinTableSuccess(msg);
		// Bet values are multiples of the table stake; with a stake of 100 they are 0, 100, 200,
		// 300, 400 and 500.
		int_cuoc1 = 0;
		int_cuoc2 = BaseInfo.gI().moneyTable * 1;
		int_cuoc3 = BaseInfo.gI().moneyTable * 2;
		int_cuoc4 = BaseInfo.gI().moneyTable * 3;
		int_cuoc5 = BaseInfo.gI().moneyTable * 4;
		int_cuoc6 = BaseInfo.gI().moneyTable * 5;
	}
    
    @Override
    public void onGetCardNoc(String nick, int card){
    	super.onGetCardNoc(nick, card);
    	// A nick with no seat (-1) is skipped; the card is shown face up only when the seat
    	// belongs to the logged-in nick.
    	int idpl = getPlayer(nick);
    	BaseInfo.gI().startchiabaiAudio();
    	if (idpl != -1) {
    		if (players[idpl].getName().equals(BaseInfo.gI().mainInfo.nick)) {
    			players[idpl].addToCardHand(card, true);
    		} else {
    			players[idpl].addToCardHand(card, false);
    		}
    	}
    }
    
    @Override
	public void onFlip3Cay(Message msg) {
		super.onFlip3Cay(msg);
		try {
			
			// The message is a nick, a count byte and that many card bytes; the hand is kept for
			// onFinishGame and the seat is marked as staying.
			String nick = msg.reader().readUTF();
			byte sz = msg.reader().readByte();
			int card[] = new int[sz];
			for (int i = 0; i < card.length; i++) {
				card[i] = msg.reader().readByte();
			}
			cardsAnotherPlayer.add(new AnotherPlayerLucky9(nick, card));
			players[getPlayer(nick)]
			        .setActionAddition(Res.AC_STAY);
		} catch (Exception ex) {
		}
	}
}
