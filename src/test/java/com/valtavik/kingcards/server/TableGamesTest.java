/*
 * Plays a full hand of each table game against the bots of the server that GameHarness.server()
 * exposes. create logs in, creates a table as master, waits for the expected stage with the local
 * nick at players[0], records the balance and starts the hand. Each game's loop then waits on the
 * server's own Table for the local seat's turn, chooses a move from the server-side hand and sends
 * it through SendData. handOver then waits for the hand to end with the results dialog showing.
 */
package com.valtavik.kingcards.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.valtavik.kingcards.GameHarness;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.stagegame.base.CasinoStage;
import com.valtavik.kingcards.stagegame.casino.Lucky9Stage;
import com.valtavik.kingcards.stagegame.casino.PekwaStage;
import com.valtavik.kingcards.stagegame.casino.PusoyDosStage;
import com.valtavik.kingcards.stagegame.casino.TongItsLaBanStage;
import com.valtavik.kingcards.stagegame.casino.TongItsStage;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.GameID;
import com.valtavik.kingcards.utils.TLMNChooseCard;

/**
 * A whole hand of each game against the stand-in's bots, played through the stage the client picks
 * for the table; the test makes the person's moves with the calls the stage's buttons make.
 */
public class TableGamesTest {
	MainGame game;
	String me;
	/**
	 * Set by create just before the start request; handOver waits for the balance to move away
	 * from it.
	 */
	int moneyBefore;

	/**
	 * Scans every server table for one that seats the local nick, and returns null until the join
	 * has reached the server.
	 */
	Table table() throws Exception {
		for (Table t : GameHarness.server().tables) {
			if (t.seatOf(me) != null)
				return t;
		}
		return null;
	}

	/** Creates a table of the game as its master and starts the hand. */
	Table create(int gameId, int players, Class<? extends CasinoStage> stage) throws Exception {
		me = GameHarness.deviceLogin("games-" + gameId);
		game = GameHarness.game();
		GameHarness.onRender(() -> {
			// Hides any results dialog left over on the shared game from an earlier test, so that
			// handOver's isShowing check can only be met by this hand.
			game.mainScreen.dialogKetQua.onHide();
			return null;
		});
		SendData.onCreateTable((byte) gameId, (byte) 0, (byte) players, 100);
		GameHarness.waitFor(() -> table() != null && stage.isInstance(game.mainScreen.curentCasino)
				&& game.mainScreen.curentCasino.players[0].getName().equals(me));
		Thread.sleep(300);
		moneyBefore = BaseInfo.gI().mainInfo.money;
		SendData.onStartGame();
		Table t = table();
		GameHarness.waitFor(() -> t.playing);
		return t;
	}

	/**
	 * moneyMoves is false for a hand that may end even, where waiting for the balance to change
	 * would never finish.
	 */
	void handOver(Table t, boolean moneyMoves) throws Exception {
		GameHarness.waitFor(() -> !t.playing && game.mainScreen.dialogKetQua.isShowing);
		if (moneyMoves)
			GameHarness.waitFor(() -> BaseInfo.gI().mainInfo.money != moneyBefore);
	}

	/**
	 * Waits until either the hand is over or the server's turn index equals the local seat's
	 * index, and the return value tells the loop which of the two happened.
	 */
	boolean myTurn(Table t, Table.Seat mine) throws Exception {
		GameHarness.waitFor(() -> !t.playing || t.turn == mine.index);
		return t.playing;
	}

	int[] clientHand() {
		return game.mainScreen.curentCasino.players[0].cardHand.getArrCardAll();
	}

	void playTongIts(int gameId, Class<? extends CasinoStage> stage) throws Exception {
		TongItsTable t = (TongItsTable) create(gameId, 3, stage);
		Table.Seat mine = t.seatOf(me);
		assertTrue(myTurn(t, mine));
		// Two cards are no meld: the server refuses them and the hand stays as it was.
		SendData.onHaPhom(new int[] { mine.hand.get(0), mine.hand.get(1) });
		// The refusal is looked for as text anywhere under the stageKeyboard root.
		GameHarness.waitFor(() -> GameHarness.texts(game.mainScreen.stageKeyboard.getRoot()).contains("Drop Fail"));
		// 13 is the hand before any draw, so an unchanged size shows the two cards were not taken.
		assertEquals(13, mine.hand.size());
		while (myTurn(t, mine)) {
			// t.drawn records whether this turn's draw is done; the draw is sent first, and the
			// test waits until the server records it or the hand ends.
			if (!t.drawn) {
				SendData.onGetCardNoc();
				GameHarness.waitFor(() -> t.drawn || !t.playing);
			}
			// The client must show as many cards as the server holds before its last card is
			// fired, so the fired card is one the server still has.
			GameHarness.waitFor(() -> clientHand().length == mine.hand.size());
			int card = clientHand()[clientHand().length - 1];
			SendData.onFireCard(card);
			GameHarness.waitFor(() -> t.turn != mine.index || !t.playing);
		}
		handOver(t, true);
	}

	@Test
	public void tongItsHandEndsWithResultsAndMoney() throws Exception {
		playTongIts(GameID.TONGITS, TongItsStage.class);
	}

	@Test
	public void tongItsLaBanHandEndsWithResultsAndMoney() throws Exception {
		playTongIts(GameID.TONGITSLABAN, TongItsLaBanStage.class);
	}

	@Test
	public void pusoyDosRefusesADumpThatDoesNotBeatAndPlaysToAWinner() throws Exception {
		PusoyDosTable t = (PusoyDosTable) create(GameID.PUSOYDOS, 4, PusoyDosStage.class);
		Table.Seat mine = t.seatOf(me);
		boolean refused = false;
		while (myTurn(t, mine)) {
			int[] hand = Table.toArray(mine.hand);
			if (!refused) {
				// Two cards of different ranks are no combination.
				int other = hand[0];
				for (int c : hand)
					other = c % 13 != hand[0] % 13 ? c : other;
				SendData.onFireCardTL(new int[] { hand[0], other });
				// The refusal is checked after a fixed pause: both the hand size and the turn must
				// still be unchanged.
				Thread.sleep(300);
				assertEquals(hand.length, mine.hand.size());
				assertEquals(mine.index, t.turn);
				refused = true;
			}
			int[] play = null;
			// Tries each hand index in turn as the start for TLMNChooseCard.getArrIndexCardNhac,
			// passing the cards on the table or null when none are down. The first index that
			// gives positions has them turned into card values; if no index does, the turn is
			// skipped.
			for (int i = 0; i < hand.length && play == null; i++) {
				int[] pos = TLMNChooseCard.getArrIndexCardNhac(i, hand, t.table == null ? null : Table.toArray(t.table));
				if (pos != null) {
					play = new int[pos.length];
					for (int k = 0; k < pos.length; k++)
						play[k] = hand[pos[k]];
				}
			}
			if (play != null)
				SendData.onFireCardTL(play);
			else
				SendData.onSendSkipTurn();
			GameHarness.waitFor(() -> t.turn != mine.index || !t.playing);
		}
		handOver(t, true);
	}

	@Test
	public void pekwaRefusesACardThatDoesNotFitAndPlaysToAWinner() throws Exception {
		PekwaTable t = (PekwaTable) create(GameID.PEKWA, 4, PekwaStage.class);
		Table.Seat mine = t.seatOf(me);
		boolean refused = false;
		while (myTurn(t, mine)) {
			List<Integer> hand = mine.hand;
			Integer fit = null, misfit = null;
			// Keeps the last card that PekwaTable.fits accepts and the last one it rejects, both
			// in hand order.
			for (int c : hand) {
				if (t.fits(c))
					fit = c;
				else
					misfit = c;
			}
			// Once per hand a card that does not fit is fired first, and the test waits until the
			// client marks that card isChoose before playing one that fits.
			if (!refused && misfit != null) {
				final int card = misfit;
				SendData.onFireCard(card);
				GameHarness.waitFor(() -> game.mainScreen.curentCasino.players[0].cardHand.getCardbyID(card).isChoose);
				refused = true;
			}
			if (fit != null)
				SendData.onFireCard(fit);
			else
				SendData.onSendSkipTurn();
			GameHarness.waitFor(() -> t.turn != mine.index || !t.playing);
		}
		handOver(t, true);
	}

	@Test
	public void lucky9BetsHitsStaysAndIsScoredAgainstTheDealer() throws Exception {
		// Joins an existing table instead of creating one, so the local player is not the table's
		// master, as asserted below.
		me = GameHarness.deviceLogin("games-4");
		game = GameHarness.game();
		GameHarness.joinFirstTable(GameID.LUCKY9);
		GameHarness.waitFor(() -> table() != null && game.mainScreen.curentCasino instanceof Lucky9Stage);
		Lucky9Table t = (Lucky9Table) table();
		Table.Seat mine = t.seatOf(me);
		assertNotEquals(me, t.master);
		GameHarness.waitFor(() -> t.betting);
		moneyBefore = BaseInfo.gI().mainInfo.money;
		// A bet of 300 is sent while betting is open; the deal gives two cards, the draw a third,
		// and then onFlip3Cay is sent.
		SendData.onSendCuocBC(300);
		GameHarness.waitFor(() -> t.playing && mine.hand.size() == 2);
		SendData.onGetCardNoc();
		GameHarness.waitFor(() -> mine.hand.size() == 3);
		SendData.onFlip3Cay();
		// A tie with the dealer moves no money.
		handOver(t, false);
	}
}
