/*
 * Makes card selection in a hand exclusive. A click clears isChoose on every card in the
 * ArrayCard, then sets the clicked card to the opposite of its state before the click, so clicking
 * an already chosen card leaves no card chosen.
 */
package com.valtavik.kingcards.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.valtavik.kingcards.objects.ArrayCard;
import com.valtavik.kingcards.objects.Card;
import com.valtavik.kingcards.stagegame.casino.PekwaStage;

public class PekwaInput extends ClickListener{
    private ArrayCard arrayCard;
    private Card card;
    private PekwaStage pekwaStage;

    public PekwaInput(PekwaStage pekwaStage, ArrayCard arrayCard, Card card) {
        this.arrayCard = arrayCard;
        this.card = card;
        this.pekwaStage = pekwaStage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // Read before the loop below clears it.
        boolean isc = card.isChoose;
        for (int i = 0; i < arrayCard.getSize(); i++) {
            if (arrayCard.getCardbyPos(i).isChoose)
                arrayCard.getCardbyPos(i).setChoose(false);
        }
        card.setChoose(isc ? false : true);
    }
}
