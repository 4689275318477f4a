/*
 * A horizontally scrolling row of four game icons lets the player pick a game. Clicking an icon
 * stores the game id on MainGame, shows the waiting dialog and sends the id to the server. A rule
 * button under each icon opens the guide for that index. setInfo later fills the player-count
 * label under each icon. It maps each GameID to the same index order the buttons use.
 */
package com.valtavik.kingcards.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.statics.GameID;
import com.valtavik.kingcards.statics.MyColor;
import com.valtavik.kingcards.utils.MyButton;

public class ChooseGame extends Group{
	private Table table;
	private ScrollPane scrollPane;
	private MainGame game;
	private MyButton[] myListButtonGame, btnRule;
	private Label[] numPlayer;
	
	/**
	 * Label updates run on the render thread, since the counts may arrive from elsewhere; an
	 * unknown gameID changes nothing.
	 */
	public void setInfo(final int gameID, final int wait, final int playing){
		Gdx.app.postRunnable(new Runnable() {
			
			@Override
			public void run() {
				switch (gameID) {
				case GameID.TONGITS:
					numPlayer[0].setText(wait + " wait, " + playing + " playing");
					break;
				case GameID.PUSOYDOS:
					numPlayer[2].setText(wait + " wait, " + playing + " playing");
					break;
				case GameID.TONGITSLABAN:
					numPlayer[1].setText(wait + " wait, " + playing + " playing");
					break;
				case GameID.LUCKY9:
					numPlayer[3].setText(wait + " wait, " + playing + " playing");
					break;
					
				default:
					break;
				}
			}
		});
	}
	
	public ChooseGame(MainGame game) {
		// This local table is the one placed in the scroll pane; the table field is not assigned
		// here.
		Table table = new Table();
		scrollPane = new ScrollPane(table);
		scrollPane.setSize(810, 330);
		// Only vertical scrolling is disabled, so the row can scroll sideways.
		scrollPane.setScrollingDisabled(false, true);
		scrollPane.setX((MainGame._WIDGTH - scrollPane.getWidth()) / 2);
		// getY() is still 0 here, so the pane sits at y = -50.
		scrollPane.setY(getY() - 50);
		addActor(scrollPane);
        this.game = game;
        

		// The array order fixes indices 0 to 3, which setInfo, the click switch and the rule
		// dialog all rely on.
		String[] btn = { "icon_game_tongits", "icon_game_tongits_laban",
				"icon_game_pusoydos", "icon_game_lucky9" };
		myListButtonGame = new MyButton[btn.length];
		btnRule = new MyButton[btn.length];
		numPlayer  = new Label[btn.length];

		for (int i = 0; i < btn.length; i++) {
			final int id = i;
			myListButtonGame[i] = new MyButton(
					ResourceManager.shared().atlasKingCards.findRegion(btn[i])) {

				@Override
				public void precessClicked() {
					switch (id) {
					case 0:
						game.gameID = GameID.TONGITS;
						game.mainScreen.dialogWaitting.onShow();
						SendData.onSendGameID((byte) game.gameID);						
						break;
					case 1:
						game.gameID = GameID.TONGITSLABAN;
						game.mainScreen.dialogWaitting.onShow();
						SendData.onSendGameID((byte) game.gameID);				
						break;
					case 2:
						game.gameID = GameID.PUSOYDOS;
						game.mainScreen.dialogWaitting.onShow();
						SendData.onSendGameID((byte) game.gameID);				
						break;
					case 3:
						game.gameID = GameID.LUCKY9;
						game.mainScreen.dialogWaitting.onShow();
						SendData.onSendGameID((byte) game.gameID);				
						break;

					default:
						break;
					}

				}
			};
			btnRule[i] = new MyButton(ResourceManager.shared().atlasKingCards
					.findRegion("btn_rule")) {
				@Override
				public void precessClicked() {
					// Passes the button index, not a GameID, to the guide dialog.
					game.mainScreen.dialogHuongDan.onShow(id);
				}
			};
			myListButtonGame[i].setOrigin(
					myListButtonGame[i].getWidth() / 2,
					myListButtonGame[i].getHeight() / 2);
			table.add(myListButtonGame[i]).expand();
			btnRule[i].setOrigin(btnRule[i].getWidth() / 2,
					btnRule[i].getHeight() / 2);
			// The rule button is a child of the icon, so it scales and moves with it; it is
			// centred horizontally and placed 30 units below the icon's bottom.
			myListButtonGame[i].addActor(btnRule[i]);
			btnRule[i].setPosition(
					myListButtonGame[i].getWidth() / 2 - btnRule[i].getWidth()
							/ 2, -btnRule[i].getHeight() - 30);
			
			// The blank text holds a place until setInfo supplies counts.
			numPlayer[i] = new Label("   ", new Label.LabelStyle(ResourceManager.shared().font, MyColor.LIGHT_BLUE));
			numPlayer[i].setFontScale(0.8f);			
			numPlayer[i].setWidth(btnRule[i].getWidth());
			numPlayer[i].setAlignment(Align.center);
			myListButtonGame[i].addActor(numPlayer[i]);
			// The label sits 2 units above the rule button and spans its width, so it falls in the
			// gap between icon and rule button.
			numPlayer[i].setPosition(btnRule[i].getX(), btnRule[i].getY() + btnRule[i].getHeight() + 2.0f);
		}
		// Zero height is fine because only children receive touches, not the group itself.
		setSize(MainGame._WIDGTH, 0);
		setTouchable(Touchable.childrenOnly);
	}
}
