/*
 * Handles a click on a laid-down card group in a TongItsStage. It clears focus through the stage,
 * focuses this group, then finds which player's cardPhom slot holds this exact ArrayCard and
 * stores that player's name and slot index in the stage's arrayCardFocus.
 */
package com.valtavik.kingcards.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.valtavik.kingcards.objects.ArrayCard;
import com.valtavik.kingcards.stagegame.casino.TongItsStage;

public class PhomDropInput extends ClickListener {
    private ArrayCard arrayCard;
    private TongItsStage phomStage;

    public PhomDropInput(TongItsStage phomStage, ArrayCard arrayCard) {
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
                // Compared by reference. The break exits only the inner loop, so the outer loop
                // still scans the remaining players.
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
