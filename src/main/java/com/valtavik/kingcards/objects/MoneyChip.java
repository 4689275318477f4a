/*
 * One pot entry per name: the amount put in, and isSkip, which tells minIsPlaying to leave the
 * entry out.
 */
package com.valtavik.kingcards.objects;

public class MoneyChip {
    public String name;
    public int money;
    public boolean isSkip;

    public MoneyChip(String name, int money, boolean isSkip) {
        this.name = name;
        this.money = money;
        this.isSkip = isSkip;
    }
}
