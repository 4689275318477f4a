/*
 * Shows an award popup: a background, a central image that switches between a receive-award and a
 * no-award region, a text label beneath it and a close button that hides the owning dialog.
 * initGroup builds the actors, setText later updates image and label on the render thread, and
 * startEff creates three particle effects at the label's position. initGroup must run before
 * setText or startEff, since both use its actors.
 */
package com.valtavik.kingcards.dialog.groups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.ChildScrListener;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.BaseGroup;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.utils.MyButton;

public class GroupShowAward extends BaseGroup {
    public MyButton btnOK;
    private Image imgAward;
    private Label lblNumAward;
    public ChildScrListener clickCancel;
    public ChildScrListener clickOK;

    ParticleEffect[] particleEffects;

    public GroupShowAward(MainGame game, BaseDialog dialog) {
        super(game, dialog);
    }

    /**
     * A zero count shows the noaward region at 0.8 horizontal scale and blanks the label, ignoring
     * text; any other count, negative included, shows text under the receiveaward region at full
     * scale.
     */
    public void setText(final String text, final int numAward) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (numAward != 0) {
                    lblNumAward.setText(text);
                    System.err.println("Text  " + text);
                    imgAward.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTayo.findRegion("receiveaward")));
                    imgAward.setScaleX(1);
                }else if (numAward == 0){
                    lblNumAward.setText("");
                    imgAward.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTayo.findRegion("noaward")));
                    imgAward.setScaleX(0.8f);
                    imgAward.setAlign(Align.center);
                }
            }
        });
    }

    @Override
    public void initGroup() {
        Image bkg = new Image(ResourceManager.shared().atlasTayo.findRegion("bgaward"));
        bkg.setSize(bkg.getWidth(),bkg.getHeight());
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2f, getHeight() / 2f);

        imgAward = new Image(ResourceManager.shared().atlasTayo.findRegion("receiveaward"));
        // Fixed 400 by 385 image, centred horizontally and placed 30 px above the background's
        // vertical centre.
        imgAward.setSize(400, 385);
        imgAward.setPosition(bkg.getX() + (bkg.getWidth() - imgAward.getWidth()) / 2f,
                bkg.getY() + (bkg.getHeight() - imgAward.getHeight())/2f + 30);
        addActor(imgAward);

        lblNumAward = new Label("", new Label.LabelStyle(ResourceManager.shared().fontLuckySpin, Color.WHITE));
        lblNumAward.setAlignment(Align.center);
        // The label has no size set, so this puts it at the image's centre x, 20 px below the
        // image's bottom.
        lblNumAward.setPosition(imgAward.getX() + imgAward.getWidth()/2f, imgAward.getY() - 20);
        addActor(lblNumAward);

        btnOK = new MyButton(ResourceManager.shared().atlasTayo.findRegion("close")) {
            @Override
            public void precessClicked() {
                GroupShowAward.this.dialog.onHide();
            }
        };
        // Close button sits in the top-right corner, inset 5 px from both edges.
        btnOK.setPosition(bkg.getX() + bkg.getWidth() - btnOK.getWidth() - 5, bkg.getY() + bkg.getHeight() - btnOK.getHeight() - 5);
        addActor(btnOK);
    }

    public void startEff() {
        // Each call disposes the previous effects, then builds three new ones from the same file.
        if (particleEffects != null)
            for (ParticleEffect effect : particleEffects)
                effect.dispose();
        particleEffects = new ParticleEffect[3];

        for(int i = 0; i < particleEffects.length; i++) {
            ParticleEffect effect = new ParticleEffect();
            effect.load(Gdx.files.internal("particle/bobai.p"), Gdx.files.internal("particle"));
            particleEffects[i] = effect;
        }
        for(int j = 0; j < particleEffects.length; j++) {
            // All three effects start at the same point, the label's position.
            particleEffects[j].setPosition(lblNumAward.getX(),lblNumAward.getY());
            particleEffects[j].start();
        }
    }
}
