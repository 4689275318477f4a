/*
 * Checked exception that MessageHandler.serviceMessage may throw; it adds no fields.
 */
package com.valtavik.kingcards.network;

public class ServiceException extends Exception {
	private static final long serialVersionUID = 1L;
}
