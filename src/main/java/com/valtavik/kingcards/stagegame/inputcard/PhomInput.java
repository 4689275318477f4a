/*
 * Card input for a TongItsStage hand. clicked toggles the isChoose state of its own card.
 * addClickedCard attaches a second listener to an actor: that listener reads the target actor's
 * name as a card id, finds the matching card in the ArrayCard, and dispatches on type to one of
 * two protected hooks. getArrayCardHand gathers the chosen ids into a sorted array.
 */
package com.valtavik.kingcards.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.valtavik.kingcards.objects.ArrayCard;
import com.valtavik.kingcards.objects.Card;
import com.valtavik.kingcards.stagegame.casino.TongItsStage;
import com.valtavik.kingcards.utils.RTL;

public class PhomInput extends ClickListener {
    private ArrayCard arrayCard;
    private Card card;
    public int fireCard = -1;
    private TongItsStage phomStage;
    /**
     * Selects the hook in addClickedCard: 0 calls addClicked_ChonQuanDanh, 1 calls
     * addClicked_HaPhom, and any other value calls neither.
     */
    private int type = 0;

    public PhomInput(TongItsStage phomStage, ArrayCard arrayCard, Card card) {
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
                // The target's name must be a decimal integer; a null or non-numeric name makes
                // parseInt throw NumberFormatException.
                int value = Integer.parseInt(target);
                for (int i = 0; i < arrayCard.getSize(); i++) {
                    if (value == arrayCard.getCardbyPos(i).getId()) {
                        // tmp keeps the card's position in the hand and is passed on only for type
                        // 0.
                        tmp = i;
                        card = arrayCard.getCardbyPos(i);
                        break;
                    }
                }
                // No card in the hand has that id, so nothing is dispatched.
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
        // getArrCardChoose is called on every pass and must not return null here, or the loop
        // throws.
        for (int i = 0; i < arrayCard.getArrCardChoose().length; i++) {
            array = RTL.insertArray(array, arrayCard.getArrCardChoose()[i]);
        }
        // array stays null when nothing is chosen, so callers receive null rather than an empty
        // array.
        if (array != null)
            array = RTL.sort(array);
        return array;
    }

    public void setType(int i) {

    }
}
