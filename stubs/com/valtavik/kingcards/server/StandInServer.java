package com.valtavik.kingcards.server;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import com.valtavik.kingcards.network.Message;
import com.valtavik.kingcards.statics.CMDClient;
import com.valtavik.kingcards.statics.GameID;

/**
 * Stand-in for the game's server, which cannot be had: a small server that speaks the client's
 * protocol on 127.0.0.1, port 2929 (the system properties kingcards.host and kingcards.port change
 * them). It keeps accounts, tables and mail in memory, answers each request from what it was sent
 * and what it holds, fills tables with bot seats, and reads operator commands from its standard
 * input ("help" lists them).
 */
public class StandInServer {
	static final int[] GAMES = { GameID.TONGITS, GameID.PUSOYDOS, GameID.TONGITSLABAN, GameID.LUCKY9, GameID.PEKWA };
	static final int[] SEATS = { 3, 4, 3, 0, 5, 0, 4 };
	static final String[] GIFT_CODES = { "KINGCARDS", "WELCOME", "LUCKY9" };
	static final long START_MONEY = 50000;
	static final Random random = new Random();

	final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	final List<Session> sessions = new CopyOnWriteArrayList<Session>();
	final List<Table> tables = new CopyOnWriteArrayList<Table>();
	final List<Account> bots = new ArrayList<Account>();
	private final ServerSocket serverSocket;
	private int nextTableId = 1, nextMailId = 1;
	/** Milliseconds between two table messages; a test may make it shorter. */
	long pause = Long.getLong("kingcards.pause", 300);
	/** Milliseconds before a request is handled, as over a network; a test may make it shorter. */
	long delay = Long.getLong("kingcards.delay", 100);

	public static void main(String[] args) throws IOException {
		StandInServer server = new StandInServer(System.getProperty("kingcards.host", "127.0.0.1"),
				Integer.getInteger("kingcards.port", 2929));
		System.out.println("[server] stand-in listening on " + server.serverSocket.getLocalSocketAddress()
				+ "; type help for the operator commands");
		server.console(new BufferedReader(new InputStreamReader(System.in)));
	}

	public StandInServer(String host, int port) throws IOException {
		serverSocket = new ServerSocket(port, 50, InetAddress.getByName(host));
		String[] botNames = { "Ana", "Ben", "Carlo", "Dina", "Emil", "Fe" };
		for (int i = 0; i < botNames.length; i++) {
			Account bot = newAccount("bot" + i, null, "Bot" + botNames[i]);
			bot.bot = true;
			bot.money = 200000 + 50000 * i;
			bot.wins = 3 * i;
			bot.avatar = i + 2;
			bots.add(bot);
		}
		Thread accept = new Thread(new Runnable() {
			public void run() {
				acceptLoop();
			}
		}, "stand-in-accept");
		accept.setDaemon(true);
		accept.start();
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	public void stop() throws IOException {
		serverSocket.close();
		for (Session s : sessions)
			s.socket.close();
	}

	private void acceptLoop() {
		while (!serverSocket.isClosed()) {
			try {
				Socket socket = serverSocket.accept();
				socket.setTcpNoDelay(true);
				Session session = new Session(this, socket);
				sessions.add(session);
				Thread t = new Thread(session, "stand-in-session");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	Account newAccount(String user, String password, String nick) {
		Account a = new Account(user, password, nick, START_MONEY);
		a.avatar = random.nextInt(20) + 1;
		accounts.put(user, a);
		mail(a, "KingCards", "Welcome to KingCards, " + nick + "! Your first " + START_MONEY + " chips are on us.");
		return a;
	}

	void mail(Account to, String from, String text) {
		to.mails.add(new Account.Mail(nextMailId++, from, new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()), text));
	}

	Account byNick(String nick) {
		for (Account a : accounts.values()) {
			if (a.nick.equals(nick))
				return a;
		}
		return null;
	}

	void disconnected(Session s) {
		sessions.remove(s);
		final Table t = s.table;
		if (t != null)
			t.post(() -> t.leave(s, false));
		synchronized (this) {
			if (s.account != null && s.account.session == s)
				s.account.session = null;
		}
	}

	void handle(Session s, Message m) throws IOException {
		DataInputStream r = m.reader();
		int cmd = m.command;
		if (cmd == CMDClient.CMD_PING_PONG)
			return;
		if (cmd == CMDClient.CMD_LOGIN) {
			login(s, r);
			return;
		}
		if (cmd == CMDClient.CMD_REGISTER) {
			register(s, r);
			return;
		}
		if (cmd == CMDClient.CMD_GET_PASS) {
			r.readByte();
			Account a = accounts.get(r.readUTF());
			if (a == null || a.bot)
				s.send(new Frame(CMDClient.CMD_SERVER_MESSAGE).u("No account with that name."));
			else
				s.send(new Frame(CMDClient.CMD_GET_PASS).u("8085").u("KC PASS " + a.user));
			return;
		}
		if (s.account == null) {
			s.send(new Frame(CMDClient.CMD_SERVER_MESSAGE).u("Please log in first."));
			return;
		}
		final Table t = s.table;
		switch (cmd) {
		case CMDClient.CMD_FIRE_CARD: case CMDClient.CMD_GET_CARD: case CMDClient.CMD_EAT_CARD: case CMDClient.CMD_DROP_PHOM: case CMDClient.CMD_START_GAME: case CMDClient.CMD_CHAT_MSG: case CMDClient.CMD_READY: case CMDClient.CMD_GUI_CARD: case CMDClient.CMD_KICK: case CMDClient.CMD_PASS: case CMDClient.CMD_CUOC:
		case CMDClient.CMD_SET_PASSWORD: case CMDClient.CMD_UER_ITEM: case CMDClient.CMD_BANCHUONG: case CMDClient.CMD_REQUIRFINISH: case CMDClient.CMD_FLIP_3CAY:
			if (t != null)
				t.post(() -> t.handle(s, cmd, r));
			return;
		case CMDClient.CMD_EXIT_TABLE:
			if (t != null)
				t.post(() -> t.leave(s, true));
			return;
		default:
			synchronized (this) {
				lobby(s, cmd, r);
			}
		}
	}

	private synchronized void login(Session s, DataInputStream r) throws IOException {
		String first = r.readUTF(), second = r.readUTF();
		int next = r.readUnsignedShort();
		boolean passwordLayout = r.available() == next;
		Account a = accounts.get(first);
		if (passwordLayout) {
			if (a == null || a.bot || a.password == null || !a.password.equals(second)) {
				s.send(new Frame(CMDClient.CMD_LOGIN).b(0).u(a == null ? "Unknown username." : "Wrong password."));
				return;
			}
		} else if (a == null) {
			String nick = second.trim().equals("") ? "Guest" + first.substring(Math.max(0, first.length() - 5)) : second.trim();
			while (byNick(nick) != null)
				nick = nick + random.nextInt(10);
			a = newAccount(first, null, nick);
		} else if (a.password != null || a.bot) {
			s.send(new Frame(CMDClient.CMD_LOGIN).b(0).u("This account logs in with its password."));
			return;
		}
		if (a.session != null && a.session != s)
			a.session.socket.close();
		a.session = s;
		s.account = a;
		a.lastLogin = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
		s.send(new Frame(CMDClient.CMD_LOGIN).b(1).u("").u(a.nick).b(0).b(1));
		s.send(catalogue());
		s.send(profile(a));
		s.send(money(a));
		s.send(new Frame(CMDClient.CMD_UNREAD_MESSAGE).i(unread(a)));
	}

	private synchronized void register(Session s, DataInputStream r) throws IOException {
		r.readByte();
		String user = r.readUTF().trim(), pass = r.readUTF();
		if (user.length() < 4 || pass.length() < 4)
			s.send(new Frame(CMDClient.CMD_REGISTER).b(0).u("Username and password need at least 4 characters."));
		else if (accounts.containsKey(user) || byNick(user) != null)
			s.send(new Frame(CMDClient.CMD_REGISTER).b(0).u("The username " + user + " is already taken."));
		else {
			newAccount(user, pass, user);
			s.send(new Frame(CMDClient.CMD_REGISTER).b(1).u("8085").u("KC REG " + user));
		}
	}

	static int unread(Account a) {
		int n = 0;
		for (Account.Mail m : a.mails)
			n += m.read ? 0 : 1;
		return n;
	}

	Frame profile(Account a) {
		Frame w = new Frame(CMDClient.CMD_PROFILE).u(a.nick).i(a.money).s(a.avatar).u(a.name).b(a.gender).u(a.birthday).u(a.address)
				.u(a.status).i(a.wins).i(a.losses).i(a.maxMoney).i(a.wins + a.losses).u(a.lastLogin).z(a.canChangeName);
		w.s(a.items.size());
		for (Map.Entry<Integer, Integer> e : a.items.entrySet())
			w.s(e.getKey()).i(e.getValue());
		return w.i(0).i(0);
	}

	static Frame money(Account a) {
		return new Frame(CMDClient.CMD_UPDATE_MONEY).u(a.nick).i(a.money).i(0).i(0);
	}

	/** The shop: id, name, price, type, description. */
	static final Object[][] ITEMS = { { 2, "Avatar Lion", 5000, 1, "" }, { 3, "Avatar Star", 8000, 1, "" },
			{ 4, "Avatar Moon", 12000, 1, "" }, { 5, "Avatar King", 20000, 1, "" },
			{ 6, "Avatar Dragon", 40000, 1, "" }, { 22, "Gift box", 3000, 2, "" },
			{ 23, "Big gift box", 10000, 2, "" }, { 24, "Golden gift", 30000, 2, "" }, { 25, "Beer", 500, 4, "" },
			{ 26, "Slipper", 500, 4, "" }, { 27, "Bomb", 1000, 4, "" }, { 28, "Rose", 800, 4, "" },
			{ 29, "Tomato", 300, 4, "" }, { 30, "Egg", 300, 4, "" },
			{ 31, "Lucky spin", 1000, 5, "1,1000@5,4500@10,8500@20,16000" } };
	static final int[] SPIN_PACKS = { 1, 5, 10, 20 }, SPIN_PRICES = { 1000, 4500, 8500, 16000 };

	static Object[] item(int id) {
		for (Object[] it : ITEMS) {
			if ((Integer) it[0] == id)
				return it;
		}
		return null;
	}

	static Frame catalogue() {
		Frame w = new Frame(CMDClient.CMD_SHOP_AVATAR).s(ITEMS.length);
		for (Object[] it : ITEMS) {
			// A gift box pays what use() pays on opening: from half its price to half as much again.
			int price = (Integer) it[2], gift = (Integer) it[3] == 2 ? 1 : 0;
			w.s((Integer) it[0]).u((String) it[1]).i(price).i(gift * (price / 2)).i(gift * (price / 2 + price - 1))
					.b((Integer) it[3]).u((String) it[4]);
		}
		return w;
	}

	/** Room k: bets 100 x 10^k, and a table asks for ten times its bet. */
	static long roomMin(int k) {
		return k == 0 ? 0 : (long) Math.pow(10, k + 3);
	}

	static int roomBet(int k) {
		return (int) Math.pow(10, k + 2);
	}

	Frame rooms(int game) {
		Frame w = new Frame(CMDClient.CMD_JOIN_GAME).b(game).b(4);
		for (int k = 0; k < 4; k++)
			w.u("Room " + (k + 1)).b(k).i(roomMin(k)).i(2000000000);
		return w;
	}

	/** The tables of a game's room, making one with free seats when there is none. */
	List<Table> tablesOf(int game, int room) {
		List<Table> list = new ArrayList<Table>();
		boolean free = false;
		for (Table t : tables) {
			if (t.gameId == game && t.roomId == room) {
				list.add(t);
				free |= t.humans() < t.maxUser;
			}
		}
		if (!free || list.size() < 2) {
			Table t = Table.create(this, nextTableId++, game, room, roomBet(room), SEATS[game]);
			tables.add(t);
			list.add(t);
		}
		return list;
	}

	Frame tableList(int cmd, List<Table> list) {
		Frame w = new Frame(cmd).s(list.size());
		for (Table t : list)
			w.s(t.id).b(t.playing ? 0 : 1).b(t.seated()).b(t.pass.equals("") ? 0 : 1).i(t.bet).i(t.bet * 10)
					.i(2000000000).b(t.maxUser);
		return w;
	}

	Table findTable(int id) {
		for (Table t : tables) {
			if (t.id == id)
				return t;
		}
		return null;
	}

	private void lobby(Session s, int cmd, DataInputStream r) throws IOException {
		Account a = s.account;
		switch (cmd) {
		case CMDClient.CMD_INFOMATION: {
			Frame w = new Frame(CMDClient.CMD_INFOMATION).b(GAMES.length);
			for (int g : GAMES) {
				int waiting = 0, playing = 0;
				for (Table t : tables) {
					if (t.gameId == g) {
						if (t.playing)
							playing += t.seated();
						else
							waiting += t.seated();
					}
				}
				w.b(g).i(waiting).i(playing);
			}
			s.send(w);
			break;
		}
		case CMDClient.CMD_JOIN_GAME: {
			int g = r.readByte();
			if (g < 0 || g >= SEATS.length || SEATS[g] == 0) {
				s.send(new Frame(CMDClient.CMD_SERVER_MESSAGE).u("This game is not available."));
				return;
			}
			s.gameId = g;
			s.send(rooms(g));
			break;
		}
		case CMDClient.CMD_LIST_TABLE: {
			int room = r.readByte();
			if (room < 0 || room > 3) {
				s.send(new Frame(CMDClient.CMD_LIST_TABLE).s(-1).u("No such room."));
				return;
			}
			if (a.money < roomMin(room)) {
				s.send(new Frame(CMDClient.CMD_LIST_TABLE).s(-1).u("You need " + roomMin(room) + " to enter this room."));
				return;
			}
			s.roomId = room;
			s.send(tableList(CMDClient.CMD_LIST_TABLE, tablesOf(s.gameId, room)));
			break;
		}
		case CMDClient.CMD_UPDATE_ROOM:
			s.send(tableList(CMDClient.CMD_UPDATE_ROOM, tablesOf(s.gameId, s.roomId)));
			break;
		case CMDClient.CMD_JOIN_TABLE: {
			Table t = findTable(r.readShort());
			String pass = r.readUTF();
			join(s, t, pass);
			break;
		}
		case CMDClient.CMD_AUTOJOINTABLE: {
			Table best = null;
			for (Table t : tablesOf(s.gameId, s.roomId)) {
				if (t.humans() < t.maxUser && t.pass.equals("") && (best == null || t.humans() > best.humans()))
					best = t;
			}
			join(s, best, "");
			break;
		}
		case CMDClient.CMD_CREATETBL: {
			int g = r.readByte(), room = r.readByte(), n = r.readByte(), bet = r.readInt();
			if (g < 0 || g >= SEATS.length || SEATS[g] == 0 || n < 2 || n > SEATS[g] || bet <= 0) {
				s.send(new Frame(CMDClient.CMD_SERVER_MESSAGE).u("These table settings are not allowed."));
				return;
			}
			Table t = Table.create(this, nextTableId++, g, Math.max(0, Math.min(3, room)), bet, n);
			t.creator = a.nick;
			tables.add(t);
			join(s, t, "");
			break;
		}
		case CMDClient.CMD_ANSWER_INVITE_FRIEND: {
			r.readByte();
			r.readShort();
			join(s, findTable(r.readShort()), null);
			break;
		}
		case CMDClient.CMD_UPDATE_PROFILE: {
			int n = r.readInt();
			String[] v = new String[n];
			for (int i = 0; i < n; i++)
				v[i] = r.readUTF();
			if (n >= 5) {
				a.name = v[0];
				a.gender = v[1].equals("1") ? 1 : 0;
				a.birthday = v[2];
				a.address = v[3];
				a.status = v[4];
			}
			s.send(new Frame(CMDClient.CMD_UPDATE_PROFILE));
			break;
		}
		case CMDClient.CMD_CHANGE_NAME: {
			String nick = r.readUTF().trim();
			if (!a.canChangeName || nick.length() < 4 || nick.length() > 15)
				s.send(new Frame(CMDClient.CMD_CHANGE_NAME).b(0));
			else if (byNick(nick) != null)
				s.send(new Frame(CMDClient.CMD_CHANGE_NAME).b(-2));
			else {
				rename(a, nick);
				s.send(new Frame(CMDClient.CMD_CHANGE_NAME).b(1).u(nick));
			}
			break;
		}
		case CMDClient.CMD_VIEW_INFO_FRIEND: {
			Account o = byNick(r.readUTF());
			if (o == null)
				s.send(new Frame(CMDClient.CMD_SERVER_MESSAGE).u("No such player."));
			else
				s.send(new Frame(CMDClient.CMD_VIEW_INFO_FRIEND).u(o.nick).i(o.money).u(o.name).b(o.gender).u(o.birthday).u(o.address).u(o.status)
						.i(o.wins).i(o.losses).i(o.maxMoney).i(o.wins + o.losses).u(o.lastLogin).b(o.avatar));
			break;
		}
		case CMDClient.CMD_FRIEND_LIST: {
			Frame w = new Frame(CMDClient.CMD_FRIEND_LIST).i(a.friends.size());
			for (String f : a.friends) {
				Account o = byNick(f);
				w.u(f).b(o.avatar).i(o.money).z(o.bot || o.session != null);
			}
			s.send(w);
			break;
		}
		case CMDClient.CMD_ADD_FRIEND:
			friend(s, r.readByte(), r.readUTF());
			break;
		case CMDClient.CMD_TOP_PLAYER: {
			final int type = r.readByte();
			List<Account> all = new ArrayList<Account>(accounts.values());
			Collections.sort(all, new Comparator<Account>() {
				public int compare(Account x, Account y) {
					return Long.compare(type == 0 ? y.money : y.wins, type == 0 ? x.money : x.wins);
				}
			});
			all = all.subList(0, Math.min(10, all.size()));
			Frame w = new Frame(CMDClient.CMD_TOP_PLAYER).b(type).b(all.size());
			for (Account o : all)
				w.b(o.avatar).u(o.nick).i(type == 0 ? o.money : o.wins);
			s.send(w);
			break;
		}
		case CMDClient.CMD_LIST_INVITE: {
			List<Account> free = new ArrayList<Account>();
			for (Session o : sessions) {
				if (o != s && o.account != null && o.table == null)
					free.add(o.account);
			}
			Frame w = new Frame(CMDClient.CMD_LIST_INVITE).s(free.size());
			for (Account o : free)
				w.u(o.nick).i(o.money).b(0);
			s.send(w);
			break;
		}
		case CMDClient.CMD_INVITE_FRIEND: {
			Account o = byNick(r.readUTF());
			Table t = s.table;
			if (o == null || o.session == null || t == null) {
				s.send(new Frame(CMDClient.CMD_SERVER_MESSAGE).u("That player cannot be invited now."));
				return;
			}
			o.session.send(invitation(a.nick, t));
			s.send(new Frame(CMDClient.CMD_INVITE_FRIEND).b(0));
			break;
		}
		case CMDClient.CMD_GET_INBOX_MESSAGE: {
			Frame w = new Frame(CMDClient.CMD_GET_INBOX_MESSAGE).b(a.mails.size());
			for (Account.Mail m : a.mails)
				w.i(m.id).u(m.from).u(m.sentAt).u(m.content).z(m.read);
			s.send(w);
			break;
		}
		case CMDClient.CMD_READ_MESSAGE:
		case CMDClient.CMD_DEL_MESSAGE: {
			int id = r.readInt();
			for (Account.Mail m : new ArrayList<Account.Mail>(a.mails)) {
				if (m.id == id) {
					if (cmd == CMDClient.CMD_READ_MESSAGE)
						m.read = true;
					else
						a.mails.remove(m);
				}
			}
			s.send(new Frame(cmd));
			s.send(new Frame(CMDClient.CMD_UNREAD_MESSAGE).i(unread(a)));
			break;
		}
		case CMDClient.CMD_BUY_AVATAR:
			buy(s, r);
			break;
		case CMDClient.CMD_USE_AVATAR:
			use(s, r);
			break;
		case CMDClient.CMD_LIST_SKULL:
			s.send(new Frame(CMDClient.CMD_LIST_SKULL).b(4).u("gold_1").i(10000).i(1000).u("USD 0.99").u("gold_2").i(60000).i(9000)
					.u("USD 4.99").u("gold_3").i(130000).i(26000).u("USD 9.99").u("gold_4").i(300000).i(75000)
					.u("USD 19.99").u("Top-up bonus this week: +10%").z(true));
			break;
		case CMDClient.GIFT_CODE: {
			String code = r.readUTF().trim().toUpperCase();
			boolean valid = false;
			for (String c : GIFT_CODES)
				valid |= c.equals(code);
			if (!valid || a.usedCodes.contains(code)) {
				s.send(new Frame(CMDClient.CMD_SERVER_MESSAGE).u(valid ? "This gift code was already used." : "The gift code is not valid."));
				return;
			}
			a.usedCodes.add(code);
			a.items.merge(22, 1, Integer::sum);
			s.send(new Frame(CMDClient.CMD_GIFT).s(22).s(1).u("Gift code " + code));
			s.send(new Frame(CMDClient.CMD_SERVER_MESSAGE).u("Gift code accepted: a gift box is in your warehouse."));
			break;
		}
		default:
			System.out.println("[server] no answer for cmd " + cmd);
		}
	}

	Frame invitation(String from, Table t) {
		return new Frame(CMDClient.CMD_INVITE_FRIEND).b(1).u(from).b(t.gameId).s(t.roomId).s(t.id).i(t.bet).i(t.bet * 10).i(-1);
	}

	void join(Session s, Table t, String pass) {
		if (t == null) {
			s.send(new Frame(CMDClient.CMD_JOIN_TABLE).b(0).u("This table no longer exists."));
			return;
		}
		if (s.account.money < t.bet * 10L) {
			s.send(new Frame(CMDClient.CMD_JOIN_TABLE).b(0).u("You need " + t.bet * 10L + " to sit at this table."));
			return;
		}
		if (pass != null && !t.pass.equals("") && !t.pass.equals(pass)) {
			s.send(new Frame(CMDClient.CMD_JOIN_TABLE).b(0).u("This table is locked."));
			return;
		}
		final Table old = s.table;
		if (old != null && old != t)
			old.post(() -> old.leave(s, false));
		t.post(() -> t.join(s));
	}

	private void rename(Account a, String nick) {
		String old = a.nick;
		a.nick = nick;
		a.canChangeName = false;
		for (Account o : accounts.values()) {
			if (o.friends.remove(old))
				o.friends.add(nick);
			if (o.requestsFrom.remove(old))
				o.requestsFrom.add(nick);
		}
	}

	private void friend(Session s, int type, String nick) {
		Account a = s.account, o = byNick(nick);
		if (o == null || o == a) {
			s.send(new Frame(CMDClient.CMD_SERVER_MESSAGE).u("No such player."));
			return;
		}
		switch (type) {
		case 0:
			if (a.friends.contains(nick)) {
				s.send(new Frame(CMDClient.CMD_SERVER_MESSAGE).u(nick + " is already your friend."));
			} else if (o.bot) {
				// A bot answers a friend request by accepting it.
				a.friends.add(o.nick);
				o.friends.add(a.nick);
				s.send(new Frame(CMDClient.CMD_ADD_FRIEND).b(1).u(o.nick));
			} else {
				o.requestsFrom.add(a.nick);
				if (o.session != null)
					o.session.send(new Frame(CMDClient.CMD_ADD_FRIEND).b(0).u(a.nick));
				s.send(new Frame(CMDClient.CMD_SERVER_MESSAGE).u("Your friend request was sent to " + nick + "."));
			}
			break;
		case 1:
		case 2:
			if (a.requestsFrom.remove(nick) && type == 1) {
				a.friends.add(nick);
				o.friends.add(a.nick);
			}
			if (o.session != null)
				o.session.send(new Frame(CMDClient.CMD_ADD_FRIEND).b(type).u(a.nick));
			s.send(new Frame(CMDClient.CMD_ADD_FRIEND).b(type).u(nick));
			break;
		case 3:
			a.friends.remove(nick);
			o.friends.remove(a.nick);
			s.send(new Frame(CMDClient.CMD_ADD_FRIEND).b(3).u(nick));
			break;
		case 4: {
			Table found = null;
			for (Table t : tables) {
				if (t.seatOf(nick) != null && t.humans() < t.maxUser)
					found = t;
			}
			if (found == null) {
				s.send(new Frame(CMDClient.CMD_SERVER_MESSAGE).u(nick + " is not at a table."));
				return;
			}
			if (found.gameId != s.gameId)
				s.send(new Frame(CMDClient.CMD_ID_GAME).b(-99).b(found.gameId).b(found.roomId).u(""));
			join(s, found, null);
			break;
		}
		}
	}

	private void buy(Session s, DataInputStream r) throws IOException {
		Account a = s.account;
		int id = r.readShort();
		int pack = r.available() >= 2 ? r.readShort() : -1;
		Object[] it = item(id);
		if (it == null || (Integer) it[3] == 2 || (Integer) it[3] == 4) {
			// The client takes every bought id but the spin for an avatar, so only those are sold.
			s.send(new Frame(CMDClient.CMD_SERVER_MESSAGE).u("This item is not for sale."));
			return;
		}
		long price = pack >= 0 && pack < 4 ? SPIN_PRICES[pack] : (Integer) it[2];
		int count = pack >= 0 && pack < 4 ? SPIN_PACKS[pack] : 1;
		if (a.money < price) {
			if (id == 31)
				s.send(new Frame(CMDClient.CMD_BUY_AVATAR).s(-1).s(a.spins));
			else
				s.send(new Frame(CMDClient.CMD_SERVER_MESSAGE).u("Not enough money to buy " + it[1] + "."));
			return;
		}
		a.addMoney(-price);
		if (id == 31)
			a.spins += count;
		else {
			a.items.merge(id, 1, Integer::sum);
			if ((Integer) it[3] == 1)
				a.avatar = id;
		}
		s.send(new Frame(CMDClient.CMD_BUY_AVATAR).s(id).s(a.spins));
		s.send(money(a));
	}

	/** Wheel sectors: prize numbers 0 (none), 1, 2, 3, 4 and 10, as often as the wheel shows them. */
	static final int[] WHEEL = { 0, 0, 0, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4, 4, 10 };
	static final int[] WHEEL_PRIZE = { 0, 1000, 2000, 5000, 10000, 0, 0, 0, 0, 0, 100000 };

	private void use(Session s, DataInputStream r) throws IOException {
		Account a = s.account;
		int id = r.readShort();
		Object[] it = item(id);
		if (id == 31) {
			if (a.spins <= 0) {
				s.send(new Frame(CMDClient.CMD_LUCKYNUM_INFO).s(0).s(0).u("No spins left."));
				return;
			}
			a.spins--;
			List<Integer> sectors = new ArrayList<Integer>();
			for (int n : WHEEL)
				sectors.add(n);
			Collections.shuffle(sectors, random);
			int number = sectors.get(0);
			a.addMoney(WHEEL_PRIZE[number]);
			s.send(new Frame(CMDClient.CMD_LUCKYNUM_INFO).s(1).s(number).u(number == 0 ? "No prize this time" : WHEEL_PRIZE[number] + " chips"));
			s.send(money(a));
			return;
		}
		if (it == null || !a.items.containsKey(id)) {
			s.send(new Frame(CMDClient.CMD_SERVER_MESSAGE).u("You do not own this item."));
			return;
		}
		if ((Integer) it[3] == 1) {
			a.avatar = id;
			s.send(new Frame(CMDClient.CMD_USE_AVATAR).s(id).i(a.money));
			return;
		}
		int left = a.items.get(id) - 1;
		if (left == 0)
			a.items.remove(id);
		else
			a.items.put(id, left);
		long gift = (Integer) it[2] / 2 + random.nextInt((Integer) it[2]);
		a.addMoney(gift);
		s.send(new Frame(CMDClient.CMD_USE_AVATAR).s(id).i(gift));
		s.send(money(a));
	}

	/** Whether an operator command (word, then a nick or "all") is meant for this account. */
	private static boolean named(String[] p, Account a) {
		return p.length < 2 || p[1].equals("all") || p[1].equals(a.nick);
	}

	/** Operator commands: each sends a push to a named player, or to every player with "all". */
	void console(BufferedReader in) throws IOException {
		String line;
		while ((line = in.readLine()) != null) {
			String[] p = line.trim().split("\\s+", 3);
			if (p[0].equals("") )
				continue;
			String rest = p.length > 2 ? p[2] : "", from = null;
			Frame w = null;
			switch (p[0]) {
			case "invite": {
				int g = rest.equals("") ? GameID.PEKWA : Integer.parseInt(rest.trim());
				if (g < 0 || g >= SEATS.length || SEATS[g] == 0) {
					System.out.println("games: 0 Tong Its, 1 Pusoy Dos, 2 La Ban, 4 Lucky 9, 6 Pekwa");
					continue;
				}
				Table t;
				synchronized (this) {
					t = tablesOf(g, 0).get(0);
				}
				w = invitation(bots.get(random.nextInt(bots.size())).nick, t);
				break;
			}
			case "friend":
				from = bots.get(random.nextInt(bots.size())).nick;
				w = new Frame(CMDClient.CMD_ADD_FRIEND).b(0).u(from);
				break;
			case "gift":
				w = new Frame(CMDClient.CMD_GIFT).s(22).s(1).u(rest.equals("") ? "A gift from KingCards" : rest);
				break;
			case "events":
				w = new Frame(CMDClient.CMD_NEW_EVENT).b(2).u("Weekend tournament").u("Play any table this weekend and win prizes.")
						.u("").u("19/12/2026").u("20/12/2026").u("Lucky spin week").u("Every spin pays double.")
						.u("").u("14/12/2026").u("21/12/2026");
				break;
			case "event":
				w = new Frame(CMDClient.CMD_EVENT).u("Tonight's event").u("").u(rest.equals("") ? "Join a table at 20:00 for a bonus." : rest);
				break;
			case "banner":
				w = new Frame(CMDClient.CMD_ALERT_LINK).b(1).u(rest.equals("") ? "New tables are open!" : rest).u("");
				break;
			case "update":
				w = new Frame(CMDClient.CMD_UPDATE_VERSION_NEW).u("");
				break;
			case "update27":
				w = new Frame(CMDClient.CMD_VESION).u("1.0.1").u("").u("A new version is ready.");
				break;
			case "update110":
				w = new Frame(CMDClient.CMD_UPDATE_VERSION).b(0).u("").u("");
				break;
			case "introduce":
				w = new Frame(CMDClient.INTRODUCE_FRIEND).u("Invite a friend to KingCards and both of you get 5000 chips.").u("");
				break;
			case "message":
				w = new Frame(CMDClient.CMD_SERVER_MESSAGE).u(rest.equals("") ? "Hello from the operator." : rest);
				break;
			default:
				System.out.println("invite NICK|all [GAME]  friend NICK|all  gift NICK|all [REASON]  events NICK|all\n"
						+ "event NICK|all [TEXT]  banner NICK|all [TEXT]  update NICK|all  update27 NICK|all\n"
						+ "update110 NICK|all  introduce NICK|all  message NICK|all [TEXT]");
				continue;
			}
			if (p[0].equals("gift") || from != null) {
				// Each account the push goes to keeps the gift box or the friend request.
				synchronized (this) {
					for (Account a : accounts.values()) {
						if (a.session != null && named(p, a)) {
							if (from != null)
								a.requestsFrom.add(from);
							else
								a.items.merge(22, 1, Integer::sum);
						}
					}
				}
			}
			int sent = 0;
			for (Session s : sessions) {
				if (s.account != null && named(p, s.account)) {
					s.send(w.msg);
					sent++;
				}
			}
			System.out.println("[server] " + p[0] + " sent to " + sent + " player(s)");
		}
	}
}
