/*
 * Holds two strings, thecao and nhanduoc, taken from the constructor's two arguments.
 */
package com.valtavik.kingcards.components;

public class TyGia {

	public String thecao;
	public String nhanduoc;

	public TyGia(String s, String d) {
		thecao = s;
		nhanduoc = d;
	}
}
