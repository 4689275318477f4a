/*
 * Card actor that draws one card face from ResourceManager's card regions, optionally with the
 * "cardmo" overlay, and slides up while chosen. setCardType picks one of two static index tables,
 * pNumber or aNumber, and from it derives cardPaintTrue. setId uses cardPaintTrue to turn a card
 * id into a texture index, so setCardType must run before any setId call. Each frame, draw moves
 * deltaY toward 20 or 0 depending on isChoose.
 */
package com.valtavik.kingcards.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.valtavik.kingcards.manager.ResourceManager;

public class Card extends Actor {
    public static int[] cardPaint;
    private static int[] cardPaintTrue;
    static int[] pNumber;
    static int[] aNumber;

    private int id;
    public boolean isChoose;
    float deltaY = 0;

    private TextureRegion regionCardMo = ResourceManager.shared().atlasKingCards.findRegion("cardmo");
    private TextureRegion regionCard = ResourceManager.shared().card[52];
    private boolean isCardMo = false;

    /**
     * Type 0 uses pNumber for both tables. Any other type uses aNumber for cardPaint and builds
     * cardPaintTrue by moving each value between four blocks of 13: 0–12 gain 39, 13–25 gain 13,
     * 26–38 lose 13, 39–51 lose 39, and anything else (52) stays. For example, aNumber[0] = 2
     * becomes 41 and aNumber[13] = 15 becomes 28.
     */
    public static void setCardType(int type) {
        if(type == 0) {
            cardPaint = pNumber;
            cardPaintTrue = pNumber;
        } else {
            cardPaint = aNumber;
            cardPaintTrue = new int[aNumber.length];
            for(int i = 0; i < aNumber.length; i++) {
                int idP = aNumber[i];
                if(idP >= 0 && idP <= 12) {
                    cardPaintTrue[i] = idP + 39;
                } else if(idP >= 13 && idP <= 25) {
                    cardPaintTrue[i] = idP + 13;
                } else if(idP >= 26 && idP <= 38) {
                    cardPaintTrue[i] = idP - 13;
                } else if(idP >= 39 && idP <= 51) {
                    cardPaintTrue[i] = idP - 39;
                } else {
                    cardPaintTrue[i] = idP;
                }
            }
        }
    }

    static {
        // Entries not assigned here keep Java's default 0, for example pNumber[0] and aNumber[11].
        pNumber = new int[53];
        pNumber[1] = 1;
        pNumber[2] = 2;
        pNumber[3] = 3;
        pNumber[4] = 4;
        pNumber[5] = 5;
        pNumber[6] = 6;
        pNumber[7] = 7;
        pNumber[8] = 8;
        pNumber[9] = 9;
        pNumber[10] = 10;
        pNumber[11] = 11;
        pNumber[12] = 12;
        pNumber[13] = 13;
        pNumber[14] = 14;
        pNumber[15] = 15;
        pNumber[16] = 16;
        pNumber[17] = 17;
        pNumber[18] = 18;
        pNumber[19] = 19;
        pNumber[20] = 20;
        pNumber[21] = 21;
        pNumber[22] = 22;
        pNumber[23] = 23;
        pNumber[24] = 24;
        pNumber[25] = 25;
        pNumber[26] = 26;
        pNumber[27] = 27;
        pNumber[28] = 28;
        pNumber[29] = 29;
        pNumber[30] = 30;
        pNumber[31] = 31;
        pNumber[32] = 32;
        pNumber[33] = 33;
        pNumber[34] = 34;
        pNumber[35] = 35;
        pNumber[36] = 36;
        pNumber[37] = 37;
        pNumber[38] = 38;
        pNumber[39] = 39;
        pNumber[40] = 40;
        pNumber[41] = 41;
        pNumber[42] = 42;
        pNumber[43] = 43;
        pNumber[44] = 44;
        pNumber[45] = 45;
        pNumber[46] = 46;
        pNumber[47] = 47;
        pNumber[48] = 48;
        pNumber[49] = 49;
        pNumber[50] = 50;
        pNumber[51] = 51;
        pNumber[52] = 52;

        aNumber = new int[53];
        aNumber[0] = 2;
        aNumber[1] = 3;
        aNumber[2] = 4;
        aNumber[3] = 5;
        aNumber[4] = 6;
        aNumber[5] = 7;
        aNumber[6] = 8;
        aNumber[7] = 9;
        aNumber[8] = 10;
        aNumber[9] = 11;
        aNumber[10] = 12;
        aNumber[12] = 1;
        aNumber[13] = 15;
        aNumber[14] = 16;
        aNumber[15] = 17;
        aNumber[16] = 18;
        aNumber[17] = 19;
        aNumber[18] = 20;
        aNumber[19] = 21;
        aNumber[20] = 22;
        aNumber[21] = 23;
        aNumber[22] = 24;
        aNumber[23] = 25;
        aNumber[24] = 13;
        aNumber[25] = 14;
        aNumber[26] = 28;
        aNumber[27] = 29;
        aNumber[28] = 30;
        aNumber[29] = 31;
        aNumber[30] = 32;
        aNumber[31] = 33;
        aNumber[32] = 34;
        aNumber[33] = 35;
        aNumber[34] = 36;
        aNumber[35] = 37;
        aNumber[36] = 38;
        aNumber[37] = 26;
        aNumber[38] = 27;
        aNumber[39] = 41;
        aNumber[40] = 42;
        aNumber[41] = 43;
        aNumber[42] = 44;
        aNumber[43] = 45;
        aNumber[44] = 46;
        aNumber[45] = 47;
        aNumber[46] = 48;
        aNumber[47] = 49;
        aNumber[48] = 50;
        aNumber[49] = 51;
        aNumber[50] = 39;
        aNumber[51] = 40;
        aNumber[52] = 52;
    }
    /**
     * Height and width of card region 0, available without a Card instance.
     */
    public static float _H() {
        return ResourceManager.shared().card[0].getRegionHeight();
    }
    public static float _W() {
        return ResourceManager.shared().card[0].getRegionWidth();
    }
    /**
     * Sized from the default face region card[52], with the origin at the center so scale and
     * rotation apply around the middle.
     */
    public Card() {
        setWidth(regionCard.getRegionWidth());
        setHeight(regionCard.getRegionHeight());
        setOrigin(getWidth()/2, getHeight()/2);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        if(isChoose) {
            // deltaY moves at 200 units per second, so a full 20-unit lift takes about 0.1 s. On
            // the first frame after it reaches or passes 20, it is set to exactly 20.
            if(deltaY < 20) {
                deltaY += Gdx.app.getGraphics().getDeltaTime() * 200;
            } else {
                deltaY = 20;
            }
        } else {
            if(deltaY > 0) {
                deltaY -= Gdx.app.getGraphics().getDeltaTime() * 200;
            } else {
                deltaY = 0;
            }
        }

        // The actor's color, including alpha, tints both the face and the overlay.
        batch.setColor(getColor());
        batch.draw(regionCard, getX(), getY() + deltaY, getOriginX(), getOriginY(),
                getWidth(), getHeight(), getScaleX(),getScaleY(), getRotation());
        // The overlay uses the same transform and lift, so it stays aligned with the face.
        if(isCardMo) {
            batch.draw(regionCardMo, getX(), getY() + deltaY, getOriginX(), getOriginY(),
                    getWidth(), getHeight(), getScaleX(),getScaleY(), getRotation());
        }
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }
    public int getId() {
        return id;
    }
    /**
     * Ids outside 0–52 fall back to 52. The id indexes cardPaintTrue, so with type 0 an id of 5
     * shows card[5], while after setCardType(1) id 0 shows card[41]. Choosing and lift are reset
     * so a reused card starts lowered.
     */
    public void setId(int id) {
        if(id > 52) {
            id = 52;
        }

        if(id < 0) {
            id = 52;
        }

        this.id = id;
        this.regionCard = ResourceManager.shared().card[cardPaintTrue[id]];
        isChoose = false;
        deltaY = 0;
    }

    public void setMo(boolean isCardMo) {
        this.isCardMo = isCardMo;
    }

    public boolean isMo() {
        return  isCardMo;
    }
}
