package com.valtavik.kingcards.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.valtavik.kingcards.statics.CMDClient;
import com.valtavik.kingcards.utils.RTL;

/**
 * Part of the stand-in for the game's server: a Tong Its (game 0) or Tong Its La Ban (game 2)
 * table. The starter gets 13 cards, the others 12; on a turn a player draws (5) or picks up the
 * last discard into a meld (6), may drop melds (7) and attach to melds on the table (31), then
 * discards (4). A hand ends when a hand is emptied, when the deck runs out (fewest points wins:
 * Ace 1, 2-9 face value, 10/J/Q/K 10), or by a called draw (-84) that the others fight or fold.
 * Melds are checked with the client's own rules, utils.RTL.
 */
class TongItsTable extends Table {
	private List<Integer> deck;
	private List<Integer>[] piles;
	private List<List<Integer>>[] melds;
	boolean drawn;
	private boolean[] attachedTo;
	int lastDiscard = -1, discarder = -1, pot, caller = -1;
	private int[] answers;

	TongItsTable(StandInServer server, int id, int game, int room, int bet, int seats) {
		super(server, id, game, room, bet, seats);
	}

	@SuppressWarnings("unchecked")
	@Override
	void startHand() {
		deck = deal(12);
		piles = new List[maxUser];
		melds = new List[maxUser];
		for (int i = 0; i < maxUser; i++) {
			piles[i] = new ArrayList<Integer>();
			melds[i] = new ArrayList<List<Integer>>();
		}
		attachedTo = new boolean[maxUser];
		answers = new int[maxUser];
		caller = -1;
		lastDiscard = discarder = -1;
		Seat starter = seatOf(master);
		starter.hand.add(deck.remove(0));
		sendDeal(null);
		pot = 0;
		for (Seat s : inHand()) {
			s.acc.addMoney(-bet);
			pot += bet;
		}
		all(new Frame(CMDClient.CMD_ADDMONEY_POT).b(1).i(pot).i(bet));
		pause();
		drawn = true;
		setTurn(starter.index, true);
	}

	@Override
	void move(Seat st, int cmd, DataInputStream r) throws IOException {
		switch (cmd) {
		case CMDClient.CMD_GET_CARD:
			draw(st);
			break;
		case CMDClient.CMD_EAT_CARD:
			eat(st, readCards(r, r.readByte()));
			break;
		case CMDClient.CMD_DROP_PHOM:
			meld(st, readCards(r, r.readByte()));
			break;
		case CMDClient.CMD_GUI_CARD: {
			String target = r.readUTF();
			int index = r.readByte();
			attach(st, seatOf(target), index, readCards(r, r.readByte()));
			break;
		}
		case CMDClient.CMD_FIRE_CARD:
			r.readShort();
			discard(st, r.readByte());
			break;
		case CMDClient.CMD_REQUIRFINISH:
			finishCall(st, r.readByte());
			break;
		}
	}

	private boolean myTurn(Seat st) {
		return playing && turn == st.index && caller < 0;
	}

	void draw(Seat st) {
		if (!myTurn(st) || drawn)
			return;
		if (deck.isEmpty()) {
			endByPoints(-1);
			return;
		}
		int card = deck.remove(0);
		st.hand.add(card);
		drawn = true;
		for (Seat s : seats) {
			if (s != null && !s.bot())
				s.session.send(new Frame(CMDClient.CMD_GET_CARD).b(s == st ? card : 52).u(st.nick()));
		}
		pause();
	}

	void eat(Seat st, List<Integer> cards) {
		List<Integer> meld = new ArrayList<Integer>(cards);
		meld.add(lastDiscard);
		if (!myTurn(st) || drawn || lastDiscard < 0 || discarder == st.index || cards.size() < 2
				|| !st.hand.containsAll(cards) || !isMeld(meld)) {
			if (!st.bot())
				st.session.send(new Frame(CMDClient.CMD_EAT_CARD).b(-1));
			return;
		}
		Seat from = seats[discarder];
		piles[discarder].remove(Integer.valueOf(lastDiscard));
		st.hand.add(lastDiscard);
		all(new Frame(CMDClient.CMD_EAT_CARD).b(lastDiscard).u(st.nick()).u(from.nick()));
		pause();
		lastDiscard = -1;
		drawn = true;
		meld(st, meld);
	}

	static boolean isMeld(List<Integer> cards) {
		int[] a = toArray(cards);
		return RTL.isTrip(a) || RTL.isStraight(a);
	}

	void meld(Seat st, List<Integer> cards) {
		if (!myTurn(st) || !drawn || !st.hand.containsAll(cards) || !isMeld(cards)) {
			if (!st.bot())
				st.session.send(new Frame(CMDClient.CMD_DROP_PHOM).b(0));
			return;
		}
		st.hand.removeAll(cards);
		melds[st.index].add(new ArrayList<Integer>(cards));
		all(new Frame(CMDClient.CMD_DROP_PHOM).b(1).u(st.nick()).b(cards.size()).cards(cards));
		pause();
		if (st.hand.isEmpty())
			endByPoints(st.index);
	}

	void attach(Seat st, Seat target, int index, List<Integer> cards) {
		List<Integer> meld = target == null || index < 0 || index >= melds[target.index].size() ? null
				: new ArrayList<Integer>(melds[target.index].get(index));
		if (meld != null)
			meld.addAll(cards);
		if (!myTurn(st) || !drawn || meld == null || cards.isEmpty() || !st.hand.containsAll(cards) || !isMeld(meld)) {
			if (!st.bot())
				st.session.send(new Frame(CMDClient.CMD_SERVER_MESSAGE).u("These cards do not fit that meld."));
			return;
		}
		st.hand.removeAll(cards);
		melds[target.index].set(index, meld);
		attachedTo[target.index] = true;
		all(new Frame(CMDClient.CMD_GUI_CARD).u(st.nick()).u(target.nick()).b(index).b(meld.size()).cards(meld).b(cards.size()).cards(cards));
		pause();
		if (st.hand.isEmpty())
			endByPoints(st.index);
	}

	void discard(Seat st, int card) {
		if (!myTurn(st) || !drawn || !st.hand.contains(card)) {
			if (!st.bot())
				st.session.send(new Frame(CMDClient.CMD_FIRE_CARD).b(-1));
			return;
		}
		st.hand.remove(Integer.valueOf(card));
		piles[st.index].add(card);
		lastDiscard = card;
		discarder = st.index;
		attachedTo[st.index] = false;
		int next = next(st.index);
		all(new Frame(CMDClient.CMD_FIRE_CARD).b(card).u(st.nick()).u(seats[next].nick()).s(attachedTo[next] ? 1 : 0));
		pause();
		if (st.hand.isEmpty())
			endByPoints(st.index);
		else if (deck.isEmpty())
			endByPoints(-1);
		else {
			drawn = false;
			setTurn(next, false);
		}
	}

	/** A draw called (type 0) at the start of the caller's turn, or a Fight (1) / Fold (2) answer. */
	void finishCall(Seat st, int type) {
		if (type == 0) {
			if (!myTurn(st) || drawn || melds[st.index].isEmpty() || attachedTo[st.index]) {
				if (!st.bot())
					st.session.send(new Frame(CMDClient.CMD_SERVER_MESSAGE).u("You cannot call a draw now."));
				return;
			}
			caller = st.index;
			answers = new int[maxUser];
			all(new Frame(CMDClient.CMD_REQUIRFINISH).b(0).u(st.nick()).b(10));
			pause();
			for (Seat s : inHand()) {
				if (s != st && s.bot())
					answer(s, !melds[s.index].isEmpty() && points(s) < points(st) ? 1 : 2);
			}
			later(10000, new Runnable() {
				public void run() {
					if (playing && caller >= 0)
						resolveCall();
				}
			});
		} else if (caller >= 0 && st.index != caller && answers[st.index] == 0) {
			answer(st, type == 1 ? 1 : 2);
		}
	}

	private void answer(Seat s, int type) {
		answers[s.index] = type;
		all(new Frame(CMDClient.CMD_REQUIRFINISH).b(type).u(s.nick()));
		pause();
		for (Seat o : inHand()) {
			if (o.index != caller && answers[o.index] == 0)
				return;
		}
		resolveCall();
	}

	/** Fewest points among the caller and those who fight wins; the caller wins a tie. */
	private void resolveCall() {
		int winner = caller;
		for (Seat s : inHand()) {
			if (answers[s.index] == 1 && points(s) < points(seats[winner]))
				winner = s.index;
		}
		caller = -1;
		finishHand(winner, false);
	}

	/** Ace 1, 2-9 face value, 10/J/Q/K 10. */
	static int point(int card) {
		return Math.min(card % 13 + 1, 10);
	}

	static int points(Seat s) {
		int p = 0;
		for (int c : s.hand)
			p += point(c);
		return p;
	}

	/** winner is the seat that emptied its hand, or -1 when the deck ran out. */
	private void endByPoints(int winner) {
		boolean tongIts = winner >= 0;
		if (!tongIts) {
			for (Seat s : inHand()) {
				if (winner < 0 || points(s) < points(seats[winner]))
					winner = s.index;
			}
		}
		finishHand(winner, tongIts);
	}

	private void finishHand(int winner, boolean tongIts) {
		List<Seat> order = inHand();
		for (Seat s : order)
			reveal(s);
		int[] ranks = new int[order.size()];
		long[] money = new long[order.size()];
		for (int k = 0; k < order.size(); k++) {
			boolean won = order.get(k).index == winner;
			ranks[k] = won ? (tongIts ? 5 : 1) : answers[order.get(k).index] == 2 ? 0 : 2;
			money[k] = won ? (long) bet * (order.size() - 1) + pot : -bet;
		}
		all(new Frame(CMDClient.CMD_ADDMONEY_POT).b(2).i(pot).u(seats[winner].nick()));
		pause();
		finish(order, ranks, money, null);
	}

	@Override
	void botTurn(Seat st) {
		if (!drawn) {
			List<Integer> eat = eatable(st);
			if (eat != null)
				eat(st, eat);
			else
				draw(st);
		}
		if (!playing)
			return;
		int[][] best = RTL.getPhom3(toArray(st.hand), null);
		for (int k = 0; best != null && k < best.length && playing; k++)
			meld(st, toList(best[k]));
		if (!playing)
			return;
		int[][] keep = RTL.getPhom3(toArray(st.hand), null);
		int worst = -1;
		for (int c : st.hand) {
			boolean inMeld = false;
			for (int k = 0; keep != null && k < keep.length; k++)
				inMeld |= RTL.checkContains(keep[k], c);
			if (!inMeld && (worst < 0 || point(c) > point(worst)))
				worst = c;
		}
		discard(st, worst >= 0 ? worst : st.hand.get(0));
	}

	/** Hand cards that make a meld with the last discard, or null. */
	private List<Integer> eatable(Seat st) {
		if (lastDiscard < 0 || discarder == st.index)
			return null;
		int[] withDiscard = RTL.insertArray(toArray(st.hand), lastDiscard);
		for (int[][] group : new int[][][] { RTL.getTriple(withDiscard), RTL.getStraight(withDiscard) }) {
			for (int k = 0; group != null && k < group.length; k++) {
				if (RTL.checkContains(group[k], lastDiscard)) {
					List<Integer> cards = toList(group[k]);
					cards.remove(Integer.valueOf(lastDiscard));
					return cards;
				}
			}
		}
		return null;
	}
}
