/*
 * Handles a click on a card in a PusoyDosStage hand and toggles that card's chosen state. When
 * this click makes it the only chosen card while the table holds cards, it also chooses the cards
 * that TLMNChooseCard.getArrIndexCardNhac picks to go with it against tableArrCard.
 */
package com.valtavik.kingcards.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.valtavik.kingcards.objects.ArrayCard;
import com.valtavik.kingcards.objects.Card;
import com.valtavik.kingcards.stagegame.casino.PusoyDosStage;
import com.valtavik.kingcards.utils.TLMNChooseCard;

public class TLMNInput extends ClickListener {
    private PusoyDosStage tlmnStage;
    private ArrayCard arrayCard;
    private Card card;

    public TLMNInput(PusoyDosStage tlmnStage, ArrayCard arrayCard, Card card) {
        this.arrayCard = arrayCard;
        this.card = card;
        this.tlmnStage = tlmnStage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // len counts chosen cards before this click's toggle, so the suggestion runs only when the
        // hand had none chosen.
        int len = 0;
        if (arrayCard.getArrCardChoose() != null)
            len = arrayCard.getArrCardChoose().length;

        card.setChoose(card.isChoose ? false : true);
        if (tlmnStage.tableArrCard != null && tlmnStage.tableArrCard.length > 0 && len == 0) {
            int indexCardChoose = -1;
            // After the toggle exactly one card must be chosen, meaning this click selected the
            // card rather than deselected it.
            if (arrayCard.getArrCardChoose() == null || arrayCard.getArrCardChoose().length != 1) {
                return;
            }
            // Finds the clicked card's position in getArrayCardAllTrue by id; the last match wins,
            // and no match ends the handler.
            for (int i = 0; i < arrayCard.getArrayCardAllTrue().length; i++) {
                if (arrayCard.getArrayCardAllTrue()[i] == card.getId())
                    indexCardChoose = i;
            }
            if (indexCardChoose == -1)
                return;

            int[] index = TLMNChooseCard.getArrIndexCardNhac(indexCardChoose, arrayCard.getArrayCardAllTrue(), tlmnStage.tableArrCard);
            if(index == null)
                return;
            // Returned indexes are treated as hand positions; null cards at those positions are
            // skipped.
            for (int i = 0; i < index.length; i++) {
                Card cardNhac = arrayCard.getCardbyPos(index[i]);
                if (cardNhac != null)
                    cardNhac.setChoose(true);
            }
        }
    }

}
