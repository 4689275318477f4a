package com.valtavik.kingcards.stubs;

/**
 * Stand-in for the Facebook and Google sign-in services (and Facebook sharing), which cannot be
 * reached from here. Signing in always succeeds with an identity made from this computer's id.
 */
public class SignInStandIn {

	/** {account id, display name} for the provider ("facebook" or "google"). */
	public static String[] signIn(String provider, String deviceId) {
		String id = provider + "_" + deviceId;
		String name = provider.substring(0, 1).toUpperCase() + provider.substring(1) + " "
				+ deviceId.substring(0, Math.min(6, deviceId.length()));
		System.out.println("[sign-in stand-in] " + provider + " -> " + id + " (" + name + ")");
		return new String[] { id, name };
	}

	public static void share(String message) {
		// Only logs the message; nothing is posted to Facebook.
		System.out.println("[sign-in stand-in] Facebook share: " + message);
	}
}
