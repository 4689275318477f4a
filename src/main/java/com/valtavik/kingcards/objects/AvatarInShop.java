/*
 * Builds one shop tile for an avatar item: a frame image, a square avatar button on top of it, and
 * a centered label. The label shows the price for shop items, or "Used" or nothing for items the
 * player already owns. Clicks on either the frame or the button go through clickAvatar. For a shop
 * item it checks the warehouse, asks for confirmation, checks money and sends a buy request; for
 * an owned item that is not in use it asks whether to equip it. setUsed keeps info.inUse and the
 * label in step after the tile exists.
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
import com.valtavik.kingcards.statics.ConstantString;
import com.valtavik.kingcards.utils.MyButton;

public class AvatarInShop extends Group {

    public PlayerItemInfo info;
    private GroupShop groupShop;
    Label price;

    public AvatarInShop(final PlayerItemInfo info, GroupShop groupShop) {
        this.info = info;
        this.groupShop = groupShop;

        Image bkg = new Image(ResourceManager.shared().atlasKingCards.findRegion("khung_avatar_shop"));
        bkg.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clickAvatar(info);
            }
        });
        // The tile is 20 wider and 30 taller than the frame; the frame is centered and pushed 5
        // down, leaving room for the price label below it.
        setSize(bkg.getWidth() + 20, bkg.getHeight() + 30);
        bkg.setPosition(getWidth()/2f - bkg.getWidth()/2f, getHeight()/2f - bkg.getHeight()/2f - 5);
        addActor(bkg);

        MyButton btn_avatar = new MyButton(ResourceManager.shared().getTRAvatar(info.idItem, info.type)){
            @Override
            public void precessClicked() {
                clickAvatar(info);
            }
        };
        // Square icon whose side is the frame width minus 20, with its top edge 5 below the
        // frame's top.
        btn_avatar.setSize(bkg.getWidth() - 20, bkg.getWidth() - 20);
        btn_avatar.setPosition(getWidth()/2f - btn_avatar.getWidth()/2f, bkg.getY() + bkg.getHeight() - 5 - btn_avatar.getHeight());
        addActor(btn_avatar);

        price = new Label(""+ BaseInfo.formatMoneyDetail(info.price),
                new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        price.setWidth(getWidth());
        price.setAlignment(Align.center);
        // The label ignores hits, so clicks in its area reach the actors beneath it.
        price.setTouchable(Touchable.disabled);
        price.setPosition(0,10);
        price.setFontScale(0.8f);
        addActor(price);

        // Owned items show no price: "Used" when equipped, empty otherwise.
        if(!info.inShop) {
            if(info.inUse) {
                price.setText("Used");
            } else {
                price.setText("");
            }
        }
    }

    public void setUsed(boolean inUse) {
        info.inUse = inUse;
        if(info.inUse) {
            price.setText("Used");
        } else {
            price.setText("");
        }
    }

    private void clickAvatar(final PlayerItemInfo info) {
        if(info.inShop) {
            if(groupShop.getAvatarInWarehouse(info.idItem) == null) {
                groupShop.mainGame.mainScreen.dialogConfirm.onShow("Do you want to buy this avatar with price: "
                        +BaseInfo.formatMoneyDetail(info.price)+"?", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        // The price is looked up again through GroupShop.getInfoItem and compared
                        // with the current balance when the dialog is confirmed. Equal money is
                        // enough; only a strictly higher price shows the toast.
                        if(GroupShop.getInfoItem(info.idItem).price > BaseInfo.gI().mainInfo.money) {
                            groupShop.mainGame.mainScreen.toast.showToast(ConstantString.khongDuTien);
                        } else {
                            SendData.onBuyAvatar((short)info.idItem);
                        }
                    }
                });
            } else {
                // If the avatar is already owned, only a notice is shown and no request is sent.
                groupShop.mainGame.mainScreen.dialogConfirm.onShow("You have this avatar in warehouse!");
            }
        } else {
            // Clicking an avatar that is already in use does nothing.
            if(!info.inUse) {
                groupShop.mainGame.mainScreen.dialogConfirm.onShow("Do you want to use this avatar?", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        SendData.onUseItem((short)info.idItem);
                    }
                });
            }
        }

    }
}
