/*
 * Decodes two server messages for one card game, a card play and a pass, and forwards their fields
 * to a static IChatListener; a disconnect is forwarded too, while connect callbacks do nothing.
 * The listener is shared by every caller of the lazily created singleton, so setListenner must run
 * before any message or disconnect arrives.
 */
package com.valtavik.kingcards.clientserver;

import com.valtavik.kingcards.network.Message;
import com.valtavik.kingcards.network.MessageHandler;
import com.valtavik.kingcards.network.ServiceException;
import com.valtavik.kingcards.statics.CMDClient;

public class TLMNHandler extends MessageHandler {
	private static TLMNHandler instance;
	private static IChatListener listenner;

	@Override
	public void onConnectionFail() {

	}

	@Override
	public void onDisconnected() {
		listenner.onDisConnect();
	}

	@Override
	public void onConnectOk() {

	}

	@Override
	protected void serviceMessage(Message message, int messageId) throws ServiceException {
		try {
			switch (messageId) {
			case CMDClient.CMD_FIRE_CARD: // danh bai; -1 la khong danh duoc
				int size;
				int i;
				byte[] cardfire;
				int data[];
				// The first int picks the branch, and on -1 nothing further is read from the
				// message.
				int co = message.reader().readInt();
				if (co == -1) {
					listenner.onFireCardFail();
					break;
				}
				String nick = message.reader().readUTF();
				// After the nick come an int count, that many card bytes, then a second UTF string
				// given as the listener's second argument.
				size = message.reader().readInt();
				cardfire = new byte[size];

				message.reader().read(cardfire, 0, size);

				data = new int[cardfire.length];

				for (i = 0; i < data.length; i++) {
					// Widening keeps the byte's sign, so a byte 0xFF becomes -1, not 255.
					data[i] = cardfire[i];
				}
				listenner.onFireCard(nick, message.reader().readUTF(), data, (short) 0);
				break;
			case CMDClient.CMD_PASS: // button skip
					// Java evaluates arguments left to right, so the first UTF read fills the
					// first parameter.
					listenner.onNickSkip(message.reader().readUTF(), message.reader().readUTF(), message);
				break;
			}
		} catch (Exception ex) {
			// Read or listener failures are printed and dropped, so the rest of the message is
			// ignored and no ServiceException escapes.
			ex.printStackTrace();
		}
	}

	public static TLMNHandler getInstance() {
		if (instance == null) {
			instance = new TLMNHandler();
		}
		return instance;
	}

	public static void setListenner(IChatListener listenner) {
		TLMNHandler.listenner = listenner;
	}
}
