/*
 * One-byte command codes, grouped roughly by feature: login and lobby, table and turn actions,
 * inbox messages, purchases, gifts and actions for particular card games. Each constant is a
 * compile-time byte, so it can serve as a switch case label. Codes use both signs because a Java
 * byte runs from -128 to 127, and values written as negative hex or negative decimal fill the
 * lower half of that range. Mixed notation (positive hex, negative hex, plain decimal, one cast)
 * means the trailing comments are the quickest way to compare values.
 */
package com.valtavik.kingcards.statics;

public class CMDClient {

	/**
	 * The negative pair -0x71 and -0x72 mirror the positive 0x71 and 0x72, so the sign matters
	 * when matching codes.
	 */
	public static final byte CMD_ADD_FRIEND_CHAT = 0x71;
	public static final byte CMD_LIST_INVITE = 0x72;
	public static final byte CMD_MSGCHATROOM = -0x71;
	public static final byte CMD_JOINCHATROOM = -0x72;
		
	/**
	 * Codes 0x00 through 0x30 run consecutively with no gaps; 0x31 and 0x32 are skipped before the
	 * inbox group.
	 */
	public static final byte CMD_LOGIN = 0x00;
	public static final byte CMD_LIST_ROOM = 0x01;
	public static final byte CMD_LIST_TABLE = 0x02;
	public static final byte CMD_JOIN_TABLE = 0x03;
	public static final byte CMD_FIRE_CARD = 0x04;
	public static final byte CMD_GET_CARD = 0x05;
	public static final byte CMD_EAT_CARD = 0x06;
	public static final byte CMD_DROP_PHOM = 0x07;
	public static final byte CMD_JOIN_GAME = 0x08;
	public static final byte CMD_AVATAR_ME = 0x09;
	public static final byte CMD_SHOP_AVATAR = 0x0A;
	public static final byte CMD_BUY_AVATAR = 0x0B;
	public static final byte CMD_PROFILE = 0x0C;
	public static final byte CMD_ADD_FRIEND = 0x0D;
	public static final byte CMD_TOP_PLAYER = 0x0E;
	public static final byte CMD_START_GAME = 0x0F;
	public static final byte CMD_EXIT_TABLE = 0x10;
	public static final byte CMD_EXIT_ROOM = 0x11;
	public static final byte CMD_UPDATE_CURRENT_TABLE = 0x12;
	public static final byte CMD_USER_JOIN_TABLE = 0x13;
	public static final byte CMD_JOIN_ROOM = 0x14;
	public static final byte CMD_EXIT_GAME = 0x15;
	public static final byte CMD_SET_TURN = 0x16;
	public static final byte CMD_INFOMATION = 0x17;
	public static final byte CMD_CHAT_MSG = 0x18;
	public static final byte CMD_READY = 0x19;
	public static final byte CMD_LIST_USER_IN_ROOM = 0x1A;
	public static final byte CMD_VESION = 0x1B;
	public static final byte CMD_MOM = 0x1C;
	public static final byte CMD_BALANCE = 0x1D;
	public static final byte CMD_U = 0x1E;
	public static final byte CMD_GUI_CARD = 0x1F;
	public static final byte CMD_ALLCARD_FINISH = 0x20;
	public static final byte CMD_GAMEOVER = 0x21;
	public static final byte CMD_INVITE_FRIEND = 0x22;
	public static final byte CMD_ANSWER_INVITE_FRIEND = 0x23;
	public static final byte CMD_RESPONSE_INVITE = 0x24;
	public static final byte CMD_TOP_RICH = 0x25;
	public static final byte CMD_REGISTER = 0x26;
	public static final byte CMD_GET_CAPCHA = 0x27;
	public static final byte CMD_VIEW = 0x28;
	public static final byte CMD_KICK = 0x29;
	public static final byte CMD_FRIEND_LIST = 0x2A;
	public static final byte CMD_UPDATE_WAITTING_ROOM = 0x2B;
	public static final byte CMD_UPDATE_ROOM = 0x2C;
	public static final byte CMD_UPDATE_PROFILE = 0x2D;
	public static final byte CMD_PING_PONG = 0x2E;
	public static final byte CMD_KILL_PIG = 0x2F;
	public static final byte CMD_PASS = 0x30;

	/**
	 * Inbox codes run from 0x33 to 0x37.
	 */
	public static final byte CMD_GET_INBOX_MESSAGE = 0x33;
	public static final byte CMD_SEND_MESSAGE = 0x34;
	public static final byte CMD_DEL_MESSAGE = 0x35;
	public static final byte CMD_READ_MESSAGE = 0x36;
	public static final byte CMD_UNREAD_MESSAGE = 0x37;

	public static final byte CMD_GET_SMS_STRUCTURE = 0x38;
	public static final byte CMD_ID_GAME = 0x39;

	/**
	 * 0x3D is skipped between CMD_THEO and CMD_HA_PHOM_TAY.
	 */
	public static final byte CMD_FINISH = 0x3A;
	public static final byte CMD_CUOC = 0x3B;
	public static final byte CMD_THEO = 0x3C;
	public static final byte CMD_HA_PHOM_TAY = 0x3E;
	public static final byte CMD_USE_AVATAR = 0x3F;
	public static final byte CMD_ACTIVE = 0x40;
	public static final byte CMD_REQUEST_GET_ALL_AVATAR = 0x41;
	public static final byte CMD_SET_PASSWORD = 0x42;
	
	public static final byte CMD_SET_NEW_MASTER = 0x43;
	public static final byte CMD_CHANGERULETBL = 0x44;
	public static final byte CMD_UPDATEMONEY_PLAYER_INTBL = 0x45;
	public static final byte CMD_RANK = 0x46;
	public static final byte CMD_FINISHTURNTLMN = 0x47;
	/**
	 * Negative codes from here are written as negative hex; for example -0x70 is -112 and -0x4E is
	 * -78.
	 */
	public static final byte CMD_AUTOJOINTABLE = -0x70;
	public static final byte CMD_TBLID = -0x6f;
	public static final byte CMD_CREATETBL = -0x4E;
	public static final byte CMD_PASS_FAIL = -0x46;
	public static final byte CMD_LUCKYNUM_INFO = -0x47;
	
	public static final byte CMD_ADDCARDTABLE_POCKER = -0x6a;
	public static final byte CMD_INFOPOCKERTABLE = -0x6d;
	public static final byte CMD_ALERT_LINK = -0x67;
	public static final byte CMD_LIST_SKULL = -0x4D;
	public static final byte	CMD_GETPHONECSKH	  =	-0x68	;
	
	public static final byte	CMD_START_GAME_VIEW	  =	-0x37	;
	public static final byte	CMD_INFOPLAYER_TBL	  =	-0x64	;
	public static final byte	CMD_INFO_WINPLAYER	  =	-0x65	;
	public static final byte	CMD_INFO_GIFT	  =	-0x63	;
	public static final byte	CMD_GET_MONEY	  =	-0x61	;
	public static final byte	CMD_TIME_AUTOSTART	  =	-0x60	;
	public static final byte	CMD_START_FLIP	  =	-0x5f	;
	public static final byte	CMD_FLIP_CARD	  =	-0x5E	;
	public static final byte	CMD_INFO_ME	  =	-0x58	;
	public static final byte	CMD_UPDATE_VERSION_NEW	  =	-0x5d	;
	public static final byte	CMD_REGISTER_GCM	  =	-0x5c	;
	public static final byte	CMD_NEW_EVENT	  =	-0x59	;

	public static final byte CMD_CHAT = 0x6a;
	/**
	 * Written in decimal: -27 equals -0x1B and -74 equals -0x4A.
	 */
	public static final byte CMD_SESSION_ID = -27;
	public static final byte GIFT_CODE = -74;
	public static final byte CMD_SEND_GIFT = -0x62;
	public static final byte VALIDATION_PURCHASE = -0x49;
	public static final byte CMD_PURCHASE_SUCCESS_IOS = -0x4B;
	/**
	 * Trailing comments give the decimal value of each hex literal.
	 */
	public static final byte CMD_TRANFER_MONEY = 0x66;//102
	public static final byte CMD_GOP_Y 					= 0x67;//103
	
	public static final byte CMD_VIEW_INFO_FRIEND = 0x68;//104
	public static final byte CMD_SET_MONEY = 0x69;//105
	public static final byte CMD_SMS = 0x6B;//107	
	public static final byte CMD_UPDATE_MONEY = 0x6D;// 109
	/**
	 * Written in decimal; 111 is 0x6F, as the comment says.
	 */
	public static final byte CMD_GET_PASS = 111;//6F;
	public static final byte CMD_BANCHUONG = -0x52;//-82;
	public static final byte CMD_CHANGE_NAME = -0x51;//-81;
	public static final byte CMD_UER_ITEM = -0x50;//-80;
	public static final byte CMD_GIFT = -0x4f;//-79;
	public static final byte CMD_PURCHASE_SUCCESS = -0x4c;//-76;
	
	public static final byte CMD_UPDATE_VERSION = 0x6e;//110;
	public static final byte PAYCARD = 0x6c;//108;  
	public static final byte CMD_SEND_PROVIDER = -0x01;//-1; 
	public static final byte PROVIDER_ID = 1;
	public static final byte MATCH_TURN = -0x02;//-2;
	
	

	/**
	 * 0xF3 is 243, outside the byte range, so the cast is required; it wraps to 243 - 256 = -13.
	 */
	public static final byte CMD_EVENT = (byte) 0xF3;//-13;
	public static final byte CMD_SERVER_MESSAGE = 0x65;//0x65;
	
	/**
	 * A boolean switch rather than a command code, fixed at false.
	 */
	final public static boolean IDENTIFY_ID_IOS = false;
	/**
	 * Codes from here are given as negative decimals; -118 is -0x76.
	 */
	final public static byte INTRODUCE_FRIEND = -118;
	public static final byte CMD_CUOC_3CAY = -85;
	public static final byte CMD_BEGINRISE_3CAY = -87;	
	public static final byte CMD_FLIP_3CAY = -86;	
	public static final byte CMD_ADDMONEY_POT = -83;	
	
	public static final byte CMD_REQUIRFINISH = -84;
	
}
