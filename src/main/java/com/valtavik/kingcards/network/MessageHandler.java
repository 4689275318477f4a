/*
 * Callbacks that NetworkUtil drives: connection hooks, plus processMessage, which passes each
 * received message to serviceMessage with its command as the type.
 */
package com.valtavik.kingcards.network;

public abstract class MessageHandler{

	private Object context;

	public Object getContext() {
		return context;
	}

	public void setContext(Object context) {
		this.context = context;
	}

	public abstract void onConnectionFail();

	public abstract void onDisconnected();

	public abstract void onConnectOk();

	public void processMessage(Message message) {
		try {
			// Exceptions are printed and dropped, so one failing message does not stop
			// NetworkUtil's read loop.
			serviceMessage(message, message.command);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected abstract void serviceMessage(Message message, int messageType)
			throws ServiceException;
}
