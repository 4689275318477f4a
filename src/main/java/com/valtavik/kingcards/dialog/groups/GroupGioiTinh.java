/*
 * Presents a prompt with two choice buttons, each of which calls its public callback and then
 * hides the dialog. The caller must assign clickNam and clickNu before either button can be
 * pressed, because both are invoked without a null check. The layout is a background with 30 px of
 * extra height, a wrapped label at y 180 that uses the skin's default style, and the two buttons
 * side by side at y 60.
 */
package com.valtavik.kingcards.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.ChildScrListener;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.BaseGroup;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.statics.ConstantString;
import com.valtavik.kingcards.utils.MyButton;

public class GroupGioiTinh extends BaseGroup {

    private Label lbl;
    private MyButton btnNam, btnNu;
    /**
     * Callbacks run when the matching button is pressed; the group does not set them itself.
     */
    public ChildScrListener clickNam, clickNu;
    public GroupGioiTinh(MainGame main, BaseDialog dialog) {
        super(main, dialog);
    }
    @Override
    public void initGroup() {
        Image bkg = new Image(ResourceManager.shared().bkg_noti);
        addActor(bkg);
        // The extra 30 px is added to the group rather than to the background image, so the image
        // covers only the lower part of the group's area.
        setSize(bkg.getWidth(), bkg.getHeight()+30);
        setOrigin(getWidth()/2, getHeight()/2);


        lbl = new Label("What's your sex?",
                ResourceManager.shared().skinKingCards);
        lbl.setWidth(getWidth());
        lbl.setPosition(0,180);
        lbl.setAlignment(Align.center);
        lbl.setWrap(true);
        addActor(lbl);


        btnNam = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button_ingame"),
                ConstantString.MALE, ResourceManager.shared().fonttitle, Color.WHITE, 0.7f){
            @Override
            public void precessClicked() {
                clickNam.onChildScrDismiss();
                dialog.onHide();
            }
        };
        btnNam.setScale(0.9f);
        // The buttons sit 5 px on either side of centre, computed from their unscaled widths,
        // which setScale does not change.
        btnNam.setPosition(getWidth()/2 - btnNam.getWidth() - 5, 60);
        addActor(btnNam);

        btnNu = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button_ingame"),
                ConstantString.FEMALE, ResourceManager.shared().fonttitle, Color.WHITE, 0.7f){
            @Override
            public void precessClicked() {
                clickNu.onChildScrDismiss();
                dialog.onHide();
            }
        };
        btnNu.setScale(0.9f);
        btnNu.setPosition(getWidth()/2 + 5, 60);
        addActor(btnNu);
    }
}
