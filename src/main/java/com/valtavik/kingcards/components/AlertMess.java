package com.valtavik.kingcards.components;

/**
 * Message text plus link, both empty strings rather than null by default.
 */
public class AlertMess {

	public String mess = "";
	public String link = "";

	public AlertMess() {

	}
}
