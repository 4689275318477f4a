/*
 * Builds a leaderboard panel with two side-by-side tab images, "Top Gold" and "Top winners", each
 * paired with its own vertically scrolling one-column table of player rows, the two panes stacked
 * at the same spot. Clicking a tab calls setTop, which asks the server for that list through
 * SendData.onGetTop10, opens the waiting dialog and toggles which pane is visible. show repeats
 * the request for whichever pane is visible. Results come back through setListDaiGia and
 * setListCaoThu, which rebuild the rows on the render thread. Type 0 always means the rich list
 * and type 1 the classed list.
 */
package com.valtavik.kingcards.dialog.groups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.components.FriendInfo;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.BaseGroup;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.objects.TopPlayer;
import com.valtavik.kingcards.statics.MyColor;

import java.util.ArrayList;

public class GroupTop extends BaseGroup {
	private Image imgCaoThu, imgDaiGia;
	private ScrollPane scrollPaneRich, scrollClassed;
	private Table tableRich, tableClassed;
	/**
	 * Row actors currently in each table, kept so the next refresh can remove them before new rows
	 * are added.
	 */
	private ArrayList<TopPlayer> topRich = new ArrayList<TopPlayer>(), topClassed = new ArrayList<TopPlayer>();

	public GroupTop(MainGame _maingame, BaseDialog dialog) {
		super(_maingame, dialog);
	}

	@Override
	public void initGroup() {

		Image bkg = new Image(ResourceManager.shared().khungdialog1);
		addActor(bkg);
		// The background is drawn at twice its region size, and the group takes the doubled size,
		// so every later position is relative to those bounds.
		bkg.setSize(bkg.getWidth() * 2, bkg.getHeight() * 2);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		imgDaiGia = new Image(ResourceManager.shared().atlasKingCards.findRegion("btn_room1"));
		imgCaoThu = new Image(ResourceManager.shared().atlasKingCards.findRegion("btn_room2"));

		// The two tabs meet at the horizontal center, the rich tab ending there and the classed
		// tab starting there; y is height minus two thirds of a tab height, so a third of each tab
		// sticks out above the panel.
		imgDaiGia.setPosition(getWidth() / 2 - imgDaiGia.getWidth(), getHeight() - imgDaiGia.getHeight() * 2 / 3);
		imgCaoThu.setPosition(getWidth() / 2, imgDaiGia.getY());

		addActor(imgDaiGia);
		addActor(imgCaoThu);

		Label daigia = new Label("Top Gold", new LabelStyle(ResourceManager.shared().font, MyColor.GROUP_TOP_BLUE));
		// The labels ignore touches so that clicks fall through to the tab image underneath, which
		// carries the listener.
		daigia.setTouchable(Touchable.disabled);
		daigia.setSize(imgDaiGia.getWidth(), imgDaiGia.getHeight());
		daigia.setAlignment(Align.center);
		daigia.setFontScale(0.9f);
		daigia.setPosition(imgDaiGia.getX(), imgDaiGia.getY());
		addActor(daigia);

		Label caothu = new Label("Top winners", new LabelStyle(ResourceManager.shared().font,
				MyColor.GROUP_TOP_BLUE));
		caothu.setTouchable(Touchable.disabled);
		caothu.setFontScale(0.9f);
		caothu.setSize(imgCaoThu.getWidth(), imgCaoThu.getHeight());
		caothu.setAlignment(Align.center);
		caothu.setPosition(imgCaoThu.getX(), imgCaoThu.getY());
		addActor(caothu);

		tableRich = new Table();
		scrollPaneRich = new ScrollPane(tableRich, ResourceManager.shared().skinKingCards);
		// Only vertical scrolling is allowed; the rows stack downward.
		scrollPaneRich.setScrollingDisabled(true, false);
		// Width is the panel minus 40, and the pane is centered, leaving 20 px on each side;
		// height leaves room for the tab strip and the 30 px bottom offset.
		scrollPaneRich.setSize(getWidth() - 40, getHeight() - imgDaiGia.getHeight() - 30);
		scrollPaneRich.setPosition(getWidth() / 2 - scrollPaneRich.getWidth() / 2, 30);
		addActor(scrollPaneRich);

		tableClassed = new Table();
		scrollClassed = new ScrollPane(tableClassed, ResourceManager.shared().skinKingCards);
		scrollClassed.setScrollingDisabled(true, false);
		scrollClassed.setSize(scrollPaneRich.getWidth(), scrollPaneRich.getHeight());
		scrollClassed.setPosition(scrollPaneRich.getX(), scrollPaneRich.getY());
		addActor(scrollClassed);
		// The classed pane starts hidden, so the first show requests the rich list (type 0).
		scrollClassed.setVisible(false);
		imgDaiGia.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				setTop(0);

				super.clicked(event, x, y);
			};
		});
		imgCaoThu.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				setTop(1);

				super.clicked(event, x, y);
			};
		});
	}

	/**
	 * Any value other than 0 selects the classed list. The selected tab gets the btn_room1 region
	 * and the other tab btn_room2, which matches the initial look with the rich tab selected.
	 */
	public void setTop(int type) {
		if (type == 0) {
			SendData.onGetTop10(0);
			mainGame.mainScreen.dialogWaitting.onShow();
			if (topRich.isEmpty()) {
				SendData.onGetTop10(0);
			}
			scrollPaneRich.setVisible(true);
			scrollClassed.setVisible(false);
			imgDaiGia.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasKingCards
					.findRegion("btn_room1")));
			imgCaoThu.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasKingCards
					.findRegion("btn_room2")));
		} else {
			SendData.onGetTop10(1);
			mainGame.mainScreen.dialogWaitting.onShow();
			if (topClassed.isEmpty()) {
				SendData.onGetTop10(1);
			}
			scrollPaneRich.setVisible(false);
			scrollClassed.setVisible(true);
			imgCaoThu.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasKingCards
					.findRegion("btn_room1")));
			imgDaiGia.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasKingCards
					.findRegion("btn_room2")));
		}

	}

	/**
	 * The rebuild is posted to the render thread so the scene graph is only changed there. The
	 * parameter shadows the field, hence GroupTop.this. Each old row actor is removed and the list
	 * cleared, then one TopPlayer is added per entry, each on its own table row. An empty input
	 * leaves the table with no rows.
	 */
	public void setListCaoThu(final ArrayList<FriendInfo> topClassed) {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				for (int i = 0; i < GroupTop.this.topClassed.size(); i++) {
					GroupTop.this.topClassed.get(i).remove();
				}
				GroupTop.this.topClassed.clear();
				for (int i = 0; i < topClassed.size(); i++) {
					TopPlayer topi = new TopPlayer(topClassed.get(i), GroupTop.this);
					GroupTop.this.topClassed.add(topi);
					tableClassed.add(topi);

					tableClassed.row();
				}
			}
		});
	}

	/**
	 * Same rebuild as setListCaoThu, applied to the rich table and its row list.
	 */
	public void setListDaiGia(final ArrayList<FriendInfo> topRich) {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				for (int i = 0; i < GroupTop.this.topRich.size(); i++) {
					GroupTop.this.topRich.get(i).remove();
				}
				GroupTop.this.topRich.clear();
				for (int i = 0; i < topRich.size(); i++) {
					TopPlayer topi = new TopPlayer(topRich.get(i), GroupTop.this);
					GroupTop.this.topRich.add(topi);
					tableRich.add(topi);

					tableRich.row();
				}
			}
		});
	}

	@Override
	public void show() {
		super.show();
		// Each show re-requests the list of the tab currently selected, so the data is refreshed
		// every time the panel opens.
		if (scrollPaneRich.isVisible()) {
			SendData.onGetTop10(0);
			mainGame.mainScreen.dialogWaitting.onShow();
		} else {
			SendData.onGetTop10(1);
			mainGame.mainScreen.dialogWaitting.onShow();
		}
	}

}
