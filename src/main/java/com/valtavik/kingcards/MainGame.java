/*
 * The root libGDX Game. create builds the asset manager and preferences, registers tween accessors
 * for Sprite and Actor, starts resource loading and the server listener, and then shows the
 * loading screen. dispose closes the network connection and the asset manager after the current
 * screen. The class also holds state that screens share: the table and room lists, the current
 * room and game ids, the platform UI bridge and the main screen reference.
 */
package com.valtavik.kingcards;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.valtavik.kingcards.accessor.ActorAccessor;
import com.valtavik.kingcards.accessor.SpriteAccessor;
import com.valtavik.kingcards.clientserver.ListernerServer;
import com.valtavik.kingcards.components.QuaySoEvent;
import com.valtavik.kingcards.components.TableItem;
import com.valtavik.kingcards.manager.MyPreferences;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.network.NetworkUtil;
import com.valtavik.kingcards.objects.RoomInfo;
import com.valtavik.kingcards.screen.LoadingScreen;
import com.valtavik.kingcards.screen.MainScreen;

import java.util.ArrayList;

public class MainGame extends Game {
    /**
     * The design size is 960 by 540, a 16:9 ratio.
     */
    public static final int _WIDGTH = 960;
    public static final int _HEIGHT = 540;

    public static boolean isPan = false;
    public static String getMessage;
    public ArrayList<TableItem> listTable = new ArrayList();
    /**
     * getRoomInfo searches this list. Nothing in this class adds to it or to listTable.
     */
    public ArrayList<RoomInfo> listRoom = new ArrayList();
    public QuaySoEvent eventRotation;
    public AssetManager manager;
    public MainScreen mainScreen;
    public MyPreferences myPref;
    public UI ui;
    public int roomID = 0;
    public int gameID = -1;

    /**
     * The platform bridge is stored as given, with no null check.
     */
    public MainGame(UI main) {
        this.ui = main;
    }

    /**
     * Scans in list order and returns the first room whose idRoom matches, or null if none does.
     * For rooms with ids 3 and 7, getRoomInfo(7) returns the second room and getRoomInfo(5)
     * returns null.
     */
    public RoomInfo getRoomInfo(int idRoom) {
        for (int i = 0; i < listRoom.size(); i++) {
            if (listRoom.get(i).idRoom == idRoom)
                return listRoom.get(i);
        }
        return null;
    }

    /**
     * The order matters: the manager must exist before ResourceManager loads into it, and the
     * accessors must be registered before any screen starts a tween on a Sprite or Actor.
     */
    @Override
    public void create() {
        // assets manager
        manager = new AssetManager();
        // preference data
        myPref = new MyPreferences();
        // animation accessor
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Actor.class, new ActorAccessor());
        // resource loader
        ResourceManager.shared().load(manager);
        // network service
        new ListernerServer(this);
        // setScreen calls show on the new screen at once, so eventRotation is still null while
        // LoadingScreen shows.
        setScreen(new LoadingScreen(this));
        eventRotation = new QuaySoEvent();
    }

    /**
     * Closing the window ends the connection, as logging out does, and the asset manager, so that
     * their threads end with the game.
     */
    @Override
    public void dispose() {
        // super.dispose hides the current screen first, while the connection and assets still
        // exist.
        super.dispose();
        NetworkUtil.GI().close();
        manager.dispose();
    }

}
