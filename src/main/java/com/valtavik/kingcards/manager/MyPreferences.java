package com.valtavik.kingcards.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Every put flushes at once, so each change is persisted before the call returns. The password is
 * the exception: it is kept for this run only and never written to the store.
 */
public class MyPreferences {
	
	public static final String NAME = "am.casino.barahatayo";
	private Preferences pref;
	private String password = "";

	public MyPreferences() {
		pref = Gdx.app.getPreferences(NAME);
	}
	
	public String getUsername() {
		// getString returns an empty string when the key was never stored.
		return pref.getString("username");
	}
	public void putUsername(String username) {
		pref.putString("username", username);
		pref.flush();
	}
	
	public String getPassword() {
		return password;
	}
	public void putPassword(String password) {
		this.password = password;
	}
	
	public boolean getNhacnen(){
		// Boolean flags default to true until a value is stored.
		return pref.getBoolean("nhacnen", true);
	}
	public void putNhacnen(boolean nhacnen){
		pref.putBoolean("nhacnen", nhacnen);
		pref.flush();
	}
	
	
	public boolean getAmthanh(){
		return pref.getBoolean("amthanh", true);
	}
	public void putAmthanh(boolean amthanh){
		pref.putBoolean("amthanh", amthanh);
		pref.flush();
	}
	
	public boolean getNhanloimoi(){
		return pref.getBoolean("nhanloimoi", true);
	}
	public void putNhanloimoi(boolean nhanloimoi){
		pref.putBoolean("nhanloimoi", nhanloimoi);
		pref.flush();
	}
	
	public boolean getNhanloimoiKetBan(){
		return pref.getBoolean("nhanloimoiketban", true);
	}
	public void putNhanloimoiKetBan(boolean nhanloimoi){
		pref.putBoolean("nhanloimoiketban", nhanloimoi);
		pref.flush();
	}
	
}
