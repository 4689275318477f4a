/*
 * Receives decoded server events as the chat-listener callback target and turns them into client
 * state changes and screen updates. The constructor registers the shared ProcessHandler with
 * NetworkUtil and installs this object as the listener of ProcessHandler, PHandler, TLMNHandler
 * and XiToHandler, so those handlers drive every callback here. Most methods read fields from a
 * Message in a fixed order, store them in the BaseInfo singleton or in MainGame's lists, and then
 * show a dialog or hand the rest of the message to the current casino stage. onGameID picks the
 * per-game second handler and card style, and onJoinGame runs it before onListRoom on the same
 * message so the game id is set when the room screen is told which game it shows.
 */
package com.valtavik.kingcards.clientserver;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.valtavik.kingcards.ChildScrListener;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.components.AlertMess;
import com.valtavik.kingcards.components.FriendInfo;
import com.valtavik.kingcards.components.GiftInfo;
import com.valtavik.kingcards.components.InProfile;
import com.valtavik.kingcards.components.InfoWinTo;
import com.valtavik.kingcards.components.MainInfo;
import com.valtavik.kingcards.components.MessInfo;
import com.valtavik.kingcards.components.PlayerInfo;
import com.valtavik.kingcards.components.PlayerItemInfo;
import com.valtavik.kingcards.components.Product;
import com.valtavik.kingcards.components.PusoyDosEvent;
import com.valtavik.kingcards.components.TableItem;
import com.valtavik.kingcards.dialog.dialogs.event.DialogEvent2;
import com.valtavik.kingcards.dialog.groups.GroupShop;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.network.Message;
import com.valtavik.kingcards.network.NetworkUtil;
import com.valtavik.kingcards.objects.Card;
import com.valtavik.kingcards.objects.RoomInfo;
import com.valtavik.kingcards.screen.MainScreen;
import com.valtavik.kingcards.stagegame.base.HasMasterStage;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.ConstantString;
import com.valtavik.kingcards.statics.GameID;
import com.valtavik.kingcards.statics.Res;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

public class ListernerServer implements IChatListener {

	/**
	 * Root game object through which every callback reaches the screens, dialogs, room and table
	 * lists and the current game id; it is set once in the constructor and never replaced here.
	 */
	MainGame mainGame;

	/**
	 * Routes incoming traffic to this listener: the ProcessHandler singleton becomes NetworkUtil's
	 * handler, and each of the four handlers gets this object as its listener. ProcessHandler's
	 * second handler is not chosen here; onGameID sets it once the game is known.
	 */
	public void initConnect() {
		NetworkUtil.GI().registerHandler(ProcessHandler.getInstance());
		ProcessHandler.setListenner(this);
		PHandler.setListenner(this);
		TLMNHandler.setListenner(this);
		XiToHandler.setListenner(this);

	}

	/**
	 * mainGame is stored before initConnect, because the handlers installed there call back into
	 * methods that dereference it.
	 */
	public ListernerServer(MainGame mainGame) {
		this.mainGame = mainGame;
		initConnect();
	}

	@Override
	public void onDisConnect() {


		// Clears the wait spinner, since no reply will arrive for a request still in flight.
		mainGame.mainScreen.dialogWaitting.onHide();

		// Cleanup waits for the player to dismiss the notice: only then are dialogs hidden, the
		// countdown sound stopped, the screen sent to LOGIN and the connection closed, in that
		// order.
		mainGame.mainScreen.dialogConfirm.onShowDCN("Network disconnected!", new ChildScrListener() {

			@Override
			public void onChildScrDismiss() {
				mainGame.mainScreen.hideAllDialog();                BaseInfo.gI().media_countdown.stop();
				mainGame.mainScreen.setStage(MainScreen.StateGame.LOGIN);
				NetworkUtil.GI().close();
			}
		});
	}


	@Override
	public void onConnectionFail() {
		// Posted with Gdx.app.postRunnable, so the dialog changes run on the render thread rather
		// than on the calling thread.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				mainGame.mainScreen.dialogWaitting.onHide();
				mainGame.mainScreen.dialogConfirm.onShow(ConstantString.ERROR_NETWORK);
			}
		});
	}

	@Override
	public void onLoginSuccess(Message msg) {
		// Reads the forum link, nick and two event flags in the server's field order; each flag
		// byte counts as true only when it equals 1. If any read fails the exception is swallowed
		// and the friend-list and product-list requests are not sent, but the switch to MENU after
		// the try still happens.
		try {
			Res.linkForum = msg.reader().readUTF();
			String name = msg.reader().readUTF();
			BaseInfo.gI().mainInfo.nick = name;
			BaseInfo.gI().mainInfo.isEventVipLevel = msg.reader().readByte() == 1;
			BaseInfo.gI().mainInfo.isEventLuckyNumber = msg.reader().readByte() == 1;
			
			// The lucky-number entry is shown or hidden on both the menu and the room headers so
			// the two agree.
			mainGame.mainScreen.menu.commonGroup.setLuckyNumberVisible(BaseInfo.gI().mainInfo.isEventLuckyNumber);
			mainGame.mainScreen.room.commonGroup.setLuckyNumberVisible(BaseInfo.gI().mainInfo.isEventLuckyNumber);

			System.out.println("Is Event LuckyNumber:  " + BaseInfo.gI().mainInfo.isEventLuckyNumber);
			System.out.println("Is Event VipLevel:  " + BaseInfo.gI().mainInfo.isEventVipLevel);

			SendData.onGetFriendList();
			SendData.onGetListSkull();
		} catch (Exception e) {

		}
		// Runs whether parsing succeeded or not: the spinner is hidden, the login screen is told,
		// the stage moves to MENU, and GCM setup starts last.
		mainGame.mainScreen.dialogWaitting.onHide();
		mainGame.mainScreen.login.onLoginSuccess();
		mainGame.mainScreen.setStage(MainScreen.StateGame.MENU);
			mainGame.ui.initGCM();
	}

	@Override
	public void onLoginFail(int id, String info) {

		mainGame.mainScreen.dialogWaitting.onHide();
		mainGame.mainScreen.dialogConfirm.onShow(info);
	}

	@Override
	public void onListRoom(Message message) {
		try {
			// The room count is a signed byte, so a value above 127 arrives negative, the loop
			// reads no rooms, and the method takes the empty-list path.
			int len = message.reader().readByte();
			mainGame.listRoom.clear();
			for (int i = 0; i < len; i++) {
				RoomInfo r = new RoomInfo();
				r.nameRoom = message.reader().readUTF();
				r.idRoom = message.reader().readByte();
				r.minMoney = message.reader().readInt();
				r.maxMoney = message.reader().readInt();
				mainGame.listRoom.add(r);
			}
			// The client joins the first room in the list automatically and sends a join request
			// for it. With no room there is nothing to join, and the player stays where they are.
			if (mainGame.listRoom.isEmpty()) {
				mainGame.mainScreen.dialogWaitting.onHide();
				return;
			}
			// Only the first room is used; its id becomes mainGame.roomID and is cast to byte for
			// reSetRoom. setGameId reads mainGame.gameID, so when this runs from onJoinGame it
			// sees the id onGameID has just set.
			int idRoom = mainGame.listRoom.get(0).idRoom;
			mainGame.roomID = idRoom;
			SendData.onJoinRoom(BaseInfo.gI().mainInfo.nick, idRoom);
			mainGame.mainScreen.room.setInfoRoom();
			mainGame.mainScreen.room.reSetRoom((byte) idRoom);
			mainGame.mainScreen.room.setGameId(mainGame.gameID);

		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onListTable(int totalTB, Message message) {

		// The list is cleared before reading; a read failure for one table is printed and the loop
		// moves on to the next index, keeping the tables already added.
		mainGame.listTable.clear();

		for (int i = 0; i < totalTB; i++) {
			try {
				TableItem ctb = new TableItem();
				ctb.id = message.reader().readShort();
				ctb.status = message.reader().readByte();
				ctb.nUser = message.reader().readByte();
				byte lock = message.reader().readByte();
				ctb.lock = lock;
				ctb.money = message.reader().readInt();
				ctb.needMoney = message.reader().readInt();
				ctb.maxMoney = message.reader().readInt();
				ctb.maxUser = message.reader().readByte();

				mainGame.listTable.add(ctb);

			} catch (IOException ex) {
				ex.printStackTrace();
			}

		}

		// Keep all occupied tables and at most MAX empty tables per bet level and table size
		ArrayList<TableItem> temp = new ArrayList<TableItem>();
		// muccuoc holds the bet of the table seen last; dem5 counts kept empty tables with fewer
		// than 10 seats and dem9 those with exactly 10, both within the current run of equal bets.
		int muccuoc;
		int dem5 = 0;
		int dem9 = 0;
		// MAX is the number of empty tables kept per run and seat size; it is 2 for every game id.
		int MAX = 2;
		if (mainGame.gameID == GameID.PUSOYDOS || mainGame.gameID == GameID.TONGITS || mainGame.gameID == GameID.TONGITSLABAN) {
			MAX = 2;
		}
		// The first table's bet seeds the run comparison; an empty list has no run.
		muccuoc = mainGame.listTable.isEmpty() ? 0 : mainGame.listTable.get(0).money;
		// Example with MAX 2, bet and seats per table: (100, occupied), (100, empty, 5), (100,
		// empty, 5), (100, empty, 5), (200, empty, 10). The occupied one is kept; the next two
		// empties raise dem5 to 1 and 2 and are kept; the fourth makes dem5 3 and is dropped; the
		// last has a new bet, so the final else resets both counters and dem9 becomes 1, keeping
		// it. Four of five tables remain.
		for (int i = 0; i < mainGame.listTable.size(); i++) {
			try {
				// Occupied tables are always kept; a change of bet here also restarts both
				// counters.
				if (mainGame.listTable.get(i).nUser != 0) {
					temp.add(mainGame.listTable.get(i));
					if (mainGame.listTable.get(i).money != muccuoc) {
						dem5 = 0;
						dem9 = 0;
					}
					muccuoc = mainGame.listTable.get(i).money;
				} else {
					// An empty table with more than 10 seats matches neither size branch, so it
					// falls to the final else and is never kept.
					if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxUser < 10) {

						if (++dem5 <= MAX) {

							temp.add(mainGame.listTable.get(i));
							muccuoc = mainGame.listTable.get(i).money;
						} else {
							muccuoc = mainGame.listTable.get(i).money;
						}
					} else if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxUser == 10) {

						if (++dem9 <= MAX) {

							temp.add(mainGame.listTable.get(i));
							muccuoc = mainGame.listTable.get(i).money;
						} else {
							muccuoc = mainGame.listTable.get(i).money;
						}
					} else {
						// Counters restart only when the bet differs from the previous table, so
						// the cap applies per consecutive run: a bet level that reappears after
						// another one starts a fresh count.
						if (mainGame.listTable.get(i).money != muccuoc) {
							dem5 = 0;
							dem9 = 0;
							if (mainGame.listTable.get(i).maxUser < 10) {
								if (++dem5 <= MAX) {
									temp.add(mainGame.listTable.get(i));
									muccuoc = mainGame.listTable.get(i).money;
								} else {
									muccuoc = mainGame.listTable.get(i).money;
								}
							} else if (mainGame.listTable.get(i).maxUser == 10) {
								if (++dem9 <= MAX) {
									temp.add(mainGame.listTable.get(i));
									muccuoc = mainGame.listTable.get(i).money;
								} else {
									muccuoc = mainGame.listTable.get(i).money;
								}
							} else {
								muccuoc = mainGame.listTable.get(i).money;
							}
						} else {
							muccuoc = mainGame.listTable.get(i).money;
						}

					}
				}
			} catch (Exception ex) {

			}
		}

		// The raw list is replaced in place by the filtered one, so every holder of
		// mainGame.listTable sees only the kept tables.
		mainGame.listTable.clear();
		mainGame.listTable.addAll(temp);

		mainGame.mainScreen.dialogWaitting.onHide();
		// The stage switch and table-list rebuild run later on the render thread and read
		// mainGame.listTable then, after the filtering above.
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				mainGame.mainScreen.setStage(MainScreen.StateGame.ROOM);
				mainGame.mainScreen.room.createScollPane(mainGame.listTable);
			}
		});


	}

	@Override
	public void onJoinGame(Message message) {
		// Both methods read the same message: onGameID consumes the leading game-id bytes and
		// onListRoom reads the room list that follows, so swapping them would misparse both.
		onGameID(message);
		onListRoom(message);
	}

	@Override
	public void onUserJoinTable(int tbid, String nick, byte pos, int money, byte gender, int folowmoney, short idAvatar) {
		// pos and posServer both start as the server seat. setPlayerInfo also receives
		// players[0].serverPos, the server seat of slot 0, which onUpdateMoneyMessage treats as
		// the local player's slot.
		PlayerInfo pl = new PlayerInfo();
		pl.name = nick;
		pl.money = money;
		pl.posServer = pos;
		pl.pos = pos;
		pl.gender = gender;
		pl.folowMoney = folowmoney;
		pl.idAvatar = idAvatar;
		
		mainGame.mainScreen.curentCasino.setPlayerInfo(pl, mainGame.mainScreen.curentCasino.players[0].serverPos);
	}

	@Override
	public void onUserExitTable(int idTb, String master, String nick) {
		// When the leaving nick is the local player, the whole table state is reset and the screen
		// returns to backState; otherwise only that player is removed and the master nick from the
		// message is applied.
		if (nick.equals(BaseInfo.gI().mainInfo.nick)) {
			mainGame.mainScreen.curentCasino.isExit = true;
			mainGame.mainScreen.curentCasino.resetData();
			mainGame.mainScreen.dialogWaitting.onHide();
			mainGame.mainScreen.setStage(mainGame.mainScreen.backState);
		} else {
			try {
				mainGame.mainScreen.curentCasino.removePlayer(nick);
				mainGame.mainScreen.curentCasino.masterID = master;
				mainGame.mainScreen.curentCasino.setMaster(master);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onJoinRoomFail(String info) {

		mainGame.mainScreen.dialogWaitting.onHide();
		mainGame.mainScreen.dialogConfirm.onShow(info);
	}

	@Override
	public void onJoinTableSuccess(Message message) {

		// numberPlayer of 9 selects casino variant 1 and any other value variant 0; curentCasino
		// then parses the rest of the join message.
		if (BaseInfo.gI().numberPlayer == 9) {
			mainGame.mainScreen.setCasino(mainGame.gameID, 1);
		} else {
			mainGame.mainScreen.setCasino(mainGame.gameID, 0);
		}
		mainGame.mainScreen.curentCasino.onJoinTableSuccess(message);


	}

	@Override
	public void onJoinTableFail(String info) {

		mainGame.mainScreen.dialogWaitting.onHide();
		mainGame.mainScreen.dialogConfirm.onShow(info);

	}

	@Override
	public void onProfile(Message msg) {
		try {
			// Field order must match the server's profile layout exactly, since each read
			// continues where the previous one stopped; gender byte 1 maps to MALE and any other
			// value to FEMALE.
			BaseInfo.gI().mainInfo.nick = msg.reader().readUTF();
			BaseInfo.gI().mainInfo.money = msg.reader().readInt();
			System.out.println("MONEY ON PROFILE: " + BaseInfo.gI().mainInfo.money);
			BaseInfo.gI().mainInfo.idAvatar = msg.reader().readShort();
			BaseInfo.gI().mainInfo.name = msg.reader().readUTF();
			if (msg.reader().readByte() == 1) {
				BaseInfo.gI().mainInfo.gender = ConstantString.MALE;
			} else {
				BaseInfo.gI().mainInfo.gender = ConstantString.FEMALE;
			}
			BaseInfo.gI().mainInfo.birthday = msg.reader().readUTF();
			BaseInfo.gI().mainInfo.address = msg.reader().readUTF();

			BaseInfo.gI().mainInfo.status = msg.reader().readUTF();
			BaseInfo.gI().mainInfo.soLanThang = msg.reader().readInt();
			BaseInfo.gI().mainInfo.soLanThua = msg.reader().readInt();
			BaseInfo.gI().mainInfo.soTienMax = msg.reader().readInt();
			BaseInfo.gI().mainInfo.soGDThanhCong = msg.reader().readInt();
			BaseInfo.gI().mainInfo.LanDangNhapCuoi = msg.reader().readUTF();
			BaseInfo.gI().mainInfo.canChangeName = msg.reader().readBoolean();

			// The warehouse list is rebuilt from scratch: cleared here, then one entry per id and
			// count pair, with the item's shop details looked up by id through
			// GroupShop.getInfoItem.
			BaseInfo.gI().mainInfo.listItem.clear();
			short size = msg.reader().readShort();

			for (int i = 0; i < size; i++) {
				int id = msg.reader().readShort();
				PlayerItemInfo info = GroupShop.getInfoItem(id);
				info.num = msg.reader().readInt();
				// Item id 31's count is also copied into eventRotation.numRotationLeft, narrowed
				// to short, and pushed to dialogEventQuaySo.
				if (id == 31) {
					mainGame.eventRotation.numRotationLeft = (short) info.num;
					mainGame.mainScreen.dialogEventQuaySo.updateNumTurnLeft(mainGame.eventRotation.numRotationLeft);
				}
				BaseInfo.gI().mainInfo.listItem.add(info);
			}
			// VIP money and level follow the item list, so they are read only if every item entry
			// parsed.
			BaseInfo.gI().mainInfo.moneyVip = msg.reader().readInt();
			BaseInfo.gI().mainInfo.vipLevel = msg.reader().readInt();

			mainGame.mainScreen.dialog_shop.setListWarehouse(BaseInfo.gI().mainInfo.listItem);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStartFail(String info) {

		mainGame.mainScreen.dialogWaitting.onHide();

		mainGame.mainScreen.dialogConfirm.onShow(info);
		// On a master stage the start button is made visible again after the failure notice.
		if (mainGame.mainScreen.curentCasino instanceof HasMasterStage)
			((HasMasterStage) mainGame.mainScreen.curentCasino).bttBatDau.setVisible(true);
	}

	/**
	 * Validates a length prefix before it sizes an array: negative values and values larger than
	 * the bytes left in the message throw IOException. Example: with 12 bytes available, 12 passes
	 * while 13 and -1 throw. The caller's catch block then abandons the whole message.
	 */
	private static int checkedLength(Message message, int size) throws IOException {
		if (size < 0 || size > message.reader().available()) {
			throw new IOException("Invalid length: " + size);
		}
		return size;
	}

	@Override
	public void onStartSuccess(Message message) {
		try {
			// Card bytes are copied into ints with sign extension, so a byte of -1 becomes -1, not
			// 255.
			int size = checkedLength(message, message.reader().readInt());
			byte[] c = new byte[size];
			message.reader().read(c, 0, size);
			int[] cardHand = new int[c.length];
			for (int i = 0; i < c.length; i++) {
				cardHand[i] = c[i];
			}

			// The player-name count is a signed byte; checkedLength rejects a negative count
			// before it reaches the array allocation.
			int size1 = checkedLength(message, message.reader().readByte());
			String[] playingName = new String[size1];
			for (int i = 0; i < size1; i++) {
				playingName[i] = message.reader().readUTF();

			}
			// startTableOk receives the message positioned after the names so it can read any
			// game-specific fields; isStart and isPlaying are set only after it returns.
			mainGame.mainScreen.curentCasino.startTableOk(cardHand, message, playingName);
			mainGame.mainScreen.curentCasino.isStart = true;
			mainGame.mainScreen.curentCasino.isPlaying = true;
		} catch (IOException ex) {

			ex.printStackTrace();
		}

	}

	@Override
	public void onStartForView(Message message) {
		try {
			// A negative count makes the array allocation throw; like any read error it is
			// swallowed and onStartForView is not called.
			int size = message.reader().readByte();
			String[] playingName = new String[size];
			for (int i = 0; i < size; i++) {
				playingName[i] = message.reader().readUTF();

			}
			mainGame.mainScreen.curentCasino.onStartForView(playingName);

		} catch (Exception e) {

		}

	}

	@Override
	public void onSetTurn(Message message) {
		try {
			// Only the nick of the player whose turn it is is read here; the rest of the message
			// is left for setTurn.
			String nick = message.reader().readUTF();
			mainGame.mainScreen.curentCasino.setTurn(nick, message);
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	@Override
	public void onFireCard(String nick, String turnname, int[] card, short att) {
		mainGame.mainScreen.curentCasino.onFireCard(nick, turnname, card, att);

		System.out.println("NICK: " + nick + " TURNNAME: " + turnname + "  CARD: " + card + " ATT: " + att);
	}

	@Override
	public void onFireCardFail() {
		mainGame.mainScreen.curentCasino.onFireCardFail();

	}

	@Override
	public void onGetCardNocSuccess(String nick, int card) {
		mainGame.mainScreen.curentCasino.onGetCardNoc(nick, card);

	}

	@Override
	public void onEatCardSuccess(String from, String to, int card) {
		mainGame.mainScreen.curentCasino.onEatCardSuccess(from, to, card);

	}

	@Override
	public void onBalanceCard(String from, String to, int card) {
		mainGame.mainScreen.curentCasino.onBalanceCard(from, to, card);

	}

	@Override
	public void onReady(Message message) {
		try {
			// The sound starts before parsing, so it plays even if the message turns out
			// malformed.
			BaseInfo.gI().start6Audio();

			// table id, not used
			message.reader().readShort();

			// Each of the totalReady entries is a nick followed by its ready flag; a nick not
			// seated at the table (getPlayer gives -1) skips the seat update but is still compared
			// with the local nick below.
			int totalReady = message.reader().readByte();

			for (int i = 0; i < totalReady; i++) {
				String nick = message.reader().readUTF();
				boolean ready = message.reader().readBoolean();
				int pl = mainGame.mainScreen.curentCasino.getPlayer(nick);
				if (pl != -1) {
					mainGame.mainScreen.curentCasino.players[pl].setReady(ready);
					// Marking a player ready clears the cards shown in that player's hand.
					if (ready) {
						mainGame.mainScreen.curentCasino.players[pl].cardHand.removeAllCard();
					}
				}

				// For the local player on a master stage, not ready restores the ready button's
				// label and ready hides the button.
				if (nick.equals(BaseInfo.gI().mainInfo.nick) && mainGame.mainScreen.currenStage instanceof HasMasterStage) {
					if (!ready) {
						((HasMasterStage) mainGame.mainScreen.currenStage).btnSanSang.setText(Res.TXT_SANSANG);
					} else {
						((HasMasterStage) mainGame.mainScreen.currenStage).btnSanSang.setVisible(false);
					}
				}

			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}

	}

	@Override
	public void onAttachCard(String from, String to, byte index, int[] cards, int[] cardsgui) {
		mainGame.mainScreen.curentCasino.onAttachCard(from, to, index, cards, cardsgui);

	}

	@Override
	public void onAllCardPlayerFinish(Message message) {
		try {
			String nick = message.reader().readUTF();
			// The finished player's nick comes first, then a length-prefixed card array checked by
			// checkedLength and widened to ints as in onStartSuccess.
			int size = checkedLength(message, message.reader().readInt());
			byte[] c = new byte[size];
			message.reader().read(c, 0, size);
			int[] card = new int[c.length];
			for (int i = 0; i < c.length; i++) {
				card[i] = c[i];
			}

			mainGame.mainScreen.curentCasino.allCardFinish(nick, card);

		} catch (IOException ex) {
			ex.printStackTrace();
		}

	}

	@Override
	public void onFinishGame(Message message) {
		// The whole message goes to the current casino, which reads its own fields.
		mainGame.mainScreen.curentCasino.onFinishGame(message);
	}

	@Override
	public void onDropPhomSuccess(String nick, int[] arrayPhom) {
		mainGame.mainScreen.curentCasino.onDropPhomSuccess(nick, arrayPhom);

	}

	@Override
	public void onEatCardFail() {
		mainGame.mainScreen.curentCasino.onEatCardFail();

	}




	@Override
	public void onInvite(final String nickInvite, final byte gameid, final short roomid, final short tblid, final int money, final int minMoney, final int maxMoney) {

		// gameName stays empty for any id not listed, and the invitation text is still built with
		// it.
		String gameName = "";
		switch (gameid) {
			case GameID.TONGITS:
				gameName = Res.TONGITS;
				break;
			case GameID.PUSOYDOS:
				gameName = Res.PUSOYDOS;
				break;
			case GameID.TONGITSLABAN:
				gameName = Res.TONGITSLABAN;
				break;
			case GameID.LUCKY9:
				gameName = Res.LUCKY9;
				break;
			case GameID.PEKWA:
				gameName = Res.PEKWA;
				break;
		}

		// Invitations are shown only when the local setting isNhanLoiMoiChoi is on; otherwise they
		// are dropped with no reply.
		if (BaseInfo.gI().isNhanLoiMoiChoi) {
			mainGame.mainScreen.dialogConfirm.onShow(nickInvite + " invites you to game " + gameName + ",  with betting rate of " + BaseInfo.formatMoneyDetail(money) + ", Do you accept the invitation?", new ChildScrListener() {

				@Override
				public void onChildScrDismiss() {
					// On confirm the table's minimum money is stored in moneyNeedTable; the accept
					// request is sent only when maxMoney is -1, and the wait spinner is hidden at
					// the end in every case.
					BaseInfo.gI().moneyNeedTable = minMoney;
					if (maxMoney == -1) {
						SendData.onAcceptInviteFriend(gameid, roomid, tblid, -1);
						mainGame.mainScreen.dialogWaitting.onShow();
					}
					mainGame.mainScreen.dialogWaitting.onHide();
				}

			});
		}
	}

	@Override
	public void onRegSuccess(Message msg) {
		try {
			mainGame.mainScreen.dialogWaitting.onHide();

			// The two strings are passed unchanged to onSendSMS in read order, and only after the
			// player confirms.
			final String sms = msg.reader().readUTF();
			final String ds = msg.reader().readUTF();

			mainGame.mainScreen.dialogConfirm.onShow("Chương trình sẽ gửi tin nhắn để đăng ký tài khoản, bạn có đồng ý không?", new ChildScrListener() {
				@Override
				public void onChildScrDismiss() {
					mainGame.ui.onSendSMS(sms, ds);
				}
			});
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onRegFail(String info) {
		mainGame.mainScreen.dialogWaitting.onHide();
		mainGame.mainScreen.dialogConfirm.onShow(info);

	}

	@Override
	public void onKickOK() {

	}

	@Override
	public void onSysKick() {

	}

	@Override
	public void onChatMessage(String nick, String msg, boolean out) {
		mainGame.mainScreen.curentCasino.onMsgChat(nick, msg);

	}

	@Override
	public void onUpdateVersion(String version, final String link, String decription) {
		// The connection is closed and the screen sent to LOGIN before the prompt, so the update
		// notice appears over the login screen; the link opens only if the player confirms.
		NetworkUtil.GI().close();
		mainGame.mainScreen.setStage(MainScreen.StateGame.LOGIN);
		mainGame.mainScreen.dialogConfirm.onShow(ConstantString.Update, new ChildScrListener() {

			@Override
			public void onChildScrDismiss() {
				Gdx.net.openURI(link);
			}
		});
	}

	@Override
	public void onUpdateProfile(int code, String info) {

	}

	@Override
	public void onInboxMessage(final Message message) {
		try {
			// Builds a fresh list of at most 127 messages, as the count is a signed byte, and
			// replaces BaseInfo.allMess with it even when it is empty.
			ArrayList<MessInfo> homThu = new ArrayList<MessInfo>();
			int total = message.reader().readByte();
			for (int i = 0; i < total; i++) {
				MessInfo info = new MessInfo();
				info.id = message.reader().readInt();
				info.guitu = message.reader().readUTF();
				info.guiLuc = message.reader().readUTF();
				info.noiDung = message.reader().readUTF();
				info.isread = message.reader().readByte();
				homThu.add(info);
			}
			// A non-empty inbox opens the mailbox dialog; an empty one shows a notice instead.
			if (homThu.size() > 0) {
				mainGame.mainScreen.dialogHomThu.onShow(homThu);
			} else
				mainGame.mainScreen.dialogConfirm.onShow("No message to view");

			BaseInfo.gI().allMess.clear();

			BaseInfo.gI().allMess.addAll(homThu);

			mainGame.mainScreen.dialogWaitting.onHide();
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	@Override
	public void onDelMessage(Message message) {

	}

	@Override
	public void onReadMessage(Message message) {
		// The unread counter is decremented but never taken below zero.
		if (BaseInfo.gI().soTinNhan > 0) {
			BaseInfo.gI().soTinNhan--;
		}
	}

	@Override
	public void onUnReadMessage(final Message messge) {
		try {
			// Overwrites the counter with the server's total; a read error leaves the old value.
			int nMail = messge.reader().readInt();
			BaseInfo.gI().soTinNhan = nMail;
		} catch (Exception e) {

		}
	}

	@Override
	public void onGameID(Message message) {
		try {
			// A leading byte of -99 marks an extended form: the real game id, a room index and a
			// trailing string that is read and discarded follow, and the room index is resolved
			// through mainGame.getRoomInfo. Any other value is the game id itself.
			mainGame.gameID = message.reader().readByte();
			if (mainGame.gameID == -99) {
				mainGame.gameID = message.reader().readByte();
				int currentRoom = message.reader().readByte();
				BaseInfo.gI().idRoom = mainGame.getRoomInfo(currentRoom).idRoom;
				BaseInfo.gI().nameTale = mainGame.getRoomInfo(currentRoom).nameRoom;
				message.reader().readUTF();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// For the listed ids the table name is overwritten with the game's label, the card style
		// is set (1 for PUSOYDOS, 0 otherwise) and ProcessHandler's second handler is chosen
		// (TLMNHandler for PUSOYDOS, PHandler otherwise). An unlisted id keeps the previous card
		// style and handler.
		switch (mainGame.gameID) {
			case GameID.TONGITS:
				Card.setCardType(0);
				BaseInfo.gI().nameTale = Res.TONGITS;
				ProcessHandler.setSecondHandler(PHandler.getInstance());
				break;
			case GameID.PUSOYDOS:
				Card.setCardType(1);
				BaseInfo.gI().nameTale = Res.PUSOYDOS;
				ProcessHandler.setSecondHandler(TLMNHandler.getInstance());
				break;
			case GameID.TONGITSLABAN:
				Card.setCardType(0);
				BaseInfo.gI().nameTale = Res.TONGITSLABAN;
				ProcessHandler.setSecondHandler(PHandler.getInstance());
				break;

			case GameID.LUCKY9:
				Card.setCardType(0);
				BaseInfo.gI().nameTale = Res.LUCKY9;
				ProcessHandler.setSecondHandler(PHandler.getInstance());
				break;
			case GameID.PEKWA:
				Card.setCardType(0);
				BaseInfo.gI().nameTale = Res.PEKWA;
				ProcessHandler.setSecondHandler(PHandler.getInstance());
				break;
		}

	}

	@Override
	public void onMessageServer(String info) {

		mainGame.mainScreen.dialogWaitting.onHide();
		mainGame.mainScreen.dialogConfirm.onShow(info);

	}

	@Override
	public void onMsgChat(String from, String msg) {

	}

	@Override
	public void onSetMoneyTable(int money) {

	}

	@Override
	public void onDetailUser(Message message) {
		// The spinner is hidden first, and the detail dialog is shown even if parsing fails, with
		// whatever fields were read before the error.
		mainGame.mainScreen.dialogWaitting.onHide();
		MainInfo m = new MainInfo();
		try {
			m.nick = message.reader().readUTF();
			m.money = message.reader().readInt();
			m.name = message.reader().readUTF();
			if (message.reader().readByte() == 1) {
				m.gender = ConstantString.MALE;
			} else {
				m.gender = ConstantString.FEMALE;
			}
			m.birthday = message.reader().readUTF();
			m.address = message.reader().readUTF();
			m.status = message.reader().readUTF();
			m.soLanThang = message.reader().readInt();
			m.soLanThua = message.reader().readInt();
			m.soTienMax = message.reader().readInt();
			m.soGDThanhCong = message.reader().readInt();
			m.LanDangNhapCuoi = message.reader().readUTF();
			// The avatar id is a single byte here, whereas onProfile reads a short.
			m.idAvatar = message.reader().readByte();
		} catch (Exception e) {
			e.printStackTrace();
		}
		mainGame.mainScreen.dialogThongTin.onShow(m);

	}

	@Override
	public void onInfoSMS(Message message) {
		try {
			// An empty list turns charging off; any entry turns it on.
			int len = message.reader().readByte();
			if (len == 0) {
				BaseInfo.gI().isCharging = false;
			} else
				BaseInfo.gI().isCharging = true;
			for (int i = 0; i < len; i++) {
				// Each entry starts with a string that is read and discarded, then the syntax and
				// a port number.
				message.reader().readUTF();
				String syntax = message.reader().readUTF();
				short port = message.reader().readShort();
				// The hundreds digit of the port picks the slot: port 8612 gives 8612 % 1000 =
				// 612, then 612 / 100 = 6, filling syntax10 and port10; 8712 gives 7 and fills the
				// 15 slot; other digits are ignored. A later entry with the same digit overwrites
				// an earlier one.
				int type = port % 1000 / 100;
				if (type == 6) {
					BaseInfo.gI().syntax10 = syntax;
					BaseInfo.gI().port10 = port + "";
				} else if (type == 7) {
					BaseInfo.gI().syntax15 = syntax;
					BaseInfo.gI().port15 = port + "";
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onSetNewMaster(String nick) {
		mainGame.mainScreen.curentCasino.setMaster(nick);

	}

	@Override
	public void onNickCuoc(int moneyInPot, int soTienTo, int moneyBoRa, String nick, Message message) {
		mainGame.mainScreen.curentCasino.onNickCuoc(moneyInPot, soTienTo, moneyBoRa, nick, message);
	}

	@Override
	public void onNickTheo(int money, String nick, Message message) {
		mainGame.mainScreen.curentCasino.onHaveNickTheo(money, nick, message);
	}

	@Override
	public void onNickSkip(String nick, String turnName, Message msg) {
		mainGame.mainScreen.curentCasino.onNickSkip(nick, turnName, msg);
	}

	@Override
	public void onNickSkip(String nick, Message msg) {
		mainGame.mainScreen.curentCasino.onNickSkip(nick, msg);
	}

	@Override
	public void onUpdateMoneyMessage(String nick, int money, int moneyVip, int vipLevel) {
		// Only updates for the local nick are applied, and players[0] is the seat whose money
		// display is refreshed.
		if (nick.equals(BaseInfo.gI().mainInfo.nick)) {
			BaseInfo.gI().mainInfo.money = money;
			BaseInfo.gI().mainInfo.moneyVip = moneyVip;
			BaseInfo.gI().mainInfo.vipLevel = vipLevel;
			mainGame.mainScreen.curentCasino.players[0].setMoney(money);
		}

	}

	@Override
	public void onUpdateVersion(Message message) {
		try {
			// Closes the connection and moves to LOGIN before parsing; the leading byte and the
			// trailing string are read and discarded, leaving only the update link.
			NetworkUtil.GI().close();
			mainGame.mainScreen.setStage(MainScreen.StateGame.LOGIN);
			message.reader().readByte();
			final String linkUpdate = message.reader().readUTF();
			message.reader().readUTF();
			mainGame.mainScreen.dialogWaitting.onHide();
			mainGame.mainScreen.dialogConfirm.onShow(ConstantString.Update, new ChildScrListener() {

				@Override
				public void onChildScrDismiss() {
					Gdx.net.openURI(linkUpdate);
				}
			});
		} catch (Exception e) {

		}
	}

	@Override
	public void onGetPass(Message message) {
		try {
			mainGame.mainScreen.dialogWaitting.onHide();
			// Same flow as onRegSuccess: two strings handed unchanged to onSendSMS once the player
			// confirms.
			final String sms = message.reader().readUTF();
			final String ds = message.reader().readUTF();

			mainGame.mainScreen.dialogConfirm.onShow("Chương trình sẽ gửi tin nhắn để lấy lại mật khẩu (phí 1000đ), bạn có đồng ý không?", new ChildScrListener() {
				@Override
				public void onChildScrDismiss() {
					mainGame.ui.onSendSMS(sms, ds);
				}
			});
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onListInvite(Message msg) {
		try {
			// total is a signed short: zero shows the no-other-player notice, a positive count
			// opens the invite dialog, and a negative count only hides the spinner.
			short total = msg.reader().readShort();
			ArrayList<InProfile> listinfo = new ArrayList<InProfile>();
			mainGame.mainScreen.dialogWaitting.onHide();
			if (total == 0) {
				mainGame.mainScreen.dialogConfirm.onShow(ConstantString.NoOtherPlayer);
			} else if (total > 0) {
				for (int i = 0; i < total; i++) {
					String name = msg.reader().readUTF();
					int money = msg.reader().readInt();
					// Each entry is a name, an amount of money and one byte that is read and
					// discarded to stay aligned with the next entry.
					msg.reader().readByte();
					InProfile in = new InProfile(name, "" + BaseInfo.formatMoney(money), 0, false);
					listinfo.add(in);
				}
				mainGame.mainScreen.dialogMoiBan.onShow(listinfo);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onInfoPockerTbale(Message message) {
		mainGame.mainScreen.curentCasino.onInfo(message);

	}

	@Override
	public void onAddCardTbl(Message message) {
		mainGame.mainScreen.curentCasino.onAddCardTbl(message);

	}

	@Override
	public void onChangeRuleTbl(byte rule) {
		mainGame.mainScreen.curentCasino.setLuatChoi(rule);

	}

	@Override
	public void onUpdateMoneyTbl(Message message) {
		mainGame.mainScreen.curentCasino.onUpdateMoneyTbl(message);

	}

	@Override
	public void onUpdateRoom(int total, Message message) {
		try {
			// Same parsing and filtering as onListTable, but all reads share one try: a read
			// failure stops parsing with listTable already cleared and skips the refresh. This
			// path does not switch the stage; it only rebuilds the room's table list.
			mainGame.listTable.clear();

			for (int i = 0; i < total; i++) {
				TableItem ctb = new TableItem();
				ctb.id = message.reader().readShort();
				ctb.status = message.reader().readByte();
				ctb.nUser = message.reader().readByte();
				byte lock = message.reader().readByte();
				ctb.lock = lock;
				ctb.money = message.reader().readInt();
				ctb.needMoney = message.reader().readInt();
				ctb.maxMoney = message.reader().readInt();
				ctb.maxUser = message.reader().readByte();

				mainGame.listTable.add(ctb);
			}

			// Keep all occupied tables and at most MAX empty tables per bet level and table size
			ArrayList<TableItem> temp = new ArrayList<TableItem>();
			int muccuoc;
			int dem5 = 0;
			int dem9 = 0;
			int MAX = 2;
			if (mainGame.gameID == GameID.PUSOYDOS || mainGame.gameID == GameID.TONGITS) {
				MAX = 2;
			}
			// Runs the same run-based filter as onListTable; the worked example there applies
			// unchanged.
			muccuoc = mainGame.listTable.isEmpty() ? 0 : mainGame.listTable.get(0).money;
			for (int i = 0; i < mainGame.listTable.size(); i++) {
				try {
					if (mainGame.listTable.get(i).nUser != 0) {
						temp.add(mainGame.listTable.get(i));
						if (mainGame.listTable.get(i).money != muccuoc) {
							dem5 = 0;
							dem9 = 0;
						}
						muccuoc = mainGame.listTable.get(i).money;
					} else {
						if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxUser < 10) {

							if (++dem5 <= MAX) {

								temp.add(mainGame.listTable.get(i));
								muccuoc = mainGame.listTable.get(i).money;
							} else {
								muccuoc = mainGame.listTable.get(i).money;
							}
						} else if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxUser == 10) {

							if (++dem9 <= MAX) {

								temp.add(mainGame.listTable.get(i));
								muccuoc = mainGame.listTable.get(i).money;
							} else {
								muccuoc = mainGame.listTable.get(i).money;
							}
						} else {
							if (mainGame.listTable.get(i).money != muccuoc) {
								dem5 = 0;
								dem9 = 0;
								if (mainGame.listTable.get(i).maxUser < 10) {
									if (++dem5 <= MAX) {
										temp.add(mainGame.listTable.get(i));
										muccuoc = mainGame.listTable.get(i).money;
									} else {
										muccuoc = mainGame.listTable.get(i).money;
									}
								} else if (mainGame.listTable.get(i).maxUser == 10) {
									if (++dem9 <= MAX) {
										temp.add(mainGame.listTable.get(i));
										muccuoc = mainGame.listTable.get(i).money;
									} else {
										muccuoc = mainGame.listTable.get(i).money;
									}
								} else {
									muccuoc = mainGame.listTable.get(i).money;
								}
							} else {
								muccuoc = mainGame.listTable.get(i).money;
							}

						}
					}
				} catch (Exception ex) {

				}
			}
			mainGame.listTable.clear();
			mainGame.listTable.addAll(temp);

			mainGame.mainScreen.dialogWaitting.onHide();
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					mainGame.mainScreen.room.createScollPane(mainGame.listTable);
				}
			});
			mainGame.mainScreen.dialogWaitting.onHide();
		} catch (IOException ex) {

			ex.printStackTrace();
		}

	}

	@Override
	public void onGetPhoneCSKH(Message message) {
	}

	@Override
	public void onGetAlertLink(Message message) {
		try {
			// Type 0 carries an unread-mail count and type 1 a title and link; both append to
			// BaseInfo.msgAlert, and other types are ignored.
			byte type = message.reader().readByte();

			if (type == 0) {
				int nMail = message.reader().readInt();
				AlertMess al = new AlertMess();
				al.link = "";
				al.mess = " You have " + nMail + " messages";
				BaseInfo.gI().msgAlert.add(al);
				BaseInfo.gI().soTinNhan = nMail;
			} else if (type == 1) {
				String title = message.reader().readUTF();
				String link = message.reader().readUTF();
				AlertMess al = new AlertMess();
				al.mess = title;
				al.link = link;
				BaseInfo.gI().msgAlert.add(al);
				// The banners always show the first queued alert, msgAlert.get(0), which need not
				// be the one just added; its newlines are turned into spaces before display.
				if (BaseInfo.gI().msgAlert.get(0).mess.contains("\n")) {
					BaseInfo.gI().msgAlert.get(0).mess = BaseInfo.gI().msgAlert.get(0).mess.replace("\n", " ");
				}

				mainGame.mainScreen.menu.commonGroup.noti.setText(BaseInfo.gI().msgAlert.get(0).mess);
				mainGame.mainScreen.room.commonGroup.noti.setText(BaseInfo.gI().msgAlert.get(0).mess);
				mainGame.mainScreen.room.commonGroup.link = BaseInfo.gI().msgAlert.get(0).link;
				mainGame.mainScreen.menu.commonGroup.link = BaseInfo.gI().msgAlert.get(0).link;

			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onGetBoxGift(Message message) {
		try {
			// The item is added to the warehouse before the notice, so it is stored even if the
			// player never opens the shop; dismissing the notice opens shop tab 2.
			short id = message.reader().readShort();
			short num = message.reader().readShort();
			String reason = message.reader().readUTF();
			mainGame.mainScreen.dialog_shop.addItemToWarehouse(id, num);
			mainGame.mainScreen.dialogConfirm.onShow("You are Given " + num + " gift, from " + reason, new ChildScrListener() {
				@Override
				public void onChildScrDismiss() {
					mainGame.mainScreen.dialog_shop.onShow(2);
				}
			});
		} catch (Exception e) {

		}
	}

	@Override
	public void infoWinPlayer(Message message) {
		try {
			// rank comes from the server order (i + 1) before filtering, so entries with money of
			// 0 or less still use up a rank number; only entries with positive money are kept.
			int len = message.reader().readByte();
			Vector<InfoWinTo> info = new Vector<InfoWinTo>();
			for (int i = 0; i < len; i++) {
				InfoWinTo in = new InfoWinTo();
				in.name = message.reader().readUTF();

				in.rank = i + 1;
				in.money = message.reader().readInt();

				in.type = message.reader().readByte();
				in.typeCard = message.reader().readByte();

				// The card count is a signed byte checked by checkedLength; a negative or
				// oversized count aborts the whole list through the IOException catch.
				byte len2 = message.reader().readByte();

				in.arrCard = new byte[checkedLength(message, len2)];
				for (int j = 0; j < len2; j++) {
					in.arrCard[j] = message.reader().readByte();

				}
				if (in.money > 0) {
					info.add(in);
					int l = info.size() - 1;
					// Winners whose last five cards match in rank share the previous rank
					if (info.get(l).arrCard.length > 0 && l > 0) {
						// k points at the fifth card from the end, and ranks are compared with %
						// 13, so cards 5 and 18 count as equal. Example: if the second winner's
						// last five cards give the same remainders as the first winner's, the
						// second takes the first's rank.
						int k = in.arrCard.length - 5;
						boolean isSame = true;
						for (int j = k; j < in.arrCard.length; j++) {
							if (info.get(l).arrCard[j] % 13 != info.get(l - 1).arrCard[j] % 13) {
								isSame = false;
								break;
							}
						}
						if (isSame) {
							info.get(l).rank = info.get(l - 1).rank;
						}
					}
				}

			}

			// The casino gets the filtered, ranked vector only after every entry has been read.
			mainGame.mainScreen.curentCasino.onInfoWinPlayer(info);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void InfoCardPlayerInTbl(Message message) {
		mainGame.mainScreen.curentCasino.InfoCardPlayerInTbl(message);

	}

	@Override
	public void InfoGift(Message message) {
		try {
			// Both gift lists are cleared first; type 1 entries go to giftTheCao and every other
			// type to giftPhanQua, and the trailing balance soDu is read last. A read error is
			// swallowed, leaving the lists partly filled and the spinner showing.
			BaseInfo.gI().giftTheCao.clear();
			BaseInfo.gI().giftPhanQua.clear();
			int size = message.reader().readInt();
			for (int i = 0; i < size; i++) {
				GiftInfo gift = new GiftInfo();
				gift.id = message.reader().readInt();
				gift.type = message.reader().readInt();
				gift.name = message.reader().readUTF();
				gift.cost = message.reader().readInt();
				gift.telco = message.reader().readUTF();
				gift.price = message.reader().readInt();
				gift.des = message.reader().readUTF();
				gift.links = message.reader().readUTF();

				if (gift.type == 1) {
					BaseInfo.gI().giftTheCao.add(gift);
				} else {
					BaseInfo.gI().giftPhanQua.add(gift);
				}

			}
			BaseInfo.gI().soDu = message.reader().readInt();
			mainGame.mainScreen.dialogWaitting.onHide();
		} catch (Exception e) {

		}
	}

	@Override
	public void onGetMoney() {
	}

	@Override
	public void onTimeAuToStart(Message message) {
		try {
			byte time = message.reader().readByte();
			mainGame.mainScreen.curentCasino.onTimeAuToStart(time);
		} catch (Exception e) {

		}
	}

	@Override
	public void startFlip(Message message) {
		try {
			byte time = message.reader().readByte();
			// Passes the received byte together with System.currentTimeMillis() taken at receipt.
			mainGame.mainScreen.curentCasino.startFlip(time, System.currentTimeMillis());
		} catch (Exception e) {

		}
	}

	@Override
	public void onCardFlip(Message message) {
		try {
			byte i = message.reader().readByte();
			mainGame.mainScreen.curentCasino.onCardFlip(i);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpdateVersionNew(final String link) {
		mainGame.mainScreen.dialogWaitting.onHide();
		mainGame.mainScreen.dialogConfirm.onShow(ConstantString.Update, new ChildScrListener() {

			@Override
			public void onChildScrDismiss() {
				Gdx.net.openURI(link);
			}
		});

	}

	@Override
	public void onIntroduceFriend(final String mess, final String link) {
		mainGame.mainScreen.dialogConfirm.onShow("Nhập số điện thoại, bạn có đồng ý không?", new ChildScrListener() {
			@Override
			public void onChildScrDismiss() {
				// The message text and link are joined with a newline into one SMS body; the
				// second argument to onSendSMS is empty.
				mainGame.ui.onSendSMS(mess + '\n' + link, "");
			}
		});
		mainGame.mainScreen.dialogWaitting.onHide();
	}

	@Override
	public void onInfoMe(Message message) {
		mainGame.mainScreen.curentCasino.onInfome(message);

	}

	@Override
	public void onBeginRiseBacay(Message message) {
		mainGame.mainScreen.curentCasino.onBeginRiseBacay(message);

	}

	@Override
	public void onFlip3Cay(Message message) {
		mainGame.mainScreen.curentCasino.onFlip3Cay(message);

	}

	@Override
	public void onCuoc3Cay(Message message) {
		mainGame.mainScreen.curentCasino.onCuoc3Cay(message);


	}

	@Override
	public void onRequirFinish(Message message) {
		try {

			// Type 0 carries an extra timer byte, types 1 and 2 pass 0 as the timer, and any other
			// type is ignored.
			byte type = message.reader().readByte();
			String name = message.reader().readUTF();
			if(type == 0){
				byte timer = message.reader().readByte();
				mainGame.mainScreen.curentCasino.onRequirFinish(name,timer,type);
			}else if(type == 1){
				mainGame.mainScreen.curentCasino.onRequirFinish(name,0,type);
			}else if(type == 2){
				mainGame.mainScreen.curentCasino.onRequirFinish(name,0,type);

			}

		} catch (Exception e) {

		}
	}

	@Override
	public void onFinishTurn() {
		mainGame.mainScreen.curentCasino.onFinishTurn();
	}

	@Override
	public void onDropPhomFail() {

		mainGame.mainScreen.curentCasino.onDropPhomFail();
	}

	@Override
	public void onAddMoneyPot(Message message) {
		try {
			// Type 2 names a pot winner; every other type carries the local chip count instead, so
			// the field read after moneyInPot depends on the type.
			byte type = message.reader().readByte();
			int moneyInPot = message.reader().readInt();
			if (type == 2) {
				String name = message.reader().readUTF();
				mainGame.mainScreen.curentCasino.onWinMoneyInpot(moneyInPot, name);
			} else {
				int myChip = message.reader().readInt();
				mainGame.mainScreen.curentCasino.onAddMoneyInPot(type, moneyInPot, myChip);
			}

		} catch (Exception e) {

		}

	}

	@Override
	public void onNickCuocBaCay(byte type, final int moneyCuoc, String nameMaster, final String namePlayer) {
		// A bet reported to the local dealer goes into the accept dialog.
		if (type == 0 && nameMaster.equals(BaseInfo.gI().mainInfo.nick)) {
			// Other types and other dealers are ignored; the dialog update is posted with
			// postRunnable, so it runs on the render thread.
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					mainGame.mainScreen.dialog_nhancuoc.addPlayerCuoc(namePlayer, moneyCuoc);
				}
			});
		}
	}

	@Override
	public void onGetInfomation(Message message) {
		try {

			byte size = message.reader().readByte();
			// Each entry carries a game id with its waiting and playing counts, forwarded one at a
			// time to the main screen.
			for (int i = 0; i < size; i++) {
				byte gameID = message.reader().readByte();
				int wait = message.reader().readInt();
				int playing = message.reader().readInt();
				mainGame.mainScreen.onGetInfoMation(gameID, wait, playing);

			}

		} catch (Exception e) {

		}
	}

	@Override
	public void onBanChuong(Message message) {
		try {

			// The sound starts before the price is read; only confirming the dialog sends
			// onBanChuong with 1.
			BaseInfo.gI().start34Audio();
			int money = message.reader().readInt();

			mainGame.mainScreen.dialogConfirm.onShow(ConstantString.muaChuong + BaseInfo.formatMoneyDetail(money) + "?", new ChildScrListener() {

				@Override
				public void onChildScrDismiss() {
					SendData.onBanChuong((byte) 1);
				}

			});
		} catch (Exception e) {

		}
	}

	@Override
	public void onTopPlayer(Message message) {
		try {
			// Type 0 entries carry money and are marked RICH; any other type carries a win count
			// and is marked CLASSED. index is 1-based in server order.
			byte type = message.reader().readByte();
			byte size = message.reader().readByte();
			ArrayList<FriendInfo> listPlayer = new ArrayList<FriendInfo>();
			for (int i = 0; i < size; i++) {
				FriendInfo info = new FriendInfo();
				info.idAvatar = message.reader().readByte();
				info.index = i + 1;
				info.name = message.reader().readUTF();
				if (type == 0) {

					info.money = message.reader().readInt();
					info.type = FriendInfo.Type.RICH;
				} else {
					info.win = message.reader().readInt();
					info.type = FriendInfo.Type.CLASSED;
				}
				listPlayer.add(info);

			}
			mainGame.mainScreen.dialogWaitting.onHide();

			if (type == 1) // cao thu
			{
				mainGame.mainScreen.dialogTop.setListCaoThu(listPlayer);
			} else {
				mainGame.mainScreen.dialogTop.setListDaiGia(listPlayer);
			}

		} catch (Exception e) {

		}
	}

	@Override
	public void onListItem(Message message) {
		try {
			// Both shop lists are rebuilt: type 1 goes to listItem, type 4 to listVatPham, types 2
			// and 5 to listItem while also setting the price on dialogEventQuaySo, with type 5
			// supplying its token label too; other types are dropped. When several type 2 or 5
			// items arrive, the last one's price stays.
			short size = message.reader().readShort();
			BaseInfo.gI().listVatPham.clear();
			BaseInfo.gI().listItem.clear();
			for (int i = 0; i < size; i++) {
				PlayerItemInfo info = new PlayerItemInfo();
				info.idItem = message.reader().readShort();
				info.name = message.reader().readUTF();
				info.price = message.reader().readInt();
				info.minMoney = message.reader().readInt();
				info.maxMoney = message.reader().readInt();
				info.type = message.reader().readByte();
				info.des = message.reader().readUTF();
				info.inShop = true;
				if (info.type == 1) {
					BaseInfo.gI().listItem.add(info);
				} else if (info.type == 4) {
					BaseInfo.gI().listVatPham.add(info);
				}
				else if (info.type == 2 || info.type == 5) 
				{
						BaseInfo.gI().listItem.add(info);
						if (info.type == 5)
						{
							mainGame.mainScreen.dialogEventQuaySo.updateLabelToken(info.des);	
							System.out.println("DES: " + info.des);
						}
						mainGame.mainScreen.dialogEventQuaySo.setPrice(info.price);
				} 
				
			}
			// Only listItem reaches the shop dialog; listVatPham stays in BaseInfo.
			mainGame.mainScreen.dialog_shop.setListShop(BaseInfo.gI().listItem);
		} catch (Exception e) {

		}
	}

	@Override
	public void onBuyAvatar(Message message) {
		try {

			short idAvatar = message.reader().readShort();
			// The remaining-turn count is read and stored for every response, before the branch on
			// idAvatar.
			mainGame.eventRotation.numRotationLeft = message.reader().readShort();
			System.out.println("NUMBER TURN LEFT: " + mainGame.eventRotation.numRotationLeft);

			// A non-negative id other than 31 is an avatar purchase, 31 is handled as a turn
			// purchase for dialogEventQuaySo, and a negative id reports failure.
			if (idAvatar >= 0 && idAvatar != 31) {
				
				
				BaseInfo.gI().mainInfo.idAvatar = idAvatar;
				mainGame.mainScreen.toast.showToast("Buy avatar success!");
				mainGame.mainScreen.dialog_shop.addItemToWarehouse(idAvatar,1);

			} else if (idAvatar >= 0 && idAvatar == 31) {

					mainGame.mainScreen.dialogEventQuaySo.updateNumTurnLeft(mainGame.eventRotation.numRotationLeft);
					mainGame.mainScreen.dialogEventQuaySo.setButton(2);
					mainGame.mainScreen.toast.showToast("Buy a rotation success!");

				

			}

			else if (idAvatar < 0) {
					mainGame.mainScreen.toast.showToast("Buy a rotation fail!");
					mainGame.mainScreen.dialogEventQuaySo.setButton(0);

			

			}

		} catch (Exception e) {

		}
	}

	@Override
	public void onUseAvatar(Message message) {
		try {
			short idAvatar = message.reader().readShort();
			int money = message.reader().readInt();

			// The item's shop type decides the effect: type 1 equips it as the avatar, type 2
			// shows the money received and removes one from the warehouse, and other types do
			// nothing.
			if (GroupShop.getInfoItem(idAvatar).type == 1) {
				BaseInfo.gI().mainInfo.idAvatar = idAvatar;
				mainGame.mainScreen.dialog_shop.usedAvatar(idAvatar);
			} else if (GroupShop.getInfoItem(idAvatar).type == 2) {
				mainGame.mainScreen.dialogConfirm.onShow("congratulation to you, you are given " + BaseInfo.formatMoneyDetail(money));
				mainGame.mainScreen.dialog_shop.subItem(idAvatar, 1);
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onChangeName(Message message) {
		try {
			byte success = message.reader().readByte();
			// Code 1 means accepted and carries the new nick, which also disables further renames;
			// -2 means the name is taken; any other code shows the invalid-name toast.
			if (success == 1) {
				String name = message.reader().readUTF();
				BaseInfo.gI().mainInfo.nick = name;
				BaseInfo.gI().mainInfo.canChangeName = false;
			} else if (success == -2) {
				mainGame.mainScreen.toast.showToast(ConstantString.NameUsed);
			} else {
				mainGame.mainScreen.toast.showToast("Name is not invalid");
			}

		} catch (Exception e) {

		}
	}

	@Override
	public void onUseItem(Message message) {
		try {
			String from = message.reader().readUTF();
			String to = message.reader().readUTF();
			byte id = message.reader().readByte();
			mainGame.mainScreen.curentCasino.nemVatPham(from, to, id);

		} catch (Exception e) {

		}
	}

	@Override
	public void onNewEvent(Message message) {
		try {
			byte size = message.reader().readByte();
			// The event list is replaced, and the dialog opens only when at least one event
			// arrived.
			BaseInfo.gI().listEvent.clear();
			for (int i = 0; i < size; i++) {
				PusoyDosEvent event = new PusoyDosEvent();
				event.title = message.reader().readUTF();
				event.content = message.reader().readUTF();
				event.link = message.reader().readUTF();
				event.dateOpen = message.reader().readUTF();
				event.dateEnd = message.reader().readUTF();
				BaseInfo.gI().listEvent.add(event);
			}

			if (!BaseInfo.gI().listEvent.isEmpty())
				mainGame.mainScreen.dialogEvent.onShow();

		} catch (Exception e) {

		}
	}

	@Override
	public void onFriendList(Message message) {
		try {
			// The friend list is rebuilt in full from the server's int count and handed to
			// dialog_friends.
			BaseInfo.gI().listFriend.clear();
			int size = message.reader().readInt();
			for (int i = 0; i < size; i++) {
				FriendInfo info = new FriendInfo();
				info.name = message.reader().readUTF();
				info.idAvatar = message.reader().readByte();
				info.money = message.reader().readInt();
				info.isOnline = message.reader().readBoolean();
				info.type = FriendInfo.Type.FRIEND;
				BaseInfo.gI().listFriend.add(info);
			}
			mainGame.mainScreen.dialog_friends.setListFriend(BaseInfo.gI().listFriend);
			mainGame.mainScreen.dialogWaitting.onHide();
		} catch (Exception e) {

		}
	}

	@Override
	public void onAddFriend(Message message) {
		try {
			byte type = message.reader().readByte();
			final String name = message.reader().readUTF();
			// Type 0 is an incoming request, shown only if isNhanLoiMoiKetBan is on; accepting
			// replies with 1 and rejecting with 2.
			if (type == 0) {
				if (BaseInfo.gI().isNhanLoiMoiKetBan) {
					mainGame.mainScreen.dialogConfirm.onShow(name + " want to add you as friend, are you agree?", new ChildScrListener() {

						@Override
						public void onChildScrDismiss() {
							SendData.onSendAddFriend((byte) 1, name);
						}

					}, new ChildScrListener() {
						@Override
						public void onChildScrDismiss() {
							SendData.onSendAddFriend((byte) 2, name);
						}
					});
				}
			} else { // muc dich phan hoi tin nhan nay. accept or reject
					// => onGetFriendList
				SendData.onGetFriendList();
			}

		} catch (Exception e) {

		}
	}

	@Override
	public void onListSkull(Message message) {
		try {
			// Products are rebuilt, then a promotion text and flag follow; the flag shows or hides
			// the promo badge on both headers, and the list, flag and text all go to the top-up
			// dialog.
			BaseInfo.gI().listProduct.clear();
			byte size = message.reader().readByte();
			for (int i = 0; i < size; i++) {
				Product product = new Product();
				product.id = message.reader().readUTF();
				product.value = message.reader().readInt();
				product.bonus = message.reader().readInt();
				product.unit = message.reader().readUTF();
				BaseInfo.gI().listProduct.add(product);
			}
			String infoKM = message.reader().readUTF();
			BaseInfo.gI().isKM = message.reader().readBoolean();

			mainGame.mainScreen.menu.commonGroup.promo.setVisible(BaseInfo.gI().isKM);
			mainGame.mainScreen.room.commonGroup.promo.setVisible(BaseInfo.gI().isKM);

			mainGame.mainScreen.dialogNapTien.init(BaseInfo.gI().listProduct, BaseInfo.gI().isKM, infoKM);
		} catch (Exception e) {

		}
	}

	@Override
	public void onEvent(Message message) {
		try {
			// Fields arrive as title, link, content, unlike onNewEvent's title, content, link; a
			// new dialog is built on the render thread for each event.
			final PusoyDosEvent event = new PusoyDosEvent();
			event.title = message.reader().readUTF();
			event.link = message.reader().readUTF();
			event.content = message.reader().readUTF();
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					new DialogEvent2(new Window.WindowStyle(ResourceManager.shared().font, Color.WHITE, null), mainGame).onShow(event);
				}

			});

		} catch (Exception e) {

		}

	}

	@Override
	public void onRotationEvent(Message message) {
		try {
			mainGame.eventRotation.success = message.reader().readShort();
			mainGame.eventRotation.number = message.reader().readShort();
			mainGame.eventRotation.name = message.reader().readUTF();
			
			System.out.println("NUMBER ROTATION: " + mainGame.eventRotation.number + "Ten GIAI  " + mainGame.eventRotation.name);
			// A successful spin sets the button to 1 when turns remain and to 3 when none do, then
			// spins to the server's number; any other success value changes nothing.
			if (mainGame.eventRotation.success == 1) 
			{
				if (mainGame.eventRotation.numRotationLeft > 0)
				{
					mainGame.mainScreen.dialogEventQuaySo.setButton(1);
				}
				else
					mainGame.mainScreen.dialogEventQuaySo.setButton(3);
				mainGame.mainScreen.dialogEventQuaySo.rotation(mainGame.eventRotation.number);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPassFail(Message message) {
		try {
			// Java evaluates arguments left to right, so the string is read before the byte,
			// matching the server's order.
			mainGame.mainScreen.curentCasino.onPassFail(message.reader().readUTF(), message.reader().readByte());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
