package com.valtavik.kingcards.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Every put flushes at once, so each change is persisted before the call returns.
 */
public class MyPreferences {
	
	final String NAME = "am.casino.barahatayo";
	private Preferences pref;

	public MyPreferences() {
		pref = Gdx.app.getPreferences("NAME");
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
		return pref.getString("password");
	}
	public void putPassword(String username) {
		pref.putString("password", username);
		pref.flush();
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
