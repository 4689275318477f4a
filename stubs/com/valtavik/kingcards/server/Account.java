package com.valtavik.kingcards.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the game's server: one player's account, kept in memory.
 */
class Account {
	String user, password, nick;
	long money;
	int avatar = 1, gender = 1, wins, losses, spins;
	long maxMoney;
	String name = "", birthday = "", address = "", status = "", lastLogin = "";
	boolean canChangeName = true, bot;
	final Set<String> friends = new LinkedHashSet<String>();
	final Set<String> requestsFrom = new LinkedHashSet<String>();
	final Map<Integer, Integer> items = new LinkedHashMap<Integer, Integer>();
	final List<Mail> mails = new ArrayList<Mail>();
	final Set<String> usedCodes = new LinkedHashSet<String>();
	Session session;

	Account(String user, String password, String nick, long money) {
		this.user = user;
		this.password = password;
		this.nick = nick;
		this.money = money;
		this.maxMoney = money;
		this.name = nick;
	}

	void addMoney(long delta) {
		money = Math.max(0, money + delta);
		maxMoney = Math.max(maxMoney, money);
	}

	static class Mail {
		final int id;
		final String from, sentAt, content;
		boolean read;

		Mail(int id, String from, String sentAt, String content) {
			this.id = id;
			this.from = from;
			this.sentAt = sentAt;
			this.content = content;
		}
	}
}
