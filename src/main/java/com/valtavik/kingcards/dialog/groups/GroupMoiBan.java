/*
 * Shows a list of profiles, each with an Invite button, inside a scrolling panel that has a CLOSE
 * button to hide the owning dialog. initGroup sets the panel size and places the close button.
 * show and createScollPane then build the list using that size and the button's position, so
 * initGroup must run first. Pressing a row's Invite sends an invitation for that row's name
 * through SendData and turns the button into a disabled "Already" button.
 */
package com.valtavik.kingcards.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.components.InProfile;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.BaseGroup;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.statics.MyColor;
import com.valtavik.kingcards.utils.MyButton;

import java.util.ArrayList;

public class GroupMoiBan extends BaseGroup {

	private ScrollPane scrollPane;
	private MyButton btnCancel;


	public GroupMoiBan(MainGame mainGame, BaseDialog baseDialog) {
		super(mainGame, baseDialog);
	}

	public void show(ArrayList<InProfile> list) {
		createScollPane(list);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(ResourceManager.shared().bkg_noti);
		// The background is widened by half and doubled in height, and the group takes on that
		// size.
		bkg.setSize(bkg.getWidth() * 3 / 2, bkg.getHeight() * 2);
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		btnCancel = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button"), "CLOSE",
				ResourceManager.shared().fontbutton, MyColor.GROUP_TOP_BLUE) {

			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		// The close button sits in the bottom-right corner with a 20-unit margin.
		btnCancel.setPosition(getWidth() - btnCancel.getWidth() - 20, 20);
		addActor(btnCancel);

	}

	public void createScollPane(ArrayList<InProfile> list) {

		if (scrollPane != null) {
			removeActor(scrollPane);
		}
		InProfile item;
		Image bkg;
		Group group;
		Table table = new Table();
		for (int i = 0; i < list.size(); i++) {
			item = list.get(i);
			table.row();
			group = new Group();
			bkg = new Image(ResourceManager.shared().atlasKingCards.findRegion("bkgrow1"));
			// Rows are 40 narrower than the panel, matching the scroll pane's width, so a row fits
			// without horizontal scrolling.
			bkg.setWidth((getWidth() - 40));
			group.addActor(bkg);
			group.setSize(bkg.getWidth(), bkg.getHeight() + 5);
			Label lblName = new Label(item.name + "", ResourceManager.shared().skinKingCards);
			group.addActor(lblName);
			// The name and value text use fixed offsets scaled by 0.8 horizontally and 0.6
			// vertically.
			lblName.setPosition(48 * 0.8f, 18 * 0.6f);
			Label lblMoney = new Label(item.value, ResourceManager.shared().skinMain);
			group.addActor(lblMoney);
			lblMoney.setPosition(240 * 0.8f, 18 * 0.6f);
			final MyButton btnInvite = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button_ingame"),
					"Invite", ResourceManager.shared().font, Color.WHITE) {

				// Left empty: the invitation is sent by the ClickListener added below, not here.
				@Override
				public void precessClicked() {
				}
			};
			// The profile name is stored as the actor's name so the listener can read it back when
			// sending.
			btnInvite.setName(item.name);

			btnInvite.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					// The send happens only while the button still reads "Invite". After the first
					// click it reads "Already", so any later click sends nothing.
					if (btnInvite.getText().toString().equals("Invite")) {
						SendData.onInviteFriend(btnInvite.getName());
					}
					btnInvite.setText("Already");
					btnInvite.setDisabled(true);
				}
			});
			btnInvite.setWidth(100);
			btnInvite.setHeight(50);
			btnInvite.setPosition(group.getWidth() - btnInvite.getWidth() - 5,
					group.getHeight() / 2 - btnInvite.getHeight() / 2);

			group.addActor(btnInvite);
			table.add(group);
		}

		scrollPane = new ScrollPane(table, ResourceManager.shared().skinMain);
		scrollPane.setScrollingDisabled(true, false);
		// The pane's height leaves room for the close button plus 70 units, and it starts 5 units
		// above the button's top edge.
		scrollPane.setSize(getWidth() - 40, getHeight() - btnCancel.getHeight() - 70);
		scrollPane.setPosition(getWidth() / 2 - scrollPane.getWidth() / 2, btnCancel.getY() + btnCancel.getHeight() + 5);
		addActor(scrollPane);
	}

}
