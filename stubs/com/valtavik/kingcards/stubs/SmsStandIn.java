package com.valtavik.kingcards.stubs;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone's SMS and call services: it logs what it would send or call and keeps
 * the messages it was handed.
 */
public class SmsStandIn {
	public static final List<String> sent = new ArrayList<String>();

	public static void send(String port, String text) {
		sent.add(port + ": " + text);
		System.out.println("[SMS stand-in] to " + port + ": " + text);
	}

	public static void call(String phone) {
		// Only logs; no call is placed.
		System.out.println("[SMS stand-in] call " + phone);
	}
}
