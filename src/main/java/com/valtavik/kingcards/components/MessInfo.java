/*
 * Message record with an id, an int isread flag, and the strings guiLuc, guitu and noiDung.
 */
package com.valtavik.kingcards.components;

public class MessInfo {
public int id;
public int isread;
public String guiLuc;
public String guitu;
public String noiDung;
public MessInfo(){
}
}
