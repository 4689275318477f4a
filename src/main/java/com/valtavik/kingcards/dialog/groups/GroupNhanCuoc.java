/*
 * Panel with a "Receive Betting" title, a CLOSE button and a scrolling table whose rows are
 * NhanCuoc actors added one at a time. initGroup builds the frame and creates the table through
 * addScroll, so addPlayerCuoc needs initGroup to have run first. listPlayerCuoc mirrors the table
 * rows so that removePlayer and resetData can take them off the table; each NhanCuoc gets this
 * group in its constructor.
 */
package com.valtavik.kingcards.dialog.groups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.BaseGroup;
import com.valtavik.kingcards.dialog.actors.NhanCuoc;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.statics.MyColor;
import com.valtavik.kingcards.utils.MyButton;

import java.util.ArrayList;

public class GroupNhanCuoc extends BaseGroup {

	private ScrollPane scrollPane;
	private MyButton btnCancel;
	Table table;
	ArrayList<NhanCuoc> listPlayerCuoc = new ArrayList<NhanCuoc>();

	public GroupNhanCuoc(MainGame mainGame, BaseDialog baseDialog) {
		super(mainGame, baseDialog);

	}

	@Override
	public void initGroup() {
		Image bkg;

		bkg = new Image(ResourceManager.shared().bkg_noti);
		bkg.setSize(bkg.getWidth() * 2, bkg.getHeight() * 2);
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		Label lb = new Label("Receive Betting",
				new Label.LabelStyle(ResourceManager.shared().fonttitle, MyColor.GROUP_TOP_BLUE));
		// A zero-height, full-width label with centred text, placed 50 units below the top.
		lb.setSize(getWidth(), 0);
		lb.setAlignment(Align.center);
		lb.setPosition(0, getHeight() - 50);
		lb.setTouchable(Touchable.disabled);
		addActor(lb);
		btnCancel = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button"), "CLOSE",
				ResourceManager.shared().fontbutton, MyColor.GROUP_TOP_BLUE) {

			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		btnCancel.setPosition(getWidth() - btnCancel.getWidth() - 20, 20);
		addActor(btnCancel);
		// addScroll must come after the close button is placed, because the pane is positioned
		// above it.
		addScroll();

	}

	private void addScroll() {
		table = new Table();
		scrollPane = new ScrollPane(table, ResourceManager.shared().skinKingCards);
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setSize(getWidth() - 40, getHeight() - btnCancel.getHeight() - 100);
		scrollPane.setPosition(getWidth() / 2 - scrollPane.getWidth() / 2, btnCancel.getY() + btnCancel.getHeight() + 5);
		addActor(scrollPane);
	}

	public void addPlayerCuoc(String name, int money) {
		NhanCuoc player = new NhanCuoc(this, name, money);
		listPlayerCuoc.add(player);
		// Calling row() after add makes the next player start a new row, giving one NhanCuoc per
		// row.
		table.add(player);
		table.row();
	}

	public void resetData() {
		// The clearing is posted to run on the render thread at the next frame. It walks the list
		// when it runs, so rows added between this call and that frame are removed as well.
		Gdx.app.postRunnable(new Runnable() {
			
			@Override
			public void run() {
				for (int i = 0; i < listPlayerCuoc.size(); i++) {
					listPlayerCuoc.get(i).remove();
				}
				listPlayerCuoc.clear();
			}
		});
		
	}

	@Override
	public void show() {
		super.show();
		
	}

	public void removePlayer(NhanCuoc nhancuoc) {
		for (int i = 0; i < listPlayerCuoc.size(); i++) {
			// Matches by identity (==), not equals. Only the first match is removed and the loop
			// then stops, so the index shift caused by remove(i) does not affect it.
			if(listPlayerCuoc.get(i)==nhancuoc){
				listPlayerCuoc.get(i).remove();
				listPlayerCuoc.remove(i);
				break;
			}
		}
	}
}
