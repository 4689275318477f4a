/*
 * Builds one list row from a FriendInfo: a background strip, an optional rank number, a framed
 * avatar, the name, a yellow value label and, in some cases, one button. The branch taken depends
 * on info.type. RICH rows show formatted money and CLASSED rows show the win count, and both offer
 * "Add friend" to players who are not already friends. Every other type shows money and an
 * online/offline badge, offers an unfriend prompt from the avatar, and gives online players a
 * "Follow" button. Each request goes out through SendData.onSendAddFriend with a byte code: 0 to
 * add, 3 to unfriend and 4 to follow.
 */
package com.valtavik.kingcards.objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.ChildScrListener;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.components.FriendInfo;
import com.valtavik.kingcards.components.FriendInfo.Type;
import com.valtavik.kingcards.dialog.BaseGroup;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.ConstantString;
import com.valtavik.kingcards.utils.MyButton;

public class TopPlayer extends Group {
	public FriendInfo info;
	/**
	 * Set only in the RICH and CLASSED branches, and only for non-friends, so it stays null
	 * otherwise; the Follow button below uses a local of the same name and never lands here.
	 */
	MyButton addFriend;

	public TopPlayer(final FriendInfo info, final BaseGroup groups) {
		this.info = info;
		Image bkgRow = new Image(
				ResourceManager.shared().atlasKingCards.findRegion("bg_dialog_row1"));
		// The row is 40 narrower than the containing group, and its height adds 5 to the
		// background so stacked rows get a gap.
		bkgRow.setWidth(groups.getWidth() - 40);
		addActor(bkgRow);
		setSize(bkgRow.getWidth(), bkgRow.getHeight() + 5);

		LabelStyle style = new LabelStyle(ResourceManager.shared().font, Color.WHITE);
		// FRIEND rows get no rank number; the index label spans the full row height, is centred
		// vertically and is shifted down 5.
		if (info.type != Type.FRIEND) {
			Label index = new Label(info.index + ". ", style);
			index.setHeight(getHeight());
			index.setAlignment(Align.center);
			addActor(index);
			index.setPosition(5, -5);
		}
		Image img = new Image(
				ResourceManager.shared().atlasKingCards.findRegion("bg_avatar"));
		img.setPosition(35, -1);
		// The frame is scaled to three quarters; the avatar below is 10 smaller each way and sits
		// 5 further right and up (35→40, -1→4), which leaves an even 5-pixel border inside the
		// frame.
		img.setSize(img.getWidth() * 3 / 4, img.getHeight() * 3 / 4);
		addActor(img);
		Image avatar = new Image(
				ResourceManager.shared().getTRAvatar(info.idAvatar, 1));
		avatar.setSize(img.getWidth() - 10, img.getHeight() - 10);
		avatar.setPosition(40, 4);
		addActor(avatar);
		// Concatenating with an empty string turns a null name into the text "null" instead of
		// passing null to the Label.
		Label lblName = new Label(info.name + "", style);
		lblName.setHeight(getHeight());
		lblName.setAlignment(Align.center);
		addActor(lblName);
		lblName.setPosition(img.getX() + img.getWidth() + 5, 0);

		if (info.type == Type.RICH) {
			Label lblMoney = new Label("" + BaseInfo.formatMoneyDetail(info.money),
					new LabelStyle(ResourceManager.shared().font, Color.YELLOW));
			addActor(lblMoney);
			// The value column starts 20 past the row's midpoint and shares the name's y so both
			// labels line up.
			lblMoney.setPosition(getWidth() / 2 + 20, lblName.getY());
			lblMoney.setHeight(getHeight());
			lblMoney.setAlignment(Align.center);

			// Friendship is looked up by name, so the button is skipped for anyone the main screen
			// already lists as a friend.
			if (!groups.mainGame.mainScreen.isFriend(info.name)) {
				addFriend = new MyButton(
						ResourceManager.shared().atlasKingCards
								.findRegion("button_ingame"),
						"Add friend", ResourceManager.shared().font, Color.WHITE,
						0.7f) {

					@Override
					public void precessClicked() {
						// Hiding the button first stops a second request from this row, because
						// scene2d does not deliver touches to invisible actors.
						addFriend.setVisible(false);
						SendData.onSendAddFriend((byte) 0, info.name);
						groups.mainGame.mainScreen.toast
								.showToast(ConstantString.SendRequest);
					}
				};
				addFriend.setSize(addFriend.getWidth() * 3 / 4,
						addFriend.getHeight() * 3 / 4);
				// Right-aligned in the row, centred vertically and then dropped by 5.
				addFriend.setPosition(getWidth() - addFriend.getWidth(),
						getHeight() / 2 - addFriend.getHeight() / 2 - 5);
				addActor(addFriend);
			}
		} else if (info.type == Type.CLASSED) {
			Label lblMoney = new Label("Win: " + info.win,
					new LabelStyle(ResourceManager.shared().font, Color.YELLOW));
			addActor(lblMoney);
			lblMoney.setHeight(getHeight());
			lblMoney.setAlignment(Align.center);
			lblMoney.setPosition(getWidth() / 2 + 20, lblName.getY());
			if (!groups.mainGame.mainScreen.isFriend(info.name)) {
				addFriend = new MyButton(
						ResourceManager.shared().atlasKingCards
								.findRegion("button_ingame"),
						"Add friend", ResourceManager.shared().font, Color.WHITE,
						0.7f) {

					@Override
					public void precessClicked() {
						addFriend.setVisible(false);
						SendData.onSendAddFriend((byte) 0, info.name);
						groups.mainGame.mainScreen.toast
								.showToast(ConstantString.SendRequest);
					}
				};
				addFriend.setSize(addFriend.getWidth() * 3 / 4,
						addFriend.getHeight() * 3 / 4);
				addFriend.setPosition(getWidth() - addFriend.getWidth(),
						getHeight() / 2 - addFriend.getHeight() / 2 - 5);
				addActor(addFriend);
			}
		} else {
			Image imgOnline;
			if (info.isOnline) {
				imgOnline = new Image(
						ResourceManager.shared().skinKingCards.getDrawable("online"));
			} else {
				imgOnline = new Image(ResourceManager.shared().skinKingCards
						.getDrawable("offline"));
			}
			// The badge is drawn over the avatar's corner, so it ignores touches and lets taps
			// reach the avatar's listener beneath it.
			imgOnline.setTouchable(Touchable.disabled);
			// The avatar click only opens a confirmation; code 3 is sent, and the enclosing dialog
			// is hidden, when the dialog calls back through onChildScrDismiss.
			avatar.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					groups.mainGame.mainScreen.dialogConfirm.onShow(
							"Do you want to unfriend with " + info.name,
							new ChildScrListener() {
								@Override
								public void onChildScrDismiss() {
									SendData.onSendAddFriend((byte) 3, info.name);
									groups.dialog.onHide();
								}
							});
				}
			});

			imgOnline.setSize(30, 30);
			imgOnline.setPosition(avatar.getX(), avatar.getY());
			addActor(imgOnline);

			Label lblMoney = new Label("" + BaseInfo.formatMoneyDetail(info.money),
					new LabelStyle(ResourceManager.shared().font, Color.YELLOW));
			addActor(lblMoney);
			lblMoney.setHeight(getHeight());
			lblMoney.setAlignment(Align.center);
			lblMoney.setPosition(getWidth() / 2 + 20, lblName.getY());

			if (info.isOnline) {
				// This local shadows the field. Clicking it sends code 4 and closes the whole
				// dialog instead of only hiding the button.
				MyButton addFriend = new MyButton(
						ResourceManager.shared().atlasKingCards
								.findRegion("button_ingame"),
						"Follow", ResourceManager.shared().font, Color.WHITE,
						0.7f) {

					@Override
					public void precessClicked() {
						SendData.onSendAddFriend((byte) 4, info.name);
						groups.dialog.onHide();
					}
				};
				addFriend.setSize(addFriend.getWidth() * 3 / 4,
						addFriend.getHeight() * 3 / 4);
				addFriend.setPosition(getWidth() - addFriend.getWidth(),
						getHeight() / 2 - addFriend.getHeight() / 2 - 5);
				addActor(addFriend);

			}
		}
	}
}
