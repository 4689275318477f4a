/*
 * Builds the card-table stage: the constructor sets up the shared controls (a touch catcher,
 * table-name and rule labels, top-bar buttons, chat), then calls the overridable hooks
 * initCardTable, initPlayer, addButton and initOther in that order. A subclass must therefore
 * create players inside initPlayer, sized to at least nUsers. Server messages arrive through the
 * on* handlers, which read Message fields in a fixed order and map nicks to screen slots through
 * getPlayer. Slot 0 holds the local player and other seats are rotated relative to the local
 * player's server position. Turn timing, the master nick and the auto-start bar (nine over nine2)
 * are stage state that later handlers read, and most game-specific handlers are left empty for
 * subclasses to fill.
 */
package com.valtavik.kingcards.stagegame.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.ChildScrListener;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.components.InfoWin;
import com.valtavik.kingcards.components.InfoWinTo;
import com.valtavik.kingcards.components.PlayerInfo;
import com.valtavik.kingcards.group.GroupChat;
import com.valtavik.kingcards.group.HistoryChat;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.network.Message;
import com.valtavik.kingcards.objects.ArrayCard;
import com.valtavik.kingcards.objects.Card;
import com.valtavik.kingcards.objects.GroupPromo;
import com.valtavik.kingcards.objects.VatPham;
import com.valtavik.kingcards.player.ABSUser;
import com.valtavik.kingcards.screen.MainScreen;
import com.valtavik.kingcards.stagegame.casino.Lucky9Stage;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.ConstantString;
import com.valtavik.kingcards.statics.GameID;
import com.valtavik.kingcards.statics.MyColor;
import com.valtavik.kingcards.statics.Res;
import com.valtavik.kingcards.utils.MyButton;
import com.valtavik.kingcards.utils.RTL;

import java.io.IOException;
import java.util.Vector;

public abstract class CasinoStage extends GameStage {

	/**
	 * Seat count; initPos, getPlayer and the counting loops all run up to it, so a subclass that
	 * changes it must do so before initPos and initPlayer.
	 */
	public int							nUsers					= 4;
	/**
	 * Seat views indexed by screen slot, created by the subclass in initPlayer; after
	 * onJoinTableSuccess, slot 0 is the local player.
	 */
	public ABSUser[]					players;
	/**
	 * Screen anchor per slot, built by initPos from nUsers.
	 */
	public Vector2[]					posPlayer;
	/**
	 * Start of the current turn in System.currentTimeMillis terms, handed to the turn player's
	 * timer by setTurn.
	 */
	public long							timeReceiveTurn;
	/**
	 * Nick of the table master as last received; onFinishGame passes it back to
	 * onJoinTableSuccess.
	 */
	public String						masterID;
	public boolean						isPlaying				= false, isStart, isExit;
	public Sprite						table;
	public float						xCenter;
	public ArrayCard					cardTable;
	/**
	 * Rule texts shown in luatChoi only for TONGITS, indexed by the rule byte, so that byte must
	 * be 0 or 1 with this default array.
	 */
	protected String[]					rules					= { "", "" };
	protected int						turntime				= 30;
	protected String					turnName				= "";
	protected boolean					isReceiveInFoWinPlayer	= false;
	public int							preCard					= -1;
	public int							prevPlayer				= -1;
	/**
	 * Nick of the last player who fired cards; cleared in onFinishGame.
	 */
	protected String					nickFire				= "";
	public int							tableArrCard[];
	public ArrayCard					tableArrCard1;
	public ArrayCard					tableArrCard2;
	public ArrayCard[]					tableArrCards;
	/**
	 * Last rule byte read on join, kept so setTableName can show it again.
	 */
	private byte						rule;
	/**
	 * Added as the first actor in the constructor, so every later actor draws and hits above it
	 * and taps reach it only on empty table space.
	 */
	private Image						img_touch_stage			= new Image();

	public HistoryChat					historyChat;
	protected Label						lblTableName, luatChoi;
	public MyButton						btnNapxu;
	public GroupPromo					promo;
	public MyButton						btnSetting;
	public MyButton						btnExit;
	public Group						groupKhoa;
	public MyButton						btnKhoa;
	private Image						checkKhoa;
	public MyButton						btnKetqua;
	private Sprite						sp_background;

	/**
	 * Construction order matters: initBan must run before draw needs table, and addButton must
	 * create nine and nine2 before any call to resetData or onTimeAuToStart.
	 */
	public CasinoStage(final MainScreen screen) {
		super(screen);
		// full-stage touch area that closes any open player popups
		img_touch_stage.setSize(MainGame._WIDGTH, MainGame._HEIGHT);
		addActor(img_touch_stage);
		img_touch_stage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// players is still null when this listener is attached; it is filled by initPlayer
				// later in this constructor, and the loop only runs on a click after construction.
				for (int i = 0; i < players.length; i++) {
					players[i].chooseEffect.openEff(false);
					players[i].setDuoiVisible(false);
					players[i].setInfoVisible(false);
				}
			}
		});
		historyChat = new HistoryChat();

		Card.setCardType(0);

		initBan();

		this.lblTableName = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.YELLOW));
		this.lblTableName.setPosition(60, 460);
		this.lblTableName.setWidth(MainGame._WIDGTH);
		this.lblTableName.setTouchable(Touchable.disabled);
		this.lblTableName.setFontScale(0.7f);

		this.luatChoi = new Label(this.rules[0], new Label.LabelStyle(ResourceManager.shared().fonttitle, MyColor.WHITE80));
		this.luatChoi.setPosition(0, 205);
		this.luatChoi.setWidth(MainGame._WIDGTH);
		this.luatChoi.setAlignment(Align.center);
		this.luatChoi.setFontScale(0.7f);
		this.luatChoi.setTouchable(Touchable.disabled);

		btnNapxu = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("napxu1")) {
			@Override
			public void precessClicked() {
				screen.dialogNapTien.onShow();
			}
		};

		promo = new GroupPromo();
		promo.setVisible(false);
		// The badge is a child of the button, so it moves with it; its offset places it near the
		// button's top-right corner.
		btnNapxu.addActor(promo);
		promo.setPosition(btnNapxu.getWidth() - 24, btnNapxu.getHeight() - 8);

		btnSetting = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("menu")) {
			@Override
			public void precessClicked() {
				screen.dialogSetting.onShow();
			}
		};

		btnExit = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("thoat1")) {
			@Override
			public void precessClicked() {
				// The leave request runs only from the confirm callback, and the waiting dialog is
				// shown first so the player sees progress while the server answers.
				screen.dialogConfirm.onShow(ConstantString.exitTable, new ChildScrListener() {

					@Override
					public void onChildScrDismiss() {
						screen.dialogWaitting.onShow();
						SendData.onOutTable();
					}

				});

			}
		};

		groupKhoa = new Group();
		btnKhoa = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("khoa1")) {
			@Override
			public void precessClicked() {
				// The badge's visibility is the only local record of the lock state; each click
				// flips it and sends the matching password value to the server.
				if (checkKhoa.isVisible()) {
					checkKhoa.setVisible(false);
					SendData.onSetTblPass("");
				} else {
					checkKhoa.setVisible(true);
					SendData.onSetTblPass("khoa");
				}
			}
		};
		groupKhoa.addActor(btnKhoa);

		checkKhoa = new Image(ResourceManager.shared().atlasKingCards.findRegion("khoa2"));
		checkKhoa.setVisible(false);
		checkKhoa.setTouchable(Touchable.disabled);
		groupKhoa.addActor(checkKhoa);
		groupKhoa.setWidth(btnKhoa.getWidth());
		groupKhoa.setHeight(btnKhoa.getHeight());
		// Stays hidden until setMaster finds that the local player is the master.
		groupKhoa.setVisible(false);

		btnKetqua = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button_ingame"), "Results",
				ResourceManager.shared().font, Color.WHITE) {
			@Override
			public void precessClicked() {
				screen.dialogKetQua.onShow(BaseInfo.gI().infoWin);
			}
		};
		float padding = 10;
		// Y is computed from the full height before the 5/6 shrink below, so the shrunken button's
		// top lands at _HEIGHT + 10 - h/6; for h = 60 that is exactly _HEIGHT.
		btnExit.setPosition(0, MainGame._HEIGHT - btnExit.getHeight() + padding);
		btnExit.setSize(btnExit.getWidth() * 5 / 6, btnExit.getHeight() * 5 / 6);
		// Placed after the shrink, so it uses the reduced width of btnExit.
		groupKhoa.setPosition(btnExit.getX() + btnExit.getWidth() + 5, btnExit.getY());
		// The remaining buttons are laid out right to left: btnSetting is a square 10 px larger
		// than btnNapxu's height, and each next button sits 5 px left of the previous one.
		btnSetting.setSize(btnNapxu.getHeight() + padding, btnNapxu.getHeight() + padding);
		btnSetting.setPosition(MainGame._WIDGTH - btnSetting.getWidth(), btnExit.getY());
		btnNapxu.setPosition(btnSetting.getX() - btnNapxu.getWidth() - 5, btnExit.getY() + 5);
		btnKetqua.setPosition(btnNapxu.getX() - btnKetqua.getWidth() - 5, btnNapxu.getY() - 5);

		addActor(btnNapxu);
		addActor(btnSetting);
		addActor(btnExit);
		addActor(groupKhoa);
		addActor(btnKetqua);

		// Subclass hooks run here in a fixed order; historyChat and the chat group are added after
		// them so they draw above anything the hooks add.
		initCardTable();
		initPlayer();
		addButton();
		initOther();
		addActor(historyChat);

		sp_background = new Sprite(ResourceManager.shared().bgtable);
		
		GroupChat chat = new GroupChat(screen.game);
		chat.setPosition(MainGame._WIDGTH - chat.getWidth() - 10, 10);
		addActor(chat);
	}

	protected void initOther() {

	}

	protected Image nine, nine2;

	/**
	 * Builds the auto-start bar: nine2 is the 192 px track centred on x = 480 (left edge 384), and
	 * nine is the fill that onTimeAuToStart shrinks. An override must still create both, because
	 * resetData, startTableOk and onTimeAuToStart use them.
	 */
	protected void addButton() {
		nine = new Image(ResourceManager.shared().atlasKingCards.createPatch("progress_lobby_progress_layer_img"));
		nine2 = new Image(ResourceManager.shared().atlasKingCards.createPatch("progress_lobby_bg_layer_img"));
		nine2.setWidth(192);
		nine2.setPosition(480 - nine2.getWidth() / 2, 370);
		nine.setPosition(nine2.getX(), nine2.getY());
		addActor(nine2);
		addActor(nine);
		nine.setVisible(false);
		nine2.setVisible(false);
	}

	public void disableAllBtnTable() {
	}

	protected void initCardTable() {

	}

	/**
	 * Null slots are skipped and only the first exact name match is cleared.
	 */
	public void removePlayer(String userinfo) {
		for (int i = 0; i < nUsers; i++) {
			if (players[i] != null) {
				if (players[i].getName().equals(userinfo)) {
					players[i].setExit();
					break;
				}
			}
		}

	}

	/**
	 * Looks up a seated player by nick, with fallbacks. Example: a nick seated in slot 2 gives 2;
	 * an unknown nick gives the first empty slot; if every slot is taken, it gives 0, the local
	 * player's slot. Unlike removePlayer, every slot must be non-null here.
	 */
	public int getPlayer(String nick) {
		for (int i = 0; i < nUsers; i++) {
			if (players[i].isSit() && players[i].getName().equals(nick))
				return i;
		}
		for (int i = 0; i < nUsers; i++) {
			if (!players[i].isSit())
				return i;
		}
		return 0;
	}

	public abstract void onJoinTableSuccess(String nick);

	/**
	 * Reads the join packet in this order: rule byte, master UTF, player count byte, turn timer
	 * int, playing flag, then per player name UTF, position byte, money int, gender byte, ready
	 * flag, follow money int, avatar short. A different order would misread every later field.
	 */
	public void onJoinTableSuccess(Message message) {

		try {
			resetData();
			for (int i = 0; i < players.length; i++)
				players[i].setExit();

			rule = message.reader().readByte();
			setLuatChoi(rule);

			String master = message.reader().readUTF();
			masterID = master;
			int len = message.reader().readByte();
			BaseInfo.gI().timerTurnTable = message.reader().readInt();
			isPlaying = message.reader().readBoolean();

			PlayerInfo[] pl = new PlayerInfo[len];
			int indexmy = 0;

			for (int i = 0; i < len; i++) {
				final String name = message.reader().readUTF();
				int isPos = message.reader().readByte();
				int money = message.reader().readInt();
				byte gender = message.reader().readByte();
				boolean ready = message.reader().readBoolean();
				int folowMoney = message.reader().readInt();
				int idAvatar = message.reader().readShort();

				pl[i] = new PlayerInfo();
				pl[i].name = name;
				pl[i].posServer = isPos;
				pl[i].money = money;
				pl[i].gender = gender;
				pl[i].folowMoney = folowMoney;
				pl[i].idAvatar = idAvatar;

				// The ready flag is applied only to non-master players; the master's invite flag
				// depends on whether the master is the local player.
				if (pl[i].name.equals(master)) {
					pl[i].isMaster = true;
					if (pl[i].name.equals(BaseInfo.gI().mainInfo.nick)) {
						pl[i].isVisibleInvite = true;
					} else
						pl[i].isVisibleInvite = false;
				} else {
					pl[i].isReady = ready;
				}
				// The local player always goes to slot 0, and its server position becomes the
				// rotation base for everyone else; if the local nick is absent, indexmy stays 0
				// and slots equal server positions.
				if (pl[i].name.equals(BaseInfo.gI().mainInfo.nick)) {
					pl[i].isVisibleInvite = false;
					players[0].CreateInfoPlayer(pl[i]);
					indexmy = pl[i].posServer;
					
				}

			}

			// At this point only slot 0 is filled, so all other slots get the invite button;
			// setPlayerInfo then turns it off for each occupied seat.
			for (int i = 1; i < nUsers; i++) {
				if (!players[i].isSit())
					players[i].setInvite(true);
			}
			// Everyone but the local player, who is already on slot 0, is placed by seat.
			for (int i = 0; i < len; i++) {
				if (!pl[i].name.equals(BaseInfo.gI().mainInfo.nick))
					setPlayerInfo(pl[i], indexmy);
			}
			// The subclass hook runs only after every seat is filled.
			onJoinTableSuccess(master);

			setTableName(BaseInfo.gI().nameTale, BaseInfo.gI().idTable, BaseInfo.gI().moneyTable);
			screen.dialogWaitting.onHide();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void resetData() {
		for (int i = 0; i < players.length; i++) {
			players[i].setExit();

		}
		disableAllBtnTable();
		nine.setVisible(false);
		nine2.setVisible(false);
	}

	/**
	 * Rotates a server position into a screen slot. Example: nUsers 4 and local server position 2;
	 * server position 1 gives 1 - 2 = -1, plus 4 = slot 3, and server position 3 gives slot 1.
	 * posServer must be below nUsers.
	 */
	public void setPlayerInfo(PlayerInfo pl, int start) {
		if (players != null) {
			int pos = pl.posServer - start;
			if (pos < 0)
				pos += nUsers;
			players[pos].CreateInfoPlayer(pl);
			players[pos].setInvite(false);

		}
	}

	/**
	 * When the local player becomes master, the lock control shows and slots 1 and up get invite
	 * buttons; otherwise those invites are hidden. The new master's ready flag is cleared, then
	 * the subclass hook runs.
	 */
	public void setMaster(String nick) {
		masterID = nick;
		if (players != null) {
			for (int i = 0; i < nUsers; i++) {
				if (players[i] != null) {
					if (players[i].getName().equals(nick)) {
						players[i].setMaster(true);
						if (players[i].getName().equals(BaseInfo.gI().mainInfo.nick)) {
							groupKhoa.setVisible(true);
							for (int j = 1; j < nUsers; j++) {
								players[j].setInvite(true);

							}

						} else

						{

							for (int j = 1; j < nUsers; j++) {
								players[j].setInvite(false);
							}
						}
						players[i].setReady(false);
					} else
						players[i].setMaster(false);
				}
			}
		}
		setMasterSecond(nick);
	}

	public abstract void setMasterSecond(String nick);

	protected void initBan() {
		// Centres the table sprite on (480, 270).
		table = new Sprite(ResourceManager.shared().banphom);
		table.setPosition(480 - table.getWidth() / 2, 270 - table.getHeight() / 2);
	}

	public abstract void initPlayer();

	/**
	 * nUsers must be 3, 4, 5 or 10; for any other value posPlayer stays all null and reading
	 * posPlayer[0].x at the end throws NullPointerException.
	 */
	public void initPos() {
		posPlayer = new Vector2[nUsers];
		float hBar = ResourceManager.shared().atlasKingCards.findRegion("nuttronggame").getRegionHeight();
		float hAvatar = ResourceManager.shared().atlasKingCards.findRegion("khungavatar2").getRegionHeight();
		float wAvatar = ResourceManager.shared().atlasKingCards.findRegion("khungavatar2").getRegionWidth();
		float wAvatar2 = ResourceManager.shared().atlasKingCards.findRegion("avatar").getRegionWidth();
		xCenter = 480;
		float val = 0;
		// With val at 0 the table box is 580 by 270, and the 3-, 4- and 5-seat layouts place side
		// seats at its edges.
		float wtable = 580 - val, htable = 270 - val;
		if (nUsers == 3) {
			this.posPlayer[0] = new Vector2(2 * wAvatar - 20, hBar);
			this.posPlayer[1] = new Vector2(480 + wtable / 2 + wAvatar / 2, 270 + hAvatar);

			this.posPlayer[2] = new Vector2(480 - wtable / 2 - wAvatar / 2, 270 + hAvatar);
		} else if (nUsers == 4) {
			if (this instanceof Lucky9Stage) {
				// Lucky9Stage gets a 2-by-2 grid around x = 480 instead of the seats around the
				// table edges.
				this.posPlayer[0] = new Vector2(480 - 5 * wAvatar2 / 4 - 30, 5 * hAvatar / 3);
				this.posPlayer[1] = new Vector2(480 + 5 * wAvatar2 / 4 + 30, 5 * hAvatar / 3);
				this.posPlayer[2] = new Vector2(480 + 5 * wAvatar2 / 4 + 30, 270 + hAvatar);
				this.posPlayer[3] = new Vector2(480 - 5 * wAvatar2 / 4 - 30, 270 + hAvatar);
			} else {
				this.posPlayer[0] = new Vector2(2 * wAvatar - 20, hBar);
				this.posPlayer[1] = new Vector2(480 + wtable / 2 + wAvatar / 2, 270 + hAvatar);
				this.posPlayer[2] = new Vector2(480, MainGame._HEIGHT - hBar);
				this.posPlayer[3] = new Vector2(480 - wtable / 2 - wAvatar / 2, 270 + hAvatar);
			}
		} else if (nUsers == 10) {
			// Ten seats run counter-clockwise: 0 and 1 along the bottom, 2 to 4 rising on the
			// right, 5 and 6 across the top, and 7 to 9 descending on the left at the heights of
			// 4, 3 and 2.
			this.posPlayer[0] = new Vector2(480 - wAvatar2 / 2 - 10, 4 * hAvatar / 3);

			this.posPlayer[1] = new Vector2(posPlayer[0].x + wAvatar2 + 10, posPlayer[0].y);

			this.posPlayer[2] = new Vector2(posPlayer[1].x + wAvatar2 - 20, posPlayer[0].y + hAvatar);

			this.posPlayer[3] = new Vector2(posPlayer[2].x, posPlayer[2].y + 4 * hAvatar / 3 - 5);

			this.posPlayer[4] = new Vector2(posPlayer[2].x, posPlayer[3].y + 4 * hAvatar / 3 - 5);

			this.posPlayer[5] = new Vector2(posPlayer[1].x, posPlayer[4].y + 4 * hAvatar / 3);

			this.posPlayer[6] = new Vector2(posPlayer[0].x, posPlayer[5].y);

			this.posPlayer[7] = new Vector2(wAvatar2 / 2, posPlayer[4].y);

			this.posPlayer[8] = new Vector2(posPlayer[7].x, posPlayer[3].y);

			this.posPlayer[9] = new Vector2(posPlayer[7].x, posPlayer[2].y);
		} else if (nUsers == 5) {
			// Example: seat 0 sits at (480, 270 - 135 - hAvatar/3), just below the table's bottom
			// edge.
			posPlayer[0] = new Vector2(480f, 270f - htable / 2 - hAvatar / 3);
			posPlayer[1] = new Vector2(480f + wtable / 2, 270f - htable / 2 + 20);
			posPlayer[2] = new Vector2(480f + wtable / 2, 270f + htable / 2 - 20);
			posPlayer[3] = new Vector2(480f - wtable / 2, 270f + htable / 2 - 20);
			posPlayer[4] = new Vector2(480f - wtable / 2, 270f - htable / 2 + 20);
		}
		// Replaces the 480 set above with seat 0's x.
		xCenter = posPlayer[0].x;
	}

	public void setTableName(final String name, final int id, final int money) {
		// Label text changes are posted to the render thread, so network handlers can call this
		// from another thread.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				lblTableName.setText(name + "\nTable: " + id + " \nBet: " + BaseInfo.formatMoneyDetail(money));
				if (screen.game.gameID == GameID.TONGITS) {
					setLuatChoi(rule);
				} else {
					luatChoi.setText("");
				}
			}
		});
	}

	/**
	 * The rule text is read from rules only when the runnable runs on the render thread.
	 */
	public void setLuatChoi(final byte ruleIndex) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				if (screen.game.gameID == GameID.TONGITS) {
					luatChoi.setText(rules[ruleIndex]);
				} else
					luatChoi.setText("");
			}
		});
	}

	@Override
	public void draw() {
		getBatch().begin();
		sp_background.draw(getBatch());
		drawBan(getBatch());
		lblTableName.draw(getBatch(), 1);
		getBatch().end();
		super.draw();
	}

	protected void drawBan(Batch batch) {
		table.draw(batch);
	}

	/**
	 * Resets turn state, clears ready and hand data for every seated player, then marks only the
	 * nicks in nickPlay as playing.
	 */
	public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
		BaseInfo.gI().start14Audio();

		isReceiveInFoWinPlayer = false;
		preCard = -1;
		prevPlayer = -1;
		turnName = "";
		turntime = 30;
		timeReceiveTurn = 0;
		isStart = true;

		disableAllBtnTable();

		for (int i = 0; i < players.length; i++) {
			if (players[i].isSit()) {
				players[i].setReady(false);
				players[i].resetData();
				players[i].setPlaying(false);
			}
		}
		for (int i = 0; i < nickPlay.length; i++) {
			// getPlayer's fallback means an unknown nick marks a free slot as playing.
			players[getPlayer(nickPlay[i])].setPlaying(true);
		}
		nine.setVisible(false);
		nine2.setVisible(false);
	}

	/**
	 * Spectator version of startTableOk; it treats a slot as occupied when its name is non-empty
	 * rather than by isSit, and it also hides ranks.
	 */
	public void onStartForView(String[] playingName) {
		BaseInfo.gI().start33Audio();
		turnName = "";
		turntime = 30;
		timeReceiveTurn = 0;
		isStart = true;

		for (int i = 0; i < players.length; i++)
			players[i].setVisibleRank(false);

		for (int i = 0; i < players.length; i++) {

			if (players[i].getName().length() > 0) {
				players[i].setReady(false);
				players[i].resetData();
				players[i].setPlaying(false);
			}
		}

		for (int i = 0; i < playingName.length; i++) {
			players[getPlayer(playingName[i])].setPlaying(true);
		}
	}

	protected void addCardHandOtherPlayer(final int numCard, final int pos) {

		players[pos].soBai.setVisible(false);
		players[pos].bkg_sobai.setVisible(false);
		// The array is built before posting, so the runnable fills the hand with numCard entries,
		// each with id 52.
		final int[] card = new int[numCard];
		for (int i = 0; i < card.length; i++)
			card[i] = 52;

		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				// Running actions on the old cards are cleared before the hand is replaced.
				for (int j = 0; j < players[pos].cardHand.getSizeArrayCard(); j++)
					players[pos].cardHand.getCardbyPos(j).clearActions();
				players[pos].cardHand.setArrCard(card, true, true, false);
				players[pos].setSoBai(numCard);

			}
		});

	}

	public int getTotalPlayer() {
		int total = 0;
		for (int i = 0; i < nUsers; i++) {
			if (players[i].isSit())
				total++;
		}
		return total;
	}

	public int getTotalPlayerReady() {
		int total = 1;
		for (int i = 0; i < nUsers; i++) {
			if (players[i].isReady() && players[i].isSit())
				total++;
		}
		return total;
	}

	public int getTotalPlayerPlaying() {
		int total = 0;
		for (int i = 0; i < nUsers; i++) {
			if (players[i].isPlaying())
				total++;
		}
		return total;
	}

	public void chiaBai(int sobai) {

	}

	/**
	 * An empty nick returns at once and leaves turnName unchanged. Otherwise every turn flag is
	 * cleared, the turn player gets the new start time, and the countdown sound plays only when
	 * that player is in slot 0.
	 */
	public void setTurn(String nick, Message message) {
		if (nick.equals(""))
			return;
		else {
			timeReceiveTurn = System.currentTimeMillis();
			BaseInfo.gI().media_countdown.pause();
			for (int i = 0; i < nUsers; i++) {
				players[i].setTurn(false);
			}
			players[getPlayer(nick)].setReceiveTurnTime(timeReceiveTurn);
			if (getPlayer(nick) == 0)
				BaseInfo.gI().startTimeCountAudio();
		}
		timeReceiveTurn = BaseInfo.gI().timerTurnTable;
		turnName = nick;

	}

	public void setTurn(String nick, int time) {
		if (nick.equals(""))
			return;
		else {
			// time is the seconds left, so the start is backdated. Example: timerTurnTable 20 and
			// time 15 put the start 5000 ms before now.
			timeReceiveTurn = System.currentTimeMillis() - (BaseInfo.gI().timerTurnTable - time) * 1000;
			BaseInfo.gI().media_countdown.pause();
			for (int i = 0; i < nUsers; i++) {
				players[i].setTurn(false);
			}
			players[getPlayer(nick)].setReceiveTurnTime(timeReceiveTurn);
		}
		turnName = nick;
		timeReceiveTurn = BaseInfo.gI().timerTurnTable;
	}

	public void onNickSkip(String nick, String turnname2, Message msg) {
		players[getPlayer(nick)].setAction(Res.AC_BOLUOT);
		players[getPlayer(nick)].setTurn(false);
		BaseInfo.gI().media_countdown.pause();
	}

	public void onNickSkip(String nick, Message msg) {
	}

	/**
	 * Resets finishTurn and moves the turn to turnName through setTurn with a null message.
	 */
	public void onFireCard(String nick, String turnName, int[] card, short att) {

		BaseInfo.gI().startchiabaiAudio();
		nickFire = nick;

		finishTurn = false;
		players[getPlayer(nick)].cardHand.onfireCard(card);
		players[getPlayer(nick)].setTurn(false);
		// Slot 0 shows a real hand, so only other seats update their card count, parsed from the
		// soBai label and clamped at 0. Example: label "5" and 2 cards fired give 3. The label
		// must hold an integer, or parseInt throws.
		if (getPlayer(nick) != 0) {
			int sobai = Integer.parseInt(players[getPlayer(nick)].soBai.getText().toString()) - card.length;
			if (sobai < 0)
				sobai = 0;
			players[getPlayer(nick)].setSoBai(sobai);
		}
		setTurn(turnName, null);

	}

	public void onFireCardFail() {
		screen.toast.showToast("Can't beat!");
	}

	/**
	 * Reads a count byte, then per entry nick UTF, rank byte and money int. Result rows are
	 * numbered by arrival order ("1. ", "2. ") and flagged when the nick maps to slot 0. Chips are
	 * zeroed before parsing. Any exception is caught, so a partly read packet leaves the state
	 * updated only up to that point.
	 */
	public void onFinishGame(final Message message) {
		BaseInfo.gI().start15Audio();

		try {
			isPlaying = false;
			prevPlayer = -1;
			preCard = -1;
			isStart = false;
			int total = message.reader().readByte();

			BaseInfo.gI().infoWin.clear();
			for (int i = 0; i < nUsers; i++) {
				players[i].setMoneyChip(0);
			}

			for (int i = 0; i < total; i++) {
				String nick = message.reader().readUTF();
				int rank = message.reader().readByte();
				int money = message.reader().readInt();

				if (getPlayer(nick) == 0) {
					BaseInfo.gI().infoWin.add(new InfoWin((i + 1) + ". ", nick, money, true));
				} else
					BaseInfo.gI().infoWin.add(new InfoWin((i + 1) + ". ", nick, money, false));

				nickFire = "";
				for (int j = 0; j < nUsers; j++) {
					if (players[j].isPlaying()) {
						if (players[j].getName().equals(nick)) {
							players[j].setRank(rank);
							players[j].setReady(false);
							break;
						}
					}
				}
			}

			disableAllBtnTable();
			// Calls the subclass join hook with the stored master to restore the waiting layout
			// before playing and turn flags are cleared.
			onJoinTableSuccess(masterID);

			for (int j = 0; j < nUsers; j++) {
				if (players[j].isPlaying())
					players[j].setPlaying(false);
				players[j].setTurn(false);

			}
			BaseInfo.gI().media_countdown.pause();
			screen.dialogKetQua.onShow(BaseInfo.gI().infoWin);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	public void onMsgChat(String nick, String msg) {
		players[getPlayer(nick)].setTextChat(msg);
	}

	/**
	 * Reads the turn nick, time left and player count, then delegates; the base overload only
	 * clears playing flags, and subclasses override it to read the rest.
	 */
	public void InfoCardPlayerInTbl(Message message) {
		try {
			String turnName = message.reader().readUTF();
			int time = message.reader().readInt();
			byte numP = message.reader().readByte();
			InfoCardPlayerInTbl(message, turnName, time, numP);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {

		for (int i = 0; i < players.length; i++) {
			players[i].setPlaying(false);

		}
	}

	public void onUpdateMoneyTbl(Message message) {
		try {
			// when the entry is the local player, also update mainInfo's money
			int size = message.reader().readByte();
			for (int i = 0; i < size; i++) {
				String name = message.reader().readUTF();
				int money = message.reader().readInt();
				int folowMoney = message.reader().readInt();
				int pos = getPlayer(name);
				// The seat shows the follow money, while mainInfo keeps the other amount.
				players[pos].setMoney(folowMoney);
				if (pos == 0)
					BaseInfo.gI().mainInfo.money = money;

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected void flyMoney() {
		for (int i = 0; i < nUsers; i++) {
			players[i].flyMoney();
		}
	}

	/**
	 * The sorted hand is shown only if that seat is still playing.
	 */
	public void allCardFinish(String nick, int[] card) {
		int[] sorted = RTL.sort(card);
		if (players[getPlayer(nick)].isPlaying()) {
			players[getPlayer(nick)].cardHand.setArrCard(sorted);
			players[getPlayer(nick)].cardHand.setArrCard(sorted, false, false, false);
		}

	}

	/**
	 * Flip animation: X scale drops to 0, the id is swapped, then the card scales back over 0.6 s.
	 * An X scale below 0.55 is replaced by the Y scale, so a card already flat (X 0, Y 0.8)
	 * springs back to 0.8.
	 */
	public void onMoCard(final Card card, final int id) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				float scX = card.getScaleX();
				float scY = card.getScaleY();
				if (scX < 0.55f)
					scX = scY;
				card.setId(id);
				BaseInfo.gI().startchiabaiAudio();
				card.setScale(0, scY);
				card.clearActions();
				card.addAction(Actions.scaleTo(scX, scY, 0.6f));
			}
		});
	}

	public void startFlip(byte time, long timeReceiveTurnChonBai) {

	}

	public void onInfome(Message message) {

	}

	public void onCardFlip(byte value) {

	}

	public void onInfoWinPlayer(Vector<InfoWinTo> infoWin) {

	}

	/**
	 * Resets the fill to 192 px and shrinks it to 9 px over time seconds, showing both bar images.
	 */
	public void onTimeAuToStart(byte time) {

		float wTime = 192;
		disableAllBtnTable();
		nine.setWidth(wTime);
		nine.addAction(Actions.sequence(Actions.sizeTo(9, nine.getHeight(), time)));
		nine.setVisible(true);
		nine2.setVisible(true);

	}

	public void onNickCuoc(int moneyInPot, int soTienTo, int moneyBoRa, String nick, Message message) {

	}

	public void onHaveNickTheo(int money, String nick, Message message) {

	}

	public void onInfo(Message msg) {

	}

	public void onAddCardTbl(Message message) {

	}

	/**
	 * Linear search; a null array gives false.
	 */
	protected boolean CheckInArr(int value, int[] arr) {

		if (arr != null)
			for (int i = 0; i < arr.length; i++)
				if (value == arr[i])
					return true;

		return false;
	}

	public void onGetCardNoc(String nick, int card) {

	}

	public void onBeginRiseBacay(Message message) {

	}

	public void onCuoc3Cay(Message message) {

	}

	public void onEatCardSuccess(String from, String to, int card) {

	}

	public void onAttachCard(String from, String to, byte index, int[] arrayPhom, int[] cardsgui) {

	}

	public void onDropPhomSuccess(String nick, int[] arrayPhom) {

	}

	public void onBalanceCard(String from, String to, int card) {

	}

	public void onSapBaChi(String namePlayer, int moneyEarn) {

	}

	public void onLung(String namePlayer, int moneyEarn) {

	}

	public void onRequirFinish(String name, int timer, byte type) {

	}

	public void onNickBaoXam(String name) {

	}

	public void onFinishTurn() {

	}

	public void onDropPhomFail() {

	}

	public void onEatCardFail() {

	}

	public void onAddMoneyInPot(byte type, int moneyInPot, int myChip) {

	}

	public void onWinMoneyInpot(int moneyInPot, String name) {

	}

	public void onFlip3Cay(Message message) {

	}

	public void onPassFail(String nickName, byte cardId) {

	}

	/**
	 * Cleared when cards are fired; subclasses read it.
	 */
	protected boolean finishTurn;

	/**
	 * Sends the item effect from the sender's slot to the target's slot; both nicks go through
	 * getPlayer's fallback.
	 */
	public void nemVatPham(String from, String to, int id) {
		VatPham vatpham = new VatPham(players[getPlayer(from)], players[getPlayer(to)], id);
		addActor(vatpham);
		vatpham.startEff();

	}

	@Override
	public void openStage() {
		// The promo badge is refreshed from BaseInfo each time the stage opens.
		promo.setVisible(BaseInfo.gI().isKM);
		super.openStage();
	}

}
