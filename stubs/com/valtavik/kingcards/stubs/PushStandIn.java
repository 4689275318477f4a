package com.valtavik.kingcards.stubs;

/**
 * Stand-in for push-notification registration and the native date picker, neither of which a
 * desktop has: registration is logged, and the picker answers with the date it was shown.
 */
public class PushStandIn {
	private static String date = "";

	public static void register() {
		// Only logs; no push service is contacted.
		System.out.println("[push stand-in] registered for push messages");
	}

	public static void showDatePicker(String shown) {
		date = shown;
	}

	public static String hideDatePicker() {
		return date;
	}
}
