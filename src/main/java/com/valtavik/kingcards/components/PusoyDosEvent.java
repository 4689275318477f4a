/*
 * Event notice with title, content, link, and open and end dates as strings.
 */
package com.valtavik.kingcards.components;

public class PusoyDosEvent
{
	public String title;
	public String content;
	public String link;
	public String dateOpen;
	public String dateEnd;
}
