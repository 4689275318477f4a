package com.valtavik.kingcards.clientserver;

import com.valtavik.kingcards.network.Message;
import com.valtavik.kingcards.network.MessageHandler;
import com.valtavik.kingcards.network.ServiceException;
import com.valtavik.kingcards.statics.BaseInfo;

import java.io.IOException;

/**
 * Main dispatcher from message id to IChatListener callback. Ids with no case here go to the
 * second handler with nothing read from them, or are dropped when none is set.
 */
public class ProcessHandler extends MessageHandler {

    private static IChatListener listenner;
    private static ProcessHandler instance;
    private static MessageHandler secondHandler;
    static int step = 0;
    int send = 0;

    @Override
    public void onConnectOk() {
    }

    @Override
    public void onConnectionFail() {
        listenner.onConnectionFail();
    }

    @Override
    public void onDisconnected() {
        listenner.onDisConnect();
    }

    /**
     * Created lazily on the first call; later calls return the same object.
     */
    public static ProcessHandler getInstance() {
        if (instance == null) {
            instance = new ProcessHandler();
        }
        return instance;
    }

    @Override
    protected void serviceMessage(Message message, int messageId) throws ServiceException {
        try {
            // Ids are signed, and many are negative. Calls that read several fields in one
            // argument list rely on Java's left-to-right argument evaluation to match the wire
            // order.
            switch (messageId) {
                case 57:
                    listenner.onGameID(message);
                    break;
                case -96:
                    listenner.onTimeAuToStart(message);
                    break;
                case 63:
                    listenner.onUseAvatar(message);
                    break;
                case 111:
                    listenner.onGetPass(message);
                    break;
                case 0: {
                    // 1 means success. Any other value is a failure code followed by a text
                    // message.
                    int code = message.reader().readByte();
                    if (code == 1) {
                        listenner.onLoginSuccess(message);
                    } else {
                        listenner.onLoginFail(code, message.reader().readUTF());
                    }
                    break;
                }
                case -94:
                    listenner.onCardFlip(message);
                    break;
                case 71:

                    listenner.onFinishTurn();
                    break;
                case -89:
                    listenner.onNewEvent(message);
                    break;
                case -79:
                    // the gift box message is also passed on as a new event
                    listenner.onGetBoxGift(message);
                    // Both callbacks get the same Message object, so the second sees whatever the
                    // first has already read from it.
                    listenner.onNewEvent(message);
                    break;
                case -99:
                    listenner.InfoGift(message);
                    break;
                case -103:
                    listenner.onGetAlertLink(message);
                    break;
                case -101:
                    listenner.infoWinPlayer(message);
                    break;
                case -97:
                    listenner.onGetMoney();
                    break;
                case -77:
                    listenner.onListSkull(message);
                    break;
                case -104:
                    listenner.onGetPhoneCSKH(message);
                    break;
                case -13:
                    listenner.onEvent(message);
                    break;
                case -86:
                    listenner.onFlip3Cay(message);
                    break;
                case -87:
                    listenner.onBeginRiseBacay(message);
                    break;
                case -85:
                    listenner.onCuoc3Cay(message);
                    break;
                case -95:
                    listenner.startFlip(message);
                    break;
                case -100:
                    listenner.InfoCardPlayerInTbl(message);
                    break;
                case -93:
                    listenner.onUpdateVersionNew(message.reader().readUTF());
                    break;
                case 1: {
                    listenner.onListRoom(message);
                    break;
                }
                case 2: {
                    // -1 is a failure followed by a text message. Any other value is the game id
                    // for the table list.
                    int code = message.reader().readShort();
                    if (code == -1) {
                        listenner.onJoinRoomFail(message.reader().readUTF());
                    } else {
                        listenner.onListTable(code, message);
                    }
                    break;
                }
                case 3: {
                    // On success, the player count (byte), table id (short) and table money (int)
                    // are stored in BaseInfo before the listener runs, so the listener can read
                    // them there.
                    if (message.reader().readByte() == 1) {
                        BaseInfo.gI().numberPlayer = message.reader().readByte();
                        BaseInfo.gI().idTable = message.reader().readShort();
                        BaseInfo.gI().moneyTable = message.reader().readInt();
                        listenner.onJoinTableSuccess(message);
                    } else {
                        listenner.onJoinTableFail(message.reader().readUTF());
                    }
                    break;
                }
                case 8:
                    listenner.onJoinGame(message);
                    break;
                case 16: {
                    // Wire order is the table id, then two strings passed as nPlay and master.
                    listenner.onUserExitTable(message.reader().readShort(),
                            message.reader().readUTF(), message.reader()
                                    .readUTF());
                    break;
                }
                case 20:
                    listenner.onJoinRoomFail(message.reader().readUTF());
                    break;
                case -82:
                    listenner.onBanChuong(message);
                    break;
                case 24:
                    // Wire order is nick, content, then the private flag.
                    listenner.onChatMessage(message.reader().readUTF(), message
                            .reader().readUTF(), message.reader().readBoolean());
                    break;
                case 19:
                    // Wire order is table id, name, index, money, level, avatar, then pot.
                    listenner.onUserJoinTable(message.reader().readShort(),
                            message.reader().readUTF(),
                            message.reader().readByte(), message.reader()
                                    .readInt(), message.reader().readByte(),
                            message.reader().readInt(), message.reader()
                                    .readShort());
                    break;
                case 15: {
                    // 1 is start success, 0 is a failure with text, and 2 starts for viewing. Any
                    // other value is ignored.
                    int by = message.reader().readByte();
                    if (by == 1) {
                        listenner.onStartSuccess(message);
                    } else if (by == 0) {
                        String info = message.reader().readUTF();
                        listenner.onStartFail(info);
                    } else if (by == 2) {
                        listenner.onStartForView(message);
                    }
                    break;
                }
                case 14:
                    listenner.onTopPlayer(message);
                    break;
                case 10:
                    listenner.onListItem(message);
                    break;
                case 12:
                    listenner.onProfile(message);
                    break;
                case 41:
                    // 2 and 1 map to the two kick callbacks. Any other value is ignored.
                    switch (message.reader().readByte()) {
                        case 2:// An out khoi game
                            listenner.onSysKick();
                            break;
                        case 1:
                            listenner.onKickOK();
                            break;
                        default:
                            break;
                    }
                    break;
                case 25:
                    listenner.onReady(message);
                    break;
                case -80:
                    listenner.onUseItem(message);
                    break;
                case 11:
                    listenner.onBuyAvatar(message);
                    break;
                case 42:
                    listenner.onFriendList(message);
                    break;
                case 27:
                    // Three strings, passed in order as message, url and path.
                    listenner.onUpdateVersion(message.reader().readUTF(),
                            message.reader().readUTF(), message.reader().readUTF());
                    break;
                case 110:
                    listenner.onUpdateVersion(message);
                    break;
                case -84:
                    listenner.onRequirFinish(message);
                    break;
                case 13:
                    listenner.onAddFriend(message);
                    break;
                case -83:
                    listenner.onAddMoneyPot(message);
                    break;
                case 45:
                    // No payload is read for this id.
                    listenner.onUpdateProfile(1, "");
                    break;
                case 46:
                // These ids are recognised but ignored, so they never reach the second handler.
                case 103:
                    break;
                case 106:
                    listenner.onMsgChat(message.reader().readUTF(), message
                            .reader().readUTF());
                    break;
                case 104:
                    listenner.onDetailUser(message);
                    break;
                case 107:
                    listenner.onInfoSMS(message);
                    break;
                case -71:
                    listenner.onRotationEvent(message);
                    break;
                case 101:
                    listenner.onMessageServer(message.reader().readUTF());
                    break;
                case 105:
                    listenner.onSetMoneyTable(message.reader().readInt());
                    break;
                case 109:
                    // A nick followed by three ints, in that order.
                    listenner.onUpdateMoneyMessage(message.reader().readUTF(),
                            message.reader().readInt(),
                            message.reader().readInt(),
                            message.reader().readInt());
                    break;
                case 34:
                    byte confirm = message.reader().readByte();
                    // A zero confirm byte carries no invite data, and no callback is made.
                    if (confirm != 0) {
                        // Wire order is name, table type byte, game and room shorts, then min
                        // cards, min money and max money as ints.
                        listenner.onInvite(message.reader().readUTF(),
                                message.reader().readByte(),
                                message.reader().readShort(),
                                message.reader().readShort(),
                                message.reader().readInt(),
                                message.reader().readInt(),
                                message.reader().readInt());
                    }
                    break;
                case 38: {
                    // 0 is a failure followed by a text message. Any other value is success.
                    if (message.reader().readByte() == 0) {
                        listenner.onRegFail(message.reader().readUTF());
                    } else {
                        listenner.onRegSuccess(message);
                    }
                    break;
                }
                case 22: {
                    listenner.onSetTurn(message);
                    break;
                }

                case -70:
                    listenner.onPassFail(message);
                    break;
                case 51:
                    listenner.onInboxMessage(message);
                    break;
                case 55:
                    listenner.onUnReadMessage(message);
                    break;
                case 53:
                    listenner.onDelMessage(message);
                    break;
                case 54:
                    listenner.onReadMessage(message);
                    break;
                case 114:
                    listenner.onListInvite(message);
                    break;
                case 68:
                    listenner.onChangeRuleTbl(message.reader().readByte());
                    break;
                case -81:
                    listenner.onChangeName(message);
                    break;
                case 32:
                    listenner.onAllCardPlayerFinish(message);
                    break;
                case 33:
                    listenner.onFinishGame(message);
                    break;
                case 44:
                    listenner.onUpdateRoom(message.reader().readShort(), message);
                    break;
                case 69:
                    listenner.onUpdateMoneyTbl(message);
                    break;

                case 23: {
                    listenner.onGetInfomation(message);
                    break;
                }
                case -88: {
                    listenner.onInfoMe(message);
                    break;
                }

                case 67: {
                    listenner.onSetNewMaster(message.reader().readUTF());
                    break;
                }

                case -118: {
                    listenner.onIntroduceFriend(message.reader().readUTF(),
                            message.reader().readUTF());
                    break;
                }

                default:
                    // Only ids with no case above reach this point, and nothing has been read from
                    // the message yet.
                    if (secondHandler != null) {
                        secondHandler.processMessage(message);
                    }
                    break;
            }
        } catch (IOException ex) {
            // Only IOException is caught here. Runtime exceptions, such as one thrown by a
            // listener, propagate out of serviceMessage, unlike in PHandler.
            ex.printStackTrace();
        }

    }

    /**
     * The listener is static, so one listener serves every ProcessHandler. It must be set before
     * the first message or disconnect.
     */
    public static void setListenner(IChatListener listener) {
        ProcessHandler.listenner = listener;
    }

    /**
     * Replaces any earlier second handler. Passing null turns forwarding off.
     */
    public static void setSecondHandler(MessageHandler secondHandler) {
        ProcessHandler.secondHandler = null;
        ProcessHandler.secondHandler = secondHandler;
    }

}
