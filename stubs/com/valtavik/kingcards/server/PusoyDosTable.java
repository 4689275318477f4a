package com.valtavik.kingcards.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;

import com.valtavik.kingcards.statics.CMDClient;
import com.valtavik.kingcards.statics.GameID;
import com.valtavik.kingcards.utils.TLMNChooseCard;

/**
 * Part of the stand-in for the game's server: a Pusoy Dos table (game 1). 13 cards each; the
 * holder of the lowest card leads. A dump (4) must beat the cards on the table under the client's
 * own rules (utils.TLMNChooseCard), else it is refused to that player; a pass (48) hands the turn
 * on, and when the turn comes back to the last dumper that player leads again. The first to empty
 * the hand wins.
 */
class PusoyDosTable extends Table {
	List<Integer> table;
	private int lastFirer = -1;

	PusoyDosTable(StandInServer server, int id, int room, int bet, int seats) {
		super(server, id, GameID.PUSOYDOS, room, bet, seats);
	}

	@Override
	void startHand() {
		deal(13);
		table = null;
		Seat first = null;
		for (Seat s : inHand()) {
			for (int c : s.hand) {
				if (first == null || value(c) < value(lowest(first)))
					first = s;
			}
		}
		lastFirer = first.index;
		sendDeal("");
		setTurn(first.index, true);
	}

	static int value(int c) {
		return c % 13 * 4 + c / 13;
	}

	static int lowest(Seat s) {
		int low = s.hand.get(0);
		for (int c : s.hand)
			low = value(c) < value(low) ? c : low;
		return low;
	}

	@Override
	void move(Seat st, int cmd, DataInputStream r) throws IOException {
		r.readShort();
		if (cmd == CMDClient.CMD_FIRE_CARD)
			fire(st, readCards(r, r.readInt()));
		else if (cmd == CMDClient.CMD_PASS)
			pass(st);
	}

	void fire(Seat st, List<Integer> cards) {
		if (!playing || turn != st.index || !st.hand.containsAll(cards)
				|| !TLMNChooseCard.compareCard(toArray(cards), table == null ? null : toArray(table))) {
			if (!st.bot())
				st.session.send(new Frame(CMDClient.CMD_FIRE_CARD).i(-1));
			return;
		}
		st.hand.removeAll(cards);
		table = cards;
		lastFirer = st.index;
		int next = next(st.index);
		all(new Frame(CMDClient.CMD_FIRE_CARD).i(0).u(st.nick()).i(cards.size()).cards(cards).u(seats[next].nick()));
		pause();
		if (st.hand.isEmpty())
			win(st);
		else
			setTurn(next, false);
	}

	void pass(Seat st) {
		if (!playing || turn != st.index || table == null) {
			if (!st.bot())
				st.session.send(new Frame(CMDClient.CMD_FIRE_CARD).i(-1));
			return;
		}
		int next = next(st.index);
		if (next == lastFirer)
			table = null;
		all(new Frame(CMDClient.CMD_PASS).u(st.nick()).u(seats[next].nick()));
		pause();
		setTurn(next, false);
	}

	void win(Seat winner) {
		for (Seat s : inHand()) {
			if (s != winner)
				reveal(s);
		}
		winnerTakes(winner, 0);
	}

	/** The weakest combination that beats the table (the lowest card when leading), else a pass. */
	@Override
	void botTurn(Seat st) {
		if (table == null) {
			fire(st, toList(new int[] { lowest(st) }));
			return;
		}
		int[] hand = toArray(st.hand), tableCards = toArray(table), best = null;
		for (int i = 0; i < hand.length; i++) {
			int[] pos = TLMNChooseCard.getArrIndexCardNhac(i, hand, tableCards);
			if (pos == null)
				continue;
			int[] cards = new int[pos.length];
			for (int k = 0; k < pos.length; k++)
				cards[k] = hand[pos[k]];
			if (best == null || TLMNChooseCard.compareCard(best, cards))
				best = cards;
		}
		if (best != null)
			fire(st, toList(best));
		else
			pass(st);
	}
}
