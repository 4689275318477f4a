/*
 * Lays out a purchase panel with five gold-pack buttons in a row, each with a pack image, a bonus
 * badge and three inner labels, plus a close button and a promotion frame at the top. init fills
 * these from a product list: it shows one button per product, sets the value, bonus and unit
 * texts, and shows a percentage badge where a bonus exists. A button click buys the product at its
 * own index through mainGame.ui.purchaseItem. The promotion text goes to a plain label when it
 * fits and to a TextNoti when it does not.
 */
package com.valtavik.kingcards.dialog.napxu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.components.Product;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.BaseGroup;
import com.valtavik.kingcards.group.TextNoti;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.MyColor;
import com.valtavik.kingcards.utils.MyButton;

import java.util.ArrayList;

public class GroupNapTien extends BaseGroup {
	private MyButton btnClose;
	private Image[] imgGoldPack;
	private MyButton[] btnNap;
	private Group groupNap;
	private Label[][] lblNap;

	private Image khungKM;
	private Label lblKM;

	private GroupBonus[] bonus;

	ArrayList<Product> listProduct;

	private TextNoti textNoti;

	public GroupNapTien(MainGame _maingame, BaseDialog dialog) {
		super(_maingame, dialog);

	}

	@Override
	public void initGroup() {
		Image bkg = new Image(ResourceManager.shared().khungdaugia);
		addActor(bkg);
		// The width is fixed at 900, and the height is the region height times 4/3 plus 100. The
		// group size follows, so the later layout uses these bounds.
		bkg.setSize(900, bkg.getHeight() * 4 / 3 + 100);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		btnClose = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("btn_close_dialog")) {

			@Override
			public void precessClicked() {
				// The isShowing check keeps a second click from hiding a dialog that is already
				// closing.
				if (dialog.isShowing) {
					dialog.onHide();
				}
			}
		};
		// Puts the close button in the top-right corner with a 5 px inset.
		btnClose.setPosition(bkg.getX() + bkg.getWidth() - btnClose.getWidth() - 5, bkg.getY() + bkg.getHeight()
				- btnClose.getHeight() - 5);
		addActor(btnClose);

		Texture texture = new Texture(Gdx.files.internal("data/khungKM.png"));
		khungKM = new Image(texture);
		addActor(khungKM);
		khungKM.setPosition(getWidth() / 2 - khungKM.getWidth() / 2, bkg.getY() + bkg.getHeight() - khungKM.getHeight()
				- 120);

		lblKM = new Label("Event", new LabelStyle(ResourceManager.shared().font, Color.WHITE));
		addActor(lblKM);
		lblKM.setSize(khungKM.getWidth(), khungKM.getHeight());
		lblKM.setPosition(khungKM.getX(), khungKM.getY());
		lblKM.setAlignment(Align.center);

		// TextNoti takes the frame's area with a 30 px left offset and 40 px less width; init
		// decides whether it or lblKM is shown.
		textNoti = new TextNoti(khungKM.getX() + 30, khungKM.getY(), khungKM.getHeight(), khungKM.getWidth() - 40);
		textNoti.setText("Event");
		textNoti.setColor(Color.BLACK);
		addActor(textNoti);

		groupNap = new Group();
		addActor(groupNap);

		// Five pack slots. The btnNap, imgGoldPack, bonus and lblNap arrays all share this length
		// and are indexed by slot.
		btnNap = new MyButton[5];
		imgGoldPack = new Image[btnNap.length];
		bonus = new GroupBonus[5];

		for (int i = 0; i < btnNap.length; i++) {
			final int id = i;
			// The initial button text is replaced below and then cleared by init.
			btnNap[i] = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("bg_naptien"), "Get\n"
					+ BaseInfo.formatMoneyDetail((i + 1) * 1000) + "\nby $" + (i + 1), ResourceManager.shared().font,
					Color.YELLOW, 0.9f) {

				@Override
				public void precessClicked() {
					// Reads the product at this slot's index from the list last passed to init.
					mainGame.ui.purchaseItem(listProduct.get(id).id);
				}
			};

			bonus[i] = new GroupBonus();
			bonus[i].setVisible(false);
			btnNap[i].addActor(bonus[i]);
			// The badge sits above the button's top edge and 15 px to the left. It uses the height
			// from before the resize on the next line.
			bonus[i].setPosition(-15, btnNap[i].getHeight() + 25);

			btnNap[i].setAlign(Align.left);
			// The button grows to 4/3 of its width and 3/2 of its height.
			btnNap[i].setSize(btnNap[i].getWidth() * 4 / 3, btnNap[i].getHeight() * 3 / 2);

			// Buttons sit in a row 50 px from the left and bottom with 20 px gaps; with a width of
			// 150 the x positions would be 50, 220, 390, 560 and 730.
			btnNap[i].setPosition(50 + (btnNap[i].getWidth() + 20) * i, 50);

			imgGoldPack[i] = new Image(ResourceManager.shared().imgGoldPack[i]);
			// Each pack image is centered horizontally on its button at a fixed y of 100.
			imgGoldPack[i].setPosition(btnNap[i].getX() + (btnNap[i].getWidth() - imgGoldPack[i].getWidth()) / 2, 100);

			groupNap.addActor(btnNap[i]);
			groupNap.addActor(imgGoldPack[i]);
		}

		btnNap[0].setText("Get " + "\n" + BaseInfo.formatMoneyDetail(40000));

		btnNap[1].setText("Get " + "\n" + BaseInfo.formatMoneyDetail(110000));

		btnNap[2].setText("Get " + "\n" + BaseInfo.formatMoneyDetail(240000));

		btnNap[3].setText("Get " + "\n" + BaseInfo.formatMoneyDetail(600000));

		btnNap[4].setText("Get " + "\n" + BaseInfo.formatMoneyDetail(2000000));

		// Three labels per button, in button-local coordinates: a title at y 160, the value and
		// bonus text at y 110, and the unit at y 10.
		lblNap = new Label[btnNap.length][3];

		for (int i = 0; i < lblNap.length; i++) {

			lblNap[i][0] = new Label("Package", new LabelStyle(ResourceManager.shared().font,
					MyColor.NAPTIEN_YELLOW));
			lblNap[i][1] = new Label("A\nB", new LabelStyle(ResourceManager.shared().font, Color.WHITE));

			lblNap[i][2] = new Label(" 44PH + VAT", new LabelStyle(ResourceManager.shared().font,
					MyColor.NAPTIEN_YELLOW));

			lblNap[i][0].setFontScale(0.9f);
			lblNap[i][1].setFontScale(0.75f);
			lblNap[i][2].setFontScale(0.9f);

			lblNap[i][0].setWidth(btnNap[i].getWidth() - 20);
			lblNap[i][1].setWidth(btnNap[i].getWidth() - 20);
			lblNap[i][2].setWidth(btnNap[i].getWidth() - 20);

			lblNap[i][0].setAlignment(Align.center);
			lblNap[i][1].setAlignment(Align.center);
			lblNap[i][2].setAlignment(Align.center);

			lblNap[i][0].setPosition(10, 160);
			lblNap[i][1].setPosition(10, 110);
			lblNap[i][2].setPosition(10, 10);

			btnNap[i].addActor(lblNap[i][0]);
			btnNap[i].addActor(lblNap[i][1]);
			btnNap[i].addActor(lblNap[i][2]);
		}

	}

	public void init(ArrayList<Product> listProduct, boolean isKM, String infoKM) {
		try {
			khungKM.setVisible(isKM);

			if (isKM) {
				lblKM.setText(infoKM);
				textNoti.setText(infoKM);
				// The plain label is used only when its preferred width fits within the frame
				// minus 20 px; longer text switches to textNoti.
				if (lblKM.getPrefWidth() > khungKM.getWidth() - 20) {
					lblKM.setVisible(false);
					textNoti.setVisible(true);
				} else {
					lblKM.setVisible(true);
					textNoti.setVisible(false);
				}
			} else {
				lblKM.setVisible(false);
				textNoti.setVisible(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.listProduct = listProduct;

		// All slots are hidden first, then the first listProduct.size() slots are shown again. A
		// list of more than five products would index past the five-slot arrays.
		for (int i = 0; i < btnNap.length; i++) {
			btnNap[i].setVisible(false);
		}

		for (int i = 0; i < listProduct.size(); i++) {
			btnNap[i].setVisible(true);
			if (listProduct.get(i).bonus > 0) {
				bonus[i].setVisible(true);
				// The badge shows the bonus as a percentage of value: a value of 40000 with a
				// bonus of 10000 gives "+25%".
				bonus[i].lbl.setText("+" + listProduct.get(i).bonus * 100 / listProduct.get(i).value + "%");
			} else
				bonus[i].setVisible(false);
			// The button's own text is cleared so that only its inner labels show.
			btnNap[i].setText("");
			lblNap[i][1].setText(BaseInfo.formatMoneyDetail(listProduct.get(i).value) + " + \n"
					+ BaseInfo.formatMoneyDetail(listProduct.get(i).bonus) + " (bonus)");

			lblNap[i][2].setText(listProduct.get(i).unit);

		}

	}

	/**
	 * A bonus badge: the infoKM image with a centered red label the same size. It ignores touches
	 * so taps reach the button it sits on.
	 */
	public class GroupBonus extends Group {
		public Label lbl;

		public GroupBonus() {
			Image bkg = new Image(ResourceManager.shared().atlasKingCards.findRegion("infoKM"));
			setSize(bkg.getWidth(), bkg.getHeight());
			setTouchable(Touchable.disabled);
			addActor(bkg);
			lbl = new Label("10%", new LabelStyle(ResourceManager.shared().font, Color.RED));
			addActor(lbl);
			lbl.setSize(getWidth(), getHeight());
			lbl.setAlignment(Align.center);

		}
	}

}
