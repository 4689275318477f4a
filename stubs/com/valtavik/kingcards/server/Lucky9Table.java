package com.valtavik.kingcards.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;
import com.valtavik.kingcards.statics.CMDClient;
import com.valtavik.kingcards.statics.GameID;

/**
 * Part of the stand-in for the game's server: a Lucky 9 table (game 4). The server runs the hands
 * by itself while a person is seated: a betting phase (-87) in which the players bet (59) and the
 * dealer (the master) accepts (-85) or refuses; two cards each, one Hit (5) allowed, Stay (-86);
 * then every hand is scored against the dealer's (sum mod 10, 10/J/Q/K count 0; the dealer's 9
 * wins). A player may buy the dealer seat (-82).
 */
class Lucky9Table extends Table {
	static final int BET_SECONDS = 10, PLAY_SECONDS = 15;
	private int handNo;
	boolean betting;
	private long[] bets, pending;
	private boolean[] hit, flipped, offered;
	private List<Integer> deck;
	private String newDealer;

	Lucky9Table(StandInServer server, int id, int room, int bet, int seats) {
		super(server, id, GameID.LUCKY9, room, bet, seats);
		offered = new boolean[seats];
	}

	long dealerPrice() {
		return bet * 20L;
	}

	/** The first person at an idle table starts its hands, as on a fresh table. */
	@Override
	void joined(Seat s) {
		offered[s.index] = false;
		if (humans() == 1)
			nextHand(server.pause * 4);
	}

	/** Starts a hand after ms, unless another hand has started or the table has emptied by then. */
	private void nextHand(long ms) {
		final int hand = handNo;
		later(ms, new Runnable() {
			public void run() {
				if (handNo == hand)
					startHand();
			}
		});
	}

	/** Once the last person has left, the table is idle: the timers of its hand do nothing more. */
	@Override
	void remove(Seat st, Session session) {
		super.remove(st, session);
		if (humans() == 0)
			handNo++;
	}

	/** The betting phase; the cards are dealt when it ends. */
	@Override
	void startHand() {
		if (humans() == 0)
			return;
		if (newDealer != null && seatOf(newDealer) != null) {
			master = newDealer;
			all(new Frame(CMDClient.CMD_SET_NEW_MASTER).u(master));
			pause();
		}
		newDealer = null;
		final int hand = ++handNo;
		betting = true;
		playing = false;
		bets = new long[maxUser];
		pending = new long[maxUser];
		hit = new boolean[maxUser];
		flipped = new boolean[maxUser];
		all(new Frame(CMDClient.CMD_BEGINRISE_3CAY).b(BET_SECONDS));
		pause();
		Seat dealer = seatOf(master);
		for (Seat s : seats) {
			if (s == null || s == dealer)
				continue;
			if (!s.bot() && !offered[s.index]) {
				offered[s.index] = true;
				s.session.send(new Frame(CMDClient.CMD_BANCHUONG).i(dealerPrice()));
			}
			if (s.bot())
				placeBet(s, bet * (1 + StandInServer.random.nextInt(3)));
		}
		later(BET_SECONDS * 1000L, new Runnable() {
			public void run() {
				if (handNo == hand && betting)
					dealCards(hand);
			}
		});
	}

	/** A bot dealer accepts a bet at once; a person who deals is asked (59). */
	private void placeBet(Seat s, long amount) {
		Seat dealer = seatOf(master);
		if (!betting || s == dealer || amount <= 0 || bets[s.index] > 0)
			return;
		if (dealer.bot()) {
			bets[s.index] = amount;
			all(new Frame(CMDClient.CMD_CUOC_3CAY).b(1).u(s.nick()).i(amount));
			pause();
		} else {
			pending[s.index] = amount;
			dealer.session.send(new Frame(CMDClient.CMD_CUOC).b(0).i(amount).u(master).u(s.nick()));
		}
	}

	@Override
	void move(Seat st, int cmd, DataInputStream r) throws IOException {
		switch (cmd) {
		case CMDClient.CMD_CUOC: {
			int value = r.readInt();
			if (r.available() > 0) {
				Seat player = seatOf(r.readUTF());
				if (!st.nick().equals(master) || player == null || pending[player.index] <= 0)
					return;
				if (value == -99) {
					bets[player.index] = pending[player.index];
					all(new Frame(CMDClient.CMD_CUOC_3CAY).b(1).u(player.nick()).i(bets[player.index]));
				} else {
					all(new Frame(CMDClient.CMD_CUOC_3CAY).b(0).u(player.nick()));
				}
				pending[player.index] = 0;
			} else {
				placeBet(st, value);
			}
			break;
		}
		case CMDClient.CMD_BANCHUONG: {
			int type = r.readByte();
			long price = type == 0 && r.available() >= 4 ? r.readInt() : dealerPrice();
			if (st.nick().equals(master) || price < dealerPrice() || st.acc.money < price) {
				st.session.send(new Frame(CMDClient.CMD_SERVER_MESSAGE).u("You cannot buy the dealer seat now."));
				return;
			}
			st.acc.addMoney(-price);
			newDealer = st.nick();
			st.session.send(StandInServer.money(st.acc));
			st.session.send(new Frame(CMDClient.CMD_SERVER_MESSAGE).u("You deal from the next hand."));
			break;
		}
		case CMDClient.CMD_GET_CARD:
			hit(st);
			break;
		case CMDClient.CMD_FLIP_3CAY:
			flip(st);
			break;
		}
	}

	private void dealCards(final int hand) {
		betting = false;
		Seat dealer = seatOf(master);
		for (Seat s : seats) {
			if (s != null && s != dealer && bets[s.index] == 0 && !s.bot() && pending[s.index] == 0)
				bets[s.index] = bet;
		}
		deck = deal(2);
		for (Seat s : seats) {
			if (s != null && s != dealer && bets[s.index] == 0) {
				s.inHand = false;
				deck.addAll(s.hand);
				s.hand.clear();
			}
		}
		sendDeal(null);
		for (Seat s : inHand()) {
			if (s.bot() && s != dealer)
				botTurn(s);
		}
		later(PLAY_SECONDS * 1000L, new Runnable() {
			public void run() {
				if (handNo == hand && playing) {
					for (Seat s : inHand()) {
						if (!flipped[s.index])
							flip(s);
					}
				}
			}
		});
	}

	static int value(List<Integer> hand) {
		int v = 0;
		for (int c : hand)
			v += c % 13 < 9 ? c % 13 + 1 : 0;
		return v % 10;
	}

	void hit(Seat st) {
		if (!playing || !st.inHand || hit[st.index] || flipped[st.index])
			return;
		hit[st.index] = true;
		int card = deck.remove(0);
		st.hand.add(card);
		for (Seat s : seats) {
			if (s != null && !s.bot())
				s.session.send(new Frame(CMDClient.CMD_GET_CARD).b(s == st ? card : 52).u(st.nick()));
		}
		pause();
	}

	void flip(Seat st) {
		if (!playing || !st.inHand || flipped[st.index])
			return;
		flipped[st.index] = true;
		all(new Frame(CMDClient.CMD_FLIP_3CAY).u(st.nick()).b(st.hand.size()).cards(st.hand));
		pause();
		Seat dealer = seatOf(master);
		boolean othersDone = true;
		for (Seat s : inHand())
			othersDone &= s == dealer || flipped[s.index];
		if (othersDone && !flipped[dealer.index] && dealer.bot())
			botTurn(dealer);
		else if (othersDone && flipped[dealer.index])
			results();
	}

	private void results() {
		List<Seat> order = inHand();
		Seat dealer = seatOf(master);
		int dv = value(dealer.hand);
		int[] ranks = new int[order.size()], scores = new int[order.size()];
		long[] money = new long[order.size()];
		int dealerAt = 0;
		long dealerMoney = 0;
		for (int k = 0; k < order.size(); k++) {
			Seat s = order.get(k);
			int v = value(s.hand);
			scores[k] = v == 9 && s.hand.size() == 2 ? 99 : v;
			if (s == dealer) {
				dealerAt = k;
				continue;
			}
			money[k] = dv == 9 || v < dv ? -bets[s.index] : v > dv ? bets[s.index] : 0;
			ranks[k] = money[k] > 0 ? 1 : 2;
			dealerMoney -= money[k];
		}
		money[dealerAt] = dealerMoney;
		ranks[dealerAt] = dealerMoney > 0 ? 1 : 2;
		finish(order, ranks, money, scores);
		nextHand(4000);
	}

	/** A bot hits below 5 points and then stays. */
	@Override
	void botTurn(Seat st) {
		if (value(st.hand) < 5)
			hit(st);
		flip(st);
	}
}
