/*
 * Lays out a fixed-size panel, MainGame._WIDGTH wide and 640 tall, whose only control is a centred
 * button placed 50 px above the bottom that hides the dialog.
 */
package com.valtavik.kingcards.dialog.groups;

import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.BaseGroup;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.statics.MyColor;
import com.valtavik.kingcards.utils.MyButton;

public class GroupDatePicker extends BaseGroup {

    private MyButton btnOK;

    public GroupDatePicker(MainGame main, BaseDialog dialog) {
        super(main, dialog);
    }

    @Override
    public void initGroup() {
        setSize(MainGame._WIDGTH, 640);
        setOrigin(getWidth()/2, getHeight()/2);

        btnOK = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button"),
                "Đồng ý", ResourceManager.shared().fonttitle, MyColor.GROUP_TOP_BLUE){
            @Override
            public void precessClicked() {

                dialog.onHide();
            }
        };
        btnOK.setPosition(getWidth()/2 - btnOK.getWidth()/2, 50);
        addActor(btnOK);
    }
}
