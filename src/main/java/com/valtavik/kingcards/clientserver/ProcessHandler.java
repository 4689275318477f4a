/*
 * The main dispatcher for incoming server messages. serviceMessage switches on the message id and
 * calls the matching method of the single static IChatListener. setListenner must install that
 * listener before any message arrives, since no case checks it for null. Most cases pass the
 * Message untouched. Others first read a status byte or short to choose between success and
 * failure callbacks, or decode every field and pass plain values. Ids with no case go to the
 * optional secondHandler. Connection failure and disconnect are forwarded, and connect success is
 * ignored.
 */
package com.valtavik.kingcards.clientserver;

import com.valtavik.kingcards.network.Message;
import com.valtavik.kingcards.network.MessageHandler;
import com.valtavik.kingcards.network.ServiceException;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.CMDClient;

import java.io.IOException;

public class ProcessHandler extends MessageHandler {

    /**
     * The listener is static, so one listener serves every instance, and setListenner replaces it
     * for all of them.
     */
    private static IChatListener listenner;
    private static ProcessHandler instance;
    /**
     * Receives messages whose id matches no case below; while it is null, those messages are
     * dropped.
     */
    private static MessageHandler secondHandler;
    static int step = 0;
    int send = 0;

    @Override
    public void onConnectOk() {
    }

    @Override
    public void onConnectionFail() {
        // Unlike PHandler, this handler forwards connection failures to the listener.
        listenner.onConnectionFail();
    }

    @Override
    public void onDisconnected() {
        listenner.onDisConnect();
    }

    /**
     * Created lazily on the first call, then the same instance is returned. The implicit public
     * constructor still allows other instances, which share the static listener.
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
            switch (messageId) {
                case CMDClient.CMD_ID_GAME:
                    listenner.onGameID(message);
                    break;
                case CMDClient.CMD_TIME_AUTOSTART:
                    listenner.onTimeAuToStart(message);
                    break;
                case CMDClient.CMD_USE_AVATAR:
                    listenner.onUseAvatar(message);
                    break;
                case CMDClient.CMD_GET_PASS:
                    listenner.onGetPass(message);
                    break;
                case CMDClient.CMD_LOGIN: {
                    // Code 1 means success. Any other code goes to onLoginFail together with the
                    // reason string that follows, so code 3 gives onLoginFail(3, reason).
                    int code = message.reader().readByte();
                    if (code == 1) {
                        listenner.onLoginSuccess(message);
                    } else {
                        listenner.onLoginFail(code, message.reader().readUTF());
                    }
                    break;
                }
                case CMDClient.CMD_FLIP_CARD:
                    listenner.onCardFlip(message);
                    break;
                case CMDClient.CMD_FINISHTURNTLMN:

                    listenner.onFinishTurn();
                    break;
                case CMDClient.CMD_NEW_EVENT:
                    listenner.onNewEvent(message);
                    break;
                case CMDClient.CMD_GIFT:
                    // the gift box message is also passed on as a new event
                    listenner.onGetBoxGift(message);
                    listenner.onNewEvent(message);
                    break;
                case CMDClient.CMD_INFO_GIFT:
                    listenner.InfoGift(message);
                    break;
                case CMDClient.CMD_ALERT_LINK:
                    listenner.onGetAlertLink(message);
                    break;
                case CMDClient.CMD_INFO_WINPLAYER:
                    listenner.infoWinPlayer(message);
                    break;
                case CMDClient.CMD_GET_MONEY:
                    listenner.onGetMoney();
                    break;
                case CMDClient.CMD_LIST_SKULL:
                    listenner.onListSkull(message);
                    break;
                case CMDClient.CMD_GETPHONECSKH:
                    listenner.onGetPhoneCSKH(message);
                    break;
                case CMDClient.CMD_EVENT:
                    listenner.onEvent(message);
                    break;
                case CMDClient.CMD_FLIP_3CAY:
                    listenner.onFlip3Cay(message);
                    break;
                case CMDClient.CMD_BEGINRISE_3CAY:
                    listenner.onBeginRiseBacay(message);
                    break;
                case CMDClient.CMD_CUOC_3CAY:
                    listenner.onCuoc3Cay(message);
                    break;
                case CMDClient.CMD_START_FLIP:
                    listenner.startFlip(message);
                    break;
                case CMDClient.CMD_INFOPLAYER_TBL:
                    listenner.InfoCardPlayerInTbl(message);
                    break;
                case CMDClient.CMD_UPDATE_VERSION_NEW:
                    listenner.onUpdateVersionNew(message.reader().readUTF());
                    break;
                case CMDClient.CMD_LIST_ROOM: {
                    listenner.onListRoom(message);
                    break;
                }
                case CMDClient.CMD_LIST_TABLE: {
                    // A short of -1 means failure, followed by a reason string. Any other value is
                    // passed as the game id, so 4 gives onListTable(4, message) with the reader
                    // past the short.
                    int code = message.reader().readShort();
                    if (code == -1) {
                        listenner.onJoinRoomFail(message.reader().readUTF());
                    } else {
                        listenner.onListTable(code, message);
                    }
                    break;
                }
                case CMDClient.CMD_JOIN_TABLE: {
                    // On status 1, the player count, table id and table money are stored in the
                    // BaseInfo singleton before the callback, so the listener can read them there.
                    // Any other status is followed by a reason string.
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
                case CMDClient.CMD_JOIN_GAME:
                    listenner.onJoinGame(message);
                    break;
                case CMDClient.CMD_EXIT_TABLE: {
                    // Arguments are read left to right: table id short, exiting nick, then master
                    // nick.
                    listenner.onUserExitTable(message.reader().readShort(),
                            message.reader().readUTF(), message.reader()
                                    .readUTF());
                    break;
                }
                case CMDClient.CMD_JOIN_ROOM:
                    // Every CMD_JOIN_ROOM reaching this switch is reported as a join-room failure
                    // with the string read.
                    listenner.onJoinRoomFail(message.reader().readUTF());
                    break;
                case CMDClient.CMD_BANCHUONG:
                    listenner.onBanChuong(message);
                    break;
                case CMDClient.CMD_CHAT_MSG:
                    // The fields are read in the order nick, content, private flag.
                    listenner.onChatMessage(message.reader().readUTF(), message
                            .reader().readUTF(), message.reader().readBoolean());
                    break;
                case CMDClient.CMD_USER_JOIN_TABLE:
                    // The read order short, UTF, byte, int, byte, int, short matches
                    // onUserJoinTable's parameters from idTable to pot.
                    listenner.onUserJoinTable(message.reader().readShort(),
                            message.reader().readUTF(),
                            message.reader().readByte(), message.reader()
                                    .readInt(), message.reader().readByte(),
                            message.reader().readInt(), message.reader()
                                    .readShort());
                    break;
                case CMDClient.CMD_START_GAME: {
                    // 1 means success, 0 means failure with a reason string, and 2 means start for
                    // view. Any other byte produces no callback.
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
                case CMDClient.CMD_TOP_PLAYER:
                    listenner.onTopPlayer(message);
                    break;
                case CMDClient.CMD_SHOP_AVATAR:
                    listenner.onListItem(message);
                    break;
                case CMDClient.CMD_PROFILE:
                    listenner.onProfile(message);
                    break;
                case CMDClient.CMD_KICK:
                    // Byte 2 calls onSysKick and byte 1 calls onKickOK; other values are ignored.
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
                case CMDClient.CMD_READY:
                    listenner.onReady(message);
                    break;
                case CMDClient.CMD_UER_ITEM:
                    listenner.onUseItem(message);
                    break;
                case CMDClient.CMD_BUY_AVATAR:
                    listenner.onBuyAvatar(message);
                    break;
                case CMDClient.CMD_FRIEND_LIST:
                    listenner.onFriendList(message);
                    break;
                case CMDClient.CMD_VESION:
                    // Three strings in order: msg, url, path.
                    listenner.onUpdateVersion(message.reader().readUTF(),
                            message.reader().readUTF(), message.reader().readUTF());
                    break;
                case CMDClient.CMD_UPDATE_VERSION:
                    listenner.onUpdateVersion(message);
                    break;
                case CMDClient.CMD_REQUIRFINISH:
                    listenner.onRequirFinish(message);
                    break;
                case CMDClient.CMD_ADD_FRIEND:
                    listenner.onAddFriend(message);
                    break;
                case CMDClient.CMD_ADDMONEY_POT:
                    listenner.onAddMoneyPot(message);
                    break;
                case CMDClient.CMD_UPDATE_PROFILE:
                    // Reads nothing and passes the fixed values 1 and an empty string.
                    listenner.onUpdateProfile(1, "");
                    break;
                // These ids are consumed silently here, so they never reach secondHandler.
                case CMDClient.CMD_PING_PONG:
                case CMDClient.CMD_GOP_Y:
                    break;
                case CMDClient.CMD_CHAT:
                    listenner.onMsgChat(message.reader().readUTF(), message
                            .reader().readUTF());
                    break;
                case CMDClient.CMD_VIEW_INFO_FRIEND:
                    listenner.onDetailUser(message);
                    break;
                case CMDClient.CMD_SMS:
                    listenner.onInfoSMS(message);
                    break;
                case CMDClient.CMD_LUCKYNUM_INFO:
                    listenner.onRotationEvent(message);
                    break;
                case CMDClient.CMD_SERVER_MESSAGE:
                    listenner.onMessageServer(message.reader().readUTF());
                    break;
                case CMDClient.CMD_SET_MONEY:
                    listenner.onSetMoneyTable(message.reader().readInt());
                    break;
                case CMDClient.CMD_UPDATE_MONEY:
                    // A nick followed by three ints, passed in read order.
                    listenner.onUpdateMoneyMessage(message.reader().readUTF(),
                            message.reader().readInt(),
                            message.reader().readInt(),
                            message.reader().readInt());
                    break;
                case CMDClient.CMD_INVITE_FRIEND:
                    // A confirm byte of 0 produces no callback. Otherwise a name, a table type
                    // byte, two shorts and three ints follow, matching onInvite's parameter order.
                    byte confirm = message.reader().readByte();
                    if (confirm != 0) {
                        listenner.onInvite(message.reader().readUTF(),
                                message.reader().readByte(),
                                message.reader().readShort(),
                                message.reader().readShort(),
                                message.reader().readInt(),
                                message.reader().readInt(),
                                message.reader().readInt());
                    }
                    break;
                case CMDClient.CMD_REGISTER: {
                    // Only a status of 0 is a failure; any non-zero byte counts as success.
                    if (message.reader().readByte() == 0) {
                        listenner.onRegFail(message.reader().readUTF());
                    } else {
                        listenner.onRegSuccess(message);
                    }
                    break;
                }
                case CMDClient.CMD_SET_TURN: {
                    listenner.onSetTurn(message);
                    break;
                }

                case CMDClient.CMD_PASS_FAIL:
                    listenner.onPassFail(message);
                    break;
                case CMDClient.CMD_GET_INBOX_MESSAGE:
                    listenner.onInboxMessage(message);
                    break;
                case CMDClient.CMD_UNREAD_MESSAGE:
                    listenner.onUnReadMessage(message);
                    break;
                case CMDClient.CMD_DEL_MESSAGE:
                    listenner.onDelMessage(message);
                    break;
                case CMDClient.CMD_READ_MESSAGE:
                    listenner.onReadMessage(message);
                    break;
                case CMDClient.CMD_LIST_INVITE:
                    listenner.onListInvite(message);
                    break;
                case CMDClient.CMD_CHANGERULETBL:
                    listenner.onChangeRuleTbl(message.reader().readByte());
                    break;
                case CMDClient.CMD_CHANGE_NAME:
                    listenner.onChangeName(message);
                    break;
                case CMDClient.CMD_ALLCARD_FINISH:
                    listenner.onAllCardPlayerFinish(message);
                    break;
                case CMDClient.CMD_GAMEOVER:
                    listenner.onFinishGame(message);
                    break;
                case CMDClient.CMD_UPDATE_ROOM:
                    // The room id short is read first and passed separately; the reader is past
                    // it.
                    listenner.onUpdateRoom(message.reader().readShort(), message);
                    break;
                case CMDClient.CMD_UPDATEMONEY_PLAYER_INTBL:
                    listenner.onUpdateMoneyTbl(message);
                    break;

                case CMDClient.CMD_INFOMATION: {
                    listenner.onGetInfomation(message);
                    break;
                }
                case CMDClient.CMD_INFO_ME: {
                    listenner.onInfoMe(message);
                    break;
                }

                case CMDClient.CMD_SET_NEW_MASTER: {
                    listenner.onSetNewMaster(message.reader().readUTF());
                    break;
                }

                case CMDClient.INTRODUCE_FRIEND: {
                    listenner.onIntroduceFriend(message.reader().readUTF(),
                            message.reader().readUTF());
                    break;
                }

                default:
                    // No case has read from this message, so secondHandler receives it with its
                    // reader untouched.
                    if (secondHandler != null) {
                        secondHandler.processMessage(message);
                    }
                    break;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    public static void setListenner(IChatListener listener) {
        ProcessHandler.listenner = listener;
    }

    /**
     * Replaces any earlier handler; passing null turns off forwarding of unmatched ids.
     */
    public static void setSecondHandler(MessageHandler secondHandler) {
        ProcessHandler.secondHandler = null;
        ProcessHandler.secondHandler = secondHandler;
    }

}
