/*
 * Shows the player's messages as a vertical list of rows inside a dialog frame, or a single notice
 * when the list is empty. show rebuilds the list, first removing whatever pane or notice was added
 * before. Each row previews the message text, sender and time, and is dimmed when it has been
 * read. Clicking a row hides the dialog, reports the message as read if it was unread, and opens
 * the confirm dialog with the full text. The row's delete button asks for confirmation, then sends
 * the delete, removes the message from BaseInfo.gI().allMess and reopens dialogHomThu with that
 * list.
 */
package com.valtavik.kingcards.dialog.groups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.ChildScrListener;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.components.MessInfo;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.BaseGroup;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.ConstantString;
import com.valtavik.kingcards.statics.MyColor;
import com.valtavik.kingcards.utils.MyButton;

import java.util.ArrayList;

public class GroupHomThu extends BaseGroup {
	private ScrollPane scrollPane;
	private Label lblNotificationt;
	private MyButton btnClose;
	public GroupHomThu(MainGame game, BaseDialog dialog) {
		super(game, dialog);
	}

	public void show(final ArrayList<MessInfo> homThu) {
		createScollPane(homThu);
	}
	
	@Override
	public void initGroup() {
		Image bkg = new Image(ResourceManager.shared().khungdialog);
		// The width is scaled by 5/2 and the height by 2 in float arithmetic, so a 300 by 200
		// frame becomes 750 by 400.
		bkg.setSize(bkg.getWidth() * 5/2, bkg.getHeight() * 2);
		addActor(bkg);
		
		// The group takes the frame's size, and every later position in this class is worked out
		// from getWidth() and getHeight().
		this.setSize(bkg.getWidth(), bkg.getHeight());
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
		
		Image img = new Image(ResourceManager.shared().atlasKingCards.findRegion("btn_room2"));
		// The header image is centred horizontally with its top third above the group's top edge,
		// because y is height minus two thirds of the image height.
		img.setPosition(getWidth() / 2 - img.getWidth() / 2, getHeight() - img.getHeight() * 2/3);
		// Disabling touch lets clicks on the header graphics pass through to the actors below.
		img.setTouchable(Touchable.disabled);
		addActor(img);
		
		// Tin nhan
		Label tinnhan = new Label("Message", new Label.LabelStyle(
				ResourceManager.shared().font, MyColor.GROUP_TOP_BLUE));
		tinnhan.setSize(getWidth(), img.getHeight());
		tinnhan.setAlignment(Align.center);
		tinnhan.setPosition(0, img.getY());
		tinnhan.setTouchable(Touchable.disabled);
		addActor(tinnhan);
		
	}
	
	public void createScollPane(final ArrayList<MessInfo> homThu) {
		// Removing the earlier pane or notice first stops repeated calls from stacking old lists
		// under the new one.
		if(scrollPane != null)
			this.removeActor(scrollPane);
		if(lblNotificationt != null)
			this.removeActor(lblNotificationt);
		if(homThu.size() != 0) {
			Table table = new Table();
			for(int i = 0; i < homThu.size(); i++) {
				table.add(createGroup(homThu.get(i)));
				table.row();
			}
			this.scrollPane = new ScrollPane(table, ResourceManager.shared().skinMain);
			this.scrollPane.setScrollingDisabled(true, false);
			// The pane takes 90% of the width and is placed 30 from the bottom, which leaves a 40
			// gap at the top under the header.
			this.scrollPane.setSize(getWidth() * 0.9f, getHeight() - 70);
			this.scrollPane.setPosition(getWidth() /2 - this.scrollPane.getWidth() / 2, 30);
			this.addActor(scrollPane);
		}
		else {
			lblNotificationt = new Label("You have no message", 
					ResourceManager.shared().skinKingCards, "lblnho");
			lblNotificationt.setAlignment(Align.center);
			// Each value is divided by 1.25, so the width is 499.2 and the position is (28.8,
			// 162).
			lblNotificationt.setWidth(624 / 1.25f);
			lblNotificationt.setPosition(36 / 1.25f, 202.5f / 1.25f);
			this.addActor(lblNotificationt);
		}
	}


	private Group createGroup(final MessInfo message) {
		final Group group = new Group();
		Image bkgRow = new Image(ResourceManager.shared().atlasKingCards.findRegion("bg_dialog_row1"));
		bkgRow.setWidth(getWidth() * 0.9f);
		bkgRow.setHeight(96 / 1.25f);
		group.addActor(bkgRow);
		
		// The order is: hide this dialog, send the read report only while isread is 0, then show
		// the full text in the confirm dialog.
		bkgRow.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				dialog.onHide();
				if(message.isread == 0) {
					SendData.onReadMessage(message.id);
				}
				mainGame.mainScreen.dialogConfirm.onShow(message.noiDung);
				
			}
		});

		String noidung;
		// Only text longer than 35 characters is cut. A 50-character message becomes its first 35
		// characters plus "...", 38 in total.
		if(message.noiDung.length() > 35) {
			noidung = message.noiDung.substring(0, 35) + "...";
		}	
		else {
			noidung = message.noiDung;
		}
		
		// Line breaks become spaces so the preview stays on one line
		String nd = "";
		// The cut happens before newlines are replaced, so any newlines count toward the 35
		// characters.
		for(int i = 0; i < noidung.length(); i++) {
			if(noidung.charAt(i) != '\n') {
				nd = nd + noidung.charAt(i); 
			}
			else {
				nd = nd + " ";
			}
		}
		
		noidung = nd;
		Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, MyColor.LIGHT_BLUE);
		Label lblContent = new Label( noidung, style);
		group.addActor(lblContent);
		lblContent.setWidth(getWidth() / 2);
		lblContent.setPosition(36 / 1.25f, 15);
		lblContent.setTouchable(Touchable.disabled);

		Label lblFrom = new Label("From:  " + message.guitu, style);
		group.addActor(lblFrom);
		// The sender label starts 30 to the right of the content label's half-width area, and the
		// time label sits below it at the same x.
		lblFrom.setPosition(lblContent.getX() + lblContent.getWidth() + 30, 32.4f);
		lblFrom.setFontScale(0.8f);
		lblFrom.setTouchable(Touchable.disabled);
		
		Label lblTime = new Label("When: " + message.guiLuc, style);
		group.addActor(lblTime);
		lblTime.setPosition(lblFrom.getX(), 8.1f);
		lblTime.setTouchable(Touchable.disabled);
		lblTime.setFontScale(0.8f);
		
		// Only isread equal to 1 draws the row at half alpha. Every other value draws it fully
		// opaque.
		if (message.isread == 1) {
			lblContent.setColor(1, 1, 1, 0.5f);
			lblFrom.setColor(1, 1, 1, 0.5f);
			lblTime.setColor(1, 1, 1, 0.5f);
		} else {
			lblContent.setColor(1, 1, 1, 1);
			lblFrom.setColor(1, 1, 1, 1);
			lblTime.setColor(1, 1, 1, 1);
		}
		
		// The delete action hides this dialog before the confirmation appears. The delete, the
		// list removal and the reopen run only in the confirm dialog's dismiss callback.
		MyButton btnXoa = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("btn_close_dialog")){
			
			@Override
			public void precessClicked() {
				dialog.onHide();
				mainGame.mainScreen.dialogConfirm.onShow(ConstantString.DelThisMess,new ChildScrListener(){

					@Override
					public void onChildScrDismiss() {
						try {
							SendData.onDelMessage(message.id);
							BaseInfo.gI().allMess.remove(message);
							mainGame.mainScreen.dialogHomThu.onShow(BaseInfo.gI().allMess);
						}
						catch(Exception e) {
							
						}
					}});			
			}
		};
		group.addActor(btnXoa);
		// The row height is 96/1.25 = 76.8 plus 5, so rows stacked in the table have a 5 gap
		// between backgrounds.
		group.setSize(getWidth() * 0.9f, bkgRow.getHeight() + 5);
		
		// The delete button is vertically centred on the row background, with its right edge half
		// a button width in from the row's right edge.
		btnXoa.setPosition(group.getWidth() - btnXoa.getWidth() * 3/2, bkgRow.getY() + bkgRow.getHeight() / 2 - btnXoa.getHeight() / 2 );
		return group;
	}
}
