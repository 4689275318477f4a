/*
 * Drives the lobby end to end. Each test logs in through GameHarness with its own device id and
 * then makes a request, either through SendData or by feeding a hand-built Message to
 * ProcessHandler. It then polls the fields in BaseInfo.gI() or the MainScreen dialogs until the
 * answer shows. Reads of scene2d actors are wrapped in GameHarness.onRender, which returns the
 * block's value, while plain waitFor calls read fields that the message handlers set.
 */
package com.valtavik.kingcards.clientserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import com.valtavik.kingcards.GameHarness;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.components.PlayerItemInfo;
import com.valtavik.kingcards.components.Product;
import com.valtavik.kingcards.network.Message;
import com.valtavik.kingcards.objects.AvatarInShop;
import com.valtavik.kingcards.screen.MainScreen.StateGame;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.CMDClient;
import com.valtavik.kingcards.statics.GameID;

/** The stand-in server's lobby answers, reached through the client's SendData and ListernerServer. */
public class LobbyTest {

	@Test
	public void deviceLoginReachesTheMenuWithMoneyAndTheShop() throws Exception {
		GameHarness.deviceLogin("lobby-device-1");
		assertEquals(50000, BaseInfo.gI().mainInfo.money);
		assertTrue(BaseInfo.gI().listVatPham.size() >= 6);
		// The product list is waited for rather than asserted at once, unlike listVatPham above,
		// so the test does not assume it is filled by the time deviceLogin returns.
		GameHarness.waitFor(() -> BaseInfo.gI().listProduct.size() == 4);
		Set<Integer> avatars = new HashSet<Integer>();
		// Items of type 1 are taken as the account's avatars, and at least five are required
		// before comparing them with the shop.
		for (PlayerItemInfo info : BaseInfo.gI().listItem)
			if (info.type == 1)
				avatars.add(info.idItem);
		assertTrue(avatars.size() >= 5);
		// The comparison is retried until dialog_shop has been rebuilt; set equality means no
		// avatar is missing and none is extra.
		GameHarness.waitFor(() -> GameHarness.onRender(() -> avatars.equals(shopAvatars(GameHarness.game().mainScreen.dialog_shop))));
	}

	/**
	 * Searches the actor tree depth first and collects the idItem of every AvatarInShop whose info
	 * is marked inShop. Every Group's children are searched in turn, so nesting depth does not
	 * matter, and a leaf that is neither type gives an empty set.
	 */
	private static Set<Integer> shopAvatars(Actor actor) {
		Set<Integer> ids = new HashSet<Integer>();
		if (actor instanceof AvatarInShop && ((AvatarInShop) actor).info.inShop)
			ids.add(((AvatarInShop) actor).info.idItem);
		if (actor instanceof Group)
			for (Actor child : ((Group) actor).getChildren())
				ids.addAll(shopAvatars(child));
		return ids;
	}

	@Test
	public void aGameIconListsFourRoomsThenTheTablesAndARowSeatsThePlayer() throws Exception {
		GameHarness.deviceLogin("lobby-device-2");
		MainGame game = GameHarness.game();
		// Joining goes through the game's room list, which must then hold exactly four rooms.
		GameHarness.joinFirstTable(GameID.TONGITS);
		assertEquals(4, game.listRoom.size());
		// Seated means the screen has switched to TONG_ITS and the local nick is at players[0],
		// the seat these tests always read as the local player's.
		GameHarness.waitFor(() -> game.mainScreen.stateGame == StateGame.TONG_ITS
				&& game.mainScreen.curentCasino.players[0].getName().equals(BaseInfo.gI().mainInfo.nick));
		// Leaving the table returns to ROOM, not MENU.
		SendData.onOutTable();
		GameHarness.waitFor(() -> game.mainScreen.stateGame == StateGame.ROOM);
	}

	@Test
	public void buyingTakesTheMoneyAndRefusesWhatCostsTooMuch() throws Exception {
		GameHarness.deviceLogin("lobby-device-3");
		SendData.onBuyAvatar((short) 5);
		// The new account starts at 50000, so 30000 after buying avatar 5 means it cost 20000, and
		// the avatar is worn at once.
		GameHarness.waitFor(() -> BaseInfo.gI().mainInfo.money == 30000 && BaseInfo.gI().mainInfo.idAvatar == 5);
		// Avatar 6 costs more than the 30000 left, so the refusal arrives as dialog text and the
		// balance is checked unchanged.
		SendData.onBuyAvatar((short) 6);
		GameHarness.waitForDialogText("Not enough money");
		assertEquals(30000, BaseInfo.gI().mainInfo.money);
	}

	@Test
	public void aGiftCodeWorksOnceAndAnUnknownCodeIsRefused() throws Exception {
		GameHarness.deviceLogin("lobby-device-4");
		// The first use of the code is accepted, a second use by the same account gets one
		// refusal, and an unknown code gets another; each text is matched as a substring of the
		// dialog.
		SendData.onSendGiftCode("welcome");
		GameHarness.waitForDialogText("Gift code accepted");
		SendData.onSendGiftCode("welcome");
		GameHarness.waitForDialogText("already used");
		SendData.onSendGiftCode("NOPE");
		GameHarness.waitForDialogText("not valid");
	}

	@Test
	public void friendsTopPlayersAndInboxComeFromTheServersAccounts() throws Exception {
		GameHarness.deviceLogin("lobby-device-5");
		SendData.onSendAddFriend((byte) 0, "BotAna");
		// The friend request is answered by the server, and listFriend must then hold exactly that
		// one name.
		GameHarness.waitFor(() -> BaseInfo.gI().listFriend.size() == 1 && BaseInfo.gI().listFriend.get(0).name.equals("BotAna"));
		SendData.onGetInboxMessage();
		GameHarness.waitFor(() -> BaseInfo.gI().allMess.size() == 1);
		// dialogTop.onShow is called through onRender, and its effect is seen only in the dialog
		// text, which must come to include BotFe from the server's top list.
		GameHarness.onRender(() -> {
			GameHarness.game().mainScreen.dialogTop.onShow();
			return null;
		});
		GameHarness.waitForDialogText("BotFe");
	}

	@Test
	public void anEmptyRoomListOrTableListLeavesTheLobbyWorking() throws Exception {
		GameHarness.deviceLogin("lobby-device-6");
		MainGame game = GameHarness.game();
		// A game with no room: nothing to join, the waiting dialog closes and the menu stays.
		game.mainScreen.dialogWaitting.onShow();
		GameHarness.waitFor(() -> game.mainScreen.dialogWaitting.isShowing);
		// A payload of two zero bytes is the no-room case; the waiting dialog is shown first so
		// that the test can see the join handler close it.
		ProcessHandler.getInstance().processMessage(new Message(CMDClient.CMD_JOIN_GAME, new byte[] { 0, 0 }));
		// Well before the waiting dialog's own 15 s.
		GameHarness.waitFor(() -> !game.mainScreen.dialogWaitting.isShowing, 2000);
		assertEquals(StateGame.MENU, game.mainScreen.stateGame);
		// A room with no table is shown, empty, and a room update with no table is taken too.
		ProcessHandler.getInstance().processMessage(new Message(CMDClient.CMD_LIST_TABLE, new byte[] { 0, 0 }));
		GameHarness.waitFor(() -> game.mainScreen.stateGame == StateGame.ROOM);
		game.mainScreen.dialogWaitting.onShow();
		GameHarness.waitFor(() -> game.mainScreen.dialogWaitting.isShowing);
		ProcessHandler.getInstance().processMessage(new Message(CMDClient.CMD_UPDATE_ROOM, new byte[] { 0, 0 }));
		GameHarness.waitFor(() -> !game.mainScreen.dialogWaitting.isShowing, 2000);
		// The room update with no table leaves listTable empty rather than keeping the earlier
		// entries.
		assertTrue(game.listTable.isEmpty());
	}

	@Test
	public void eachRulesButtonShowsItsOwnGamesRules() throws Exception {
		MainGame game = GameHarness.game();
		GameHarness.onRender(() -> {
			// onShow(0) opens the rules of the first game, and tapping the "Pusoy Dos" entry must
			// swap the shown text to that game's heading.
			game.mainScreen.dialogHuongDan.onShow(0);
			return null;
		});
		GameHarness.waitForDialogText("TONG-ITAN");
		GameHarness.tap(game.mainScreen.dialogHuongDan, "Pusoy Dos");
		GameHarness.waitForDialogText("PUSOY DOS");
		game.mainScreen.dialogHuongDan.onHide();
		GameHarness.waitFor(() -> !game.mainScreen.dialogHuongDan.isShowing);
	}

	@Test
	public void theLuckyWheelIsNoLongerShowingOnceHidden() throws Exception {
		MainGame game = GameHarness.game();
		// Only isShowing is checked: it must turn true after onShow and false within 2 s of
		// onHide.
		game.mainScreen.dialogEventQuaySo.onShow();
		GameHarness.waitFor(() -> game.mainScreen.dialogEventQuaySo.isShowing);
		game.mainScreen.dialogEventQuaySo.onHide();
		GameHarness.waitFor(() -> !game.mainScreen.dialogEventQuaySo.isShowing, 2000);
	}

	@Test
	public void aTopUpPackageWithoutBonusShowsNoBonusBadge() throws Exception {
		GameHarness.deviceLogin("lobby-device-7");
		MainGame game = GameHarness.game();
		// Waits until the top-up dialog has been filled from the login data and shows the 15%
		// badge.
		GameHarness.waitFor(() -> GameHarness.onRender(() -> GameHarness.texts(game.mainScreen.dialogNapTien).contains("+15%")));
		// A copy of listProduct with entry 1 replaced by a Product given only value and unit, so
		// BaseInfo's own list is left as it was.
		ArrayList<Product> noBonus = new ArrayList<Product>(BaseInfo.gI().listProduct);
		Product plain = new Product();
		plain.value = noBonus.get(1).value;
		plain.unit = noBonus.get(1).unit;
		noBonus.set(1, plain);
		String texts = GameHarness.onRender(() -> {
			game.mainScreen.dialogNapTien.init(noBonus, false, "");
			return GameHarness.texts(game.mainScreen.dialogNapTien);
		});
		// Refilling with the copy must drop the +15% badge that entry 1 carried, while the +10% of
		// another entry still shows.
		assertTrue(texts.contains("+10%") && !texts.contains("+15%"));
	}
}
