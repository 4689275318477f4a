/*
 * Builds a results panel. initGroup draws a frame at double size and puts a "Result" header image
 * and label centred on its top edge. setInfo passes a list of InfoWin entries to createScollPane,
 * which rebuilds a vertically scrolling table with one row per entry. initGroup must run before
 * setInfo, because the row widths and the scroll pane's size come from the group size that
 * initGroup sets. Each setInfo call replaces the previous scroll pane instead of adding to it.
 */
package com.valtavik.kingcards.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.components.InfoWin;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.BaseGroup;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.stagegame.casino.TongItsStage;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.MyColor;

import java.util.Vector;

public class GroupKetQua extends BaseGroup {

	private ScrollPane scrollPane;
	private TextButton.TextButtonStyle[] name;
	private Image imgResult;

	public GroupKetQua(MainGame mainGame, BaseDialog baseDialog) {
		super(mainGame, baseDialog);
	}

	public void setInfo(Vector<InfoWin> info) {
		createScollPane(info);
	}

	@Override
	public void initGroup() {

		Image bkg = new Image(ResourceManager.shared().khungdialog1);
		addActor(bkg);
		bkg.setSize(bkg.getWidth() * 2, bkg.getHeight() * 2);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		 name = new TextButton.TextButtonStyle[2];
		TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
		style.font = ResourceManager.shared().font;
		style.up = new TextureRegionDrawable(ResourceManager.shared().atlasKingCards.findRegion("bg_dialog_row1"));
		name[0] = style;
		style = new TextButton.TextButtonStyle();
		style.font = ResourceManager.shared().font;
		style.down = new TextureRegionDrawable(ResourceManager.shared().atlasKingCards.findRegion("bg_dialog_row1"));
		name[1] = style;
		imgResult = new Image(ResourceManager.shared().atlasKingCards.findRegion("btn_room2"));
		// Centres the header horizontally over the frame and lifts it so half its height sits
		// above the frame's top edge, straddling the border.
		imgResult.setPosition(bkg.getX() + (bkg.getWidth() - imgResult.getWidth()) / 2, bkg.getY() + bkg.getHeight() - imgResult.getHeight() / 2);
		addActor(imgResult);
		Label lblResult = new Label("Result", new Label.LabelStyle(ResourceManager.shared().font, MyColor.GROUP_TOP_BLUE));
		// The label lies on top of the header image, so disabling touch lets hit-testing skip it.
		lblResult.setTouchable(Touchable.disabled);
		lblResult.setFontScale(.9f);
		lblResult.setSize(imgResult.getWidth(), imgResult.getHeight());
		lblResult.setAlignment(Align.center);
		lblResult.setPosition(imgResult.getX(), imgResult.getY());
		addActor(lblResult);
	}

	@SuppressWarnings("unused")
	public void createScollPane(Vector<InfoWin> info) {
		// Removing the old pane first stops repeated calls from stacking panes on top of each
		// other; the new pane is added at the end of this method.
		if (scrollPane != null) {
			removeActor(scrollPane);
		}
		InfoWin item;
		Image bkg;
		Table table = new Table();
		for (int i = 0; i < info.size(); i++) {
			item = info.get(i);
			table.row();
			Group group = new Group();
			// Rows alternate backgrounds: even indexes (0, 2, ...) use bg_dialog_row1 and odd ones
			// use bg_dialog_row2, giving striped rows.
			if (i % 2 == 0) {
				bkg = new Image(ResourceManager.shared().atlasKingCards.findRegion("bg_dialog_row1"));
			} else {
				bkg = new Image(ResourceManager.shared().atlasKingCards.findRegion("bg_dialog_row2"));
			}
			bkg.setWidth((getWidth()));
			bkg.setHeight(bkg.getHeight());
			group.addActor(bkg);
			// The row group is 5 units taller than its background, which leaves a gap between
			// stacked rows.
			group.setSize(bkg.getWidth(), bkg.getHeight() + 5);
			// The row text is stt joined directly to name with no separator, and " (Me)" is
			// appended for entries flagged isMe.
			String name = item.stt + item.name;
			if (item.isMe)
				name += " (Me)";
			Label lblName = new Label(name, ResourceManager.shared().skinKeyboard);
			group.addActor(lblName);
			lblName.setHeight(group.getHeight());
			lblName.setAlignment(Align.center);
			lblName.setPosition(25, 0);
			Label lblMoney = new Label("" + BaseInfo.formatMoneyDetail(item.money), new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
			// Zero and positive amounts are yellow with a "+" prefix. Negative amounts are white
			// with "-" and the formatted absolute value; for example, money -1500 is formatted
			// from 1500.
			if (item.money >= 0) {
				lblMoney.setColor(Color.YELLOW);
				lblMoney.setText("+" + BaseInfo.formatMoneyDetail(item.money));
				if (this.dialog.mainGame.mainScreen.curentCasino instanceof TongItsStage) {
				
				} else {
		
				}
			} else {
				lblMoney.setColor(Color.WHITE);
				lblMoney.setText("-" + BaseInfo.formatMoneyDetail(-item.money));
				if (this.dialog.mainGame.mainScreen.curentCasino instanceof TongItsStage) {
			
				} else {
				
				}
			}
			group.addActor(lblMoney);
			lblMoney.setHeight(group.getHeight());
			// The amount starts 25 units right of the row's midpoint, while the name starts 25
			// units from the left edge.
			lblMoney.setPosition(group.getWidth() / 2 + 25, 0);
			table.add(group);

		}
		table.align(Align.top);
		scrollPane = new ScrollPane(table, ResourceManager.shared().skinKingCards);
		scrollPane.setScrollingDisabled(true, false);
		// The pane is 40 narrower and 100 shorter than the group. It is centred horizontally and
		// sits 10 above the bottom, which leaves the top free for the header.
		scrollPane.setSize(getWidth() - 40, getHeight() - 100);
		scrollPane.setPosition(getWidth() / 2 - scrollPane.getWidth() / 2, 10);
		addActor(scrollPane);
	}

}
