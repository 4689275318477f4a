/*
 * Shows a game's rooms and tables. A framed list sits on the right, with column headings above and
 * four room buttons below; a create-table panel, a quick-play button and a refresh button sit
 * around it. Network callbacks refill the stage through setInfoRoom, reSetRoom and
 * createScollPane. The first two queue their work with Gdx.app.postRunnable, so actors change on
 * the render thread. reSetRoom checks the player's money against a room's limits before sending a
 * join, and createScollPane rebuilds the scrollable table list, whose rows join a table when
 * clicked.
 */
package com.valtavik.kingcards.stagegame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.ChildScrListener;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.components.TableItem;
import com.valtavik.kingcards.group.CommonGroup;
import com.valtavik.kingcards.group.CreateTable;
import com.valtavik.kingcards.group.NumberPlayer;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.screen.MainScreen;
import com.valtavik.kingcards.stagegame.base.GameStage;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.GameID;
import com.valtavik.kingcards.statics.MyColor;
import com.valtavik.kingcards.utils.MyButton;

import java.util.ArrayList;

public class RoomStage extends GameStage {

	/**
	 * Overwritten with 30 in the constructor before it is used.
	 */
	float ybkgListroom = 81;
	
	public CommonGroup commonGroup;
	private Sprite bkgListroom;
	float xbkgListroom, wListroom, hListroom;
	// styles of the row items in the scroll pane
	private TextButton.TextButtonStyle[] name;
	private Image bgTitle;
	
	private Label lblTable,lblStatus,lblCuoc, lblPlayerNumber;
	private MyButton btnRefresh;
	private Sprite sp_background;
	byte nextScreen;
	private Image[] btnRoom = new Image[4];
	private Label[] lblRoom = new Label[4];
	public CreateTable createTable;
	private MyButton btnQuickPlay;

	public RoomStage(final MainScreen screen) {
		super(screen);

		commonGroup = new CommonGroup(screen.game);

		bkgListroom = new Sprite(ResourceManager.shared().khungchonphong);
		// The frame keeps its texture width but shrinks to 80% of its height. It is then
		// right-aligned with a 20-pixel margin and placed at y 40.
		bkgListroom.setSize(bkgListroom.getWidth(), bkgListroom.getHeight() * 0.8f);
		xbkgListroom = 20;
		ybkgListroom = 30;
		bkgListroom.setPosition(MainGame._WIDGTH
				- bkgListroom.getWidth() - xbkgListroom, ybkgListroom + 10);
		// Sizes derive from the frame: each row is 94% of its width, and the scroll pane is 70% of
		// its height.
		wListroom = bkgListroom.getWidth() * 0.94f;
		hListroom = bkgListroom.getHeight() * 0.7f;

		// name of row item

		name = new TextButton.TextButtonStyle[2];

		// Both row styles use the same drawable. Rows pick name[count % 2] by their position among
		// the rows actually shown.
		TextButton.TextButtonStyle name1 = new TextButton.TextButtonStyle();// 1
		name1.font = ResourceManager.shared().font;
		name1.down = new TextureRegionDrawable(ResourceManager.shared().bkgrow2);
		name1.up = new TextureRegionDrawable(ResourceManager.shared().bkgrow2);
		name[0] = name1;

		TextButton.TextButtonStyle name2 = new TextButton.TextButtonStyle();// 2
		name2.font = ResourceManager.shared().font;
		name2.down = new TextureRegionDrawable(ResourceManager.shared().bkgrow2);
		name2.up = new TextureRegionDrawable(ResourceManager.shared().bkgrow2);
		name[1] = name2;

		bgTitle = new Image(ResourceManager.shared().atlasKingCards.findRegion("bg_title"));
		// Each heading is 24% of the frame's width and sits on the title bar, 2 pixels below the
		// frame's top. Each heading's x is chained from the previous heading's x.
		float wLb = bkgListroom.getWidth()*0.24f;
		float yLb = bkgListroom.getY() + bkgListroom.getHeight() - bgTitle.getHeight() - 2;
		bgTitle.setPosition(bkgListroom.getX()+3, yLb);
		addActor(bgTitle);
		
		
		Label.LabelStyle lbStyle = new Label.LabelStyle(ResourceManager.shared().font,Color.WHITE);
		lblTable = new Label("Table",lbStyle);
		lblTable.setPosition(bgTitle.getX()-30, yLb);
		lblTable.setWidth(wLb);
		lblTable.setFontScale(0.85f);
		lblTable.setAlignment(Align.center);
		addActor(lblTable);
		lblStatus = new Label("Status",lbStyle);
		lblStatus.setPosition(lblTable.getX()+wLb*3/4-10, yLb);
		lblStatus.setWidth(wLb);
		lblStatus.setFontScale(0.85f);
		lblStatus.setAlignment(Align.center);
		addActor(lblStatus);
		lblCuoc = new Label("Bet",lbStyle);
		lblCuoc.setPosition(lblStatus.getX()+wLb-20, yLb);
		lblCuoc.setWidth(wLb);
		lblCuoc.setFontScale(0.85f);
		lblCuoc.setAlignment(Align.center);
		addActor(lblCuoc);
		lblPlayerNumber = new Label("Player",lbStyle);
		lblPlayerNumber.setPosition(lblCuoc.getX()+wLb-30, yLb);
		lblPlayerNumber.setWidth(wLb);
		lblPlayerNumber.setFontScale(0.85f);
		lblPlayerNumber.setAlignment(Align.center);
		addActor(lblPlayerNumber);
		btnRefresh = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("refresh")) {
			
			@Override
			public void precessClicked() {
				screen.dialogWaitting.onShow();
				SendData.onUpdateRoom();
			}
		};
		// Placed 20 pixels right of the Player heading and centred vertically on the title bar.
		btnRefresh.setPosition(lblPlayerNumber.getX()+lblPlayerNumber.getWidth()+20, lblPlayerNumber.getY() + (bgTitle.getHeight() - btnRefresh.getHeight ())/2);
		addActor(btnRefresh);
		
		// add
		addActor(commonGroup);

		sp_background = new Sprite(ResourceManager.shared().bgroom);
		
		// Buttons sit side by side with no gap, one texture width apart, after an offset of a
		// fifth of the frame's spare width plus 25. With a frame 600 wide and buttons 120 wide,
		// that offset is (600 - 480) / 5 + 25 = 49, so button 1 starts 169 in.
		float _WRoom = ResourceManager.shared().atlasKingCards.findRegion("btn_room1").getRegionWidth();
		for (int i = 0; i < btnRoom.length; i++) {
			btnRoom[i] = new Image(ResourceManager.shared().atlasKingCards.findRegion("btn_room1"));
			btnRoom[i].setPosition(bkgListroom.getX() + (bkgListroom.getWidth()-4*_WRoom)/5 +i * _WRoom +25, bkgListroom.getY() + 5);
			btnRoom[i].setWidth(_WRoom);
			addActor(btnRoom[i]);
			lblRoom[i] = new Label("Tâp sự", new Label.LabelStyle(ResourceManager.shared().font, MyColor.DARK_BLUE));
			lblRoom[i].setSize(btnRoom[i].getWidth(), btnRoom[i].getHeight());
			lblRoom[i].setFontScale(0.8f);
			lblRoom[i].setAlignment(Align.center);
			lblRoom[i].setWrap(true);
			// The label covers its button but ignores touches, so clicks reach the image
			// underneath.
			lblRoom[i].setTouchable(Touchable.disabled);
			lblRoom[i].setPosition(btnRoom[i].getX(), btnRoom[i].getY());
			addActor(lblRoom[i]);
			// k gives each listener its own fixed room index.
			final int k = i;
			btnRoom[i].addListener(new ClickListener(){
				@Override
					public void clicked(InputEvent event, float x, float y) {
						// While the game id is GameID.LUCKY9, room index 3 is refused with a
						// toast; any other click goes to reSetRoom.
						if (getGameId() == GameID.LUCKY9 && k == 3) {
							screen.toast.showToast("No table on MANGO, please join another Room!");
						}
						else reSetRoom((byte)k);
						super.clicked(event, x, y);
					}
			});
		}
		createTable = new CreateTable(this);
		createTable.setPosition((bkgListroom.getX() - createTable.getWidth())/2, bkgListroom.getY());
		addActor(createTable);
		btnQuickPlay = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("quickplay")) {
			@Override
			public void precessClicked() {
				screen.dialogWaitting.onShow();
				SendData.onAutoJoinTable();
			}
		};
		btnQuickPlay.setPosition((bkgListroom.getX() - btnQuickPlay.getWidth())/2, bkgListroom.getY() + bkgListroom.getHeight() +2);
		addActor(btnQuickPlay);
	}

	/**
	 * Renames the four room buttons from the first four entries of game.listRoom, so the list must
	 * hold at least four rooms by the time the runnable runs.
	 */
	public void setInfoRoom() {
		Gdx.app.postRunnable(new Runnable() {
			
			@Override
			public void run() {
				for (int i = 0; i < lblRoom.length; i++) {
				    lblRoom[i].setText(screen.game.listRoom.get(i).nameRoom);
				}
				
			}
		});
	}

	private int gameId;
	/**
	 * Set from outside this class; read only by the room button listeners.
	 */
	public void setGameId(int gameId) {
		this.gameId = gameId;
	}
	public int getGameId() {
		return gameId;
	}
	public void reSetRoom(final byte id) {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				// A room is only joined when listRoom has an entry at id.
				if (screen.game.listRoom.size() > id) {
					// The money limits are inclusive: with minMoney 1000 and maxMoney 50000, a
					// balance of 1000 or 50000 may join while 999 is refused. A refusal returns
					// before the highlight below, so the previously selected button stays marked.
					if (BaseInfo.gI().mainInfo.money < screen.game.listRoom.get(id).minMoney) {
						screen.toast.showToast("You need more than " + BaseInfo.formatMoneyDetail(screen.game.listRoom.get(id).minMoney) + " to join this room");
						return;
					}
					if (BaseInfo.gI().mainInfo.money > screen.game.listRoom.get(id).maxMoney) {
						screen.toast.showToast("You need less than " + BaseInfo.formatMoneyDetail(screen.game.listRoom.get(id).maxMoney) + " to join this room");
						return;
					}
					// roomID is recorded before the join request goes out.
					screen.game.roomID = screen.game.listRoom.get(id).idRoom;
					SendData.onJoinRoom(
							BaseInfo.gI().mainInfo.nick,
							screen.game.listRoom.get(id).idRoom);
				}

				// Reached both after a join request and when listRoom has no entry at id. Any
				// exception from showing the dialog is ignored, so the highlight still updates.
				try {
					screen.dialogWaitting.onShow();
				} catch (Exception e) {
				}
				
				// Every button takes the btn_room2 texture, then the chosen one takes btn_room1,
				// so exactly one appears selected.
				for (int i = 0; i < btnRoom.length; i++) {
					btnRoom[i].setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasKingCards.findRegion("btn_room2")));
				}
				btnRoom[id].setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasKingCards.findRegion("btn_room1")));

			}
		});
	}
	/**
	 * These two methods scan linearly, starting from the first table's money. Both read element 0,
	 * so they need a non-empty list, which createScollPane checks. For bets 500, 100 and 2000 they
	 * return 100 and 2000.
	 */
	int getMinmoney(ArrayList<TableItem> listTable){
		int min = listTable.get(0).money;
		for (int i = 0; i < listTable.size(); i++)
			if (listTable.get(i).money < min)
				min = listTable.get(i).money;
		return min;
	}
	int getMaxMoney(ArrayList<TableItem> listTable){
		int max = listTable.get(0).money;
		for (int i = 0; i < listTable.size(); i++)
			if (listTable.get(i).money > max)
				max = listTable.get(i).money;
		return max;
	}
	public void createScollPane(ArrayList<TableItem> listTable) {
		// Removing the previous pane before building the new one leaves one list on the stage per
		// call.
		if (scrollPane != null) {
			scrollPane.remove();
		}
		
		// An empty listTable has no bets, so the create-table panel keeps its last range.
		if (createTable != null && !listTable.isEmpty()) {
			createTable.init(screen.game.gameID,getMinmoney(listTable), getMaxMoney(listTable));
		}

		Table table = new Table();
		table.pad(0).defaults().expandY().space(0);

		// If any row throws, the remaining rows are skipped, but the pane is still added with the
		// rows built so far.
		try {
			
			int count =0;
			for (int i = 0; i < listTable.size(); i++) {
				final TableItem tableItem = listTable.get(i);
				// With isHideTabeFull on, a full table (nUser equal to maxUser) gets no row and
				// does not advance count, so row styles still alternate over the rows shown.
				if (BaseInfo.gI().isHideTabeFull == true
						&& tableItem.nUser == tableItem.maxUser) {
				}
				else{
					table.row();
					Group group0 = new Group();		
					group0.setSize(wListroom, 59.4f);
				
					TextButton bkgRow = new TextButton("",name[count % 2]);
					// The actor name is the table's index in listTable, not its row number, so it
					// stays tied to the table when full tables are hidden.
					bkgRow.setName(i+"");
					bkgRow.addListener(new ClickListener(){
						public void clicked(InputEvent event, float x,
								float y) {
							super.clicked(event, x, y);
							// A player below needMoney gets a confirm dialog whose dismiss
							// callback opens dialogNapTien. Otherwise the table's maxUser is
							// stored in BaseInfo.numberPlayer, and the join request is sent with
							// an empty string and -1.
							if (BaseInfo.gI().mainInfo.money < tableItem.needMoney) {
								screen.dialogConfirm
										.onShow("You need min " + BaseInfo.formatMoney(tableItem.needMoney) + " to join this table! Do you want to add more Peso?", 
													new ChildScrListener() {
														@Override
														public void onChildScrDismiss() {
															screen.dialogNapTien.onShow();
														}
													});
							}
							else {
								BaseInfo.gI().numberPlayer = tableItem.maxUser;
								screen.dialogWaitting.onShow();
								SendData.onJoinTable(
									BaseInfo.gI().mainInfo.nick,
									tableItem.id, "", -1);
							}
						}
					});
					bkgRow.setWidth(wListroom);
					bkgRow.setHeight(59.4f);
					group0.addActor(bkgRow);
				 //Label_Table_Name
					Label.LabelStyle lbStyle = new Label.LabelStyle(ResourceManager.shared().font,Color.WHITE);
					Label lblTableName = new Label("" + tableItem.id, lbStyle);
					lblTableName.setTouchable(Touchable.disabled);
					lblTableName.setWidth(30);
					lblTableName.setPosition(20, 16.2f);
					lblTableName.setAlignment(Align.center);
					group0.addActor(lblTableName);
					
				 //Label_MucCuoc	
					Label lblMucCuoc = new Label(""+BaseInfo.formatMoneyDetail(tableItem.money), lbStyle);
					lblMucCuoc.setTouchable(Touchable.disabled);
					// Columns sit at fixed fractions of the row width: the id at 20 pixels, status
					// at one sixth, bet at two fifths and player count at three fifths plus 10.
					// With a 560-wide row these come to 20, about 93, 224 and 346.
					lblMucCuoc.setPosition(wListroom * 2/5, 16.2f);
					lblMucCuoc.setAlignment(Align.center);
					group0.addActor(lblMucCuoc);
					
				 //NumberPlayer
					NumberPlayer status = new NumberPlayer(tableItem.nUser, tableItem.maxUser);
					status.setPosition(wListroom * 3/5 + 10, group0.getHeight()/2);
					group0.addActor(status);
					
				 //Label_Status
					Label lblStatus = new Label("Status", lbStyle);
					lblStatus.setTouchable(Touchable.disabled);
					lblStatus.setPosition(wListroom/6, 16.2f);
					lblStatus.setAlignment(Align.center);
					group0.addActor(lblStatus);
					
					// A locked table shows LOCK in blue whatever its status. Otherwise status 0
					// reads Playing and any other value reads wait.
					if (tableItem.lock == 1) {
						lblStatus.setText("LOCK");
						lblStatus.setColor(MyColor.BLUE);
					} else {
						if (tableItem.status == 0)
							lblStatus.setText("Playing");
						else
							lblStatus.setText("wait");
					}
					table.add(group0);
					count++;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		table.align(Align.top);

		scrollPane = new ScrollPane(table, ResourceManager.shared().skinKingCards);
		// Horizontal scrolling is off, leaving only vertical scrolling.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setSize(bgTitle.getWidth(), hListroom + 2);
		// The pane matches the title bar's width and starts 8 pixels above the room buttons at the
		// frame's bottom.
		scrollPane.setPosition(bkgListroom.getX(), bkgListroom.getY() + btnRoom[0].getHeight()+8);
		addActor(scrollPane);

	}

	/**
	 * Holds the current list pane so the next createScollPane call can remove it; it is null until
	 * the first call.
	 */
	ScrollPane scrollPane;
	Table table;
	BitmapFont font;

	Music music_bg;

	@Override
	public void draw() {
		// The page background is drawn first, then the list frame, both beneath the actors drawn
		// by super.draw.
		getBatch().begin();
		sp_background.draw(getBatch());
		bkgListroom.draw(getBatch());
		getBatch().end();

		super.draw();
	}

}
