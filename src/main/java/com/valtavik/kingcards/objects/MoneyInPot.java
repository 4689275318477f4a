/*
 * Pot display in which a Chip actor shows moneyInPot and chipsPlayer tracks how much each name has
 * put in. addChip raises both the total and the named entry, while addChip2 raises only the named
 * entry. Neither refreshes the Chip, which changes only through the two setters. chiaChipToChip
 * and chiaChipToPlayer take money out at once and fly a temporary Chip to the target over one
 * second.
 */
package com.valtavik.kingcards.objects;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.valtavik.kingcards.player.ABSUser;
import com.valtavik.kingcards.player.groups.Chip;

import java.util.Vector;

public class MoneyInPot extends Group {

    public float W;
    public Vector<MoneyChip> chipsPlayer = new Vector<MoneyChip>();
    private Chip chip;
    public int moneyInPot = 0;

    /**
     * Takes its size from the chip and ignores input; the pot starts at 0.
     */
    public MoneyInPot() {
        chip = new Chip();
        addActor(chip);
        setTouchable(Touchable.disabled);
        setSize(chip.getWidth(), chip.getHeight());
        this.setMoneyInPot(0);
    }

    public void resetData() {
        chipsPlayer.clear();
        this.setmMoneyInPotNonModifier(0);
    }

    /**
     * Zero or negative values are stored as 0 and pushed to the chip display.
     */
    public void setmMoneyInPotNonModifier(int moneyInPot) {
        if(moneyInPot <= 0) {
            moneyInPot = 0;
        }
        this.moneyInPot = moneyInPot;
        chip.setMoneyChip(moneyInPot);
    }

    public void setMoneyInPot(int moneyInPot) {
        if(moneyInPot <= 0) {
            moneyInPot = 0;
        }
        this.moneyInPot = moneyInPot;
        chip.setMoneyChip(moneyInPot);
    }

    public void addChip(int money, String name, boolean isSkip) {
        // The total grows before the name check, so an empty name still counts toward the pot but
        // creates no entry.
        if(money == 0) return;
        moneyInPot += money;
        if(name.equals("")) {
            return;
        }
        // An existing entry keeps its own isSkip; the flag passed in applies only to a new entry.
        if(checkExist(name)) {
            for(int i = 0; i < chipsPlayer.size(); i++) {
                if(name.equals(chipsPlayer.get(i).name)) {
                    chipsPlayer.get(i).money = chipsPlayer.get(i).money + money;
                    break;
                }
            }
        } else {
            chipsPlayer.add(new MoneyChip(name, money, isSkip));
        }
    }
    public void addChip2(int money, String name, boolean isSkip) {
        if(money == 0) return;
        if(name.equals("")) {
            return;
        }
        if(checkExist(name)) {
            for(int i = 0; i < chipsPlayer.size(); i++) {
                if(name.equals(chipsPlayer.get(i).name)) {
                    chipsPlayer.get(i).money = chipsPlayer.get(i).money + money;
                    break;
                }
            }
        } else {
            chipsPlayer.add(new MoneyChip(name, money, isSkip));
        }
    }

    public boolean checkExist(String name) {
        boolean check = false;
        for(int i = 0; i < chipsPlayer.size(); i++) {
            if(name.equals(chipsPlayer.get(i).name)) {
                check = true;
                break;
            }
        }
        return check;
    }

    public void chiaChipToChip(final int money, final MoneyInPot toChip, Stage stage) {
        if(money == 0) return;
        // The source drops right away (floored at 0), while the target gains the amount only when
        // the one-second move ends.
        this.setmMoneyInPotNonModifier(moneyInPot - money);
        final Chip subChip = new Chip();
        subChip.setMoneyChip(money);
        subChip.setPosition(getX(), getY());
        stage.addActor(subChip);
        subChip.addAction(Actions.sequence(Actions.moveTo(toChip.getX(), toChip.getY(), 1),
                Actions.run(new Runnable() {
            @Override
            public void run() {
                toChip.setmMoneyInPotNonModifier(toChip.moneyInPot + money);
                subChip.remove();
            }
        })));
    }

    public void chiaChipToPlayer(final int money, final ABSUser player, Stage stage) {
        if(money == 0) return;
        this.setmMoneyInPotNonModifier(moneyInPot - money);
        final Chip subChip = new Chip();
        subChip.setMoneyChip(money);
        subChip.setPosition(getX(), getY());
        stage.addActor(subChip);
        // Nothing is credited to the player when the chip lands; the moving chip is just removed.
        subChip.addAction(Actions.sequence(Actions.moveTo(player.getX(), player.getY(), 1),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        subChip.remove();
                    }
                })));
    }

    /**
     * Only the first entry with that name is touched, and only when it holds at least the amount;
     * otherwise it stays as it is. The total moneyInPot is not changed.
     */
    public void rutChip(String name, int money) {
        if(money == 0) return;
        for(int i = 0; i < chipsPlayer.size(); i++) {
            if(chipsPlayer.get(i).name.equals(name)) {
                if(chipsPlayer.get(i).money >= money) {
                    chipsPlayer.get(i).money = chipsPlayer.get(i).money - money;
                }
                break;
            }
        }
    }

    /**
     * Returns the smallest amount among entries that are not skipped, or -1 when there are none.
     * The first loop seeds min from the first such entry. For example, entries A=100 (skipped),
     * B=50 and C=30 give a seed of 50 and a result of 30.
     */
    public int minIsPlaying() {
        int min = -1;
        for(int z = 0; z < chipsPlayer.size(); z++) {
            if(!chipsPlayer.get(z).isSkip) {
                min = chipsPlayer.get(z).money;
                break;
            }
        }
        for(int i = 0; i < chipsPlayer.size(); i++) {
            if(!chipsPlayer.get(i).isSkip && (chipsPlayer.get(i).money <= min || min == -1)) {
                min = chipsPlayer.get(i).money;
            }
        }
        return min;
    }

    /**
     * Removes every entry at or below 0. After each removal the method calls itself to rescan from
     * the start, so shifted indexes are never skipped; the recursion depth equals the number of
     * removals.
     */
    public void clearChipsPlayer() {
        for(int i = 0; i < chipsPlayer.size(); i++) {
            if(chipsPlayer.get(i).money <= 0) {
                chipsPlayer.remove(i);
                clearChipsPlayer();
                break;
            }
        }
    }


}
