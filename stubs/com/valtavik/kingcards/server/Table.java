package com.valtavik.kingcards.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import com.valtavik.kingcards.statics.CMDClient;
import com.valtavik.kingcards.statics.GameID;

/**
 * Part of the stand-in for the game's server: one table, its seats and its bots. Everything that
 * happens at a table runs on the table's own thread, one step at a time, with a short pause
 * between two table messages so that the client's animations keep up. Each game fills in the hand
 * itself: startHand, its moves (move) and what a bot does on its turn (botTurn).
 */
abstract class Table {
	static final int TURN_SECONDS = 30;
	final StandInServer server;
	final int id, gameId, roomId, bet, maxUser;
	final Seat[] seats;
	String master, creator, pass = "";
	volatile boolean playing;
	int turn = -1;
	private int turnCounter;
	private final ScheduledExecutorService exec = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "stand-in-table");
			t.setDaemon(true);
			return t;
		}
	});

	static class Seat {
		final int index;
		final Account acc;
		Session session;
		boolean ready, inHand, leaving;
		List<Integer> hand = new ArrayList<Integer>();

		Seat(int index, Account acc, Session session) {
			this.index = index;
			this.acc = acc;
			this.session = session;
			this.ready = session == null;
		}

		String nick() {
			return acc.nick;
		}

		boolean bot() {
			return session == null;
		}
	}

	Table(StandInServer server, int id, int gameId, int roomId, int bet, int maxUser) {
		this.server = server;
		this.id = id;
		this.gameId = gameId;
		this.roomId = roomId;
		this.bet = bet;
		this.maxUser = maxUser;
		this.seats = new Seat[maxUser];
	}

	static Table create(StandInServer server, int id, int game, int room, int bet, int seats) {
		switch (game) {
		case GameID.PUSOYDOS:
			return new PusoyDosTable(server, id, room, bet, seats);
		case GameID.LUCKY9:
			return new Lucky9Table(server, id, room, bet, seats);
		case GameID.PEKWA:
			return new PekwaTable(server, id, room, bet, seats);
		default:
			return new TongItsTable(server, id, game, room, bet, seats);
		}
	}

	void post(Runnable r) {
		later(0, r);
	}

	void later(long ms, final Runnable r) {
		exec.schedule(new Runnable() {
			public void run() {
				try {
					r.run();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, ms, TimeUnit.MILLISECONDS);
	}

	void pause() {
		sleep(server.pause);
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	int seated() {
		int n = 0;
		for (Seat s : seats)
			n += s == null ? 0 : 1;
		return n;
	}

	int humans() {
		int n = 0;
		for (Seat s : seats)
			n += s == null || s.bot() ? 0 : 1;
		return n;
	}

	Seat seatOf(String nick) {
		for (Seat s : seats) {
			if (s != null && s.nick().equals(nick))
				return s;
		}
		return null;
	}

	Seat seatOf(Session session) {
		for (Seat s : seats) {
			if (s != null && s.session == session)
				return s;
		}
		return null;
	}

	/** Every seat in play this hand, from seat 0. */
	List<Seat> inHand() {
		List<Seat> list = new ArrayList<Seat>();
		for (Seat s : seats) {
			if (s != null && s.inHand)
				list.add(s);
		}
		return list;
	}

	/** The next seat in play after seat i. */
	int next(int i) {
		for (int k = 1; k <= maxUser; k++) {
			Seat s = seats[(i + k) % maxUser];
			if (s != null && s.inHand)
				return s.index;
		}
		return i;
	}

	void all(Frame w) {
		for (Seat s : seats) {
			if (s != null && !s.bot())
				s.session.send(w.msg);
		}
	}

	Frame seatInfo(Frame w, Seat s) {
		return w.u(s.nick()).b(s.index).i(s.acc.money).b(s.acc.gender).z(s.ready).i(s.acc.money).s(s.acc.avatar);
	}

	void join(Session session) {
		if (seatOf(session) != null)
			return;
		int free = -1;
		if (humans() == 0) {
			for (int i = 0; i < maxUser; i++)
				seats[i] = null;
			playing = false;
			master = null;
			free = maxUser - 1;
		} else {
			for (int i = maxUser - 1; i >= 0 && free < 0; i--) {
				if (seats[i] == null)
					free = i;
			}
			for (int i = maxUser - 1; i >= 0 && free < 0 && !playing; i--) {
				if (seats[i].bot() && !seats[i].nick().equals(master)) {
					all(new Frame(CMDClient.CMD_EXIT_TABLE).s(id).u(master).u(seats[i].nick()));
					seats[i] = null;
					free = i;
				}
			}
		}
		if (free < 0) {
			session.send(new Frame(CMDClient.CMD_JOIN_TABLE).b(0).u("This table is full."));
			return;
		}
		Seat me = new Seat(free, session.account, session);
		seats[free] = me;
		List<Account> bots = new ArrayList<Account>(server.bots);
		Collections.shuffle(bots, StandInServer.random);
		for (int i = 0; i < maxUser; i++) {
			if (seats[i] != null)
				bots.remove(seats[i].acc);
		}
		for (int i = 0; i < maxUser; i++) {
			if (seats[i] == null) {
				seats[i] = new Seat(i, bots.remove(0), null);
				if (humans() > 1) {
					// The bot is ready as it sits down, as if it pressed Ready.
					others(me, seatJoined(seats[i]));
					others(me, readyList());
				}
			}
		}
		if (master == null)
			master = session.account.nick.equals(creator) ? creator : seats[0].nick();
		session.table = this;
		if (session.gameId != gameId || gameId == GameID.PEKWA) {
			session.send(new Frame(CMDClient.CMD_ID_GAME).b(gameId));
			session.gameId = gameId;
		}
		Frame w = new Frame(CMDClient.CMD_JOIN_TABLE).b(1).b(maxUser).s(id).i(bet).b(0).u(master).b(seated()).i(TURN_SECONDS).z(playing);
		for (Seat s : seats)
			seatInfo(w, s);
		session.send(w);
		others(me, seatJoined(me));
		joined(me);
	}

	Frame seatJoined(Seat s) {
		return new Frame(CMDClient.CMD_USER_JOIN_TABLE).s(id).u(s.nick()).b(s.index).i(s.acc.money).b(s.acc.gender).i(s.acc.money).s(s.acc.avatar);
	}

	void others(Seat except, Frame w) {
		for (Seat s : seats) {
			if (s != null && s != except && !s.bot())
				s.session.send(w.msg);
		}
	}

	/** After a player sat down; Lucky 9 starts its hands from here. */
	void joined(Seat s) {
	}

	void leave(Session session, boolean reply) {
		Seat st = seatOf(session);
		if (session.table == this)
			session.table = null;
		if (st == null)
			return;
		if (playing && st.inHand) {
			// A bot plays the rest of the hand for the player who left.
			st.session = null;
			st.leaving = true;
			session.send(new Frame(CMDClient.CMD_EXIT_TABLE).s(id).u(master).u(st.nick()));
			if (turn == st.index)
				setTurn(turn, false);
			return;
		}
		remove(st, session);
	}

	void remove(Seat st, Session session) {
		seats[st.index] = null;
		if (st.nick().equals(master)) {
			master = null;
			for (Seat s : seats) {
				if (s != null && !s.bot() && master == null)
					master = s.nick();
			}
			for (Seat s : seats) {
				if (s != null && master == null)
					master = s.nick();
			}
		}
		Frame w = new Frame(CMDClient.CMD_EXIT_TABLE).s(id).u(master).u(st.nick());
		all(w);
		if (session != null)
			session.send(w);
		if (humans() == 0) {
			for (int i = 0; i < maxUser; i++)
				seats[i] = null;
			playing = false;
			master = null;
		}
	}

	Frame readyList() {
		Frame w = new Frame(CMDClient.CMD_READY).s(id).b(seated());
		for (Seat s : seats) {
			if (s != null)
				w.u(s.nick()).z(s.ready);
		}
		return w;
	}

	void handle(Session session, int cmd, DataInputStream r) {
		Seat st = seatOf(session);
		if (st == null)
			return;
		try {
			switch (cmd) {
			case CMDClient.CMD_CHAT_MSG:
				r.readShort();
				all(new Frame(CMDClient.CMD_CHAT_MSG).u(st.nick()).u(r.readUTF()).z(false));
				return;
			case CMDClient.CMD_READY:
				st.ready = true;
				all(readyList());
				if (!seatOf(master).bot())
					return;
				for (Seat s : seats) {
					if (s != null && !s.ready)
						return;
				}
				later(server.pause * 3, new Runnable() {
					public void run() {
						if (!playing && humans() > 0)
							startHand();
					}
				});
				return;
			case CMDClient.CMD_START_GAME:
				if (!st.nick().equals(master) || playing)
					session.send(new Frame(CMDClient.CMD_START_GAME).b(0).u("Only the master can start, between hands."));
				else
					startHand();
				return;
			case CMDClient.CMD_SET_PASSWORD:
				r.readShort();
				String p = r.readUTF();
				if (st.nick().equals(master))
					pass = p;
				return;
			case CMDClient.CMD_KICK: {
				Seat target = seatOf(r.readUTF());
				if (!st.nick().equals(master) || target == null || target == st || (playing && target.inHand)) {
					session.send(new Frame(CMDClient.CMD_SERVER_MESSAGE).u("You cannot kick this player now."));
					return;
				}
				session.send(new Frame(CMDClient.CMD_KICK).b(1));
				if (!target.bot()) {
					target.session.send(new Frame(CMDClient.CMD_KICK).b(2));
					target.session.table = null;
				}
				remove(target, null);
				return;
			}
			case CMDClient.CMD_UER_ITEM: {
				String to = r.readUTF();
				int item = r.readByte();
				Object[] it = StandInServer.item(item);
				if (it == null || (Integer) it[3] != 4 || seatOf(to) == null || st.acc.money < (Integer) it[2]) {
					session.send(new Frame(CMDClient.CMD_SERVER_MESSAGE).u("You cannot throw this item."));
					return;
				}
				st.acc.addMoney(-(Integer) it[2]);
				all(new Frame(CMDClient.CMD_UER_ITEM).u(st.nick()).u(to).b(item));
				session.send(StandInServer.money(st.acc));
				return;
			}
			default:
				move(st, cmd, r);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Deals a new hand. */
	abstract void startHand();

	/** A move of the player at seat st (a human's request, or a bot's choice). */
	abstract void move(Seat st, int cmd, DataInputStream r) throws IOException;

	/** What a bot (or the server for a human whose time ran out) does on its turn. */
	abstract void botTurn(Seat st);

	/** Marks the dealt seats, shuffles a deck and deals n cards to each. */
	List<Integer> deal(int n) {
		List<Integer> deck = new ArrayList<Integer>();
		for (int c = 0; c < 52; c++)
			deck.add(c);
		Collections.shuffle(deck, StandInServer.random);
		playing = true;
		for (Seat s : seats) {
			if (s != null) {
				s.inHand = true;
				s.ready = false;
				s.hand = new ArrayList<Integer>(deck.subList(0, n));
				deck.subList(0, n).clear();
			}
		}
		return deck;
	}

	/** S 15 to each human: its own hand, the dealt nicks, then the extra string some games read. */
	void sendDeal(String extra) {
		for (Seat s : seats) {
			if (s == null || s.bot())
				continue;
			Frame w = new Frame(CMDClient.CMD_START_GAME).b(1).i(s.hand.size()).cards(s.hand).b(inHand().size());
			for (Seat o : inHand())
				w.u(o.nick());
			if (extra != null)
				w.u(extra);
			s.session.send(w);
		}
		sleep(server.pause + 500);
	}

	/**
	 * Gives the turn to seat i. A bot moves after a pause; a human has TURN_SECONDS, after which
	 * the server moves for it. announce sends S 22.
	 */
	void setTurn(final int i, boolean announce) {
		turn = i;
		final int counter = ++turnCounter;
		if (announce)
			all(new Frame(CMDClient.CMD_SET_TURN).u(seats[i].nick()));
		final Seat st = seats[i];
		later(st.bot() ? server.pause * 2 : (TURN_SECONDS + 2) * 1000L, new Runnable() {
			public void run() {
				if (playing && turn == i && turnCounter == counter)
					botTurn(st);
			}
		});
	}

	/**
	 * Ends the hand: reveals, moves money (each loser pays the winner what results says), sends
	 * S 69 and S 33, then frees the seats. ranks and money are per seat of inHand().
	 */
	void finish(List<Seat> order, int[] ranks, long[] money, int[] scores) {
		playing = false;
		turn = -1;
		Frame upd = new Frame(CMDClient.CMD_UPDATEMONEY_PLAYER_INTBL).b(order.size());
		Frame over = new Frame(CMDClient.CMD_GAMEOVER).b(order.size());
		for (int k = 0; k < order.size(); k++) {
			Seat s = order.get(k);
			s.acc.addMoney(money[k]);
			if (money[k] > 0)
				s.acc.wins++;
			else if (money[k] < 0)
				s.acc.losses++;
			upd.u(s.nick()).i(s.acc.money).i(s.acc.money);
			over.u(s.nick()).b(ranks[k]).i(money[k]);
			if (scores != null)
				over.i(scores[k]);
		}
		all(upd);
		pause();
		all(over);
		for (Seat s : seats) {
			if (s == null)
				continue;
			s.inHand = false;
			s.ready = s.bot();
			if (!s.bot())
				s.session.send(StandInServer.money(s.acc));
		}
		for (Seat s : seats) {
			if (s != null && s.leaving)
				remove(s, null);
		}
	}

	/** Every other seat in play pays the bet to the winner, who also takes extra. */
	void winnerTakes(Seat winner, long extra) {
		List<Seat> order = inHand();
		int[] ranks = new int[order.size()];
		long[] money = new long[order.size()];
		for (int k = 0; k < order.size(); k++) {
			Seat s = order.get(k);
			ranks[k] = s == winner ? 1 : 2;
			money[k] = s == winner ? (long) bet * (order.size() - 1) + extra : -bet;
		}
		finish(order, ranks, money, null);
	}

	/** S 32: the seat's remaining cards, shown to everyone before S 33. */
	void reveal(Seat s) {
		all(new Frame(CMDClient.CMD_ALLCARD_FINISH).u(s.nick()).i(s.hand.size()).cards(s.hand));
		pause();
	}

	static int[] toArray(List<Integer> list) {
		int[] a = new int[list.size()];
		for (int i = 0; i < a.length; i++)
			a[i] = list.get(i);
		return a;
	}

	static List<Integer> toList(int[] a) {
		List<Integer> list = new ArrayList<Integer>();
		for (int c : a)
			list.add(c);
		return list;
	}

	static List<Integer> readCards(DataInputStream r, int n) throws IOException {
		List<Integer> cards = new ArrayList<Integer>();
		for (int i = 0; i < n; i++)
			cards.add((int) r.readByte());
		return cards;
	}
}
