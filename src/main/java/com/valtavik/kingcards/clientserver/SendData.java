/*
 * Builds and sends the client's requests to the game server. Each static method creates a Message
 * tagged with one CMDClient command and writes a fixed sequence of fields through msg.writer(). It
 * then passes the message to NetworkUtil.GI().sendMessage, except the onGetMessage* methods, which
 * build the same bytes and return the unsent Message to the caller. The class keeps no state; the
 * only outside values it reads are BaseInfo.gI().username and Res.version at call time. The order
 * of writes in each method is the body layout for that command, so reordering or dropping a write
 * changes what the server receives.
 */
package com.valtavik.kingcards.clientserver;

import com.valtavik.kingcards.network.Message;
import com.valtavik.kingcards.network.NetworkUtil;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.CMDClient;
import com.valtavik.kingcards.statics.Res;

import java.io.IOException;

/**
 * Holds only static methods and no fields, so every call builds a fresh Message and no message
 * object is shared between calls or threads by this class.
 */
public class SendData {

	/**
	 * Sends the command with an empty body. Any exception from the constructor or the send reaches
	 * the caller, because there is no try block.
	 */
	public static void onSendSmsSyntax() {
        Message msg = new Message(CMDClient.CMD_SMS);
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Sends an empty body. Any exception is caught and dropped, so the caller gets no sign that
     * nothing was sent.
     */
    public static void onAutoJoinTable() {
        try {
            Message msg = new Message(CMDClient.CMD_AUTOJOINTABLE);
            NetworkUtil.GI().sendMessage(msg);
        } catch (Exception e) {
        }
    }

    /**
     * Body is the nick via writeUTF, then the amount via writeLong. If the first write throws
     * IOException, the long is skipped, but the send after the catch still runs with the partial
     * body.
     */
    public static void onSendTranferMoney(String nick, long money) {
        Message msg = new Message(CMDClient.CMD_TRANFER_MONEY);
        try {
            msg.writer().writeUTF(nick);
            msg.writer().writeLong(money);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * The only field is a constant short 1. The send sits after the catch, so it happens even if
     * the write fails.
     */
    public static void onGetListInvite() {
        Message msg = new Message(CMDClient.CMD_LIST_INVITE);
        try {
            msg.writer().writeShort(1);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Sends an empty body and swallows any exception, like onAutoJoinTable.
     */
    public static void onGetPhoneCSKH() {
        try {
            Message msg = new Message(CMDClient.CMD_GETPHONECSKH);
            NetworkUtil.GI().sendMessage(msg);
        } catch (Exception e) {
        }
    }

    /**
     * Body is a constant byte 1 followed by the nick. onGetMessagePass writes exactly the same
     * bytes but returns the message instead of sending it.
     */
    public static void onGetPass(String nick) {
        Message msg = new Message(CMDClient.CMD_GET_PASS);
        try {
            msg.writer().writeByte(1);
            msg.writer().writeUTF(nick);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Returns the built message without sending it, so the caller controls when it goes out. On
     * IOException the returned message may hold only part of the body.
     */
    public static Message onGetMessagePass(String nick) {
        Message msg = new Message(CMDClient.CMD_GET_PASS);
        try {
            msg.writer().writeByte(1);
            msg.writer().writeUTF(nick);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return msg;
    }

    /**
     * The single field is the free text passed in, written with writeUTF.
     */
    public static void onGopY(String st) {
        Message msg = new Message(CMDClient.CMD_GOP_Y);
        try {
            msg.writer().writeUTF(st);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * The single field is the nick of the player whose info is requested.
     */
    public static void onViewInfoFriend(String nick) {
        Message msg = new Message(CMDClient.CMD_VIEW_INFO_FRIEND);
        try {
            msg.writer().writeUTF(nick);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Sends the amount as one int; no check is made on its sign or size before writing.
     */
    public static void onSetMoneyTable(int money) {
        Message msg = new Message(CMDClient.CMD_SET_MONEY);
        try {
            msg.writer().writeInt(money);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Shares CMD_USE_AVATAR with onUseItem and onGetStore, so the body shape tells them apart:
     * this one writes byte 0 then the item id as a short, onUseItem writes only the short, and
     * onGetStore writes only byte 2.
     */
    public static void onDelItem(int idItem) {
        Message msg = new Message(CMDClient.CMD_USE_AVATAR);
        try {
            msg.writer().writeByte(0);
            msg.writer().writeShort(idItem);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * The single field is the caller's version byte, passed through unchanged.
     */
    public static void onSendVersionImage(byte vs) {
        Message msg = new Message(CMDClient.CMD_REQUEST_GET_ALL_AVATAR);
        try {
            msg.writer().writeByte(vs);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Body is only the item id as a short. This is what separates it from onDelItem, which puts a
     * leading byte 0 before the same short.
     */
    public static void onUseItem(int idItem) {
        Message msg = new Message(CMDClient.CMD_USE_AVATAR);
        try {
            msg.writer().writeShort(idItem);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Body is a lone byte 2, with no item id, under the same command as onDelItem and onUseItem.
     */
    public static void onGetStore() {
        Message msg = new Message(CMDClient.CMD_USE_AVATAR);
        try {
            msg.writer().writeByte(2);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Writes three strings in fixed order: username, pass, then Res.version read at call time. A
     * change to Res.version before the call changes what the server sees.
     */
    public static void onLogin(String username, String pass) {
        Message msg = new Message(CMDClient.CMD_LOGIN);
        try {
            msg.writer().writeUTF(username);
            msg.writer().writeUTF(pass);
            msg.writer().writeUTF(Res.version);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Same three strings as onLogin, returned unsent so the caller can queue or send it later.
     */
    public static Message onGetMessageLogin(String username, String pass) {
        Message msg = new Message(CMDClient.CMD_LOGIN);
        try {
            msg.writer().writeUTF(username);
            msg.writer().writeUTF(pass);
            msg.writer().writeUTF(Res.version);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return msg;
    }

    /**
     * The only field is a constant short 1.
     */
    public static void onSendSkipTurn() {
        Message msg = new Message(CMDClient.CMD_PASS);
        try {
            msg.writer().writeShort(1);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Sends the nick as the single field under CMD_LIST_ROOM.
     */
    public static void onJoinWaittingRoom(String nick) {
        Message msg = new Message(CMDClient.CMD_LIST_ROOM);
        try {
            msg.writer().writeUTF(nick);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Body is the room id written as a single byte.
     */
    public static void onJoinRoom(String nick, int rid) {
        Message msg = new Message(CMDClient.CMD_LIST_TABLE);
        try {
            msg.writer().writeByte(rid);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Layout is the table id as a short, then pass via writeUTF, then folowMoney as an int, in
     * that order.
     */
    public static void onJoinTable(String nick, int tbid, String pass, int folowMoney) {
        Message msg = new Message(CMDClient.CMD_JOIN_TABLE);
        try {
            msg.writer().writeShort(tbid);
            msg.writer().writeUTF(pass);
            msg.writer().writeInt(folowMoney);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * The only field is a constant short 0.
     */
    public static void onOutTable() {
        Message msg = new Message(CMDClient.CMD_EXIT_TABLE);
        try {
            msg.writer().writeShort(0);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * The only field is a constant short 1.
     */
    public static void onStartGame() {
        Message msg = new Message(CMDClient.CMD_START_GAME);
        try {
            msg.writer().writeShort(1);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Layout is the table id as a short and the group count as a byte; then, for each group, its
     * length as an int followed by its cards as raw bytes. Example: table 7 with {{1,2,3},{4,5}}
     * gives short 7, byte 2, int 3, bytes 1 2 3, int 2, bytes 4 5. An empty outer array sends only
     * the short and count 0.
     */
    public static void onSendArrayPhom(int currentTableID, int[][] array) {
        Message msg = new Message(CMDClient.CMD_HA_PHOM_TAY);
        try {
            msg.writer().writeShort(currentTableID);
            msg.writer().writeByte(array.length);
            for (int i = 0; i < array.length; i++) {

                // Copies each group into a byte array because write(byte[],int,int) takes bytes,
                // not ints. The (byte) cast keeps only the low 8 bits, so 200 becomes -56.
                byte[] card = new byte[array[i].length];
                msg.writer().writeInt(array[i].length);
                for (int j = 0; j < card.length; j++) {
                    card[j] = (byte) array[i][j];
                }
                msg.writer().write(card, 0, card.length);

            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Body is a constant short 1 followed by the single card as a byte. The println logs every
     * fired card to standard output.
     */
    public static void onFireCard(int card) {
        Message msg = new Message(CMDClient.CMD_FIRE_CARD);
        try {
            msg.writer().writeShort(1);
            System.out.println(" card " + card);
            msg.writer().writeByte(card);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Same command as onFireCard but a different body: short 1, then the card count as an int,
     * then each card as one byte. Example: {3, 17} gives short 1, int 2, bytes 3 17. An empty
     * array sends the short and int 0 with no card bytes.
     */
    public static void onFireCardTL(int[] card) {
        Message msg = new Message(CMDClient.CMD_FIRE_CARD);
        try {
            msg.writer().writeShort(1);
            byte[] data = new byte[card.length];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) card[i];
            }
            msg.writer().writeInt(data.length);
            msg.writer().write(data, 0, data.length);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * The only field is a constant short 1.
     */
    public static void onGetCardNoc() {
        Message msg = new Message(CMDClient.CMD_GET_CARD);
        try {
            msg.writer().writeShort(1);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Writes the count as a byte, then each card as a byte. A null array sends nothing and reports
     * nothing. Because the send is inside the try, an IOException during the writes also prevents
     * sending.
     */
    public static void onGetCardFromPlayer(int[] array) {
        Message msg = new Message(CMDClient.CMD_EAT_CARD);
        try {
            if (array != null) {
                msg.writer().writeByte(array.length);
                for (int i = 0; i < array.length; i++) {
                    msg.writer().writeByte(array[i]);
                }
                NetworkUtil.GI().sendMessage(msg);
            }
        } catch (IOException ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Sends the username held in BaseInfo at call time, not a value passed by the caller.
     */
    public static void onLogOut() {
        Message msg = new Message(CMDClient.CMD_EXIT_GAME);
        try {
            msg.writer().writeUTF(BaseInfo.gI().username);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Body is a constant byte 1, then username, then pass. onGetMessageRegister builds the same
     * bytes without sending.
     */
    public static void onRegister(String username, String pass) {
        Message msg = new Message(CMDClient.CMD_REGISTER);
        try {
            msg.writer().writeByte(1);
            msg.writer().writeUTF(username);
            msg.writer().writeUTF(pass);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Returns the same message as onRegister unsent. On IOException the body may be partial.
     */
    public static Message onGetMessageRegister(String username, String pass) {
        Message msg = new Message(CMDClient.CMD_REGISTER);
        try {
            msg.writer().writeByte(1);
            msg.writer().writeUTF(username);
            msg.writer().writeUTF(pass);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return msg;
    }

    /**
     * Writes the entry count as an int, then each entry via writeUTF in array order, so the server
     * pairs fields by position. An empty array sends only int 0.
     */
    public static void onUpdateProfile(String[] info) {
        Message msg = new Message(CMDClient.CMD_UPDATE_PROFILE);
        try {
            msg.writer().writeInt(info.length);
            for (int i = 0; i < info.length; i++) {
                msg.writer().writeUTF(info[i]);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Body is a constant short 1 followed by the ready flag as a byte.
     */
    public static void onReady(int ready) {
        Message msg = new Message(CMDClient.CMD_READY);
        try {
            msg.writer().writeShort(1);
            msg.writer().writeByte(ready);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Same count-then-bytes shape as onGetCardFromPlayer, but under CMD_DROP_PHOM. A null array
     * skips the send, and so does an IOException thrown during the writes.
     */
    public static void onHaPhom(int[] array) {
        try {
            Message msg = new Message(CMDClient.CMD_DROP_PHOM);
            if (array != null) {
                msg.writer().writeByte(array.length);
                for (int i = 0; i < array.length; i++) {
                    msg.writer().writeByte(array[i]);
                }
                NetworkUtil.GI().sendMessage(msg);
            }
        } catch (IOException ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Sends the username from BaseInfo read at call time.
     */
    public static void onGetListAvatar() {
        Message msg = new Message(CMDClient.CMD_SHOP_AVATAR);
        try {
            msg.writer().writeUTF(BaseInfo.gI().username);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * The single field is the avatar id as a short.
     */
    public static void onBuyAvatar(short idAvatar) {
        Message msg = new Message(CMDClient.CMD_BUY_AVATAR);
        try {
            msg.writer().writeShort(idAvatar);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Uses the same command as onBuyAvatar. The second short, idBuyTurn, after the avatar id is
     * the only difference in the body.
     */
    public static void onBuySpinTurn(short idAvatar, short idBuyTurn) { // Kinng mua quay so
        Message msg = new Message(CMDClient.CMD_BUY_AVATAR);//11
        try {
            msg.writer().writeShort(idAvatar);
            msg.writer().writeShort(idBuyTurn);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Requests the profile for the BaseInfo username read at call time.
     */
    public static void onGetProfile() {
        Message msg = new Message(CMDClient.CMD_PROFILE);
        try {
            msg.writer().writeUTF(BaseInfo.gI().username);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Sends an empty body.
     */
    public static void onGetTop10Rich() {
        Message msg = new Message(CMDClient.CMD_TOP_RICH);

        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Sends the requested list type as a single byte.
     */
    public static void onGetTop10(int type) {
        Message msg = new Message(CMDClient.CMD_TOP_PLAYER);
        try {
            msg.writer().writeByte(type);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * The single field is the nick of the player being invited.
     */
    public static void onInviteFriend(String nick_accept) {
        Message msg = new Message(CMDClient.CMD_INVITE_FRIEND);
        try {
            msg.writer().writeUTF(nick_accept);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Layout is gameid byte, roomid short, tblid short, then folowMoney int, in that order.
     */
    public static void onAcceptInviteFriend(byte gameid, short roomid, short tblid, int folowMoney) {
        Message msg = new Message(CMDClient.CMD_ANSWER_INVITE_FRIEND);
        try {
            msg.writer().writeByte(gameid);
            msg.writer().writeShort(roomid);
            msg.writer().writeShort(tblid);
            msg.writer().writeInt(folowMoney);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * The single field is the nick to remove from the table.
     */
    public static void onKick(String nick) {
        Message msg = new Message(CMDClient.CMD_KICK);
        try {
            msg.writer().writeUTF(nick);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Sends an empty body.
     */
    public static void onUpdateWaitting() {
        Message msg = new Message(CMDClient.CMD_UPDATE_WAITTING_ROOM);

        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Sends an empty body.
     */
    public static void onUpdateRoom() {
        Message msg = new Message(CMDClient.CMD_UPDATE_ROOM);

        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Sends the table id as a single byte.
     */
    public static void onViewTable(int id) {
        Message msg = new Message(CMDClient.CMD_VIEW);
        try {
            msg.writer().writeByte(id);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Body is a constant short 0 followed by the table password string.
     */
    public static void onSetTblPass(String pass) {
        Message msg = new Message(CMDClient.CMD_SET_PASSWORD);
        try {
            msg.writer().writeShort(0);
            msg.writer().writeUTF(pass);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Body is a constant short 1, then the text. The two-argument overload uses CMD_CHAT and a
     * different body, with no leading short.
     */
    public static void onSendMsgChat(String stmsg) {
        Message msg = new Message(CMDClient.CMD_CHAT_MSG);
        try {
            msg.writer().writeShort(1);
            msg.writer().writeUTF(stmsg);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * The only field is a constant byte 1.
     */
    public static void onSendPingPong() {
        Message msg = new Message(CMDClient.CMD_PING_PONG);
        try {
            msg.writer().writeByte(1);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Body is the type byte followed by the nick.
     */
    public static void onSendAddFriend(byte type, String nick) {
        Message msg = new Message(CMDClient.CMD_ADD_FRIEND);
        try {
            msg.writer().writeByte(type);
            msg.writer().writeUTF(nick);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Body is the target nick followed by the text, with no leading short, under CMD_CHAT rather
     * than CMD_CHAT_MSG.
     */
    public static void onSendMsgChat(String toNick, String msgSend) {
        Message msg = new Message(CMDClient.CMD_CHAT);
        try {
            msg.writer().writeUTF(toNick);
            msg.writer().writeUTF(msgSend);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Sends an empty body.
     */
    public static void onGetFriendList() {
        Message msg = new Message(CMDClient.CMD_FRIEND_LIST);

        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Sends an empty body.
     */
    public static void onGetInboxMessage() {
        Message msg = new Message(CMDClient.CMD_GET_INBOX_MESSAGE);//51

        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Writes three strings in order: sender, target nick, then content.
     */
    public static void onSendMessageToUser(String sender, String nick, String content) {
        Message msg = new Message(CMDClient.CMD_SEND_MESSAGE);
        try {
            msg.writer().writeUTF(sender);
            msg.writer().writeUTF(nick);
            msg.writer().writeUTF(content);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * The single field is the message id as an int.
     */
    public static void onDelMessage(int id) {
        Message msg = new Message(CMDClient.CMD_DEL_MESSAGE);
        try {
            msg.writer().writeInt(id);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Same int-id body as onDelMessage, under a different command.
     */
    public static void onReadMessage(int id) {
        Message msg = new Message(CMDClient.CMD_READ_MESSAGE);
        try {
            msg.writer().writeInt(id);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Sends the chosen game id as a single byte.
     */
    public static void onSendGameID(byte id) {
        Message msg = new Message(CMDClient.CMD_JOIN_GAME);
        try {
            msg.writer().writeByte(id);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Body is the table id as a short, then the amount as a long. onCuocXT and onSendCuocBC share
     * CMD_CUOC but use different bodies.
     */
    public static void onSendMoneyCuoc(int tbID, long money) {
        Message msg = new Message(CMDClient.CMD_CUOC);
        try {
            msg.writer().writeShort(tbID);
            msg.writer().writeLong(money);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * The only field is a constant short 1.
     */
    public static void onAccepFollow() {
        Message msg = new Message(CMDClient.CMD_THEO);
        try {
            msg.writer().writeShort(1);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().sendMessage(msg);
    }

    /**
     * Sends an empty body. There is no try block, so any exception reaches the caller.
     */
    public static void onChangeRuleTbl() {
        Message msg = new Message(CMDClient.CMD_CHANGERULETBL);
        NetworkUtil.GI().sendMessage(msg);
    }

    public static void onSendSmsChangePass(String old, String newp, String renewp) {
    }

    /**
     * Sends an empty body under the session command. Exceptions reach the caller because nothing
     * is caught.
     */
    public static void sendKey() {
        NetworkUtil.GI().sendMessage(new Message(CMDClient.CMD_SESSION_ID));
    }

    /**
     * Body is two ints, type then money, under CMD_CUOC. Because the send is inside the try, an
     * IOException during the writes means nothing is sent.
     */
    public static void onCuocXT(int type, int money) {
        Message msg = new Message(CMDClient.CMD_CUOC);
        try {
            msg.writer().writeInt(type);
            msg.writer().writeInt(money);
            NetworkUtil.GI().sendMessage(msg);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends an empty body and swallows any exception.
     */
    public static void onGetInfoTable() {
        try {
            Message msg = new Message(CMDClient.CMD_INFOPLAYER_TBL);
            NetworkUtil.GI().sendMessage(msg);
        } catch (Exception e) {
        }
    }

    /**
     * Sends an empty body and swallows any exception.
     */
    public static void onGetInfoGift() {
        try {
            Message msg = new Message(CMDClient.CMD_INFO_GIFT);
            NetworkUtil.GI().sendMessage(msg);
        } catch (Exception e) {
        }
    }

    /**
     * Sends the gift id as an int. If any step throws, the exception is dropped and nothing is
     * sent.
     */
    public static void onSendGift(int id) {
        try {
            Message msg = new Message(CMDClient.CMD_SEND_GIFT);
            msg.writer().writeInt(id);
            NetworkUtil.GI().sendMessage(msg);
        } catch (Exception e) {
        }
    }

    /**
     * Sends the amount as an int. If any step throws, nothing is sent.
     */
    public static void onSendGetMoney(int money) {
        try {
            Message msg = new Message(CMDClient.CMD_GET_MONEY);
            msg.writer().writeInt(money);
            NetworkUtil.GI().sendMessage(msg);
        } catch (Exception e) {
        }
    }

    /**
     * Sends the card index as a single byte.
     */
    public static void onFlipCard(byte index) {
        try {
            Message msg = new Message(CMDClient.CMD_FLIP_CARD);
            msg.writer().writeByte(index);
            NetworkUtil.GI().sendMessage(msg);
        } catch (Exception e) {
        }
    }

    /**
     * Sends the provider id as a single byte, swallowing any failure.
     */
    public static void onUpdateVersionNew(byte providerID) {
        try {
            Message msg = new Message(CMDClient.CMD_UPDATE_VERSION_NEW);
            msg.writer().writeByte(providerID);
            NetworkUtil.GI().sendMessage(msg);
        } catch (Exception e) {
        }
    }

    /**
     * Returns null if the Message constructor throws, and a partly written message if the write
     * throws, so callers must handle both before sending.
     */
    public static Message onGetMessageUpdateVersionNew(byte providerID) {
        Message msg = null;
        try {
            msg = new Message(CMDClient.CMD_UPDATE_VERSION_NEW);
            msg.writer().writeByte(providerID);
        } catch (Exception e) {
        }
        return msg;
    }

    /**
     * Sends the provider id as a single byte under INTRODUCE_FRIEND.
     */
    public static void onIntroduceFriend(byte providerID) {
        try {
            Message msg = new Message(CMDClient.INTRODUCE_FRIEND);
            msg.writer().writeByte(providerID);
            NetworkUtil.GI().sendMessage(msg);
        } catch (Exception e) {
        }
    }

    /**
     * Like onGetMessageUpdateVersionNew, it may return null or a partial message when a step
     * throws.
     */
    public static Message onGetMessageIntroduceFriend(byte providerID) {
        Message msg = null;
        try {
            msg = new Message(CMDClient.INTRODUCE_FRIEND);
            msg.writer().writeByte(providerID);
        } catch (Exception e) {
        }
        return msg;
    }

    /**
     * Sends the registration id string. Any failure is dropped silently.
     */
    public static void onSendGCM(String regID) {
        try {
            Message msg = new Message(CMDClient.CMD_REGISTER_GCM);
            msg.writer().writeUTF(regID);
            NetworkUtil.GI().sendMessage(msg);
        } catch (Exception e) {
        }
    }

    /**
     * Body is a single int amount under CMD_CUOC. The overload below adds a name string after it.
     */
    public static void onSendCuocBC(int money) {
        try {
            Message msg = new Message(CMDClient.CMD_CUOC);
            msg.writer().writeInt(money);
            NetworkUtil.GI().sendMessage(msg);
        } catch (Exception e) {
        }
    }

    /**
     * Body is the int amount followed by the name via writeUTF.
     */
    public static void onSendCuocBC(int money, String name) {
        try {
            Message msg = new Message(CMDClient.CMD_CUOC);
            msg.writer().writeInt(money);
            msg.writer().writeUTF(name);
            NetworkUtil.GI().sendMessage(msg);
        } catch (Exception e) {
        }
    }

    /**
     * Sends an empty body and swallows any exception.
     */
    public static void onFlip3Cay() {
        try {
            Message msg = new Message(CMDClient.CMD_FLIP_3CAY);
            NetworkUtil.GI().sendMessage(msg);
        } catch (Exception e) {
        }
    }

    /**
     * Sends the type as a single byte.
     */
    public static void onRequirFinish(int type) {
        try {
            Message message = new Message(CMDClient.CMD_REQUIRFINISH);
            message.writer().writeByte(type);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {

        }
    }

    /**
     * Layout is name, index byte, card count byte, then the raw card bytes. Example: {4, 9} gives
     * name, index, byte 2, bytes 4 9. A null arrayCard throws on .length, and that exception is
     * swallowed, so nothing is sent.
     */
    public static void onAttackCard(String name, byte index, byte[] arrayCard) {
        try {
            Message message = new Message(CMDClient.CMD_GUI_CARD);
            message.writer().writeUTF(name);
            message.writer().writeByte(index);

            message.writer().writeByte(arrayCard.length);
            message.writer().write(arrayCard, 0, arrayCard.length);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {

        }
    }

    /**
     * Sends an empty body.
     */
    public static void onGetInfomation() {
        try {
            Message message = new Message(CMDClient.CMD_INFOMATION);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {

        }
    }

    /**
     * Body is the type byte alone. The overload below adds an int amount after it.
     */
    public static void onBanChuong(byte type) {
        try {
            Message message = new Message(CMDClient.CMD_BANCHUONG);
            message.writer().writeByte(type);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    /**
     * Body is the type byte followed by the money int.
     */
    public static void onBanChuong(byte type, int money) {
        try {
            Message message = new Message(CMDClient.CMD_BANCHUONG);
            message.writer().writeByte(type);
            message.writer().writeInt(money);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    /**
     * Sends the requested new name as a single string.
     */
    public static void changeName(String newname) {
        try {
            Message message = new Message(CMDClient.CMD_CHANGE_NAME);
            message.writer().writeUTF(newname);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    /**
     * Body is the target name followed by the item id byte.
     */
    public static void onNemVatPham(String name, byte id) {
        try {
            Message message = new Message(CMDClient.CMD_UER_ITEM);
            message.writer().writeUTF(name);
            message.writer().writeByte(id);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {

        }
    }

    /**
     * Layout is three bytes (gameID, roomID, numPlayer) followed by the money int.
     */
    public static void onCreateTable(byte gameID, byte roomID, byte numPlayer, int money) {
        try {
            Message message = new Message(CMDClient.CMD_CREATETBL);
            message.writer().writeByte(gameID);
            message.writer().writeByte(roomID);
            message.writer().writeByte(numPlayer);
            message.writer().writeInt(money);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    /**
     * Sends an empty body.
     */
    public static void onGetListSkull() {
        try {
            Message message = new Message(CMDClient.CMD_LIST_SKULL);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    /**
     * Writes the token, then the key, as two strings in that order.
     */
    public static void onPurchaseSuccess(String token, String key) {
        try {
            Message message = new Message(CMDClient.CMD_PURCHASE_SUCCESS);
            message.writer().writeUTF(token);
            message.writer().writeUTF(key);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    /**
     * Sends the product id as a single string.
     */
    public static void onPurchaseSuccessIOS(String productID) {
        try {
            Message message = new Message(CMDClient.CMD_PURCHASE_SUCCESS_IOS);
            message.writer().writeUTF(productID);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    /**
     * Sends the code exactly as given, with no trimming or checks.
     */
    public static void onSendGiftCode(String code) {
        try {
            Message message = new Message(CMDClient.GIFT_CODE);
            message.writer().writeUTF(code);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }

    /**
     * Sends the receipt as a single string. Any failure is dropped and nothing is sent.
     */
    public static void onSendValidation(String receipt) {
        try {
            Message message = new Message(CMDClient.VALIDATION_PURCHASE);
            message.writer().writeUTF(receipt);
            NetworkUtil.GI().sendMessage(message);
        } catch (Exception e) {
        }
    }
    
}
