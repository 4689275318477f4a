/*
 * The callback contract for server messages. ProcessHandler and PHandler each hold one static
 * listener and call one method here per decoded message. Methods that take plain values receive
 * fields the handler has already read. Methods that take a Message receive it with its reader past
 * any fields the handler consumed, so implementations must read the rest in wire order. Many
 * messages report success and failure through separate methods, chosen by a leading status byte or
 * short.
 */
package com.valtavik.kingcards.clientserver;

import com.valtavik.kingcards.network.Message;

public interface IChatListener {

    public void onDetailUser(Message msg);

    public void onSetMoneyTable(int m);

    public void onMsgChat(String nick, String content);

    void onGameID(Message message);

    void onFriendList(Message msg);

    void onInboxMessage(Message ms);

    void onReadMessage(Message ms);

    void onUseAvatar(Message ms);

    void onPassFail(Message ms);

    void onUnReadMessage(Message ms);

    void onDelMessage(Message msg);

    void onInfoSMS(Message message);

    /**
     * card holds the dropped values widened from signed bytes, so negative bytes stay negative.
     */
    void onDropPhomSuccess(String nickDrop, int[] card);

    void onProfile(Message msg);

    void onMessageServer(String msg);

    /**
     * Called when the leading code byte is 1; the reader is already past that byte.
     */
    void onLoginSuccess(Message msg);

    /**
     * code is the leading byte, any value but 1, and msg is the string read after it.
     */
    void onLoginFail(int code, String msg);

    void onRegSuccess(Message msg);

    void onRegFail(String msg);

    void onListRoom(Message msg);

    /**
     * Reached from CMD_LIST_TABLE when its leading short is -1, and from every CMD_JOIN_ROOM.
     */
    void onJoinRoomFail(String msg);

    /**
     * idGame is the leading short, never -1 here, and msg's reader is past it.
     */
    void onListTable(int idGame, Message msg);

    void onJoinTableFail(String msg);

    /**
     * The reader is past the status byte, player count byte, table id short and money int, which
     * are already copied into BaseInfo.
     */
    void onJoinTableSuccess(Message msg);

    /**
     * The parameter order matches the wire order: short, UTF, byte, int, byte, int, short.
     */
    void onUserJoinTable(int idTable, String nPlay, byte index,
                         int money, byte level, int avatar, short pot);

    void onUserExitTable(int idTable, String nPlay, String master);

    void onChatMessage(String nick, String content, boolean isPrivate);

    void onStartFail(String msg);

    /**
     * Only ProcessHandler forwards this; onDisConnect comes from both handlers.
     */
    void onConnectionFail();

    void onDisConnect();

    void onStartSuccess(Message msg);

    void onStartForView(Message msg);

    void onGetInfomation(Message msg);

    /**
     * Called only when the leading confirm byte is non-zero.
     */
    void onInvite(String string, byte TblType, short game, short room,
                  int minCard, int minMoney, int maxMoney);

    void onSetTurn(Message msg);

    void onCardFlip(Message msg);

    void onNickTheo(int nickTheo, String nick, Message msg);

    void onEatCardFail();

    void onEatCardSuccess(String nick, String turnName, int card);

    void onEvent(Message msg);

    void onTopPlayer(Message msg);

    void onJoinGame(Message msg);

    void onListItem(Message msg);

    void onBuyAvatar(Message msg);

    void onUseItem(Message msg);

    void onGetPass(Message msg);

    void onFinishGame(Message msg);

    void onGetCardNocSuccess(String nick, int card);

    void onSysKick();

    void onGetMoney();

    void infoWinPlayer(Message msg);

    void onGetPhoneCSKH(Message msg);
    void onGetBoxGift(Message msg);
    void onAddFriend(Message msg);

    void onChangeName(Message msg);

    void onDropPhomFail();

    void onReady(Message msg);

    void onListSkull(Message msg);

    void onFinishTurn();

    void onSetNewMaster(String nickMaster);

    /**
     * These three strings come from CMD_VESION; the Message overload below receives
     * CMD_UPDATE_VERSION untouched.
     */
    void onUpdateVersion(String msg, String url, String path);
    void onUpdateVersion(Message message);

    void onKickOK();

    /**
     * ProcessHandler passes the fixed values 1 and an empty string, reading nothing from the
     * message.
     */
    void onUpdateProfile(int type, String dataVlue);

    void onUpdateRoom(int idRoom, Message msg);

    void onRequirFinish(Message msg);

    void onNickSkip(String fromNick, Message msg);

    /**
     * PHandler calls this form for CMD_PASS, with both nicks read in order and the reader past
     * them.
     */
    void onNickSkip(String fromNick, String toNick, Message msg);

    void onAddCardTbl(Message msg);

    void onInfoPockerTbale(Message msg);

    void onNickCuoc(int indexNickCuoc, int moneyCuoc, int indexMaster,
                    String nickCuoc, Message msg);

    /**
     * namePlayer is the empty string unless type is 0.
     */
    void onNickCuocBaCay(byte type, int moneyCuoc, String nameMaster, String namePlayer);

    void onAddMoneyPot(Message msg);

    void onNewEvent(Message msg);

    void onBanChuong(Message msg);

    void onRotationEvent(Message msg);

    void onChangeRuleTbl(byte rule);

    void onUpdateMoneyTbl(Message msg);

    void onUpdateMoneyMessage(String nick, int money1, int money2, int money3);

    void onInfoMe(Message msg);

    void onAllCardPlayerFinish(Message msg);

    void InfoGift(Message msg);

    void onBeginRiseBacay(Message msg);

    void onFlip3Cay(Message msg); //lat so bai cuoi cay

    void startFlip(Message msg); // su kie xet so bai

    void onCuoc3Cay(Message msg); // map cuoc bai trong ba cay

    void InfoCardPlayerInTbl(Message msg); // thong tin du doan bai 3cay

    void onTimeAuToStart(Message msg);

    void onGetAlertLink(Message msg);

    void onIntroduceFriend(String nickIntroduce, String cardIntroduce);

    /**
     * PHandler passes a one-element array built from the status byte.
     */
    void onFireCard(String from, String turnName, int[] card,short att1);

    void onFireCardFail();

    void onBalanceCard(String from, String to, int card);

    void onAttachCard(String fromplayer, String toplayer, byte index,
                      int[] phomgui, int[] cardgui);

    void onUpdateVersionNew(String text);

    void onListInvite(Message ms);
}
