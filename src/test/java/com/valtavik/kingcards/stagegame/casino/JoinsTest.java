/*
 * Checks pieces the casino stages build and pass on: betting chips, the dealer's accept dialog,
 * reveals, the lock, sorting, confirm dialogs, seat placement, a finish request's countdown and
 * face-down plays. create logs in, selects the game's room, creates a table as master and waits
 * for the local nick to be master at players[0]; deal adds the start request for a Tong Its hand.
 * Some tests go through the server, while others call stage methods directly inside
 * GameHarness.onRender, one of them with a hand-built join Message.
 */
package com.valtavik.kingcards.stagegame.casino;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.valtavik.kingcards.objects.MoneyInPot;

import com.valtavik.kingcards.GameHarness;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.components.TableItem;
import com.valtavik.kingcards.group.ConfirmFinishGame;
import com.valtavik.kingcards.network.Message;
import com.valtavik.kingcards.screen.MainScreen.StateGame;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.ConstantString;
import com.valtavik.kingcards.statics.GameID;
import com.valtavik.kingcards.utils.RTL;

/** The parts the stages build and now show, fill or hand on, as MainScreen builds them. */
public class JoinsTest {
	MainGame game;
	String me;

	/** Creates a table of the game from its room, as its master. */
	void create(int gameId, int players, String device) throws Exception {
		me = GameHarness.deviceLogin(device);
		game = GameHarness.game();
		game.gameID = gameId;
		SendData.onSendGameID((byte) gameId);
		GameHarness.waitFor(() -> game.mainScreen.stateGame == StateGame.ROOM);
		Thread.sleep(500);
		SendData.onCreateTable((byte) gameId, (byte) 0, (byte) players, 100);
		// The table is known to be this login's only once players[0] holds the local nick with the
		// master flag.
		GameHarness.waitFor(() -> game.mainScreen.curentCasino.players[0].getName().equals(me)
				&& game.mainScreen.curentCasino.players[0].isMaster());
	}

	/** Creates a Tong Its table and starts the hand. */
	TongItsStage deal(String device) throws Exception {
		create(GameID.TONGITS, 3, device);
		Thread.sleep(300);
		SendData.onStartGame();
		return (TongItsStage) game.mainScreen.curentCasino;
	}

	@Test
	public void lucky9BettingShowsTheChipsAndAChipSendsItsBet() throws Exception {
		me = GameHarness.deviceLogin("joins-bet");
		game = GameHarness.game();
		GameHarness.joinFirstTable(GameID.LUCKY9);
		GameHarness.waitFor(() -> game.mainScreen.curentCasino instanceof Lucky9Stage);
		Lucky9Stage stage = (Lucky9Stage) game.mainScreen.curentCasino;
		// Clicking btn_cuoc3 hides it at once, and the chip on the local seat must then come to
		// equal int_cuoc3.
		GameHarness.waitFor(() -> stage.btn_cuoc3.isVisible());
		GameHarness.onRender(() -> {
			stage.btn_cuoc3.precessClicked();
			return null;
		});
		assertTrue(!stage.btn_cuoc3.isVisible());
		GameHarness.waitFor(() -> stage.players[0].getMoneyChip() == stage.int_cuoc3);
	}

	@Test
	public void aBetReportedToTheDealerAppearsInTheAcceptDialog() throws Exception {
		create(GameID.LUCKY9, 3, "joins-dealer");
		// Waits until dialog_nhancuoc lists at least one bot's bet before its OK is tapped.
		GameHarness.waitFor(() -> game.mainScreen.dialog_nhancuoc.isShowing
				&& GameHarness.onRender(() -> GameHarness.texts(game.mainScreen.dialog_nhancuoc).contains("Bot")));
		// The dealer's OK on a row is honoured: that player's chip shows the bet.
		GameHarness.tap(game.mainScreen.dialog_nhancuoc, "OK");
		Lucky9Stage stage = (Lucky9Stage) game.mainScreen.curentCasino;
		// Sums the chips on every seat except the local one at 0, and any positive total shows
		// that a bot's bet was accepted.
		GameHarness.waitFor(() -> {
			int chips = 0;
			for (int i = 1; i < stage.players.length; i++)
				chips += stage.players[i].getMoneyChip();
			return chips > 0;
		});
	}

	@Test
	public void aLucky9RevealLaysOutOnlyTheHandsOfItsOwnHand() throws Exception {
		create(GameID.LUCKY9, 3, "joins-reveal");
		Lucky9Stage stage = (Lucky9Stage) game.mainScreen.curentCasino;
		// First hand: the dealer takes one bot's bet, and that bot's hand is revealed.
		GameHarness.waitFor(() -> game.mainScreen.dialog_nhancuoc.isShowing
				&& GameHarness.onRender(() -> GameHarness.texts(game.mainScreen.dialog_nhancuoc).contains("Bot")));
		GameHarness.tap(game.mainScreen.dialog_nhancuoc, "OK");
		flipAndWaitForResults(stage);
		// Second hand: no bet is taken, so the dealer is dealt alone.
		flipAndWaitForResults(stage);
		// Counts the cards on every seat except players[0] after the second hand; 0 shows that the
		// first hand's revealed cards were cleared and not kept.
		int othersCards = GameHarness.onRender(() -> {
			int n = 0;
			for (int i = 1; i < stage.players.length; i++)
				n += stage.players[i].cardHand.getArrCardAll().length;
			return n;
		});
		assertEquals(0, othersCards);
	}

	/**
	 * Waits for the HABAILUCKY button to exist, taps it, then waits for the results dialog and
	 * hides it, so that the next call waits for a new one.
	 */
	void flipAndWaitForResults(Lucky9Stage stage) throws Exception {
		GameHarness.waitFor(() -> GameHarness.onRender(
				() -> GameHarness.button(stage.getRoot(), ConstantString.HABAILUCKY) != null));
		GameHarness.tap(stage.getRoot(), ConstantString.HABAILUCKY);
		GameHarness.waitFor(() -> game.mainScreen.dialogKetQua.isShowing);
		GameHarness.onRender(() -> {
			game.mainScreen.dialogKetQua.onHide();
			return null;
		});
	}

	@Test
	public void theMastersLockLocksTheTableAndTheResultsButtonIsOnTheStage() throws Exception {
		create(GameID.TONGITS, 3, "joins-lock");
		TongItsStage stage = (TongItsStage) game.mainScreen.curentCasino;
		// groupKhoa, btnKetqua and btnFinishGame must each have been added to this stage, not only
		// built.
		assertSame(stage, stage.groupKhoa.getStage());
		assertSame(stage, stage.btnKetqua.getStage());
		assertSame(stage, stage.btnFinishGame.getStage());
		GameHarness.waitFor(() -> stage.groupKhoa.isVisible());
		GameHarness.onRender(() -> {
			// The lock is pressed directly, and after a pause the room list is asked for while the
			// player is still seated.
			stage.btnKhoa.precessClicked();
			return null;
		});
		// The room list, asked for while seated, shows the table locked.
		Thread.sleep(300);
		SendData.onUpdateRoom();
		GameHarness.waitFor(() -> {
			// The table counts as locked when the entry whose id equals BaseInfo's idTable has
			// lock set to 1.
			for (TableItem t : game.listTable) {
				if (t.lock == 1 && t.id == BaseInfo.gI().idTable)
					return true;
			}
			return false;
		});
	}

	@Test
	public void theSortButtonReordersTheHandAndThePotShows() throws Exception {
		TongItsStage stage = deal("joins-sort");
		// 13 cards shown with btnXepBai visible mean the hand is ready to sort; the pot is any
		// visible MoneyInPot among the stage's actors.
		GameHarness.waitFor(() -> stage.players[0].cardHand.getArrCardAll().length == 13 && stage.btnXepBai.isVisible());
		assertNotNull(stage.btnXepBai.getStage());
		boolean pot = false;
		for (Actor a : stage.getActors())
			pot |= a instanceof MoneyInPot && a.isVisible();
		assertTrue(pot);
		// The hand is copied before sorting, so the expected order is computed from the dealt
		// order.
		int[] hand = stage.players[0].cardHand.getArrCardAll().clone();
		GameHarness.onRender(() -> {
			stage.btnXepBai.precessClicked();
			return null;
		});
		// The expected order is RTL.sortPhom1 applied to the melds RTL.getPhom3Minh finds; its row
		// 0 must match both the cards shown and the cardhand_xepbai entry at id_xepbai.
		int[][] expected = RTL.sortPhom1(hand, RTL.getPhom3Minh(hand, null), null);
		GameHarness.waitFor(() -> java.util.Arrays.equals(stage.players[0].cardHand.getArrayCardAllTrue(), expected[0]));
		assertArrayEquals(expected[0], stage.players[0].cardhand_xepbai[stage.players[0].id_xepbai]);
	}

	@Test
	public void aMessageShownAfterAFriendRequestSendsNothingOnOk() throws Exception {
		game = GameHarness.game();
		AtomicInteger refusals = new AtomicInteger();
		GameHarness.onRender(() -> {
			// A confirm with a refusal callback is shown and then replaced by a plain message.
			// Tapping OK on the message must not run the earlier refusal, so the counter is still
			// 0 after the pause.
			game.mainScreen.dialogConfirm.onShow("BotAna wants to add you", () -> {
			}, () -> refusals.incrementAndGet());
			game.mainScreen.dialogConfirm.onShow("Message too long!");
			return null;
		});
		GameHarness.waitForDialogText("Message too long!");
		GameHarness.tap(game.mainScreen.stageDialog.getRoot(), "OK");
		Thread.sleep(200);
		assertEquals(0, refusals.get());
	}

	@Test
	public void aPlayerListedBeforeHisSeatIsStillPlacedAndShowsNoVipButHisOwn() throws Exception {
		create(GameID.TONGITS, 3, "joins-seats");
		TongItsStage stage = (TongItsStage) game.mainScreen.curentCasino;
		// The local player sits on seat 1 but comes first in the list; Zed sits on seat 2.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream join = new DataOutputStream(bytes);
		// A header (0, "Zed", 2, 15, false) comes first, followed by one record per listed player:
		// name, seat byte, 5000, 0, true, 5000 and 1.
		join.writeByte(0);
		join.writeUTF("Zed");
		join.writeByte(2);
		join.writeInt(15);
		join.writeBoolean(false);
		for (Object[] p : new Object[][] { { me, 1 }, { "Zed", 2 } }) {
			join.writeUTF((String) p[0]);
			join.writeByte((Integer) p[1]);
			join.writeInt(5000);
			join.writeByte(0);
			join.writeBoolean(true);
			join.writeInt(5000);
			join.writeShort(1);
		}
		// The VIP event is switched on with level 3 for the local account only, and the flag is
		// cleared in finally because BaseInfo.gI() stays shared with later tests.
		BaseInfo.gI().mainInfo.isEventVipLevel = true;
		BaseInfo.gI().mainInfo.vipLevel = 3;
		try {
			GameHarness.onRender(() -> {
				stage.onJoinTableSuccess(new Message((byte) 0, bytes.toByteArray()));
				return null;
			});
			// Zed's seat 2 is shown at players[1], one place after the local player's seat 1,
			// which is shown at players[0], even though the local player came first in the list.
			GameHarness.waitFor(() -> GameHarness.onRender(() -> stage.players[1].getName().equals("Zed")
					&& stage.players[0].vipLevel.getText().toString().equals("Vip 3")));
			assertEquals("", stage.players[1].vipLevel.getText().toString());
		} finally {
			BaseInfo.gI().mainInfo.isEventVipLevel = false;
		}
	}

	@Test
	public void aLaBanPlayerWithNoMeldLaidHasNotLaidOne() throws Exception {
		create(GameID.TONGITSLABAN, 3, "joins-laban");
		TongItsLaBanStage stage = (TongItsLaBanStage) game.mainScreen.curentCasino;
		// checkHaPhom is asked right after the table is created, before any hand, so the local
		// player cannot have laid a meld.
		assertFalse(GameHarness.onRender(() -> stage.checkHaPhom(me)));
	}

	@Test
	public void aLucky9SpectatorSeesTwoCardsOnEachPlayingSeat() throws Exception {
		create(GameID.LUCKY9, 3, "joins-view");
		Lucky9Stage stage = (Lucky9Stage) game.mainScreen.curentCasino;
		// Takes the bot's name from seat 1, or from seat 2 when seat 1 has no name.
		String bot = GameHarness.onRender(() -> stage.players[1].getName().length() > 0 ? stage.players[1].getName()
				: stage.players[2].getName());
		int cards = GameHarness.onRender(() -> {
			// onStartForView with that one name must give it two cards; getPlayer maps the name to
			// its seat index.
			stage.onStartForView(new String[] { bot });
			return stage.players[stage.getPlayer(bot)].cardHand.getArrCardAll().length;
		});
		assertEquals(2, cards);
	}

	@Test
	public void aNewFinishRequestKeepsItsOwnCountdown() throws Exception {
		TongItsStage stage = deal("joins-finish");
		// Waits for the bot on seat 1 to be playing, then takes the ConfirmFinishGame panel from
		// among the stage's actors.
		GameHarness.waitFor(() -> stage.players[1].isPlaying());
		ConfirmFinishGame panel = null;
		for (Actor a : stage.getActors())
			if (a instanceof ConfirmFinishGame)
				panel = (ConfirmFinishGame) a;
		String bot = stage.players[1].getName();
		// A request with a 1 s countdown is answered, then a new one with 10 s arrives.
		GameHarness.onRender(() -> {
			stage.onRequirFinish(bot, 1, (byte) 0);
			return null;
		});
		GameHarness.tap(panel, "Fold");
		GameHarness.onRender(() -> {
			stage.onRequirFinish(bot, 10, (byte) 0);
			return null;
		});
		// After 2 s the 1 s countdown of the answered request has run out but the 10 s one has
		// not, so the panel must still be at y = 540 minus its height, within 0.5.
		Thread.sleep(2000);
		assertEquals(540 - panel.getHeight(), panel.getY(), 0.5f);
	}

	@Test
	public void aPairPlayedFromAFaceDownHandTakesTwoCardsFromIt() throws Exception {
		create(GameID.PUSOYDOS, 4, "joins-facedown");
		PusoyDosStage stage = (PusoyDosStage) game.mainScreen.curentCasino;
		GameHarness.onRender(() -> {
			// Seat 1 holds five 52s, so neither 5 nor 9 is in that hand. The pair must still take
			// two cards (5 - 2 = 3), and the second count after 1 s shows that no later step takes
			// more.
			stage.players[1].cardHand.setArrCard(new int[] { 52, 52, 52, 52, 52 }, false, false, false);
			stage.players[1].cardHand.onfireCard(new int[] { 5, 9 });
			return null;
		});
		GameHarness.waitFor(() -> GameHarness.onRender(() -> stage.players[1].cardHand.getArrCardAll().length == 3));
		Thread.sleep(1000);
		assertEquals(3, (int) GameHarness.onRender(() -> stage.players[1].cardHand.getArrCardAll().length));
	}
}
