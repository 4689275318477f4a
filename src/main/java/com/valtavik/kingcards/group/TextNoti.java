/*
 * Scrolls one line of text from right to left across a fixed horizontal band and hides whatever
 * lies outside that band. act moves the label at a constant speed and sends it back to the right
 * edge once it has fully left the band on the left. draw clips the children to the band with a
 * scissor rectangle.
 */
package com.valtavik.kingcards.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.manager.ResourceManager;

public class TextNoti extends Group {
    /**
     * -220 * 0.48 = -105.6 units per second; the negative sign makes xNoti shrink, so the text
     * moves left.
     */
    private float vNoTi = (-220 * 0.48f);
    Label lb_thongbao = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));

    private float XCLIP;
    private float YCLIP;
    private float HCLIP;
    private float WCLIP;
    private float xNoti;
    private final Rectangle widgetAreaBounds = new Rectangle();
    private final Rectangle scissorBounds = new Rectangle();

    public TextNoti(float xClip, float yClip, float HTEXT, float wClip) {
        lb_thongbao.setPosition(0, yClip);
        lb_thongbao.setHeight(HTEXT);
        lb_thongbao.setTouchable(Touchable.disabled);
        addActor(lb_thongbao);
        XCLIP = xClip;
        // The clip covers the full height from 0 to MainGame._HEIGHT; yClip only sets where the
        // label sits vertically.
        YCLIP = 0;
        HCLIP = MainGame._HEIGHT;
        WCLIP = wClip;
        // Starting at the right edge of the band means the text scrolls in from the right.
        xNoti = XCLIP + WCLIP;

        widgetAreaBounds.set(XCLIP, YCLIP, WCLIP, HCLIP);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        xNoti += vNoTi * delta;

        // Khi đạt tới mức nào đó thì reset lại vị trí để chạy noti.
        if (xNoti < XCLIP - lb_thongbao.getPrefWidth()) {
            xNoti = XCLIP + WCLIP;
        }
        lb_thongbao.setX(xNoti);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (isTransform()) {
            applyTransform(batch, computeTransform());
        }

        getStage().calculateScissors(widgetAreaBounds, scissorBounds);

        // pushScissors returns false for an empty area, and then nothing is drawn.
        if (ScissorStack.pushScissors(scissorBounds)) {
            drawChildren(batch, parentAlpha);
            // The batch is flushed before the scissor is popped, so buffered glyphs are drawn
            // while the clip is still active.
            batch.flush();
            ScissorStack.popScissors();
        }

        if (isTransform()) {
            resetTransform(batch);
        }
    }

    public void setText(final String text) {
        // The text is changed on the render thread in a later frame, not during this call.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lb_thongbao.setText(text);
            }
        });
    }

    @Override
    public void setColor(Color color) {
        // Only the label is tinted; the group's own color stays as it was.
        lb_thongbao.setColor(color);
    }

}
