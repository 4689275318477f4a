/*
 * Builds and runs a lucky-spin panel: a wheel image with a needle, four buttons that each buy a
 * package of spins, a start button and a label showing the spins left. Each buy button reads its
 * price from listToken, asks for confirmation, sends the purchase and then calls setButton(2) to
 * show only the start button. rotate(number) spins the wheel onto a random segment for the given
 * prize code, takes one off the shared count in mainGame.eventRotation, shows all buttons again
 * and opens the award dialog. initGroup must run before any other method, and updateLabelToken
 * must run before a buy button is clicked. hide shrinks the group away with a tween.
 */
package com.valtavik.kingcards.dialog.dialogs.event;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.ChildScrListener;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.accessor.ActorAccessor;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.components.PlayerItemInfo;
import com.valtavik.kingcards.components.PusoyDosEvent;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.BaseGroup;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.Res;
import com.valtavik.kingcards.utils.MyButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GroupEventQuaySo extends BaseGroup {
	private MyButton btnBatDauQuay, btn_close;
	private MyButton btnMuaLanQuay;
	private MyButton btnMuaLanQuay1;
	private MyButton btnMuaLanQuay2;
	private MyButton btnMuaLanQuay3;
	private MyButton btnMuaLanQuay4;
	private Image token;
	private Label lblSoLanQuayConLai;
	private Image vongQuay;
	private Image kim;
	private Image bgToken;
	/**
	 * Alternating count and price strings parsed by getListToken: even indexes hold spin counts
	 * and odd indexes hold prices, so package i uses indexes 2i and 2i+1.
	 */
	private ArrayList<String> listToken;
	private Label lblMualanQuay1;
	private Label lblMualanQuay2;
	private Label lblMualanQuay3;
	private Label lblMualanQuay4;
	public PlayerItemInfo info;
	private Label label, lb_date;
	/**
	 * Price shown by btnMuaLanQuay's confirmation. It is 0 until setPrice is called.
	 */
	int price;
	Label tinnhan, title, lb_link;
	private String link = Res.linkForum;

	public GroupEventQuaySo(MainGame game, BaseDialog _dialog) {
		super(game, _dialog);
	}

	@Override
	public void initGroup() {
		float margin = 10;
		long marginLeft = 40;

		Image bkg = new Image(
				ResourceManager.shared().atlasTayo.findRegion("box 3"));
		addActor(bkg);
		bkg.setSize(bkg.getWidth(), bkg.getHeight());
		// The group takes the background's size and is centred on its own origin, so the scale
		// tween in hide shrinks it toward its middle rather than its corner.
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2f, getHeight() / 2f);

		// Vong quay
		vongQuay = new Image(ResourceManager.shared().atlasTayo.findRegion(
				"non"));
		vongQuay.setSize(350, 350);
		// The wheel sits 20 from the left edge, centred vertically on the background and raised by
		// margin (10).
		vongQuay.setPosition(
				20,
				bkg.getY()
						+ (bkg.getHeight() - vongQuay.getHeight())
						/ 2
						+ margin);
		addActor(vongQuay);
		// Kim
		kim = new Image(ResourceManager.shared().atlasTayo.findRegion("spin"));
		kim.setSize(100, 100);
		// The needle is centred on the wheel and lifted 5 units above its exact centre.
		kim.setPosition(vongQuay.getX() + (vongQuay.getWidth() - kim.getWidth())
				/ 2, vongQuay.getY() + (vongQuay.getHeight() - kim.getHeight())
				/ 2 + 5);
		addActor(kim);
		// Mua token
		token = new Image(ResourceManager.shared().atlasTayo.findRegion(
				"imagetoken"));
		// The token image sits marginLeft (40) to the right of the wheel, with its top 10 below
		// the wheel's top.
		token.setPosition(vongQuay.getX() + vongQuay.getWidth() + marginLeft,
				vongQuay.getY() + vongQuay.getHeight() - token.getHeight()
						- 10);
		addActor(token);
		// group
		Group grToken = new Group();
		bgToken = kim = new Image(ResourceManager.shared().atlasTayo
				.findRegion("bgtoken"));
		grToken.addActor(bgToken);
		// Mua token 1
		btnMuaLanQuay1 = new MyButton(
				ResourceManager.shared().atlasTayo.findRegion("btn token")) {

			@Override
			public void precessClicked() {
				// Index 1 of listToken is the first package's price. Confirming sends package
				// index 0 under item 31 and switches to the spin-ready button state.
				mainGame.mainScreen.dialogConfirm
						.onShow(
								"Do you want to buy a rotation with price: "
										+ BaseInfo.formatMoneyDetail(Integer
												.parseInt(listToken.get(1)))
										+ "?", new ChildScrListener() {

									@Override
									public void onChildScrDismiss() {
										SendData.onBuySpinTurn(
												(short) 31, (short) 0);
										setButton(2);
									}
								});

			}
		};
		// Splits the panel height into five equal gaps around four stacked buttons. For example, a
		// 250-high panel and 50-high buttons give (250 - 10 - 200) / 5 = 8.
		float marginTopToken = (bgToken.getHeight() - 10 - btnMuaLanQuay1
				.getHeight() * 4) / 5;
		float marginTopLabelY = 34;
		float marginTopLabelX = 15;
		float fontScale = 0.5f;
		// grToken is still at (0,0) here, so these coordinates are relative to the panel. Button 1
		// is centred horizontally and sits one gap above the bottom, and each later button stacks
		// one height plus one gap higher.
		btnMuaLanQuay1.setPosition(
				grToken.getX()
						+ (bgToken.getWidth() - btnMuaLanQuay1.getWidth()) / 2,
				grToken.getY() + marginTopToken);
		lblMualanQuay1 = new Label("", new Label.LabelStyle(
				ResourceManager.shared().fontLuckySpin, Color.WHITE));
		lblMualanQuay1.setFontScale(fontScale);
		lblMualanQuay1.setAlignment(Align.topLeft);
		// The label is drawn inside its button, 15 from the left and 34 above the button's bottom.
		lblMualanQuay1.setPosition(btnMuaLanQuay1.getX() + marginTopLabelX,
				btnMuaLanQuay1.getY() + marginTopLabelY);
		// Mua token 2
		btnMuaLanQuay2 = new MyButton(
				ResourceManager.shared().atlasTayo.findRegion("btn token")) {

			@Override
			public void precessClicked() {
				// Same as the first button, but with the price at index 3 and package index 1.
				mainGame.mainScreen.dialogConfirm
						.onShow(
								"Do you want to buy a rotation with price: "
										+ BaseInfo.formatMoneyDetail(Integer
												.parseInt(listToken.get(3)))
										+ "?", new ChildScrListener() {

									@Override
									public void onChildScrDismiss() {
										SendData.onBuySpinTurn(
												(short) 31, (short) 1);
										setButton(2);
									}
								});

			}
		};
		btnMuaLanQuay2.setPosition(
				grToken.getX()
						+ (bgToken.getWidth() - btnMuaLanQuay1.getWidth()) / 2,
				btnMuaLanQuay1.getY() + btnMuaLanQuay1.getHeight()
						+ marginTopToken);
		lblMualanQuay2 = new Label("", new Label.LabelStyle(
				ResourceManager.shared().fontLuckySpin, Color.WHITE));
		lblMualanQuay2.setFontScale(fontScale);
		lblMualanQuay2.setAlignment(Align.topLeft);
		lblMualanQuay2.setPosition(btnMuaLanQuay2.getX() + marginTopLabelX,
				btnMuaLanQuay2.getY() + marginTopLabelY);
		// Mua token 3
		btnMuaLanQuay3 = new MyButton(
				ResourceManager.shared().atlasTayo.findRegion("btn token")) {

			@Override
			public void precessClicked() {
				// Price at index 5, package index 2.
				mainGame.mainScreen.dialogConfirm
						.onShow(
								"Do you want to buy a rotation with price: "
										+ BaseInfo.formatMoneyDetail(Integer
												.parseInt(listToken.get(5)))
										+ "?", new ChildScrListener() {

									@Override
									public void onChildScrDismiss() {
										SendData.onBuySpinTurn(
												(short) 31, (short) 2);
										setButton(2);
									}
								});

			}
		};
		btnMuaLanQuay3.setPosition(
				grToken.getX()
						+ (bgToken.getWidth() - btnMuaLanQuay1.getWidth()) / 2,
				btnMuaLanQuay2.getY() + btnMuaLanQuay1.getHeight()
						+ marginTopToken);
		lblMualanQuay3 = new Label("", new Label.LabelStyle(
				ResourceManager.shared().fontLuckySpin, Color.WHITE));
		lblMualanQuay3.setFontScale(fontScale);
		lblMualanQuay3.setAlignment(Align.topLeft);
		lblMualanQuay3.setPosition(btnMuaLanQuay3.getX() + marginTopLabelX,
				btnMuaLanQuay3.getY() + marginTopLabelY);
		// Mua token 4
		btnMuaLanQuay4 = new MyButton(
				ResourceManager.shared().atlasTayo.findRegion("btn token")) {

			@Override
			public void precessClicked() {
				// Price at index 7, package index 3.
				mainGame.mainScreen.dialogConfirm
						.onShow(
								"Do you want to buy a rotation with price: "
										+ BaseInfo.formatMoneyDetail(Integer
												.parseInt(listToken.get(7)))
										+ "?", new ChildScrListener() {

									@Override
									public void onChildScrDismiss() {
										SendData.onBuySpinTurn(
												(short) 31, (short) 3);
										setButton(2);
									}
								});

			}
		};

		btnMuaLanQuay4
				.setPosition(
						grToken.getX()
								+ (bgToken.getWidth() - btnMuaLanQuay1
										.getWidth()) / 2,
						btnMuaLanQuay3.getY() + btnMuaLanQuay1.getHeight()
								+ marginTopToken);
		lblMualanQuay4 = new Label("", new Label.LabelStyle(
				ResourceManager.shared().fontLuckySpin, Color.WHITE));
		lblMualanQuay4.setFontScale(fontScale);
		lblMualanQuay4.setAlignment(Align.topLeft);
		lblMualanQuay4.setPosition(btnMuaLanQuay4.getX() + marginTopLabelX,
				btnMuaLanQuay4.getY() + marginTopLabelY);

		grToken.addActor(btnMuaLanQuay1);
		grToken.addActor(btnMuaLanQuay2);
		grToken.addActor(btnMuaLanQuay3);
		grToken.addActor(btnMuaLanQuay4);
		grToken.addActor(lblMualanQuay1);
		grToken.addActor(lblMualanQuay2);
		grToken.addActor(lblMualanQuay3);
		grToken.addActor(lblMualanQuay4);

		// Places the panel 10 left of the token image, with its top 10 below the image's bottom.
		grToken.setPosition(token.getX() - 10,
				token.getY() - 10 - bgToken.getHeight());
		addActor(grToken);
		// Bat dau quay
		btnBatDauQuay = new MyButton(
				ResourceManager.shared().atlasTayo.findRegion("start")) {

			@Override
			public void precessClicked() {
				// Only sends the use-item request for item 31. The wheel does not move until
				// rotate is called.
				SendData.onUseItem(31);

			}
		};

		btnBatDauQuay.setSize(110, 50);
		btnBatDauQuay.setPosition(
				vongQuay.getX()
						+ (vongQuay.getWidth() - btnBatDauQuay.getWidth()) / 2,
				vongQuay.getY() - btnBatDauQuay.getHeight() - margin);
		addActor(btnBatDauQuay);
		// Mua lan quay
		btnMuaLanQuay = new MyButton(
				ResourceManager.shared().atlasTayo.findRegion("btn token")) {

			@Override
			public void precessClicked() {
				// Unlike the four package buttons, this one takes its price from setPrice and buys
				// through onBuyAvatar with item 31.
				mainGame.mainScreen.dialogConfirm.onShow(
						"Do you want to buy a rotation with price: "
								+ BaseInfo.formatMoneyDetail(getPrice()) + "?",
						new ChildScrListener() {

							@Override
							public void onChildScrDismiss() {
								SendData.onBuyAvatar((short) 31);
								setButton(2);
							}
						});
			}
		};
		// Uses grToken's final position, so it lands in this group's coordinates, centred on the
		// panel and 20 above its bottom.
		btnMuaLanQuay.setPosition(
				grToken.getX()
						+ (bgToken.getWidth() - btnMuaLanQuay.getWidth()) / 2,
				grToken.getY() + 20);
		// label lan quay con lai
		lblSoLanQuayConLai = new Label("", new Label.LabelStyle(
				ResourceManager.shared().fontLuckySpin, Color.WHITE));
		lblSoLanQuayConLai.setFontScale(0.7f);
		lblSoLanQuayConLai.setAlignment(Align.topLeft);
		lblSoLanQuayConLai.setPosition(grToken.getX() + 20,
				grToken.getY() - 25);
		// Reads the shared count once at build time. Later changes go through updateNumTurnLeft.
		lblSoLanQuayConLai.setText("Spin left: "
				+ mainGame.eventRotation.numRotationLeft);
		addActor(lblSoLanQuayConLai);

	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getPrice() {
		return price;
	}

	public void setEvent(PusoyDosEvent _pusoyDosEvent) {

	}

	/**
	 * Sets button visibility for a state: 0 shows all buttons, 1 hides all, 2 shows only start
	 * (spin pending), and 3 shows only the buy buttons. Any other value changes nothing, and
	 * btnMuaLanQuay is never touched.
	 */
	public void setButton(int index) {
		switch (index) {
		case 0:
			// Show button mua them
			btnMuaLanQuay1.setVisible(true);
			btnMuaLanQuay2.setVisible(true);
			btnMuaLanQuay3.setVisible(true);
			btnMuaLanQuay4.setVisible(true);
			btnBatDauQuay.setVisible(true);
			break;
		case 1:
			// Hide button mua them
			btnMuaLanQuay1.setVisible(false);
			btnMuaLanQuay2.setVisible(false);
			btnMuaLanQuay3.setVisible(false);
			btnMuaLanQuay4.setVisible(false);
			btnBatDauQuay.setVisible(false);
			break;
		case 2:
			// trang thai dang quay
			btnMuaLanQuay1.setVisible(false);
			btnMuaLanQuay2.setVisible(false);
			btnMuaLanQuay3.setVisible(false);
			btnMuaLanQuay4.setVisible(false);
			btnBatDauQuay.setVisible(true);
			break;
		case 3:
			btnMuaLanQuay1.setVisible(true);
			btnMuaLanQuay2.setVisible(true);
			btnMuaLanQuay3.setVisible(true);
			btnMuaLanQuay4.setVisible(true);
			btnBatDauQuay.setVisible(false);
			break;

		}
	}

	/**
	 * Shows the given number as is. Clamping at zero is left to the caller, as in rotate.
	 */
	public void updateNumTurnLeft(int numTurnLeft) {
		lblSoLanQuayConLai.setText("Spin left: " + numTurnLeft);
	}

	/**
	 * Maps a prize code to the wheel segments that show it, with the wheel divided into 16
	 * segments. Codes 0, 1, 2, 3, 4 and 10 together cover segments 0 to 15, each exactly once. Any
	 * other code returns null.
	 */
	private List<Integer> getDegreeFromPrice(int number) {
		List<Integer> values = null;
		Map<Integer, List<Integer>> hm = new HashMap<Integer, List<Integer>>();
		List<Integer> valueSetOne = new ArrayList<Integer>();
		valueSetOne.add(3);
		valueSetOne.add(11);
		List<Integer> valueSetTwo = new ArrayList<Integer>();
		valueSetTwo.add(7);
		valueSetTwo.add(13);
		valueSetTwo.add(15);
		List<Integer> valueSetThree = new ArrayList<Integer>();
		valueSetThree.add(5);
		valueSetThree.add(9);
		valueSetThree.add(14);
		List<Integer> valueSetFour = new ArrayList<Integer>();
		valueSetFour.add(0);
		valueSetFour.add(4);
		valueSetFour.add(8);
		valueSetFour.add(12);

		// Truot giai
		List<Integer> valueSetNoAward = new ArrayList<Integer>();
		valueSetNoAward.add(2);
		valueSetNoAward.add(6);
		valueSetNoAward.add(10);
		List<Integer> valueSetSpecial = new ArrayList<Integer>();
		valueSetSpecial.add(1);
		hm.put(0, valueSetNoAward);
		hm.put(1, valueSetOne);
		hm.put(2, valueSetTwo);
		hm.put(3, valueSetThree);
		hm.put(4, valueSetFour);
		hm.put(10, valueSetSpecial);
		// Iterate through hashmap
		for (Map.Entry<Integer, List<Integer>> entry : hm.entrySet()) {
			Integer key = entry.getKey();
			// key is unboxed for this comparison, so the values are compared and not the object
			// identities.
			if (key == number) {
				values = entry.getValue();
				System.out.println("Key = " + key);
				System.out.println("Values = " + values);
			}
		}
		return values;
	}

	/**
	 * number must be one of the prize codes in getDegreeFromPrice. Any other value gives a null
	 * list, and the size() call then throws before any animation starts.
	 */
	public void rotate(final int number) {
		System.err.println("NUMBER ROTATION ---ROTATE"
				+ getDegreeFromPrice(number));
		final Random random = new Random();
		// nextInt(6) + 5 gives 5 to 10 extra full turns, so every spin lasts several revolutions.
		int randomNum = random.nextInt((10 - 5) + 1) + 5;
		int index = random.nextInt(getDegreeFromPrice(number).size());
		int randomDegree = getDegreeFromPrice(number).get(index);
		System.out.println("Index: " + index + "    random  " + randomDegree);
		// This zero-length rotateTo is added before the spin, so it acts first and resets the
		// wheel to 360. Each spin therefore starts from the same angle, not from where the last
		// one ended.
		vongQuay.addAction(Actions.rotateTo(360, 0));
		// Rotation turns around the origin, so centring it keeps the wheel spinning in place.
		vongQuay.setOrigin(vongQuay.getWidth() / 2, vongQuay.getHeight() / 2);
		// The target angle uses integer maths: segment * 360 / 16 plus the full turns. For
		// example, segment 11 with 7 turns gives 3960 / 16 = 247 (247.5 truncated), plus 2520, for
		// 2767 degrees, eased out over 9 seconds.
		vongQuay.addAction(Actions.sequence(Actions.rotateTo(
				randomDegree * 360 / 16 + randomNum * 360, 9.0f,
				Interpolation.circleOut), Actions.run(new Runnable() {

			@Override
			public void run() {
				// Change label so quay con lai time line
				mainGame.eventRotation.numRotationLeft--;
				// The shared count can go below zero, but the label never shows a negative value.
				if (mainGame.eventRotation.numRotationLeft > 0) {
					updateNumTurnLeft(mainGame.eventRotation.numRotationLeft);
				} else {
					updateNumTurnLeft(0);
				}
				// Restores both the buy buttons and the start button once the spin has finished.
				setButton(0);
				// Show ket qua ngau nhien
				mainGame.mainScreen.dialogShowAward
						.onShow(mainGame.eventRotation.name, number);
			}
		})));

	}

	/**
	 * Parses text such as "1,1000@5,4500" into [1, 1000, 5, 4500]. Pieces are split on '@', and
	 * the first two comma fields of each are kept.
	 */
	private ArrayList<String> getListToken(String des) {
		ArrayList<String> list = null;
		if (des != null) {
			try {
				String temp[] = des.split("@");
				// A text with no '@' yields a single piece, and the method returns null.
				if (temp != null && temp.length > 1) {
					list = new ArrayList<String>();
					for (int i = 0; i < temp.length; i++) {
						// A piece without a comma makes t[1] throw. The catch then turns the whole
						// result into null.
						String t[] = temp[i].split(",");
						list.add(t[0]);
						list.add(t[1]);
					}
				}
			} catch (Exception e) {
				list = null;
			}
		}
		return list;
	}

	/**
	 * When parsing fails, listToken becomes null and the labels keep their old text. A parsed list
	 * needs at least 8 entries with numeric prices, or the get or parseInt calls below throw.
	 */
	public void updateLabelToken(String des) {
		listToken = getListToken(des);
		if (listToken != null) {
			lblMualanQuay1.setText(listToken.get(0) + " turn " + "("
					+ BaseInfo.formatMoney(Integer.parseInt(listToken.get(1)))
					+ ")");
			lblMualanQuay2.setText(listToken.get(2) + " turn " + "("
					+ BaseInfo.formatMoney(Integer.parseInt(listToken.get(3)))
					+ ")");
			lblMualanQuay3.setText(listToken.get(4) + " turn " + "("
					+ BaseInfo.formatMoney(Integer.parseInt(listToken.get(5)))
					+ ")");
			lblMualanQuay4.setText(listToken.get(6) + " turn " + "("
					+ BaseInfo.formatMoney(Integer.parseInt(listToken.get(7)))
					+ ")");
		}
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void hide() {
		// Kills any running tween on this group first, so a show animation still in progress
		// cannot fight the shrink.
		mainGame.mainScreen.tweenManager.killTarget(this);

		// Sets both scale values to 1, then animates them to 0 over half a second with
		// easeInBack.
		Timeline.createSequence()
				.push(Tween.set(this, ActorAccessor.Scale).target(1.0F, 1.0F))
				.push(Tween.to(this, ActorAccessor.Scale, 0.5f).target(0.0F, 0.0F)
						.ease(TweenEquations.easeInBack))
				.setCallback(new TweenCallback() {

					@Override
					public void onEvent(int arg0, BaseTween<?> arg1) {
						// The callback fires when the timeline completes, which is the tween
						// engine's default trigger, so the dialog reference is dropped only after
						// the group has fully shrunk.
						dialog = null;

					}
				}).start(mainGame.mainScreen.tweenManager);
	}

}
