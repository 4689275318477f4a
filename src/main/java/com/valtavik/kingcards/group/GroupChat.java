/*
 * A chat input row with a text field and a send button laid over its right end. Tapping the field
 * binds the on-screen keyboard to it, and dismissing that keyboard sends the message. The send
 * button also sends, and both paths go through `clickSend`, which checks the length, sends and
 * clears, then closes the keyboard.
 */
package com.valtavik.kingcards.group;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.valtavik.kingcards.ChildScrListener;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.utils.MyButton;
import com.valtavik.kingcards.utils.MyTextField;

public class GroupChat extends Group {
	MainGame mainGame;

	public GroupChat(MainGame mainGame) {
		this.mainGame = mainGame;
		final MyTextField txtChat = new MyTextField("", ResourceManager.shared().skinKingCards);
		TextureRegion rg = ResourceManager.shared().atlasKingCards.findRegion("textchat_bg");
		// The field is 50 px narrower than the chat background region, and the group takes the
		// field's size.
		txtChat.setWidth(rg.getRegionWidth() - 50);
		txtChat.setHeight(rg.getRegionHeight());
		setSize(txtChat.getWidth(), txtChat.getHeight());
		// 10 px text padding on each side, for both the normal and the focused background.
		txtChat.getStyle().background.setLeftWidth(10);
		txtChat.getStyle().focusedBackground.setLeftWidth(10);
		txtChat.getStyle().background.setRightWidth(10);
		txtChat.getStyle().focusedBackground.setRightWidth(10);
		txtChat.setMessageText("");
		txtChat.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The keyboard is added, bound to the field with the hint "Message", then shown
				// with a "Send" key.
				mainGame.mainScreen.keyboard.onAddKeyBoard();
                mainGame.mainScreen.keyboard.onSetTextField(txtChat, false, "Message");
                mainGame.mainScreen.keyboard.onShow("Send", true, GroupChat.this, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        clickSend(txtChat);
                    }
                });
			}
		});
		addActor(txtChat);

		MyButton btnSend = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("chat")) {
			@Override
			public void precessClicked() {
				clickSend(txtChat);
			}
		};
		// The button is right-aligned inside the field with a 4 px margin and centred vertically,
		// raised 1.5 px.
		btnSend.setPosition(txtChat.getWidth() - btnSend.getWidth() - 4,
				txtChat.getHeight() / 2 - btnSend.getHeight() / 2 + 1.5f);
		addActor(btnSend);
	}

	private void clickSend(MyTextField txtChat) {
		// More than 25 characters shows a dialog and keeps the text (26 is rejected); 1 to 25 is
		// sent and cleared; empty text sends nothing.
		if (txtChat.getText().length() > 25)
			mainGame.mainScreen.dialogConfirm.onShow("Message too long!");
		else if (txtChat.getText().length() > 0) {
			SendData.onSendMsgChat(txtChat.getText().toString());
			txtChat.setText("");
		}
		// In every case the field loses focus, the keyboard hides and stage keyboard focus is
		// cleared.
		txtChat.next(false);
		mainGame.mainScreen.keyboard.onHide();
		mainGame.mainScreen.curentCasino.setKeyboardFocus(null);
	}
}
