/*
 * Shows a confirmation panel with a scrollable, wrapped message and OK and CANCEL buttons. Callers
 * set the text through setText and may assign the public clickOK and clickCancel listeners. Each
 * button runs its listener when one is set and then always hides the owning dialog.
 */
package com.valtavik.kingcards.dialog.groups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.ChildScrListener;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.BaseGroup;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.statics.MyColor;
import com.valtavik.kingcards.utils.MyButton;

public class GroupConfirm extends BaseGroup {

    private Label lbl;
    public MyButton btnOK;
    public MyButton btnCancel;
    /**
     * Optional callbacks: when null, the matching button only hides the dialog.
     */
    public ChildScrListener clickOK, clickCancel;

    public GroupConfirm(MainGame main, BaseDialog dialog) {
        super(main, dialog);
    }

    /**
     * The update is posted to the render thread, so this can be called from other threads; lbl
     * must already exist when the runnable runs, so initGroup has to have been called first.
     */
    public void setText(final String text) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lbl.setText(text);
            }
        });

    }

    @Override
    public void initGroup() {
        Image bkg = new Image(ResourceManager.shared().bkg_noti);
        // The background is enlarged 1.5 times on both axes before the group copies its size.
        bkg.setSize(bkg.getWidth()*3/2, bkg.getHeight()*3/2);
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth()/2, getHeight()/2);


        lbl = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lbl.setAlignment(Align.center);

        btnOK = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button"),
                "OK", ResourceManager.shared().fontbutton, MyColor.DARK_BLUE, 0.8f){
            @Override
            public void precessClicked() {
                if (clickOK!= null)
                    clickOK.onChildScrDismiss();
                dialog.onHide();
            }
        };
        // OK's right edge sits 2 px left of centre and CANCEL's left edge 2 px right of it,
        // leaving a 4 px gap between the pair.
        btnOK.setPosition(getWidth()/2 - btnOK.getWidth() - 2, 20);
        addActor(btnOK);

        btnCancel = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button"),
                "CANCEL", ResourceManager.shared().fontbutton, MyColor.DARK_BLUE, 0.8f){
            @Override
            public void precessClicked() {
                if (clickCancel!= null)
                    clickCancel.onChildScrDismiss();
                dialog.onHide();
            }
        };
        btnCancel.setPosition(getWidth()/2 + 2, btnOK.getY());
        addActor(btnCancel);

        ScrollPane scrollPane = new ScrollPane(lbl);
        // The pane's height is the group height minus the button height minus 50, and it starts at
        // 20 plus the button height, so its top lands 30 px below the group's top edge.
        scrollPane.setSize(getWidth() - 40, getHeight() - btnCancel.getHeight() - 50);
        scrollPane.setPosition(20, btnCancel.getY() + btnCancel.getHeight());
        // Only vertical scrolling is allowed, so long wrapped text grows downward instead of
        // sideways.
        scrollPane.setScrollingDisabled(true, false);
        // The label takes the pane's size before wrapping is enabled, so lines break at the pane
        // width.
        lbl.setSize(scrollPane.getWidth(), scrollPane.getHeight());
        lbl.setWrap(true);
        addActor(scrollPane);

    }
}
