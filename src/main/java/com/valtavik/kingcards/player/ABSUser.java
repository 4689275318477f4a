/*
 * Builds and drives one seat at a card table as a scene2d Group whose children are laid out around
 * its own origin, placed at casinoStage.posPlayer[pos]. The seat with pos 0 is the local player:
 * its clicks open the player's own info dialog, and only it plays turn and result audio. The
 * constructor builds every widget and then calls setExit, so a seat stays hidden until
 * CreateInfoPlayer fills it from a PlayerInfo; setExit and resetData clear it again. Most label,
 * animation and card updates are wrapped in Gdx.app.postRunnable so they run on the render thread,
 * while act advances the turn timer each frame. Several methods (onEatCard, setCardPhom,
 * setLoaiBai and the like) are empty or return null here, so calling them does nothing at this
 * level.
 */
package com.valtavik.kingcards.player;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.components.PlayerInfo;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.objects.ArrayCard;
import com.valtavik.kingcards.objects.Card;
import com.valtavik.kingcards.player.groups.Chat;
import com.valtavik.kingcards.player.groups.Chip;
import com.valtavik.kingcards.player.groups.ChooseEffect;
import com.valtavik.kingcards.player.groups.ProgressTimer;
import com.valtavik.kingcards.stagegame.base.CasinoStage;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.MyColor;
import com.valtavik.kingcards.statics.Res;
import com.valtavik.kingcards.utils.MyButton;
import com.valtavik.kingcards.utils.RTL;

public class ABSUser extends Group {

	public ArrayCard[] cardPhom;
	public float[] XcardMB;
	public float[] YcardMB;
	public int[][] cardhand_xepbai = null;
	public int id_xepbai = 0;
	public boolean isUserXepbai = false;
	public int[] card_win = new int[3];
	/**
	 * Seconds added up by act during the current turn; act sets it back to zero on any frame where
	 * isTurn is false.
	 */
	private float dura = 0;
	String st_name = "";
	/**
	 * Lets start24Audio play once per turn: act clears it after the first play and sets it back to
	 * true when the turn ends.
	 */
	boolean isFirst = true;
	protected CasinoStage casinoStage;
	/**
	 * Starts equal to pos and is replaced with PlayerInfo.posServer in CreateInfoPlayer.
	 */
	public int serverPos;
	protected Image bgInfo;
	public Image avatar;
	public Image bgAvatar;
	public MyButton btnInvite;
	public MyButton btn_duoi, btnInfo;
	public Image master;
	public Image ready;
	private ProgressTimer timer;
	private Label lblName, lblMoney;
	public Label vipLevel;
	public Image bkg_sobai;
	public Label soBai;
	public Label text_MD_small_duong, text_MD_small_am;
	protected Image action;
	public Image img_xoay;
	protected Image ani_thang;
	private Chat chat;
	public Chip chip;
	public Label lb_chip;
	public ChooseEffect chooseEffect;

	public float[] x0Small;
	public float[] y0Small;

	/**
	 * The chip's position, read right after it is added in the constructor; flyMoney puts the chip
	 * back here after its flight.
	 */
	protected float xChip, yChip;

	/**
	 * pos and casinoStage are assigned before initCardHand runs, because it reads both of them.
	 */
	public ABSUser(int pos, final CasinoStage casinoStage) {
		setPosition(casinoStage.posPlayer[pos].x, casinoStage.posPlayer[pos].y);
		setPos(pos);
		this.casinoStage = casinoStage;
		serverPos = pos;

		bgInfo = new Image(ResourceManager.shared().atlasKingCards.findRegion("bg_info"));
		bgInfo.setPosition(-bgInfo.getWidth() / 2.f, -bgInfo.getHeight() / 2.f);
		bgInfo.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Only when the local player is the table master and clicks another seat does the
				// click toggle the kick and info buttons. On the local seat it opens the player's
				// own info dialog. On any other seat it asks the server for that player's info and
				// shows the waiting dialog.
				if (ABSUser.this.pos != 0 && BaseInfo.gI().mainInfo.nick.equals(casinoStage.masterID)) {
					setDuoiVisible(!btn_duoi.isVisible());
					setInfoVisible(!btnInfo.isVisible());
				} else {
					if (ABSUser.this.pos == 0) {
						casinoStage.screen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
					} else {
						SendData.onViewInfoFriend(getName());
						casinoStage.screen.dialogWaitting.onShow();
					}
				}

			}
		});
		avatar = new Image(ResourceManager.shared().atlasKingCards.findRegion("men_head1"));
		avatar.setTouchable(Touchable.disabled);
		bgAvatar = new Image(ResourceManager.shared().atlasKingCards.findRegion("bg_avatar"));
		bgAvatar.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// chooseEffect is created later in the constructor, but it already exists by the
				// time any click can arrive.
				if (ABSUser.this.pos == 0) {
					casinoStage.screen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
				} else
					chooseEffect.openEff(!chooseEffect.isOpen);
			}
		});
		btnInvite = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("invite")) {
			@Override
			public void precessClicked() {
				casinoStage.screen.dialogWaitting.onShow();
				SendData.onGetListInvite();
			}
		};
		btn_duoi = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("duoi")) {
			@Override
			public void precessClicked() {

				SendData.onKick(ABSUser.this.getName());
				setDuoiVisible(false);
				setInfoVisible(false);
			}
		};
		btnInfo = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("info")) {
			@Override
			public void precessClicked() {
				SendData.onViewInfoFriend(ABSUser.this.getName());
				setDuoiVisible(false);
				setInfoVisible(false);
			}
		};
		master = new Image(ResourceManager.shared().atlasKingCards.findRegion("master"));
		master.setTouchable(Touchable.disabled);
		ready = new Image(ResourceManager.shared().atlasKingCards.findRegion("ready"));
		ready.setTouchable(Touchable.disabled);
		timer = new ProgressTimer();
		timer.setTouchable(Touchable.disabled);

		Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, MyColor.LIGHT_YELLOW);
		lblName = new Label("1",
				new Label.LabelStyle(ResourceManager.shared().font, com.badlogic.gdx.graphics.Color.WHITE));
		lblName.setFontScale(0.9f);
		lblName.setTouchable(Touchable.disabled);
		lblMoney = new Label("1", style);
		lblMoney.setFontScale(0.9f);
		lblMoney.setTouchable(Touchable.disabled);
		vipLevel = new Label("", new Label.LabelStyle(ResourceManager.shared().font, MyColor.LIGHT_YELLOW));
		vipLevel.setFontScale(0.9f);
		vipLevel.setTouchable(Touchable.disabled);

		// cardHand must exist before it is added, before bkg_sobai is positioned from it and
		// before setExit clears it.
		initCardHand();

		LabelStyle styleBLACK = new Label.LabelStyle(ResourceManager.shared().font,
				com.badlogic.gdx.graphics.Color.BLACK);
		bkg_sobai = new Image(ResourceManager.shared().atlasKingCards.findRegion("bkg_sobai"));
		bkg_sobai.setTouchable(Touchable.disabled);
		soBai = new Label("", styleBLACK);
		soBai.setTouchable(Touchable.disabled);
		soBai.setSize(bkg_sobai.getWidth(), bkg_sobai.getHeight());
		soBai.setAlignment(Align.center);

		text_MD_small_duong = new Label("",
				new LabelStyle(ResourceManager.shared().fontMoneyDo, com.badlogic.gdx.graphics.Color.WHITE));
		text_MD_small_am = new Label("",
				new LabelStyle(ResourceManager.shared().fontMoneyVang, com.badlogic.gdx.graphics.Color.WHITE));
		text_MD_small_duong.setWidth(bgInfo.getWidth());
		text_MD_small_am.setWidth(bgInfo.getWidth());
		text_MD_small_duong.setAlignment(Align.center);
		text_MD_small_am.setAlignment(Align.center);
		text_MD_small_duong.setTouchable(Touchable.disabled);
		text_MD_small_am.setTouchable(Touchable.disabled);
		action = new Image(ResourceManager.shared().actionRegions[0]);
		action.setTouchable(Touchable.disabled);

		img_xoay = new Image(ResourceManager.shared().atlasKingCards.findRegion("xoay"));
		img_xoay.addAction(forever(Actions.rotateBy(3600, 30)));
		img_xoay.setTouchable(Touchable.disabled);
		img_xoay.setOrigin(img_xoay.getWidth() / 2.f, img_xoay.getHeight() / 2.f);

		ani_thang = new Image(ResourceManager.shared().thangRegions[0]);
		ani_thang.setTouchable(Touchable.disabled);
		ani_thang.addAction(forever(sequence(scaleTo(0.8f, 0.8f, 0.5f), scaleTo(1f, 1f, 0.5f))));

		chat = new Chat();
		chip = new Chip();
		bgAvatar.setPosition(bgInfo.getX() + 9f, bgInfo.getY() + bgInfo.getHeight() / 2.f - bgAvatar.getHeight() / 2.f
				+ 3);
		avatar.setPosition(bgAvatar.getX(), bgAvatar.getY());
		lblMoney.setPosition(avatar.getX() + avatar.getWidth() + 15, bgInfo.getY() + 12);
		lblName.setPosition(lblMoney.getX(), lblMoney.getY() + lblMoney.getHeight() - 10);
		vipLevel.setPosition(avatar.getX() + avatar.getWidth() + bgInfo.getWidth() / 2.f - 20, bgInfo.getY()
				/ 2.f);
		master.setPosition(avatar.getX() + avatar.getWidth() - master.getWidth(), avatar.getY() + avatar.getHeight()
				- master.getHeight());
		// ready sits exactly on top of master; CreateInfoPlayer only sets ready for a seat that is
		// not master.
		ready.setPosition(master.getX(), master.getY());
		timer.setPosition(bgInfo.getX() - 2, bgInfo.getY() - timer.getHeight() - 5);

		img_xoay.setPosition(-img_xoay.getWidth() / 2.f, -img_xoay.getHeight() / 2.f);

		action.setPosition(-action.getWidth() / 2.f, -action.getHeight() / 2.f);

		btnInfo.setPosition(bgAvatar.getX() - 20f, bgAvatar.getY() - bgAvatar.getHeight() + 15);
		btn_duoi.setPosition(btnInfo.getX() + btnInfo.getWidth(), btnInfo.getY());

		btnInvite.setPosition(-btnInvite.getWidth() / 2.f, bgInfo.getY());

		chat.setPosition(-chat.getWidth() / 2.f, 0);
		// Draw order follows add order: img_xoay is drawn behind the info panel, while chat, the
		// kick and info buttons and chooseEffect are added last so they draw on top.
		addActor(img_xoay);
		addActor(bgInfo);
		addActor(bgAvatar);
		addActor(avatar);
		addActor(lblMoney);
		addActor(lblName);
		addActor(vipLevel);
		addActor(btnInvite);
		addActor(master);
		addActor(ready);

		// initPlayer runs after the panel widgets are added and before cardHand, so anything it
		// adds draws under the hand; img_hand is added only if it is non-null at this point.
		initPlayer();

		addActor(cardHand);

		if (img_hand != null) {
			addActor(img_hand);
		}

		addActor(bkg_sobai);
		addActor(soBai);

		addActor(timer);
		addActor(chip);
		addActor(action);
		addActor(ani_thang);
		addActor(text_MD_small_am);
		addActor(text_MD_small_duong);
		addActor(chat);
		addActor(btn_duoi);
		addActor(btnInfo);

		chooseEffect = new ChooseEffect(casinoStage.screen, this);
		addActor(chooseEffect);
		bkg_sobai.setPosition(cardHand.getX() + 3, cardHand.getY() + 10);
		soBai.setPosition(bkg_sobai.getX(), bkg_sobai.getY());
		bkg_sobai.setColor(1, 1, 1, 0.7f);

		// Captured after the chip is added and before any flight moves it.
		xChip = chip.getX();
		yChip = chip.getY();

		// setExit runs last because it needs chooseEffect and cardHand to exist; it hides
		// everything until CreateInfoPlayer is called.
		setExit();
	}

	private boolean isReady, isSit, isPlaying;
	protected boolean isMaster, isTurn, isBoLuot;
	public boolean isSpawn;
	public byte gender;
	protected int idAction;
	public boolean isVisibleXoay;

	public boolean isTurn() {
		return isTurn;
	}

	public void setTurn(boolean isTurn) {
		this.isTurn = isTurn;
	}

	public String getName() {
		return st_name;
	}

	/**
	 * The full name stays in st_name for getName and the server calls, but the label shows at most
	 * ten characters plus "..". For example, "abcdefghijkl" is shown as "abcdefghij..". The label
	 * text is set on the render thread.
	 */
	public void setName(String name) {
		st_name = name;
		final String nameFN = name.length() > 10 ? name.substring(0, 10) + ".." : name;
		final String s = nameFN;
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {

				lblName.setText(s);
			}
		});
	}

	/**
	 * Reads the local player's VIP level from mainInfo, not from this seat's player;
	 * CreateInfoPlayer calls it only for the local nick.
	 */
	public void setVipLevel() {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				if (BaseInfo.gI().mainInfo.vipLevel != 0) {
					vipLevel.setText("Vip " + BaseInfo.gI().mainInfo.vipLevel);
				} else {
					vipLevel.setText("");
				}
			}
		});
	}

	/**
	 * The last money amount set for this seat. Zero counts as "no earlier amount", so setMoney
	 * shows no change popup after it.
	 */
	private int folowMoney;

	/**
	 * Shows the change before storing the new value. For example, going from 1000 to 1500 pops
	 * "+500" (formatted) on the non-AM label, and going from 1000 to 400 pops "-600" with isAM
	 * true. An equal value, or any value while the old one is 0, pops nothing.
	 */
	public void setMoney(final int folowMoney) {
		int m = folowMoney - this.folowMoney;
		if (this.folowMoney != 0) {
			if (m > 0) {
				setTextMDSmall("+" + BaseInfo.formatMoneyDetail(m), false);
			} else if (m < 0) {
				setTextMDSmall("-" + BaseInfo.formatMoneyDetail(-m), true);
			}
		}
		this.folowMoney = folowMoney;
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				lblMoney.setText("" + BaseInfo.formatMoney(folowMoney));
			}
		});

	}

	public int getFolowMoney() {
		return folowMoney;
	}

	/**
	 * The local seat (pos 0) and the other seats build their ArrayCard with different flag
	 * arguments.
	 */
	protected void initCardHand() {
		if (pos == 0)
			cardHand = new ArrayCard(1, 550, false, 13, false, true, casinoStage.screen.game);
		else
			cardHand = new ArrayCard(1, 550, true, 13, false, false, casinoStage.screen.game);
	}

	public ArrayCard cardHand, cardHand3Cay;
	public ArrayCard[] cardMauBinh;
	public int[] allCardPhom;
	public Card cardMauBinhTouch;
	public Image sp_typeCard, img_hand, img_sap3chi, ani_thangtrang;

	/**
	 * Drives the ProgressTimer and the countdown sounds. dura counts seconds from delta and is
	 * checked against BaseInfo.timerTurnTable, while the percentage uses
	 * casinoStage.timeReceiveTurn.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		// canh bao den giờ
		if (isTurn) {
			timer.setVisible(true);
			dura += delta;
			if (dura < BaseInfo.gI().timerTurnTable) {
				final float percent;
				// A zero timeReceiveTurn would divide by zero, so the percentage is held at 1 in
				// that case.
				if (casinoStage.timeReceiveTurn == 0) {
					percent = 1f;
				} else {
					percent = dura * 100f / casinoStage.timeReceiveTurn;
				}
				// For example, timeReceiveTurn 20 and dura 16 give 80, which is above 75. At that
				// point the local seat starts the countdown sound while the game is started, and
				// start24Audio fires once. At 75 or below, all three branches just pause the
				// countdown on the local seat.
				if (percent > 75) {

					if (pos == 0 && casinoStage.isStart)
						BaseInfo.gI().startCountDownAudio();
					if (isFirst) {
						BaseInfo.gI().start24Audio();
						isFirst = false;
					}
				} else if (percent > 50) {
					if (pos == 0)
						BaseInfo.gI().media_countdown.pause();

				} else if (percent > 25) {
					if (pos == 0)
						BaseInfo.gI().media_countdown.pause();
				} else {
					if (pos == 0)
						BaseInfo.gI().media_countdown.pause();
				}
				timer.setPercentage(percent);
			}
			// Once dura reaches timerTurnTable the percentage stops updating, so the timer keeps
			// its last value and the local seat's countdown is paused.
			if (dura >= BaseInfo.gI().timerTurnTable && pos == 0) {
				BaseInfo.gI().media_countdown.pause();
			}
		} else {
			// Resetting here means each new turn counts from zero and can play start24Audio again.
			dura = 0;
			isFirst = true;
			if (pos == 0) {
				BaseInfo.gI().media_countdown.pause();
			}
			timer.setVisible(false);
		}

	}

	protected void initPlayer() {

	}

	public void setSitPlayer(String Name, String Money) {
		bgAvatar.setVisible(true);
	}

	public void setavatar(final int idAvatar) {
		avatar.setDrawable(ResourceManager.shared().getDrawableAvatar(idAvatar));
	}

	/**
	 * isAM picks which of the two money labels to use and hides the other one. clearActions stops
	 * any earlier popup so a new amount restarts the animation: the label starts at y -50, slides
	 * to -20 over 0.5 s, stays 2 s, then hides.
	 */
	public void setTextMDSmall(final String text, final boolean isAM) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				if (isAM) {
					text_MD_small_duong.setVisible(false);
					text_MD_small_am.setVisible(true);
					text_MD_small_am.clearActions();
					text_MD_small_am.setText(text);
					text_MD_small_am.setPosition(bgInfo.getX(), -50);
					text_MD_small_am.addAction(sequence(
							moveTo(text_MD_small_am.getX(), -20, 0.5f),
							delay(2),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									text_MD_small_am.setVisible(false);
								}
							})));
				} else {
					text_MD_small_am.setVisible(false);
					text_MD_small_duong.clearActions();
					text_MD_small_duong.setText(text);
					text_MD_small_duong.setVisible(true);
					text_MD_small_duong.setPosition(bgInfo.getX(), -50);
					text_MD_small_duong.addAction(sequence(
							moveTo(text_MD_small_duong.getX(), -20, 0.5f),
							delay(2),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									text_MD_small_duong.setVisible(false);
								}
							})));
				}
			}
		});

	}

	TextureRegionDrawable textDraw1;

	public void setAction(final int id) {
		// Only ids 0 to 8 are accepted as indexes into actionRegions; any other id is ignored, and
		// idAction is left unchanged.
		if (id >= 0 && id <= 8) {
			idAction = id;
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					action.clearActions();
					action.setVisible(true);
					TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().actionRegions[id]);
					action.setDrawable(textDraw);
					// The image is drawn at 70% of its region size and centred on x. It then
					// slides from y -50 to -30 over 0.5 s, stays 5 s, and hides.
					action.setSize(textDraw.getRegion().getRegionWidth() * 0.7f, textDraw.getRegion().getRegionHeight() * 0.7f);
					action.setPosition(-action.getWidth() / 2.f, -50);
					action.addAction(sequence(moveTo(action.getX(), -30, 0.5f), delay(5), Actions.run(new Runnable() {

						@Override
						public void run() {
							action.setVisible(false);
						}
					})));
				}
			});

		}
	}

	public void setActionAddition(final int id) {

		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				action.clearActions();
				action.setVisible(true);
				// textDraw1 is a field, so an id that matches neither AC_LABAN nor AC_STAY reuses
				// the drawable chosen by an earlier call.
				if (id == Res.AC_LABAN) {
					textDraw1 = new TextureRegionDrawable(ResourceManager.shared().atlasTayo.findRegion("laban"));
				} else if (id == Res.AC_STAY) {
					textDraw1 = new TextureRegionDrawable(ResourceManager.shared().atlasTayo.findRegion("stay"));
				}
				action.setDrawable(textDraw1);
				action.setSize(textDraw1.getRegion().getRegionWidth() * 0.7f, textDraw1.getRegion().getRegionHeight() * 0.7f);
				action.setPosition(-action.getWidth() / 2.f, -50);
				action.addAction(sequence(moveTo(action.getX(), -30, 0.5f), delay(5), Actions.run(new Runnable() {
					@Override
					public void run() {
						action.setVisible(false);
					}
				})));

			}
		});

	}

	/**
	 * Returns the seat to its empty state. It closes the effect chooser, hides every widget,
	 * zeroes the chip, clears the hand, the card count and the master and ready flags, empties any
	 * cardPhom arrays, and finishes with resetData.
	 */
	public void setExit() {
		if (chooseEffect.isOpen)
			chooseEffect.openEff(false);
		bgInfo.setVisible(false);
		bgAvatar.setVisible(false);
		timer.setVisible(false);
		setName("");
		lblName.setVisible(false);
		action.setVisible(false);
		lblMoney.setVisible(false);
		vipLevel.setVisible(false);
		master.setVisible(false);
		ready.setVisible(false);
		avatar.setVisible(false);
		img_xoay.setVisible(false);
		ani_thang.setVisible(false);
		action.setVisible(false);
		btnInfo.setVisible(false);
		btn_duoi.setVisible(false);
		chip.setMoneyChip(0);
		chat.setVisible(false);
		setSit(false);
		cardHand.removeAllCard();
		setSoBai(0);
		isPlaying = false;
		cardHand.setAllMo(false);
		cardHand.removeAllCard();
		setMaster(false);
		setReady(false);
		setMoneyChip(0);
		if (cardPhom != null) {
			for (int i = 0; i < cardPhom.length; i++) {
				cardPhom[i].setAllMo(false);
				cardPhom[i].removeAllCard();
			}
		}
		resetData();
	}

	/**
	 * Fills the seat from a PlayerInfo and marks it seated but not playing. Result overlays from
	 * an earlier round are hidden, and the kick and info buttons start closed.
	 */
	public void CreateInfoPlayer(PlayerInfo pl) {
		bgAvatar.setVisible(true);
		bgInfo.setVisible(true);
		avatar.setVisible(true);
		lblMoney.setVisible(true);
		// Only the local player's VIP level is known; other seats show none.
		if (BaseInfo.gI().mainInfo.isEventVipLevel && pl.name.equals(BaseInfo.gI().mainInfo.nick)) {
			setVipLevel();
		} else {
			vipLevel.setText("");
		}
		vipLevel.setVisible(true);
		btnInfo.setVisible(false);
		btn_duoi.setVisible(false);
		setMoneyChip(0);
		gender = pl.gender;
		setavatar(pl.idAvatar);
		setName(pl.name);
		lblName.setVisible(true);
		action.setVisible(false);
		// Assigned directly rather than through setMoney, so joining a seat shows no money change
		// popup, and the next setMoney is compared against this amount.
		folowMoney = pl.folowMoney;
		lblMoney.setText("" + BaseInfo.formatMoney(folowMoney));
		setMaster(pl.isMaster);
		// A master's ready badge is not set from pl.isReady.
		if (!isMaster()) {
			setReady(pl.isReady);
		}
		setInvite(pl.isVisibleInvite);
		serverPos = pl.posServer;
		setSit(true);
		cardHand.removeAllCard();
		setSoBai(0);
		isSit = true;
		isPlaying = false;
		img_xoay.setVisible(false);
		ani_thang.setVisible(false);

	}

	/**
	 * Zero also empties the hand and hides the count badge; any other value shows the number on
	 * the badge. Only the label and badge updates wait for the render thread.
	 */
	public void setSoBai(final int soBai) {
		if (soBai == 0) {
			cardHand.removeAllCard();
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					ABSUser.this.soBai.setText("");
					bkg_sobai.setVisible(false);
				}
			});
		} else {
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					ABSUser.this.soBai.setText("" + soBai);
					bkg_sobai.setVisible(true);
				}
			});
		}
	}

	public boolean isMaster() {
		return isMaster;
	}

	public void setMaster(boolean isMaster) {
		this.isMaster = isMaster;
		master.setVisible(isMaster);
	}

	public void setInvite(boolean isInvite) {
		btnInvite.setVisible(isInvite);
	}

	public boolean isReady() {
		return isReady;
	}

	public void setReady(boolean isReady) {
		this.isReady = isReady;
		ready.setVisible(isReady);
	}

	public int pos;

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	public boolean isSit() {
		return isSit;
	}

	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}

	public boolean isPlaying() {
		return isPlaying;
	}

	public void setSit(boolean isSit) {
		this.isSit = isSit;
	}

	/**
	 * Runs on the render thread and only for a seated player. It stops running card animations,
	 * replaces the hand with the given ids, hides the count badge, and then fans the cards out
	 * from the hand's origin to their new places.
	 */
	public void setCardHandInFinishGame(final int[] cards) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				if (isSit) {
					Vector2[] posNew = new Vector2[cards.length];
					for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
						cardHand.getCardbyPos(i).clearActions();
					}
					cardHand.setArrCard(cards, false, false, false);
					soBai.setVisible(false);
					bkg_sobai.setVisible(false);
					// The laid-out spot of each card is recorded first, because the next loop
					// moves the cards to (0,0) before animating them back over 0.3 s. An id not
					// found in the hand keeps (0,0) and gets no animation.
					for (int i = 0; i < cards.length; i++) {
						if (cardHand.getCardbyID(cards[i]) != null) {
							posNew[i] = new Vector2(cardHand.getCardbyID(cards[i]).getX(), cardHand.getCardbyID(cards[i])
									.getY());
						} else {
							posNew[i] = new Vector2(0, 0);
						}
					}
					for (int i = 0; i < cards.length; i++) {
						if (cardHand.getCardbyID(cards[i]) != null) {
							cardHand.getCardbyID(cards[i]).setPosition(0, 0);
							cardHand.getCardbyID(cards[i]).addAction(
									moveTo(posNew[i].x, posNew[i].y, 0.3f));
						}
					}
				}
			}
		});
	}

	/**
	 * The count label shows card.length only when not dealing and inone is true; in every other
	 * case it is hidden. Unlike most setters here, this runs on the calling thread.
	 */
	public void setCardHand(final int[] card, boolean isDearling, boolean inone, boolean isFlipCard) {
		if (isDearling) {
			soBai.setVisible(false);
		} else {
			if (!inone) {
				soBai.setVisible(false);
			} else {
				soBai.setVisible(true);
				soBai.setText(card.length + "");
			}
		}
		cardHand.setArrCard(card, isDearling, inone, isFlipCard);
	}

	/**
	 * Only sets isTurn, so act shows the timer from the next frame. dura is not reset here, only
	 * when a turn ends.
	 */
	public void setReceiveTurnTime(long timeReceiveTurn) {
		isTurn = true;
	}

	/**
	 * Rank 0 shows thangRegions[3] and calls setAllMo(true). Rank 1 shows index 1 with the
	 * spinning image and calls setAllMo(false). Ranks 2 to 4 show no overlay and call
	 * setAllMo(true). Rank 5 shows index 0 with the spinning image and leaves the hand alone. Any
	 * other rank changes nothing, apart from the timed hide below.
	 */
	public void setRank(int rank) {
		int idTR = -1;
		switch (rank) {
		case 0:
			idTR = 3;
			if (pos == 0) {
				BaseInfo.gI().start29Audio();
			}
			cardHand.setAllMo(true);
			break;
		case 1:
			idTR = 1;
			img_xoay.setVisible(true);
			if (pos == 0) {
				BaseInfo.gI().startWinAudio();
			}
			cardHand.setAllMo(false);
			break;
		case 2:
		case 3:
		case 4:
			if (pos == 0) {
				BaseInfo.gI().startLostAudio();
			}
			cardHand.setAllMo(true);
			break;
		case 5:
			idTR = 0;
			img_xoay.setVisible(true);
			if (pos == 0)
				BaseInfo.gI().start12Audio();
			break;
		default:
			break;
		}
		if (idTR >= 0) {
			TextureRegionDrawable textDraw = new TextureRegionDrawable(
					ResourceManager.shared().thangRegions[idTR]);
			ABSUser.this.ani_thang.setDrawable(textDraw);
			ABSUser.this.ani_thang
					.setSize(textDraw.getRegion().getRegionWidth() * 0.7f,
							textDraw.getRegion().getRegionHeight() * 0.7f);
			// The origin is centred so that the endless pulse added in the constructor scales
			// around the middle of the new image.
			ABSUser.this.ani_thang.setOrigin(ABSUser.this.ani_thang.getWidth() / 2.f,
					ABSUser.this.ani_thang.getHeight() / 2.f);
			ABSUser.this.ani_thang.setPosition(-ABSUser.this.ani_thang.getWidth() / 2.f,
					-ABSUser.this.ani_thang.getHeight() / 2.f);
			ani_thang.setVisible(true);

		}
		// Both overlays are hidden 10 s later, whatever the rank was.
		img_xoay.addAction(sequence(delay(10), Actions.run(new Runnable() {
			@Override
			public void run() {
				img_xoay.setVisible(false);
			}
		})));
		ani_thang.addAction(sequence(delay(10), Actions.run(new Runnable() {
			@Override
			public void run() {
				ani_thang.setVisible(false);
			}
		})));
	}

	public void setVisibleRank(boolean isVi) {
		ani_thang.setVisible(isVi);
		img_xoay.setVisible(isVi);
		// Hiding also calls setAllMo(false) on the hand, which undoes what ranks 0 and 2 to 4 set.
		if (!isVi) {
			ani_thang.setVisible(false);
			img_xoay.setVisible(false);
			cardHand.setAllMo(false);
		}
	}

	/**
	 * Adds one card id to arrC. When dealing, the card flies from the table centre to its place in
	 * the hand.
	 */
	public void addToCard(final ArrayCard arrC, final int idCard, boolean isDearling,
						  boolean isTouch, boolean isSort) {
		arrC.addCard(idCard);
		// Sorts the ids of cardHand, not those of arrC, and only the local seat applies the new
		// order.
		if (isSort) {
			int[] temp = RTL.sort(cardHand.getArrCardAll());
			if (pos == 0)
				cardHand.setArrCard(temp);
		}
		Card card = arrC.getCardbyID(idCard);
		// If the id is not found, the card added last is used instead.
		if (card == null)
			card = arrC.getCardbyPos(arrC.getSize() - 1);
		card.setVisible(true);
		final Card cardFN = card;
		if (isDearling) {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					BaseInfo.gI().startchiabaiAudio();
					cardFN.clearActions();
					float xEnd = cardFN.getX();
					float yEnd = cardFN.getY();
					// Centres the card on the point (480,270), taken relative to arrC's parent, so
					// that the move below starts there and ends at the card's laid-out spot.
					cardFN.setPosition(480 - cardFN.getWidth() / 2.f - arrC.getParent().getX(),
							270 - cardFN.getHeight() / 2.f - arrC.getParent().getY());
					// show the card back while it flies to the hand
					cardFN.setId(52);
					cardFN.addAction(sequence(
							moveTo(xEnd, yEnd, Res.speedCard), Actions.run(new Runnable() {
								@Override
								public void run() {
									// The real id is restored only after the flight, and
									// reAddAllCard then rebuilds arrC's children.
									cardFN.setId(idCard);
									arrC.reAddAllCard();
								}
							})));

				}
			});
		} else {
			cardFN.setVisible(true);
		}
	}

	/**
	 * Moves one card between two ArrayCards and animates it from its old place to its new one.
	 * Nothing happens when the source is empty. If the id is not in the source, the source's first
	 * card gives the start point.
	 */
	public void addToCardFromCard(ArrayCard arrCFrom, ArrayCard arrCTo, int idCard, boolean isTouch) {
		Card cardFrom = arrCFrom.getCardbyID(idCard);
		if (arrCFrom.getSize() != 0) {
			if (cardFrom == null) {
				cardFrom = arrCFrom.getCardbyPos(0);
			}
			// The start point is moved into the destination's coordinates. For example, with this
			// group at (100,200), a source card at (10,5) and a destination parent at (100,200),
			// the card starts at (10,5).
			float xBegin = this.getX() + cardFrom.getX();
			float yBegin = this.getY() + cardFrom.getY();
			arrCFrom.removeCardByID(idCard);
			arrCTo.addCard(idCard);
			Card card = arrCTo.getCardbyID(idCard);
			if (card == null)
				card = arrCTo.getCardbyPos(arrCTo.getSize() - 1);
			xBegin -= card.getParent().getX();
			yBegin -= card.getParent().getY();
			float xEnd = card.getX();
			float yEnd = card.getY();
			card.setPosition(xBegin, yBegin);
			card.addAction(moveTo(xEnd, yEnd, Res.speedCard));
		}
	}

	public void addToCardHand(int card, boolean isTouch) {
	}

	/**
	 * Clears round state without emptying the seat: the hands, the rank overlays, the turn flag,
	 * the type and hand images, and the action image. idAction becomes -1.
	 */
	public void resetData() {
		cardHand.reSet();
		cardHand.setAllMo(false);
		cardHand.removeAllCard();
		ani_thang.setVisible(false);
		img_xoay.setVisible(false);
		setTurn(false);
		if (sp_typeCard != null) {
			sp_typeCard.setVisible(false);
		}

		// Any exception from cardHand3Cay, including a null field, is caught, so the steps after
		// it still run.
		try {

			cardHand3Cay.setAllMo(false);
			cardHand3Cay.removeAllCard();
		} catch (Exception e) {
		}
		action.setVisible(false);
		idAction = -1;
		if (img_hand != null) {
			img_hand.setVisible(false);
		}
	}

	/**
	 * An empty message is ignored. The chat bubble is set at once, and the line goes into the
	 * history on the render thread, marked as the local player's only for seat 0.
	 */
	public void setTextChat(final String mess) {
		if (!mess.equals("")) {
			chat.setText(mess);
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					boolean isMe = false;
					if (pos == 0)
						isMe = true;
					casinoStage.historyChat.addChat(getName(), mess, isMe);
				}
			});
		}
	}

	public void setDuoiVisible(boolean isVisible) {
		// The scale action is added only when the visibility actually changes, while setVisible
		// switches at once.
		if (isVisible) {
			if (!btn_duoi.isVisible())
				btn_duoi.addAction(scaleTo(1, 1, 0.1f));
		} else {
			if (btn_duoi.isVisible())
				btn_duoi.addAction(scaleTo(0, 0, 0.1f));
		}
		btn_duoi.setVisible(isVisible);
	}

	public void setInfoVisible(boolean isVisible) {
		if (isVisible) {
			if (!btnInfo.isVisible())
				btnInfo.addAction(scaleTo(1, 1, 0.1f));
		} else {
			if (btnInfo.isVisible())
				btnInfo.addAction(scaleTo(0, 0, 0.1f));
		}
		btnInfo.setVisible(isVisible);
	}

	/**
	 * This and the methods down to setThangTrang do nothing or return null at this level.
	 */
	public void onEatCard(int card) {

	}

	public int[] getEatCard() {
		return null;
	}

	public void setCardPhom(int[] phom) {

	}

	public void onDropPhom(int[] phom) {

	}

	public void onDropPhom(int[] phom, int index) {

	}

	public int[] getAllCardPhom() {
		return null;
	}

	public void addCardPhom(int[] phom) {

	}

	public void setLoaiBai(int type) {

	}

	public void setThangTrang(int type) {

	}

	/**
	 * The chip methods hand the amount to the Chip actor.
	 */
	public int getMoneyChip() {
		return chip.getMoneyChip();
	}

	public void setSoChip(int money) {
		chip.setSoChip(money);
	}

	public void setMoneyChip(int money) {
		chip.setMoneyChip(money);
	}

	/**
	 * Only a visible chip flies. It moves to the point (480,270), taken relative to this group's
	 * position, over 0.6 s, then jumps back to xChip, yChip with its amount reset to zero.
	 */
	public void flyMoney() {
		if (chip.isVisible()) {
			setSoChip(0);
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					chip.clearActions();
					chip.addAction(sequence(
							moveTo(480 - ABSUser.this.getX(), 270 - ABSUser.this.getY(), 0.6f),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									chip.setPosition(xChip, yChip);
									setMoneyChip(0);
								}
							})));
				}
			});
		}
	}

}
