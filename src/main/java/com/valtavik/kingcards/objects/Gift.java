/*
 * Shop tile for a gift item: a frame, a gift icon button and a "num:" label with the owned count.
 * Tapping the icon opens a confirm dialog showing the money range from info.minMoney to
 * info.maxMoney and, on confirm, sends a use request for the item. The frame's listener only runs
 * the default click handling. addItem and subItem change info.num and refresh the label.
 */
package com.valtavik.kingcards.objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.ChildScrListener;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.components.PlayerItemInfo;
import com.valtavik.kingcards.dialog.groups.GroupShop;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.utils.MyButton;

public class Gift extends Group {

    public PlayerItemInfo info;
    private GroupShop groupShop;
    Label num;

    public Gift(final PlayerItemInfo info, final GroupShop groupShop) {
        this.info = info;
        this.groupShop = groupShop;

        Image bkg = new Image(ResourceManager.shared().atlasKingCards.findRegion("khung_avatar_shop"));
        bkg.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });
        // Same layout as the avatar tile: the tile is 20 wider and 30 taller than the frame, and
        // the frame is centered and 5 lower.
        setSize(bkg.getWidth() + 20, bkg.getHeight() + 30);
        bkg.setPosition(getWidth()/2f - bkg.getWidth()/2f, getHeight()/2f - bkg.getHeight()/2f - 5);
        addActor(bkg);

        MyButton btn_gift = new MyButton(ResourceManager.shared().getTRAvatar(info.idItem, info.type)){
            @Override
            public void precessClicked() {
                groupShop.mainGame.mainScreen.dialogConfirm.onShow("Are you want to open this gift to receive "
                        + BaseInfo.formatMoneyDetail(info.minMoney) + " to " + BaseInfo.formatMoneyDetail(info.maxMoney),
                        new ChildScrListener() {
                            @Override
                            public void onChildScrDismiss() {
                                // Only the request is sent here; the count is not changed locally
                                // and changes only through addItem or subItem.
                                SendData.onUseItem(info.idItem);
                            }
                        });
            }
        };
        btn_gift.setSize(bkg.getWidth() - 20, bkg.getWidth() - 20);
        btn_gift.setPosition(getWidth()/2f - btn_gift.getWidth()/2f, bkg.getY() + bkg.getHeight() - 5 - btn_gift.getHeight());
        addActor(btn_gift);

        num = new Label("num: "+ info.num,
                new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        num.setWidth(getWidth());
        num.setAlignment(Align.center);
        // Lets clicks over the label fall through to the actors underneath.
        num.setTouchable(Touchable.disabled);
        num.setPosition(0,10);
        num.setFontScale(0.8f);
        addActor(num);
    }

    /**
     * Changes the PlayerItemInfo object passed in, so anything else holding that same object sees
     * the new count.
     */
    public void addItem(int num) {
        info.num += num;
        this.num.setText("num: "+ info.num);
    }

    /**
     * No lower bound is applied; the label shows whatever value info.num reaches.
     */
    public void subItem(int num) {
        info.num -= num;
        this.num.setText("num: "+ info.num);
    }

}
