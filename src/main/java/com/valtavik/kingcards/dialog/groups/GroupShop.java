/*
 * Builds a three-tab panel (Shop, Personal, Gifts) in which clicking a tab image shows one of
 * three stacked scroll panes, and fills those panes with four-column grids of item actors.
 * setListShop fills the shop grid with avatar entries; setListWarehouse rebuilds both the personal
 * avatar grid and the gift grid from one item list; the add and sub methods then change those
 * grids one item at a time. The list setters and add methods post their actor work through
 * Gdx.app.postRunnable, and listAvatarWarehouse and listGift mirror the cells of their tables.
 * initGroup must run first, since it creates every table and pane the other methods touch.
 */
package com.valtavik.kingcards.dialog.groups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.components.PlayerItemInfo;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.BaseGroup;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.objects.AvatarInShop;
import com.valtavik.kingcards.objects.Gift;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.ItemType;
import com.valtavik.kingcards.statics.MyColor;

import java.util.ArrayList;

public class GroupShop extends BaseGroup {
    private Image imgShop;
    private ScrollPane scrollShop;
    private Table tableShop;
    /**
     * Actors currently in tableShop, kept so the next setListShop can detach them before
     * rebuilding.
     */
    private ArrayList<AvatarInShop> listAvatarShop = new ArrayList<>();

    private Image imgWarehouse;
    private ScrollPane scrollWarehouse;
    private Table tableWarehouse;
    /**
     * Mirrors the cells of tableWarehouse in order; getAvatarInWarehouse and usedAvatar search it
     * by item id.
     */
    private ArrayList<AvatarInShop> listAvatarWarehouse = new ArrayList<>();

    private Image imgGift;
    private ScrollPane scrollGift;
    private Table tableGift;
    /**
     * Mirrors the cells of tableGift; each entry's info.num is the count that addGift and subItem
     * adjust.
     */
    public ArrayList<Gift> listGift = new ArrayList<>();

    public GroupShop(MainGame game, BaseDialog dialog) {
        super(game, dialog);
    }

    @Override
    public void initGroup() {
        Image bkg = new Image(ResourceManager.shared().khungdialog1);
        // Background stretched to 1.5 times its width and twice its height, and the group then
        // takes that size.
        bkg.setSize(bkg.getWidth() * 3f / 2f, bkg.getHeight() * 2f);
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        // Origin at the centre so any scale or rotation applied to the group pivots around its
        // middle.
        setOrigin(getWidth() / 2f, getHeight() / 2f);

        imgShop = new Image(ResourceManager.shared().atlasKingCards.findRegion("btn_room1"));
        imgWarehouse = new Image(ResourceManager.shared().atlasKingCards.findRegion("btn_room2"));
        imgGift = new Image(ResourceManager.shared().atlasKingCards.findRegion("btn_room2"));

        // Each tab is a third of the panel wide, so the three sit side by side across the full
        // width.
        imgShop.setWidth(getWidth() / 3f);
        imgWarehouse.setWidth(imgShop.getWidth());
        imgGift.setWidth(imgShop.getWidth());

        // Tab top lands at getHeight() + h/3, so one third of each tab sticks out above the
        // background.
        imgShop.setPosition(0, getHeight() - imgShop.getHeight() * 2f / 3f);
        imgWarehouse.setPosition(imgShop.getWidth(), imgShop.getY());
        imgGift.setPosition(imgShop.getWidth() * 2f, imgShop.getY());

        addActor(imgShop);
        addActor(imgWarehouse);
        addActor(imgGift);

        Label shop = new Label("Shop", new Label.LabelStyle(ResourceManager.shared().font, MyColor.GROUP_TOP_BLUE));
        // Labels sit above the tab images, so they are made untouchable to let clicks fall through
        // to the image that holds the listener.
        shop.setTouchable(Touchable.disabled);
        shop.setFontScale(0.9f);
        shop.setSize(imgShop.getWidth(), imgShop.getHeight());
        shop.setAlignment(Align.center);
        shop.setPosition(imgShop.getX(), imgShop.getY());
        addActor(shop);

        Label warehouse = new Label("Personal", new Label.LabelStyle(ResourceManager.shared().font, MyColor.GROUP_TOP_BLUE));
        warehouse.setTouchable(Touchable.disabled);
        warehouse.setFontScale(0.9f);
        warehouse.setSize(imgWarehouse.getWidth(), imgWarehouse.getHeight());
        warehouse.setAlignment(Align.center);
        warehouse.setPosition(imgWarehouse.getX(), imgWarehouse.getY());
        addActor(warehouse);

        Label gift = new Label("Gifts", new Label.LabelStyle(ResourceManager.shared().font, MyColor.GROUP_TOP_BLUE));
        gift.setTouchable(Touchable.disabled);
        gift.setFontScale(0.9f);
        gift.setSize(imgGift.getWidth(), imgGift.getHeight());
        gift.setAlignment(Align.center);
        gift.setPosition(imgGift.getX(), imgGift.getY());
        addActor(gift);

        imgShop.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Tab indexes 0, 1 and 2 match the branches of setShop.
                setShop(0);
                super.clicked(event, x, y);
            }
        });
        imgWarehouse.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setShop(1);
                super.clicked(event, x, y);
            }
        });

        imgGift.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setShop(2);
                super.clicked(event, x, y);
            }
        });
        // init table shop
        tableShop = new Table();
        scrollShop = new ScrollPane(tableShop, ResourceManager.shared().skinKingCards);
        // Horizontal scrolling off, vertical on, so long grids scroll only up and down.
        scrollShop.setScrollingDisabled(true, false);
        // Pane leaves a 20 px margin on each side, starts 30 px above the bottom, and its top
        // stops at getHeight() minus the tab height, a third of a tab below the tabs' lower edge.
        scrollShop.setSize(getWidth() - 40, getHeight() - imgShop.getHeight() - 30);
        scrollShop.setPosition(getWidth() / 2f - scrollShop.getWidth() / 2, 30);
        addActor(scrollShop);
        // init table warehouse
        tableWarehouse = new Table();
        // Top-left alignment makes a partly filled grid start in the corner instead of floating in
        // the middle.
        tableWarehouse.align(Align.topLeft);
        scrollWarehouse = new ScrollPane(tableWarehouse, ResourceManager.shared().skinKingCards);
        scrollWarehouse.setScrollingDisabled(true, false);
        scrollWarehouse.setSize(scrollShop.getWidth(), scrollShop.getHeight());
        scrollWarehouse.setPosition(scrollShop.getX(), scrollShop.getY());
        addActor(scrollWarehouse);
        // Only the shop pane starts visible, matching the btn_room1 region given to imgShop at
        // creation.
        scrollWarehouse.setVisible(false);
        // init table gift
        tableGift = new Table();
        tableGift.align(Align.topLeft);
        scrollGift = new ScrollPane(tableGift, ResourceManager.shared().skinKingCards);
        scrollGift.setScrollingDisabled(true, false);
        scrollGift.setSize(scrollShop.getWidth(), scrollShop.getHeight());
        scrollGift.setPosition(scrollShop.getX(), scrollShop.getY());
        addActor(scrollGift);
        scrollGift.setVisible(false);
    }

    /*
     type = 0 -> shop
     type = 1 -> warehouse
     type = 2 -> gift
     */
    public void setShop(int type) {
        // Shows exactly one pane and gives its tab the btn_room1 region while the other two get
        // btn_room2; any value other than 0 or 1 falls to the gifts branch, so 5 also selects
        // gifts.
        if (type == 0) {
            scrollWarehouse.setVisible(false);
            scrollShop.setVisible(true);
            scrollGift.setVisible(false);
            imgShop.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasKingCards.findRegion("btn_room1")));
            imgWarehouse.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasKingCards.findRegion("btn_room2")));
            imgGift.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasKingCards.findRegion("btn_room2")));
        } else if (type == 1) {
            scrollWarehouse.setVisible(true);
            scrollShop.setVisible(false);
            scrollGift.setVisible(false);
            imgShop.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasKingCards.findRegion("btn_room2")));
            imgWarehouse.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasKingCards.findRegion("btn_room1")));
            imgGift.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasKingCards.findRegion("btn_room2")));
        } else {
            scrollWarehouse.setVisible(false);
            scrollShop.setVisible(false);
            scrollGift.setVisible(true);
            imgShop.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasKingCards.findRegion("btn_room2")));
            imgWarehouse.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasKingCards.findRegion("btn_room2")));
            imgGift.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasKingCards.findRegion("btn_room1")));
        }
    }

    public void setListShop(ArrayList<PlayerItemInfo> listAvatarInfo) {
        final ArrayList<PlayerItemInfo> listShop = new ArrayList<>();
        // Only type 1 entries are kept. Filtering runs on the calling thread and only the finished
        // list is handed to the render thread.
        for (int i = 0; i < listAvatarInfo.size(); i++) {
            if (listAvatarInfo.get(i).type == ItemType.AVATAR) {
                listShop.add(listAvatarInfo.get(i));
            }
        }
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Old actors are detached and the cells cleared first, so each call replaces the
                // grid instead of appending to it.
                for (int i = 0; i < listAvatarShop.size(); i++) {
                    listAvatarShop.get(i).remove();
                }
                listAvatarShop.clear();
                tableShop.clearChildren();
                for (int i = 0; i < listShop.size(); i++) {
                    AvatarInShop ava = new AvatarInShop(listShop.get(i), GroupShop.this);
                    tableShop.add(ava);
                    // Row break after every fourth cell (i = 3, 7, ...), so ten avatars lay out as
                    // rows of 4, 4 and 2.
                    if ((i + 1) % 4 == 0) {
                        tableShop.row();
                    }
                    listAvatarShop.add(ava);
                }
            }
        });
    }

    /**
     * One list feeds both grids: AVATAR entries go to the personal grid, LUCKYNUM entries are
     * skipped, and every other type becomes a gift. Both grids are emptied first, so a call
     * replaces everything. The list is read only when the runnable runs, so it must not change in
     * between.
     */
    public void setListWarehouse(final ArrayList<PlayerItemInfo> listAvatarInfo) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < listAvatarWarehouse.size(); i++) {
                    listAvatarWarehouse.get(i).remove();
                }
                listAvatarWarehouse.clear();
                tableWarehouse.clearChildren();
                for (int i = 0; i < listGift.size(); i++) {
                    listGift.get(i).remove();
                }
                listGift.clear();
                tableGift.clearChildren();
                for (int i = 0; i < listAvatarInfo.size(); i++) {
                    PlayerItemInfo info = listAvatarInfo.get(i);
                    if (info.type == ItemType.AVATAR) {
                        // inShop is cleared on the caller's own info objects before they are
                        // wrapped.
                        info.inShop = false;
                        AvatarInShop ava = new AvatarInShop(info, GroupShop.this);
                        tableWarehouse.add(ava);
                        // Count is taken before the add, so size + 1 is the new cell's position
                        // and a row ends after the 4th, 8th and so on.
                        if ((listAvatarWarehouse.size() + 1) % 4 == 0) {
                            tableWarehouse.row();
                        }
                        listAvatarWarehouse.add(ava);
                    } else if (info.type != ItemType.LUCKYNUM) {
                        info.inShop = false;
                        Gift gift = new Gift(info, GroupShop.this);
                        tableGift.add(gift);
                        if ((listGift.size() + 1) % 4 == 0) {
                            tableGift.row();
                        }
                        listGift.add(gift);
                    }
                }
                // Fresh actors are re-marked from the player's current avatar id; usedAvatar
                // queues a further runnable rather than marking at once.
                usedAvatar(BaseInfo.gI().mainInfo.idAvatar);
            }
        });
    }

    /* set item dang duoc su dung*/
    public void usedAvatar(final int idAvatar) {
        // Every warehouse avatar is unmarked first, then only the one whose idItem matches is
        // marked; if no avatar matches, none stays marked.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < listAvatarWarehouse.size(); i++) {
                    listAvatarWarehouse.get(i).setUsed(false);
                }
                if (getAvatarInWarehouse(idAvatar) != null) {
                    getAvatarInWarehouse(idAvatar).setUsed(true);
                }
            }
        });
    }

    public void addItemToWarehouse(short id, int num) {
        // A zero count adds nothing. Otherwise a catalogue copy decides the path: avatars are
        // appended, gifts merged by id, and other types ignored.
        if (num == 0) return;
        PlayerItemInfo info = getInfoItem(id);
        info.inShop = false;
        if (info.type == ItemType.AVATAR) addAvatarToWarehouse(info);
        else if (info.type == ItemType.GIFT) addGift(id, num);
    }


    public void addGift(final int id, final int num) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // A gift with the same id already shown just gains num and the method stops, so
                // duplicates merge into one cell.
                for (int i = 0; i < listGift.size(); i++) {
                    if (listGift.get(i).info.idItem == id) {
                        listGift.get(i).addItem(num);
                        return;
                    }
                }
                // Otherwise a fresh catalogue copy carries the count and is appended;
                // addGiftToWarehouse posts again, so the new cell appears one runnable later.
                PlayerItemInfo info = getInfoItem(id);
                info.num = num;
                info.inShop = false;
                addGiftToWarehouse(info);
            }
        });
    }

    public void addGiftToWarehouse(final PlayerItemInfo avatar) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Existing gifts are detached and re-added to rebuild the cells and restart the
                // four-per-row pattern before the new one goes at the end.
                for (int i = 0; i < listGift.size(); i++) {
                    listGift.get(i).remove();
                }
                tableGift.clearChildren();
                for (int i = 0; i < listGift.size(); i++) {
                    tableGift.add(listGift.get(i));
                    if ((i + 1) % 4 == 0) {
                        tableGift.row();
                    }
                }
                Gift ava = new Gift(avatar, GroupShop.this);
                listGift.add(ava);
                tableGift.add(ava);
                // Checked after the add: with five gifts the new sixth cell ends no row, while an
                // eighth would.
                if (listGift.size() % 4 == 0) {
                    tableGift.row();
                }
            }
        });
    }

    public void addAvatarToWarehouse(final PlayerItemInfo avatar) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Same rebuild-then-append as addGiftToWarehouse, followed by re-marking the
                // avatar in use.
                for (int i = 0; i < listAvatarWarehouse.size(); i++) {
                    listAvatarWarehouse.get(i).remove();
                }
                tableWarehouse.clearChildren();
                for (int i = 0; i < listAvatarWarehouse.size(); i++) {
                    tableWarehouse.add(listAvatarWarehouse.get(i));
                    if ((i + 1) % 4 == 0) {
                        tableWarehouse.row();
                    }
                }
                AvatarInShop ava = new AvatarInShop(avatar, GroupShop.this);
                listAvatarWarehouse.add(ava);
                tableWarehouse.add(ava);
                if (listAvatarWarehouse.size() % 4 == 0) {
                    tableWarehouse.row();
                }
                usedAvatar(BaseInfo.gI().mainInfo.idAvatar);
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Linear search of BaseInfo's item list that returns a new PlayerItemInfo with the first
     * match's fields copied, so callers can change inShop or num without touching the catalogue
     * entry; num itself is not copied. Returns null when no item has the id.
     */
    public static PlayerItemInfo getInfoItem(int idItem) {
        PlayerItemInfo info = null;
        for (int i = 0; i < BaseInfo.gI().listItem.size(); i++) {
            if (BaseInfo.gI().listItem.get(i).idItem == idItem) {
                info = new PlayerItemInfo();
                info.des = BaseInfo.gI().listItem.get(i).des;
                info.idItem = BaseInfo.gI().listItem.get(i).idItem;
                System.out.println("INFO ITEM ID: " + info.idItem);
                info.inShop = BaseInfo.gI().listItem.get(i).inShop;
                info.inUse = BaseInfo.gI().listItem.get(i).inUse;
                info.name = BaseInfo.gI().listItem.get(i).name;
                info.price = BaseInfo.gI().listItem.get(i).price;
                info.type = BaseInfo.gI().listItem.get(i).type;
                info.minMoney = BaseInfo.gI().listItem.get(i).minMoney;
                info.maxMoney = BaseInfo.gI().listItem.get(i).maxMoney;
                break;
            }
        }
        return info;
    }

    /**
     * Returns the first warehouse avatar whose idItem matches, or null.
     */
    public AvatarInShop getAvatarInWarehouse(int idAvatar) {
        AvatarInShop shop = null;
        for (int i = 0; i < listAvatarWarehouse.size(); i++) {
            if (listAvatarWarehouse.get(i).info.idItem == idAvatar) {
                shop = listAvatarWarehouse.get(i);
                break;
            }
        }
        return shop;
    }

    /**
     * Runs on the calling thread. Only the first gift with the id is reduced; when its count
     * reaches zero or below, its actor is removed and dropped from listGift. An unknown id does
     * nothing.
     */
    public void subItem(int id, int num) {
        for (int i = 0; i < listGift.size(); i++) {
            if (listGift.get(i).info.idItem == id) {
                listGift.get(i).subItem(num);
                if (listGift.get(i).info.num <= 0) {
                    listGift.get(i).remove();
                    listGift.remove(i);
                }
                break;
            }
        }
    }
}
