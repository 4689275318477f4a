/*
 * Decodes another card game's table and betting messages and forwards them to a static
 * IChatListener shared by every caller of the lazily created singleton. Table info and shared-card
 * messages pass the raw Message on, while get-card, pass, bet and follow messages have their
 * leading fields read here first. setListenner must run before any message or disconnect arrives.
 */
package com.valtavik.kingcards.clientserver;

import com.valtavik.kingcards.network.Message;
import com.valtavik.kingcards.network.MessageHandler;
import com.valtavik.kingcards.network.ServiceException;
import com.valtavik.kingcards.statics.CMDClient;

public class XiToHandler extends MessageHandler {
	private static IChatListener listenner;
	private static XiToHandler instance = null;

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
			case CMDClient.CMD_INFOPOCKERTABLE: // thong tin ban choi
				listenner.onInfoPockerTbale(message);
				break;
			case CMDClient.CMD_ADDCARDTABLE_POCKER: // ban them bai chung
				listenner.onAddCardTbl(message);
				break;
			case CMDClient.CMD_GET_CARD: // -1 la khong co bai
				// The card is a single byte, and on -1 the listener is not called and nothing more
				// is read.
				int card = message.reader().readByte();
				if (card == -1)
					break;
				String good = message.reader().readUTF();
				listenner.onGetCardNocSuccess(good, card);
				break;
			case CMDClient.CMD_PASS:
				// The Message is handed over with its reader already past the nick.
				listenner.onNickSkip(message.reader().readUTF(), message);
				break;
			case CMDClient.CMD_CUOC: // lenh cuoc
				// Fields must be read in this exact order, pot money, soTienTo, moneyBora, then
				// nick, or every later value is misaligned.
				int moneyInPot = message.reader().readInt();
				int soTienTo = message.reader().readInt();
				int moneyBora = message.reader().readInt();
				String nick = message.reader().readUTF();
				listenner.onNickCuoc(moneyInPot, soTienTo, moneyBora, nick, message);
				break;
			case CMDClient.CMD_THEO: // lenh theo
				int moneyTheo = message.reader().readInt();
				String playerNick = message.reader().readUTF();
				listenner.onNickTheo(moneyTheo, playerNick, message);
				break;
				
			}
		} catch (Exception ex) {
			// Any failure is printed and swallowed, so a bad message just drops.
			ex.printStackTrace();
		}
	}

	public static XiToHandler getInstance() {
		if (instance == null) {
			instance = new XiToHandler();
		}
		return instance;
	}

	public static void setListenner(IChatListener listenner) {
		XiToHandler.listenner = listenner;
	}
}
