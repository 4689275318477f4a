/*
 * A one-method callback interface that takes no arguments and returns nothing.
 */
package com.valtavik.kingcards;

public interface ChildScrListener {
    public void onChildScrDismiss();
}
