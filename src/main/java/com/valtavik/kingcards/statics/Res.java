/*
 * Holds the game client's shared constants: screen ids, UI strings, numeric codes for actions,
 * results and profile fields, and the server address. Most members are static final, but some are
 * plain static fields that any class can reassign at runtime. getGrade is the only logic: it turns
 * an amount of money into an index into userGrade. Several code groups reuse the same small
 * integers, such as the screen ids and the ROOM/LOGIN/MENU values, so a code only means something
 * together with the group it came from.
 */
package com.valtavik.kingcards.statics;

public class Res {
	/**
	 * Screen ids start at 1. The separate LOGIN/MENU/ROOM group below starts at 0, so the two
	 * groups cannot be mixed.
	 */
	public static final int loginScreen = 1;
	public static final int menuScreen = 2;
	public static final int roomScreen = 3;
	public static final int tableScreen = 4;

	public static final String TXT_AN = "Get card";
	public static final String TXT_HA = "Hand";
	public static final String TXT_DANH = "Go";
	public static final String TXT_BOC = "Pick up from deck";
	public static final String TXT_BATDAU = "Start";
	
	public static final String TXT_LOGIN = "Đăng nhập";
	public static final String TXT_REGISTER = "Đăng ký";
	public static final String TXT_USERNAME = "  Username";
	public static final String TXT_PASSWORD = "  Password";
	public static final String TXT_RE_PASSWORD = "  Confirm password";
	public static final String TXT_FORGET_PASSWORD = "Quên mật khẩu";
	public static final String TXT_DOILUAT = "Đổi luật";
	public static final String TXT_XINCHO = "Wait...";
	public static final String TXT_BOLUOT = "Bỏ lượt";
	public static final String TXT_TITLE1 = "Chơi vui nhận giải thưởng";
	public static final String TXT_SUPPORT_EMAIL = "Email support: support@cardgame.example";
	public static final String TXT_VERSION = "v1.0.0";
	public static final String TXT_UPDATE_VERSION = "Cập nhật phiên bản";
	public static final String TXT_INVENT_FRIEND = "Giới thiệu bạn chơi";
	
	public static final int FULLNAME = 0;
	public static final int GIOITINH = 1;
	public static final int DIACHI = 3;
	
	/**
	 * The RS_ result codes use the values 0 to 5 with no repeats, but they are not declared in
	 * value order because RS_MOM is 3.
	 */
	public static final int RS_U = 0;
	public static final int RS_THANG = 1;
	public static final int RS_THANGTRANG = 2;
	public static final int RS_CONG = 4;
	public static final int RS_LUNG = 5;
	public static final int RS_MOM = 3;
	
	/**
	 * GET_MESSAGE and EXTRA_MESSAGE hold the same key and are not final, so assigning either one
	 * changes only that field.
	 */
	public static String GET_MESSAGE = "message";
	public static String EXTRA_MESSAGE = "message";
	public static String SEND_ID = "YOUR_SENDER_ID";
	public static final int SOLANGDTC = 9;
	public static final int SINHNHAT = 2;
	public static final int CASINO = 3;
	public static final int STATUS = 4;
	public static final int SOLANTHANG = 5;
	public static final int SOLANTHUA = 6;
	public static final int SOTIENMAX = 7;
	public static final int LANDANGNHAPCUOI = 8;
	
	public static final int ROOM = 2;
	public static final int LOGIN = 0;
	public static final int MENU = 1;
	
	/**
	 * A fixed float with no unit shown here. Callers decide how to read it.
	 */
	public static final float TIMEWIN = 1.5f;
	
	public static final int MOBIFONE=0;
	public static final int VINAPHONE=1;
	public static final int VIETTEL=2;
	public static final int VTC=3;
	public static final int FPT=4;
	public static final int MEGACARD=5;
	public static final int ONGAME=6;
	
	public static final int AC_XEMBAI = 0;
	public static final int AC_BOLUOT = 1;
	public static final int AC_CHECK = 2;
	public static final int AC_THEO = 3;
	public static final int AC_CALL = 4;
	public static final int AC_UPBO = 5;
	public static final int AC_FOLD = 6;
	public static final int AC_TO = 7;
	public static final int AC_RAISE = 8;
	public static final int AC_LABAN = 9;
	public static final int AC_STAY = 10;
	
	public static final String TXT_BOSANSANG = "Not ready";
	public static final String TXT_SANSANG = "Ready"; 
	public static final String TXT_CHONBAI = "Chọn 1 trong 2 quân bài để mở: "; 
	
	/**
	 * This array has six entries, indexed 0 to 5, which is exactly the range getGrade returns.
	 */
	public static String[] userGrade = { "Beginner", "Senior","Expert", "Master","Demigod", "The God"};
	public static final String[] TXT_DAT = {"", ""};
	/**
	 * In each two-element label array, index 0 holds the English text and index 1 its counterpart.
	 * Callers choose the language by index.
	 */
	public static final String[] TXT_FOLD = {"Fold", "Bỏ"};
	public static final String[] TXT_CHECK_FOLD = {"  Check/Fold", "  Xem bài/Bỏ"};
	public static final String[] TXT_CHECK = {"Check", "Xem bài"};
	public static final String[] TXT_CALL = {"Call", "Theo"};
	public static final String[] TXT_CALL_ANY = {"Call any", "Theo mọi cược"};
	public static final String[] TXT_RAISE = {"RAISE", "Tố"};
	public static final String TXT_RUTTIEN = "Rút lại $";
	public static final String[] TXT_ALLIN = {"All in", "Tất tay"};
	public static final String[] TXT_DONGY = {"OK", "Đồng ý"};
	/**
	 * This array has nine entries, indexed 0 to 8. A caller must pass an index in that range.
	 */
	public static final String[] TYPECARD = {"Mậu thầu", "Đôi", "Thú", "Sám cô", "Sảnh", "Thùng", "Cù lũ", "Tứ quý", "Thùng phá sảnh"};
	public static String PUSOYDOS = "Pusoy Dos";
	public static String TONGITS = "Tong-Itan";
	public static String TONGITSLABAN = "Tong-Its Laban";
	public static String LUCKY9 = "Lucky 9";
	public static String PEKWA = "PekWa";
	
	/**
	 * Returns the highest tier whose threshold money reaches, checking from the top down. For
	 * example, 750000 fails the 5000000, 3000000 and 1000000 checks, passes 500000, and gives 2,
	 * which maps to userGrade[2], "Expert". Zero or negative money gives 0. The result always lies
	 * in 0 to 5.
	 */
	public static int getGrade(int money) {
		int grade = 0;
		if (money >= 5000000) {
			grade = 5;
		} else if (money >= 3000000) {
			grade = 4;
		} else if (money >= 1000000) {
			grade = 3;
		} else if (money >= 500000) {
			grade = 2;
		} else if (money >= 200000) {
			grade = 1;
		} else {
			grade = 0;
		}
		return grade;
	}
	
	/**
	 * These fields are not final, so other code can change them while the program runs.
	 */
	public static float speedCard = 0.25f;
	public static int isShowPlayNowButton = 0;

	public static String version = "1.0.0";
	public static String versionIos = "100";
	// The game server: the system properties kingcards.host and kingcards.port decide it.
	public static String	IP	=	System.getProperty("kingcards.host", "app.cardgame.example");
	/**
	 * Both address fields are read once, when the class is initialized, so setting the properties
	 * later has no effect. Integer.getInteger falls back to 2929 if the property is missing or is
	 * not a valid integer.
	 */
	public static int		PORT	=		Integer.getInteger("kingcards.port", 2929);
	public static final String DISPLAY_MESSAGE_ACTION =
            "am.casino.barahatayo.DISPLAY_MESSAGE";
	
	/**
	 * The entries follow the order of the int constants valued 0 through 6 declared above, so each
	 * of those constants indexes its own name here. Reordering either list breaks that match.
	 */
	public static final String[] typeCard = {
		"MOBIFONE", 
		"VINAPHONE", 
		"VIETTEL", 
		"VTC", 
		"FPT", 
		"MEGACARD", 
		"ONGAME" 
	}; 
	public static String linkForum = "";
}
