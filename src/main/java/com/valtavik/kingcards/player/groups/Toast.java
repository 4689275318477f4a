/*
 * Shows a short text notice over a background image that fades in, stays for three seconds, fades
 * out and then hides itself. The constructor builds the group once and leaves it invisible, and
 * showToast swaps in new text and restarts the fade sequence on each call.
 */
package com.valtavik.kingcards.player.groups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.screen.MainScreen;

public class Toast extends Group {
    /**
     * Sized to the background image, so wrapped, centred text stays inside it.
     */
    Label lb_thongbao;
    public Toast(final MainScreen screen){
        this.screen = screen;

        // The notice never takes touches, so taps fall through to whatever lies underneath.
        setTouchable(Touchable.disabled);

        Image bkg = new Image(ResourceManager.shared().atlasKingCards.findRegion("thongbao_bkg"));
        lb_thongbao = new Label("Tran Van Binh", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb_thongbao.setPosition(0,0);
        lb_thongbao.setSize(bkg.getWidth(), bkg.getHeight());
        lb_thongbao.setAlignment(Align.center);
        lb_thongbao.setWrap(true);

        setSize(bkg.getWidth(), bkg.getHeight());
        // 480 is the x the DefaultScreen camera centres on, so subtracting half the width centres
        // the group horizontally; a 400-wide background lands at x = 280.
        setPosition(480-getWidth()/2, 200);
        addActor(bkg);
        addActor(lb_thongbao);
        setVisible(false);
    }

    MainScreen screen;
    public void showToast(final String mess){
        // The work is posted to the render thread, so callers on other threads do not change scene
        // actors directly.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lb_thongbao.setText(mess);
                Toast.this.setVisible(true);
                // Clearing first stops an earlier sequence that is still running from hiding this
                // new message partway through, so a repeated call restarts the full four-second
                // cycle.
                Toast.this.clearActions();
                // Timeline: opacity drops to 0 at once, rises to 1 over 0.5 s, holds for 3 s,
                // falls to 0 over 0.5 s, and then the group is hidden.
                addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.5f), Actions.delay(3), Actions.alpha(0, 0.5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setVisible(false);
                    }
                })));
            }
        });
    }
}
