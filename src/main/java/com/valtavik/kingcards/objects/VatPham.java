/*
 * Animates an item thrown from one player to another. The actor starts 80 to the left of the
 * sender, waits, slides to the same offset beside the receiver, plays the item's frames once and
 * removes itself. The item id picks the atlas sprite set, and every frame lasts 0.2 s. draw only
 * advances the animation clock after startEff's sequence sets isStart, so the first frame is shown
 * throughout the flight.
 */
package com.valtavik.kingcards.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.player.ABSUser;
import com.valtavik.kingcards.statics.ItemID;

public class VatPham extends Group {
    TextureRegion currentFrame;
    private Animation<TextureRegion> animation;
    float stateTime;
    /**
     * Destination, fixed at construction from the receiver's position at that moment.
     */
    Vector2 end;
    private boolean isStart;

	public VatPham(ABSUser begin, ABSUser end, int id) {
        this.end = new Vector2(end.getX() - 80,
                end.getY());
        String path = "";
        float dur = 0.2f;
        switch (id) {
            case ItemID.BIA:
                path = "bia";
                break;
            case ItemID.DEP:
                path = "dep";
                break;
            case ItemID.BOM:
                path = "bom";
                break;
            case ItemID.HOAHONG:
                path = "rose";
                break;

            case ItemID.CACHUA:
                path = "cachua";
                break;
            case ItemID.TRUNG:
                path = "trung";
                break;
            default:
                break;
        }
        animation = new Animation(dur,
                ResourceManager.shared().atlasKingCards.createSprites(path),
                Animation.PlayMode.NORMAL);
        isStart = false;
		stateTime = 0f;
        setPosition(
                begin.getX() - 80,
                begin.getY());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Time comes from the global frame delta, not from act(), and accumulates only once the
        // flight has ended.
        if (isStart)
            stateTime += Gdx.graphics.getDeltaTime();
        currentFrame = animation.getKeyFrame(stateTime, true);
        // Frames are centred on the actor's position. Drawing stops once stateTime passes the
        // animation length (frame count × 0.2 s, e.g. 5 frames → 1.0 s).
        if (!animation.isAnimationFinished(stateTime)) {
            batch.draw(currentFrame,
                    getX() - currentFrame.getRegionWidth() / 2,
                    getY() - currentFrame.getRegionHeight() / 2);
        }

    }

	/**
	 * Nothing moves until this is called; the actions run only while the actor is on a stage.
	 */
	public void startEff() {
        Action move = Actions.moveTo(end.x, end.y, 1);
        Action start = Actions.run(new Runnable() {
            @Override
            public void run() {
                isStart = true;
            }
        });
        Action delay = Actions.delay(animation.getAnimationDuration());
        Action finish = Actions.run(new Runnable() {
            @Override
            public void run() {
                remove();
            }
        });

        // The timeline is a 0.5 s pause, a 1 s flight, the start flag, a wait of one animation
        // length, then removal. With 5 frames that is 2.5 s in total.
        addAction(Actions.sequence(Actions.delay(0.5f), move,
                start, delay, finish));
    }
}
