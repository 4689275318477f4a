/*
 * Handles a click on a laid-down card group in a TongItsLaBanStage. It resets focus across the
 * stage, marks this group as focused, then locates the player and cardPhom slot that hold this
 * same ArrayCard object and records the player's name and the slot index in arrayCardFocus.
 */
package com.valtavik.kingcards.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.valtavik.kingcards.objects.ArrayCard;
import com.valtavik.kingcards.stagegame.casino.TongItsLaBanStage;

public class TongItsLaBanDropInput extends ClickListener {
    private ArrayCard arrayCard;
    private TongItsLaBanStage phomStage;

    public TongItsLaBanDropInput(TongItsLaBanStage phomStage, ArrayCard arrayCard) {
        this.arrayCard = arrayCard;
        this.phomStage = phomStage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        phomStage.resetFocus();
        arrayCard.setFocus(true);
        for (int i = 0; i < phomStage.players.length; i++) {
            for (int j = 0; j < phomStage.players[i].cardPhom.length; j++) {
                // Reference equality on the ArrayCard. The break leaves only the slot loop, so
                // later players are still searched.
                if (phomStage.players[i].cardPhom[j] == arrayCard) {
                    phomStage.arrayCardFocus.namePlayer = phomStage.players[i].getName();
                    phomStage.arrayCardFocus.posArray = j;
                    System.out.println("name = " + phomStage.arrayCardFocus.namePlayer);
                    System.out.println("posArray = " + phomStage.arrayCardFocus.posArray);
                    break;
                }
            }
        }
    }
}
