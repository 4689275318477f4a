/*
 * Decodes the fire, get, eat, drop-phom, balance, gui-card, pass and cuoc messages into plain
 * values and forwards them to one static IChatListener. Each case reads its fields strictly in
 * wire order. In several cases a leading status value of -1 or 0 selects the failure callback
 * instead of the success one. Any exception is caught and printed, so a malformed message is
 * dropped rather than stopping the handler. Ids with no case are ignored, and of the connection
 * events only a disconnect is forwarded.
 */
package com.valtavik.kingcards.clientserver;

import com.valtavik.kingcards.network.Message;
import com.valtavik.kingcards.network.MessageHandler;
import com.valtavik.kingcards.network.ServiceException;
import com.valtavik.kingcards.statics.CMDClient;

public class PHandler extends MessageHandler {

    /**
     * The listener is static, so one listener serves every instance. setListenner must run before
     * messages arrive, because no case checks it for null.
     */
    private static IChatListener listenner;
    private static PHandler instance;

    /**
     * Created lazily on the first call, then the same instance is returned.
     */
    public static PHandler getInstance() {
        if (instance == null) {
            instance = new PHandler();
        }
        return instance;
    }

    @Override
    protected void serviceMessage(Message message, int messageId) throws ServiceException {
        try {
            int msg;
            switch (messageId) {
                case CMDClient.CMD_FIRE_CARD:
                    // The byte is -1 on failure and is otherwise the card itself. For example,
                    // byte 12 leads to reading nick, turnName and a short, and the listener gets
                    // {12}.
                    msg = message.reader().readByte();
                    System.out.println("CARD: " + msg);
                    if (msg == -1) {
                        listenner.onFireCardFail();
                    } else {
                        System.out.println("GO HERE");
                        String nick = message.reader().readUTF();
                        String turnName = message.reader().readUTF();
                        int card = msg;
                        short att1 = message.reader().readShort();
                        System.out.println("NICK: " + nick + " TURNNAME: "
                                + turnName + "  CARD: " + card + " ATT: " + 1);
                        listenner.onFireCard(nick, turnName, new int[]{card},
                                att1);
                    }
                    break;
                case CMDClient.CMD_GET_CARD:
                    // A value of -1 produces no callback at all; any other value is the card,
                    // followed by the nick.
                    msg = message.reader().readByte();
                    if (msg != -1) {
                        String nick = message.reader().readUTF();
                        listenner.onGetCardNocSuccess(nick, msg);
                    }
                    break;
                case CMDClient.CMD_EAT_CARD:
                    // -1 means failure. Otherwise the byte is the card and two strings follow,
                    // passed in the order they were read.
                    msg = message.reader().readByte();
                    if (msg == -1) {
                        listenner.onEatCardFail();
                    } else {
                        String turnName = message.reader().readUTF();
                        String nick = message.reader().readUTF();
                        listenner.onEatCardSuccess(turnName, nick, msg);
                    }
                    break;
                case CMDClient.CMD_DROP_PHOM:
                    // A status of 0 means failure. Otherwise a nick, a count byte and that many
                    // card bytes follow. For example, count 3 with bytes 5, 6, 7 gives {5, 6, 7}.
                    if (message.reader().readByte() == 0) {
                        listenner.onDropPhomFail();
                    } else {
                        String nick = message.reader().readUTF();
                        int size = message.reader().readByte();
                        byte[] a = new byte[size];
                        message.reader().read(a, 0, a.length);
                        // Widens each byte to int, keeping its sign.
                        int[] b = new int[a.length];
                        for (int i = 0; i < b.length; i++) {
                            b[i] = a[i];
                        }
                        listenner.onDropPhomSuccess(nick, b);
                    }
                    break;
                case CMDClient.CMD_BALANCE: {
                    // The wire order is card, from, to, while the listener takes from, to, card.
                    int card = message.reader().readByte();
                    String from = message.reader().readUTF();
                    String to = message.reader().readUTF();
                    listenner.onBalanceCard(from, to, card);
                    break;
                }
                case CMDClient.CMD_GUI_CARD: {
                    String fromplayer = message.reader().readUTF();
                    String toplayer = message.reader().readUTF();
                    byte index = message.reader().readByte();
                    // Two length-prefixed byte lists follow the index. For example, lengths 2 and
                    // 1 mean two phom bytes, then a length byte, then one card byte.
                    byte phomguiLength = message.reader().readByte();
                    int[] phomgui = new int[phomguiLength];
                    for (int i = 0; i < phomgui.length; i++) {
                        phomgui[i] = message.reader().readByte();
                    }
                    int[] cardgui = new int[message.reader().readByte()];
                    for (int i = 0; i < cardgui.length; i++) {
                        cardgui[i] = message.reader().readByte();
                    }
                    listenner.onAttachCard(fromplayer, toplayer, index,
                            phomgui, cardgui);
                    break;
                }
                case CMDClient.CMD_PASS:
                    // Java evaluates arguments left to right, so the first string read becomes
                    // fromNick and the second toNick.
                    listenner.onNickSkip(message.reader().readUTF(), message.reader().readUTF(), message);
                    break;
                case CMDClient.CMD_CUOC:
                    // Only type 0 carries an extra player name; for other types namePlayer stays
                    // empty.
                    byte type = message.reader().readByte();
                    int moneyCuoc = message.reader().readInt();
                    String nameMaster = message.reader().readUTF();
                    String namePlayer = "";
                    if(type == 0)
                        namePlayer = message.reader().readUTF();
                    listenner.onNickCuocBaCay(type, moneyCuoc,nameMaster, namePlayer);
                    break;
            }
        } catch (Exception e) {
            // This also catches exceptions thrown by the listener, which are printed and not
            // rethrown.
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionFail() {
    }

    @Override
    public void onDisconnected() {
        // Called with no null check, so the listener must already be set.
        listenner.onDisConnect();
    }

    @Override
    public void onConnectOk() {
    }

    public static void setListenner(IChatListener listenner) {
        PHandler.listenner = listenner;
    }
}
