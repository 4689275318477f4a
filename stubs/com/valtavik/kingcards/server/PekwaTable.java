package com.valtavik.kingcards.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.valtavik.kingcards.statics.CMDClient;
import com.valtavik.kingcards.statics.GameID;

/**
 * Part of the stand-in for the game's server: a Pekwa table (game 6). 13 cards each; a holder of
 * a 7, chosen at random, leads. A 7 opens its suit's row; after that a card fits one below the
 * row's lowest or one above its highest. A card that does not fit is refused (-70); a pass (48)
 * puts the table's bet into the pot. The first to empty the hand wins the pot.
 */
class PekwaTable extends Table {
	private int[] low = new int[4], high = new int[4];
	private long pot;

	PekwaTable(StandInServer server, int id, int room, int bet, int seats) {
		super(server, id, GameID.PEKWA, room, bet, seats);
	}

	@Override
	void startHand() {
		deal(13);
		for (int s = 0; s < 4; s++)
			low[s] = high[s] = -1;
		pot = 0;
		List<Seat> sevens = new ArrayList<Seat>();
		for (Seat s : inHand()) {
			for (int c : s.hand) {
				if (c % 13 == 6 && !sevens.contains(s))
					sevens.add(s);
			}
		}
		if (sevens.isEmpty())
			sevens.addAll(inHand());
		Collections.shuffle(sevens, StandInServer.random);
		sendDeal("");
		setTurn(sevens.get(0).index, true);
	}

	boolean fits(int card) {
		int suit = card / 13, rank = card % 13;
		return low[suit] < 0 ? rank == 6 : rank == low[suit] - 1 || rank == high[suit] + 1;
	}

	@Override
	void move(Seat st, int cmd, DataInputStream r) throws IOException {
		r.readShort();
		if (cmd == CMDClient.CMD_FIRE_CARD)
			fire(st, r.readByte());
		else if (cmd == CMDClient.CMD_PASS)
			pass(st);
	}

	void fire(Seat st, int card) {
		if (!playing || turn != st.index || !st.hand.contains(card)) {
			if (!st.bot())
				st.session.send(new Frame(CMDClient.CMD_FIRE_CARD).b(-1));
			return;
		}
		if (!fits(card)) {
			if (!st.bot())
				st.session.send(new Frame(CMDClient.CMD_PASS_FAIL).u(st.nick()).b(card));
			return;
		}
		int suit = card / 13, rank = card % 13;
		low[suit] = low[suit] < 0 ? rank : Math.min(low[suit], rank);
		high[suit] = Math.max(high[suit], rank);
		st.hand.remove(Integer.valueOf(card));
		int next = next(st.index);
		all(new Frame(CMDClient.CMD_FIRE_CARD).b(card).u(st.nick()).u(seats[next].nick()).s(0));
		pause();
		if (st.hand.isEmpty())
			winnerTakes(st, pot);
		else
			setTurn(next, false);
	}

	void pass(Seat st) {
		if (!playing || turn != st.index)
			return;
		st.acc.addMoney(-bet);
		pot += bet;
		int next = next(st.index);
		all(new Frame(CMDClient.CMD_PASS).u(st.nick()).u(seats[next].nick()).i(pot));
		pause();
		setTurn(next, false);
	}

	@Override
	void botTurn(Seat st) {
		for (int c : st.hand) {
			if (fits(c)) {
				fire(st, c);
				return;
			}
		}
		pass(st);
	}
}
