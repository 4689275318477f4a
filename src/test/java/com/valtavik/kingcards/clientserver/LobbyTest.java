package com.valtavik.kingcards.clientserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import com.valtavik.kingcards.GameHarness;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.components.PlayerItemInfo;
import com.valtavik.kingcards.objects.AvatarInShop;
import com.valtavik.kingcards.screen.MainScreen.StateGame;
import com.valtavik.kingcards.statics.BaseInfo;

/** The stand-in server's lobby answers, reached through the client's SendData and ListernerServer. */
public class LobbyTest {

	@Test
	public void deviceLoginReachesTheMenuWithMoneyAndTheShop() throws Exception {
		GameHarness.deviceLogin("lobby-device-1");
		assertEquals(50000, BaseInfo.gI().mainInfo.money);
		assertTrue(BaseInfo.gI().listVatPham.size() >= 6);
		GameHarness.waitFor(() -> BaseInfo.gI().listProduct.size() == 4);
		Set<Integer> avatars = new HashSet<Integer>();
		for (PlayerItemInfo info : BaseInfo.gI().listItem)
			if (info.type == 1)
				avatars.add(info.idItem);
		assertTrue(avatars.size() >= 5);
		GameHarness.waitFor(() -> GameHarness.onRender(() -> avatars.equals(shopAvatars(GameHarness.game().mainScreen.dialog_shop))));
	}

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
		GameHarness.joinFirstTable(0);
		assertEquals(4, game.listRoom.size());
		GameHarness.waitFor(() -> game.mainScreen.stateGame == StateGame.TONG_ITS
				&& game.mainScreen.curentCasino.players[0].getName().equals(BaseInfo.gI().mainInfo.nick));
		SendData.onOutTable();
		GameHarness.waitFor(() -> game.mainScreen.stateGame == StateGame.ROOM);
	}

	@Test
	public void buyingTakesTheMoneyAndRefusesWhatCostsTooMuch() throws Exception {
		GameHarness.deviceLogin("lobby-device-3");
		SendData.onBuyAvatar((short) 5);
		GameHarness.waitFor(() -> BaseInfo.gI().mainInfo.money == 30000 && BaseInfo.gI().mainInfo.idAvatar == 5);
		SendData.onBuyAvatar((short) 6);
		GameHarness.waitForDialogText("Not enough money");
		assertEquals(30000, BaseInfo.gI().mainInfo.money);
	}

	@Test
	public void aGiftCodeWorksOnceAndAnUnknownCodeIsRefused() throws Exception {
		GameHarness.deviceLogin("lobby-device-4");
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
		GameHarness.waitFor(() -> BaseInfo.gI().listFriend.size() == 1 && BaseInfo.gI().listFriend.get(0).name.equals("BotAna"));
		SendData.onGetInboxMessage();
		GameHarness.waitFor(() -> BaseInfo.gI().allMess.size() == 1);
		GameHarness.onRender(() -> {
			GameHarness.game().mainScreen.dialogTop.onShow();
			return null;
		});
		GameHarness.waitForDialogText("BotFe");
	}
}
