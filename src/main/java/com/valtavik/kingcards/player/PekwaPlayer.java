/*
 * Seat logic for the Pekwa table, reusing PusoyDosPlayer with an 18-card hand. Seat 0's hand is
 * touchable: it is spread over 940 and each card gets a PekwaInput. Seats 1–3 use narrower 270
 * layouts placed around the info box. addToCardFromCard takes a card out of one ArrayCard, inserts
 * it into another, re-sorts the receiving hand and slides the card from its old spot into its new
 * sorted slot over Res.speedCard.
 */
package com.valtavik.kingcards.player;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.valtavik.kingcards.objects.ArrayCard;
import com.valtavik.kingcards.objects.Card;
import com.valtavik.kingcards.stagegame.base.CasinoStage;
import com.valtavik.kingcards.stagegame.casino.PekwaStage;
import com.valtavik.kingcards.stagegame.inputcard.PekwaInput;
import com.valtavik.kingcards.statics.Res;
import com.valtavik.kingcards.utils.RTL;

public class PekwaPlayer extends PusoyDosPlayer {

    @Override
    protected void initCardHand() {
        if (pos == 0) {
            cardHand = new ArrayCard(1, 550, false,
                    18, false, true, casinoStage.screen.game);
        } else {
            cardHand = new ArrayCard(1, 550, true,
                    18, false,false, casinoStage.screen.game);
        }

    }
    public PekwaPlayer(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
    }

    @Override
    protected void initPlayer() {
        switch (pos) {
            case 0:
                cardHand.setTypeCard(1, 940, false);
                cardHand.setPosition(-bgInfo.getWidth() / 2,
                        bgInfo.getHeight() - 10);
                // casinoStage is cast to PekwaStage here, so seat 0 built on any other stage type
                // throws ClassCastException.
                for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                    cardHand.getCardbyPos(i)
                            .addListener(
                                    new PekwaInput(
                                            (PekwaStage) casinoStage,
                                            cardHand,
                                            cardHand.getCardbyPos(i)));
                }
                soBai.setVisible(false);
                break;
            case 1:
                cardHand.setTypeCard(2, 270, true);
                cardHand.setPosition(-Card._W() * ArrayCard.sizeCardSmall / 2,
                        -Card._H() + 20);
                break;
            case 2:
                cardHand.setTypeCard(1, 270, true);
                cardHand.setPosition(bgInfo.getX() - Card._W() * ArrayCard.sizeCardSmall,
                        bgInfo.getY());
                break;
            case 3:
                cardHand.setTypeCard(1, 270, true);
                cardHand.setPosition(-Card._W() * ArrayCard.sizeCardSmall / 2,
                        -Card._H() + 20);
                break;
        }
    }

    @Override
    public void addToCardFromCard(ArrayCard arrCFrom, ArrayCard arrCTo, int idCard, boolean isTouch) {
        // The lookup happens before the size check; an empty source returns early and leaves both
        // hands unchanged.
        Card card;
        Card cardFrom = arrCFrom.getCardbyID(idCard);
        if (arrCFrom.getSize() == 0) {
            return;
        }
        // When the id is absent from the source, the animation starts from the source's first
        // card, but the removal below still uses idCard.
        if (cardFrom == null) {
            cardFrom = arrCFrom.getCardbyPos(0);
        }

        // The start point adds this player's position to the source card's position inside its
        // parent.
        float xBegin = getX() + cardFrom.getX();
        float yBegin = getY() + cardFrom.getY();
        arrCFrom.removeCardByID(idCard);
        // The id is inserted, the hand is sorted with the inherited sort and then rebuilt, so the
        // card lands in its sorted slot rather than at the end.
        int[] cards = RTL.insertArray(arrCTo.getArrCardAll(), idCard);
        cards = sort(cards);
        arrCTo.setArrCard(cards);
        card = arrCTo.getCardbyID(idCard);

        // If the rebuilt hand has no card with that id, the last card is animated instead.
        if (card == null) {
            card = arrCTo.getCardbyPos(
                    arrCTo.getSize() - 1);
        }
        // The start is converted into the card's parent coordinates. Seat 0 also shifts it left by
        // card width + 50 and up by 40; for example, x 300 with parent x 100 and width 60 becomes
        // 90.
        if (pos == 0) {
            xBegin = xBegin - card.getParent().getX() - card.getWidth() - 50;
            yBegin = yBegin - card.getParent().getY() + 40;
        } else {
            xBegin -= card.getParent().getX();
            yBegin -= card.getParent().getY();
        }

        // The sorted slot is read first, the card is moved to the start and then animated back to
        // that slot.
        float xEnd = card.getX();
        float yEnd = card.getY();
        card.setPosition(xBegin, yBegin);
        card.addAction(Actions.moveTo(xEnd, yEnd, Res.speedCard));
    }
}
