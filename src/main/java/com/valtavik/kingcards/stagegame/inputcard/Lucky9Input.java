/*
 * Handles dragging a card in the local player's hand in a Lucky9Stage. touchDown records where the
 * card was grabbed, relative to the hand's parent. touchDragged then moves a card whose id lies
 * outside 0 to 51 up and down within a third of a card height, and hides it once it is dragged
 * further. When both of the first two cards are hidden, it sums a value from the first two cards
 * of player 0's cardHand3Cay and shows the stage's img_hand if that sum is 9.
 */
package com.valtavik.kingcards.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.valtavik.kingcards.objects.ArrayCard;
import com.valtavik.kingcards.objects.Card;
import com.valtavik.kingcards.stagegame.casino.Lucky9Stage;
import com.valtavik.kingcards.utils.RTL;

public class Lucky9Input extends ClickListener {

    private ArrayCard arrayCard;
    private Card card;
    /**
     * Touch offset from the parent's y, in stage coordinates. touchDown sets it so that
     * touchDragged can keep the card under the same grab point.
     */
    public float yTouch;

    public Lucky9Input(ArrayCard arrayCard, Card card){
        this.arrayCard = arrayCard;
        this.card = card;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        yTouch = event.getStageY() - (arrayCard.getParent().getY());
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        super.touchDragged(event, x, y, pointer);
        // Player 0's img_hand is hidden on every drag event, including drags of cards with ids in
        // 0 to 51.
        if(arrayCard.mainGame.mainScreen.curentCasino.players[0].img_hand != null)
            arrayCard.mainGame.mainScreen.curentCasino.players[0].img_hand.setVisible(false);
        if (card.getId() < 0 || card.getId() >= 52) {
            // Example: parent y 100 and touch at 150 give yTouch 50; dragging to 170 gives yCard =
            // 170 - 50 - 100 = 20.
            float yCard = event.getStageY() - yTouch - arrayCard.getParent().getY();
            // Within plus or minus H/3 the card only follows the finger; beyond that it falls
            // through and is hidden.
            if(yCard > - Card._H() / 3.0F && yCard < Card._H() / 3.0F){
                card.setY(yCard);
                return;
            }
            card.setVisible(false);
            card.setVisible(false);
            int dem=0;
            // Only positions 0 and 1 are checked, so the sum below runs once both are hidden.
            for(int i=0;i<2;i++ ){
                if(!arrayCard.getCardbyPos(i).isVisible()){
                    dem++;
                }
            }
            if(dem==2){
                int p=0;
                for(int i=0;i<2;i++){
                    // Only values of element [1] below 9 count, each adding that value plus one;
                    // e.g. 3 and 4 give 4 + 5 = 9, which shows img_hand.
                    if (RTL.getCardInfo(arrayCard.mainGame.mainScreen.curentCasino.players[0].cardHand3Cay.getCardbyPos(i).getId())[1] < 9) {
                        p = p + RTL.getCardInfo(arrayCard.mainGame.mainScreen.curentCasino.players[0].cardHand3Cay.getCardbyPos(i).getId())[1] + 1;
                    }
                }
                if (p == 9) {
                    ((Lucky9Stage) (arrayCard.mainGame.mainScreen.curentCasino)).img_hand.setVisible(true);
                }
            }
        }
    }
}
