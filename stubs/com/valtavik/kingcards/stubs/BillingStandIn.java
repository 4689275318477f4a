package com.valtavik.kingcards.stubs;

/**
 * Stand-in for in-app billing and web payment, which cannot be reached from here. Every purchase
 * answers unpaid.
 */
public class BillingStandIn {

	/** Always false: nothing was paid. */
	public static boolean purchase(String productId) {
		System.out.println("[billing stand-in] purchase " + productId + ": unpaid");
		return false;
	}

	public static void openPayment(String url) {
		// Only logs the address; no payment page opens.
		System.out.println("[billing stand-in] payment page " + url + ": unpaid");
	}
}
