/*
 * Shows a vertically scrolling list of friend rows under a header badge that overhangs the panel's
 * top edge. initGroup builds the frame, the badge with its centred label, and a top-aligned Table
 * inside a ScrollPane, then fills it with placeholder entries. setListFriend rebuilds the rows
 * from FriendInfo data on the render thread, keeping the created TopPlayer actors in listFriend so
 * the next call can remove them.
 */
package com.valtavik.kingcards.dialog.groups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.components.FriendInfo;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.BaseGroup;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.objects.TopPlayer;
import com.valtavik.kingcards.statics.MyColor;

import java.util.ArrayList;

public class GroupFriends extends BaseGroup {

    @SuppressWarnings("FieldCanBeLocal")
    private Image imgFriend;
    private ScrollPane scrollPane;
    private Table table;

    @SuppressWarnings({"CanBeFinal", "FieldCanBeLocal"})
    private ArrayList<TopPlayer> listFriend = new ArrayList<TopPlayer>();

    public GroupFriends(MainGame main, BaseDialog dialog) {
        super(main, dialog);
    }


    @Override
    public void initGroup() {
        Image bkg = new Image(ResourceManager.shared().khungdialog1);
        addActor(bkg);
        // Doubling the frame comes before setSize, so the group and the scroll pane inside it use
        // the enlarged size.
        bkg.setSize(bkg.getWidth()*2, bkg.getHeight()*2);
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth()/2, getHeight()/2);

        imgFriend = new Image(ResourceManager.shared().atlasKingCards.findRegion("btn_room2"));
        // Centred horizontally, with its y set so half the badge sits above the frame's top edge.
        imgFriend.setPosition(bkg.getX() + (bkg.getWidth()- imgFriend.getWidth())/2, bkg.getY() + bkg.getHeight() - imgFriend.getHeight()/2);
        addActor(imgFriend);

        Label lblFriend = new Label("Friend", new Label.LabelStyle(ResourceManager.shared().font, MyColor.GROUP_TOP_BLUE));
        // The label covers the badge exactly; disabling touch lets taps pass through to what lies
        // beneath it.
        lblFriend.setTouchable(Touchable.disabled);
        lblFriend.setFontScale(0.9f);
        lblFriend.setSize(imgFriend.getWidth(), imgFriend.getHeight());
        lblFriend.setAlignment(Align.center);
        lblFriend.setPosition(imgFriend.getX(), imgFriend.getY());
        addActor(lblFriend);

        table = new Table();
        // Top alignment keeps a short list pinned to the top of the pane instead of centred in it.
        table.align(Align.top);

        scrollPane = new ScrollPane(table, ResourceManager.shared().skinKingCards);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(getWidth() - 40, getHeight() - 80);
        // At y 30 with height minus 80, the pane's top lands 50 px below the frame's top, under
        // the overhanging badge.
        scrollPane.setPosition(getWidth()/2 - scrollPane.getWidth()/2, 30);
        addActor(scrollPane);

        // Fills the list with placeholder entries
        final ArrayList<FriendInfo> listFriends = new ArrayList<FriendInfo>();

        // The loop runs for i from 1 to 19, giving 19 entries with avatar ids 1 to 19 and
        // otherwise identical fields.
        for (int i = 1 ; i < 20; i ++){
            FriendInfo info = new FriendInfo();
            info.idAvatar = i;
            info.name = "Meow";
            info.money = 10000;
            info.win = 10;
            info.type = FriendInfo.Type.FRIEND;

            listFriends.add(info);
        }

        setListFriend(listFriends);
    }

    /**
     * Posted to the render thread, so it can be called from other threads; the rows change on the
     * next frame, not before this method returns.
     */
    public void setListFriend(final ArrayList<FriendInfo> listFriends){
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < listFriend.size(); i++){
                    // Removes every earlier row actor from its parent before the list is cleared,
                    // so the old rows do not stay on screen next to the new ones.
                    listFriend.get(i).remove();
                }
                listFriend.clear();
                for (int i = 0; i < listFriends.size(); i++){

                    // Each row gets this group as well as its data, and each is added in its own
                    // table row so the entries stack vertically.
                    TopPlayer topi = new TopPlayer(listFriends.get(i), GroupFriends.this);
                    listFriend.add(topi);

                    table.add(topi);
                    table.row();

                }
            }
        });


    }
}
