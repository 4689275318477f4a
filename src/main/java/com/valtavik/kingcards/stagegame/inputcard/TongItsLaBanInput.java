/*
 * Card input for a TongItsLaBanStage hand. clicked flips the isChoose state of the card it was
 * built for. addClickedCard adds another listener to an actor, which parses the clicked target's
 * name as a card id, looks up that card in the ArrayCard by id, and routes it by type to one of
 * two protected hooks. getArrayCardHand returns the chosen ids sorted.
 */
package com.valtavik.kingcards.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.valtavik.kingcards.objects.ArrayCard;
import com.valtavik.kingcards.objects.Card;
import com.valtavik.kingcards.stagegame.casino.TongItsLaBanStage;
import com.valtavik.kingcards.utils.RTL;

public class TongItsLaBanInput extends ClickListener {
    private ArrayCard arrayCard;
    private Card card;
    public int fireCard = -1;
    private TongItsLaBanStage phomStage;
    /**
     * Routing value for addClickedCard: 0 goes to addClicked_ChonQuanDanh with the card's
     * position, 1 goes to addClicked_HaPhom, and anything else is ignored.
     */
    private int type = 0;

    public TongItsLaBanInput(TongItsLaBanStage phomStage, ArrayCard arrayCard, Card card) {
        this.arrayCard = arrayCard;
        this.card = card;
        this.phomStage = phomStage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        boolean isc = card.isChoose;
        if (!phomStage.isHaphom) {
            for (int i = 0; i < arrayCard.getSize(); i++) {
            }
        }
        card.setChoose(isc ? false : true);
    }

    public void addClickedCard(Actor actor) {
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                String target = event.getTarget().getName();
                Card card = null;
                int tmp = -1;
                // The target actor's name has to parse as an int; otherwise parseInt throws
                // NumberFormatException and the click goes unhandled.
                int value = Integer.parseInt(target);
                for (int i = 0; i < arrayCard.getSize(); i++) {
                    if (value == arrayCard.getCardbyPos(i).getId()) {
                        // First card whose id matches wins, and its position is kept in tmp.
                        tmp = i;
                        card = arrayCard.getCardbyPos(i);
                        break;
                    }
                }
                // An id not found in the hand leaves card null and skips dispatch.
                if (card != null) {
                    switch (type) {
                        case 0:
                            addClicked_ChonQuanDanh(card, tmp);
                            break;
                        case 1:
                            addClicked_HaPhom(card);
                            break;
                    }

                }
            }
        });
    }

    protected void addClicked_HaPhom(Card card) {

    }

    protected void addClicked_ChonQuanDanh(Card card, int tmp) {

    }

    public int[] getArrayCardHand() {
        int[] array = null;
        // Requires getArrCardChoose to be non-null, since its length is read on each iteration.
        for (int i = 0; i < arrayCard.getArrCardChoose().length; i++) {
            array = RTL.insertArray(array, arrayCard.getArrCardChoose()[i]);
        }
        // With no chosen cards the result is null, not an empty array.
        if (array != null)
            array = RTL.sort(array);
        return array;
    }

    public void setType(int i) {

    }
}
