/*
 * Holds client-wide state in one lazily created shared instance: login details, current room and
 * table data, player lists, option switches and the loaded sound clips. The audio methods each
 * check the matching option switch and skip any clip that is still null, so they can be called
 * before sounds are assigned or while sound is off. Music tracks are started only when not already
 * playing, so repeated calls do not restart them. Two static helpers turn an integer amount into
 * display text prefixed with "G ", one abbreviated with K or M and one with full comma grouping.
 */
package com.valtavik.kingcards.statics;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.components.AlertMess;
import com.valtavik.kingcards.components.FriendInfo;
import com.valtavik.kingcards.components.GiftInfo;
import com.valtavik.kingcards.components.InfoWin;
import com.valtavik.kingcards.components.InfoWinTo;
import com.valtavik.kingcards.components.MainInfo;
import com.valtavik.kingcards.components.MessInfo;
import com.valtavik.kingcards.components.PlayerItemInfo;
import com.valtavik.kingcards.components.Product;
import com.valtavik.kingcards.components.PusoyDosEvent;
import com.valtavik.kingcards.network.Message;

import java.util.ArrayList;
import java.util.Vector;

public class BaseInfo {

	private static BaseInfo instance;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static BaseInfo gI() {
		if (instance == null)
			instance = new BaseInfo();
		return instance;
	}
	
	public String SMS_CHANGE_PASS_NUMBER;
	public String SMS_CHANGE_PASS_SYNTAX;
	
	/**
	 * Static buffer that formatMoney writes its text into before adding the prefix and returning
	 * it.
	 */
	protected static String strMoney = "";
	public String username, pass;
	public long timeRuongServer;
	
	public MainGame game;
	public int _W;
	public int _H;
	public boolean isHaPhom = false;
	public int soTienRut;
	public Message messToJoinTable ;
	public String nameTale;
	public int moneyTable;
	public int moneyNeedTable;
	public short idTable;
	public int moneyto;
	public boolean isCrossLogin = false;
	public boolean tuDongRutTien = false;
	/**
	 * Vector gives synchronized add and remove, unlike the ArrayList fields below.
	 */
	public Vector<Message> tempMessage = new Vector<Message>();
	/**
	 * Starts null, unlike infoWin below, so it must be assigned before use.
	 */
	public Vector<InfoWinTo> infoWinTo;
	public long mucCuoc;
	

	public MainInfo mainInfo = new MainInfo();
	public ArrayList<AlertMess> msgAlert = new ArrayList<AlertMess>();
	public ArrayList<FriendInfo> listFriend = new ArrayList<FriendInfo>();
	public ArrayList<PlayerItemInfo> listVatPham = new ArrayList<PlayerItemInfo>();
	public ArrayList<PlayerItemInfo> listItem = new ArrayList<PlayerItemInfo>();
	public ArrayList<PusoyDosEvent> listEvent = new ArrayList<PusoyDosEvent>();
	public ArrayList<Product> listProduct = new ArrayList<Product>();

	public int soTinNhan = 0;

	public ArrayList<GiftInfo> giftTheCao = new ArrayList<GiftInfo>();
	public ArrayList<GiftInfo> giftPhanQua = new ArrayList<GiftInfo>();
	
	/**
	 * Starts at 50000.
	 */
	public int soDu = 50000;
	public Vector<InfoWin> infoWin = new Vector<InfoWin>();
	public ArrayList<MessInfo> allMess = new ArrayList<MessInfo>();
	/**
	 * Starting values: room 1, 30 for the turn timer and 4 players.
	 */
	public int idRoom = 1;
	public int timerTurnTable = 30;
	public int numberPlayer = 4;

	public int moneyMinTo;

	/**
	 * isNhacNen gates only startBkgAudio; isAmThanh gates every other start method; isRung is not
	 * read in this class.
	 */
	public boolean isNhacNen = true, isAmThanh = true, isRung = false;
	public boolean isNhanLoiMoiChoi = true;
	public boolean isNhanLoiMoiKetBan = true;
	public boolean isHideTabeFull = false;
	public boolean isCharging = false;
	public boolean isInAppPurchase = false;

	public String syntax10, syntax15, port10 = "", port15 = "";
	public boolean isKM = false;
	
	public  Sound media_keyboardDelete;
	public  Sound media_keyboardNormal;
	public  Sound media_keyboardSpase;
	
	public  Sound media_alert;
	public  Sound media_chiabai;
	public  Music media_countdown;
	public  Sound media_message;
	public  Sound media_thang;
	public  Music media_bg_music;
	public  Sound media_thua;
	public  Sound media_to;
	public  Music media_timecount;

	/** 11 **/
	public  Sound media_11_great;
	/** 12 * */
	public  Sound media_12_30_panalo_whoo;
	/** 13 * */
	public  Sound media_13_isang_game_pa;
	/** 14 * */
	public  Sound media_14_lets_start;
	/** 15 * */
	public  Sound media_15_more;

	/** 23 **/
	public  Sound media_23_getthis;
	/** 24 * */
	public  Sound media_24_hurryup;
	/** 25 * */
	public  Sound media_25_thankyou;
	/** 26 * */
	public  Sound media_26_shit;

	/** 27 * */
	public  Sound media_27_ohwell;

	/** 28 * */
	public  Sound media_28_uy_swert;

	/** 29 * */
	public  Sound media_29_ugh;

	/** 3 * */
	public  Sound media_3_dos;
	/** 33 **/
	public  Sound media_33_letsplay;
	/** 34 **/
	public  Sound media_34_whowanttobeadearl;
	/** 35 **/
	public  Sound media_35badday;

	/** 36 * */
	public  Sound media_36_yeahcomplete;
	/** 37 * */
	public  Sound media_37_straightflash;
	/** 4 * */
	public  Sound media_4_10_pass;

	/** 6 * */
	public  Sound media_6_readdy;

	/** 7 * */
	public  Sound media_7_talo_ka_ka;

	/** 8 * */
	public  Sound media_8_hahah;
	/** 1 **/
	public  Sound media_1_youlose;
	/** 2 **/
	public  Sound media_2_yun_oh;
	
	public void startBkgAudio(){
		// The isPlaying check keeps a repeat call from restarting the track, and looping is
		// switched on right after play so it repeats until stopped.
		if(isNhacNen && media_bg_music != null && !media_bg_music.isPlaying()){
			media_bg_music.play();
			media_bg_music.setLooping(true);
		}
	}
	public void startAlertAudio(){
		if(isAmThanh && media_alert != null){
			media_alert.play();
		}
	}
	public void startKeyboardNormal(){
		if(isAmThanh && media_keyboardNormal != null){
			media_keyboardNormal.play();
		}
	}
	public void startKeyboardDelete(){
		if(isAmThanh && media_keyboardDelete != null){
			media_keyboardDelete.play();
		}
	}
	public void startKeyboardSpase(){
		if(isAmThanh && media_keyboardSpase != null){
			media_keyboardSpase.play();
		}
	}
	public void startchiabaiAudio(){
		if(isAmThanh && media_chiabai != null ){
			media_chiabai.play();
		}
	}
	public void startCountDownAudio(){
		// Same guard as the background music: it loops, and a call made while it is already
		// playing does nothing.
		if(isAmThanh && media_countdown != null && !media_countdown.isPlaying()){
			media_countdown.play();
			media_countdown.setLooping(true);
		}
	}
	public void startLostAudio(){
		// Plays the same clip as start13Audio.
		if(isAmThanh && media_13_isang_game_pa != null){
			media_13_isang_game_pa.play();
		}
	}
	public void startMessageAudio(){
		if(isAmThanh && media_message != null){
			media_message.play();
		}
	}
	public void startTimeCountAudio(){
		// Unlike the countdown clip this one is not set to loop, so it plays once for each call
		// that finds it stopped.
		if(isAmThanh && media_timecount != null && !media_timecount.isPlaying()){
			media_timecount.play();
		}
	}
	public void startToAudio(){
		if(isAmThanh && media_to != null){
			media_to.play();
		}
	}
	public void startWinAudio(){
		if(isAmThanh && media_thang != null){
			media_thang.play();
		}
	}
	/** 11 **/

	public void start11Audio() {
		// Each numbered method below follows one pattern: do nothing when isAmThanh is off or the
		// clip is unassigned, otherwise fire the clip once; Sound.play may overlap an earlier play
		// of the same clip.
		if(isAmThanh && media_11_great != null){
			media_11_great.play();
		}
	}

	/** 12 * */

	public void start12Audio() {
		if(isAmThanh && media_12_30_panalo_whoo != null){
			media_12_30_panalo_whoo.play();
		}
	}

	/** 13 * */
	public void start13Audio() {
		if (isAmThanh) {
			if(media_13_isang_game_pa!=null){
				media_13_isang_game_pa.play();
			}
		}
	}

	/** 14 * */
	public void start14Audio() {
		if (isAmThanh) {
			if(media_14_lets_start != null){
				media_14_lets_start.play();
			}
		}
	}

	/** 15 * */
	public void start15Audio() {
		if (isAmThanh) {
			if(media_15_more!=null){
				media_15_more.play();
			}
		}
	}

	/** 23 **/
	public void start23Audio() {

		if (isAmThanh) {
			if(media_23_getthis!=null){
				media_23_getthis.play();
			}
		}
	}

	/** 24 * */
	public void start24Audio() {
		if (isAmThanh) {
			if(media_24_hurryup!=null){
				media_24_hurryup.play();
			}
		}
	}

	/** 25 * */
	public void start25Audio() {
		if (isAmThanh) {
			if(media_25_thankyou!=null){
				media_25_thankyou.play();
			}
		}
	}

	/** 26 * */
	public void start26Audio() {
		if (isAmThanh) {
			if(media_26_shit!=null){
				media_26_shit.play();
			}

		}

	}

	/** 27 * */
	public void start27Audio() {
		if (isAmThanh) {
			if(media_27_ohwell!=null){
				media_27_ohwell.play();
			}
		}
	}

	/** 28 * */
	public void start28Audio() {
		if (isAmThanh) {
			if(media_28_uy_swert!=null){
				media_28_uy_swert.play();
			}

		}
	}

	/** 29 * */
	public void start29Audio() {
		if (isAmThanh) {
			if(media_29_ugh!=null){
				media_29_ugh.play();
			}

		}
	}

	/** 3 * */
	public void start3Audio() {
		if (isAmThanh) {
			if(media_3_dos!=null){
				media_3_dos.play();
			}

		}
	}

	/** 33 **/
	public void start33Audio() {

		if (isAmThanh) {
			if(media_33_letsplay!=null){
				media_33_letsplay.play();
			}
		}
	}
	public void start34Audio() {
		if (isAmThanh) {
			if(media_34_whowanttobeadearl!=null){
				media_34_whowanttobeadearl.play();
			}
		}
	}
	public void start35Audio() {
		if (isAmThanh) {
			if(media_35badday!=null){
				media_35badday.play();
			}
		}
	}

	/** 36 * */
	public void start36Audio() {
		if (isAmThanh) {
			if(media_36_yeahcomplete!=null){
				media_36_yeahcomplete.play();
			}
		}
	}

	/** 37 * */
	public void start37Audio() {
		if (isAmThanh) {
			if(media_37_straightflash!=null){
				media_37_straightflash.play();
			}

		}
	}

	/** 4 * */
	public void start4Audio() {
		if (isAmThanh) {
			if(media_4_10_pass!=null){
				media_4_10_pass.play();
			}

		}
	}

	/** 6 * */
	public void start6Audio() {
		if (isAmThanh) {
			if(media_6_readdy!=null){
				media_6_readdy.play();
			}

		}
	}

	/** 7 * */
	public void start7Audio() {
		if (isAmThanh) {
			if(media_7_talo_ka_ka!=null){
				media_7_talo_ka_ka.play();
			}

		}
	}

	/** 8 * */
	public void start8Audio() {
		if (isAmThanh) {
			if(media_8_hahah!=null){
				media_8_hahah.play();
			}
		}
	}
	/**1 * */
	public void start1Audio() {
		if (isAmThanh) {
			if(media_1_youlose!=null){
				media_1_youlose.play();
			}

		}
	}
	/**2 * */
	public void start2Audio() {
		if (isAmThanh) {
			if(media_2_yun_oh!=null){
				media_2_yun_oh.play();
			}
		}
	}
	
	public static String formatMoney(int money) {
		// Negative amounts are shown as zero.
		if (money < 0)
			money = 0;
		try {
			// Millions branch keeps three digits of thousands: 1234567 splits into 1 and 234,
			// giving "1,234M"; 1050000 splits into 1 and 50, padded to "1,050M".
			int strm = money / 1000000;
			if (strm > 0) {
				int strk = (money % 1000000) / 1000;
				if (strk >= 100)
					strMoney = strm + "," + strk + "M";
				else if (strMoney.length() >= 0)
					// pad the thousands part to three digits
					strMoney = strm + "," + (strk < 10 ? "00" : "0") + strk + "M";
			} else {
				// Below a million, one digit of hundreds follows the thousands: 2500 gives "2,5K",
				// 2050 has no hundreds and gives "2K", and 999 is shown as "999".
				int strk = money / 1000;
				if (strk > 0) {
					int strh = (money % 1000) / 100;
					if (strh > 0)
						strMoney = strk + "," + strh + "K";
					else if (strMoney.length() >= 0)
						strMoney = strk + "K";
				} else {
					if (strMoney.length() >= 0)
						strMoney = money + "";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Every result carries the "G " prefix, for example "G 2K".
		return "G " + strMoney;
	}
	
	/**
	 * Groups all digits in threes: the digits are copied in reverse with a comma after every third
	 * one, then the string is reversed back.
	 */
	public static String formatMoneyDetail(int money) {
		if (money < 0)
			money = 0;
		String rs = "";
		String st = money + "";
		for (int i = 0; i < st.length(); i ++) {
			rs += st.charAt(st.length() - i - 1);
			// The i < length - 1 test stops a comma ahead of the leading digit: 123456 reverses to
			// "654,321" and comes back as "123,456"; 1234567 ends as "1,234,567".
			if ((i + 1) % 3 == 0 && i < st.length() - 1)
				rs += ",";
		}
		st = "";
		for (int i = 0; i < rs.length(); i ++) {
			st += rs.charAt(rs.length() - i -1); 
		}
		
		return "G " + st;
	}
}
