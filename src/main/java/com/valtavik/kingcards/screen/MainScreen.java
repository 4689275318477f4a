/*
 * Root screen after loading: it owns the login, menu, room and per-game table stages, a dialog
 * layer and a top layer for the keyboard and toast, and switches which stage is current.
 * setStage(StateGame) maps a state to a stage, records the previous state, routes input through a
 * multiplexer and defers the stage's openStage to the render thread, and setCasino does the same
 * for a game id and also picks the card type. Each frame acts and then draws the background, the
 * current stage, the dialogs and the top layer in that order. The Android back key is handled
 * here: it closes open dialogs first and otherwise steps back one level.
 */
package com.valtavik.kingcards.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.valtavik.kingcards.ChildScrListener;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.dialog.dialogs.DialogChangePass;
import com.valtavik.kingcards.dialog.dialogs.DialogConfirm;
import com.valtavik.kingcards.dialog.dialogs.DialogForgetPass;
import com.valtavik.kingcards.dialog.dialogs.DialogGiftCode;
import com.valtavik.kingcards.dialog.dialogs.DialogGioiTinh;
import com.valtavik.kingcards.dialog.dialogs.DialogHomThu;
import com.valtavik.kingcards.dialog.dialogs.DialogHuongDan;
import com.valtavik.kingcards.dialog.dialogs.DialogKetQua;
import com.valtavik.kingcards.dialog.dialogs.DialogMoiBan;
import com.valtavik.kingcards.dialog.dialogs.DialogRutTien;
import com.valtavik.kingcards.dialog.dialogs.DialogSetting;
import com.valtavik.kingcards.dialog.dialogs.DialogShowAward;
import com.valtavik.kingcards.dialog.dialogs.DialogThongTin;
import com.valtavik.kingcards.dialog.dialogs.DialogTop;
import com.valtavik.kingcards.dialog.dialogs.DialogWaiting;
import com.valtavik.kingcards.dialog.dialogs.Dialog_Friends;
import com.valtavik.kingcards.dialog.dialogs.Dialog_NhanCuoc;
import com.valtavik.kingcards.dialog.dialogs.Dialog_Shop;
import com.valtavik.kingcards.dialog.dialogs.event.DialogEvent;
import com.valtavik.kingcards.dialog.dialogs.event.DialogEventQuaySo;
import com.valtavik.kingcards.dialog.napxu.DialogNapTien;
import com.valtavik.kingcards.group.Keyboard;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.network.NetworkUtil;
import com.valtavik.kingcards.objects.Card;
import com.valtavik.kingcards.player.groups.Toast;
import com.valtavik.kingcards.stagegame.LoginStage;
import com.valtavik.kingcards.stagegame.MenuStage;
import com.valtavik.kingcards.stagegame.RoomStage;
import com.valtavik.kingcards.stagegame.base.CasinoStage;
import com.valtavik.kingcards.stagegame.base.GameStage;
import com.valtavik.kingcards.stagegame.casino.Lucky9Stage;
import com.valtavik.kingcards.stagegame.casino.PekwaStage;
import com.valtavik.kingcards.stagegame.casino.PusoyDosStage;
import com.valtavik.kingcards.stagegame.casino.TongItsLaBanStage;
import com.valtavik.kingcards.stagegame.casino.TongItsStage;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.ConstantString;
import com.valtavik.kingcards.statics.GameID;

public class MainScreen extends DefaultScreen implements InputProcessor {
    public DialogConfirm dialogConfirm;
    public DialogForgetPass dialogForgetPass;
    public DialogWaiting dialogWaitting;
    public DialogSetting dialogSetting;
    public DialogNapTien dialogNapTien;
    public DialogMoiBan dialogMoiBan;
    public Dialog_NhanCuoc dialog_nhancuoc;
    public DialogChangePass dialogChangePass;
    public DialogHuongDan dialogHuongDan;
    public DialogGioiTinh dialogGioiTinh;
    public DialogThongTin dialogThongTin;
    public DialogHomThu dialogHomThu;
    public DialogRutTien dialogRutTien;
    public DialogKetQua dialogKetQua;
    public Dialog_Shop dialog_shop;
    public DialogTop dialogTop;
    public Dialog_Friends dialog_friends;
    public DialogEvent dialogEvent;
    public DialogGiftCode dialogGiftCode;
    public DialogEventQuaySo dialogEventQuaySo;
    public DialogShowAward dialogShowAward;
    public Toast toast;

    /**
     * Draws only the full-screen background sprite; its projection is set in resize.
     */
    private SpriteBatch batch = new SpriteBatch();

    /**
     * The dialog and top layers share the screen's viewport, so every layer uses the same world
     * coordinates.
     */
    public Stage stageDialog = new Stage(viewport);
    public Stage stageKeyboard = new Stage(viewport);

    public GameStage currenStage;
    /**
     * backState holds the state that was active before the last setStage(StateGame) call, and
     * stateGame holds the current one, which keyUp reads to decide what the back key does.
     */
    public StateGame backState, stateGame;

    /**
     * These stages are built during field initialisation, before the constructor body runs, so the
     * dialogs, keyboard and background are still null while they are constructed.
     */
    public LoginStage login = new LoginStage(this);
    public MenuStage menu = new MenuStage(this);
    public RoomStage room = new RoomStage(this);

    public PusoyDosStage tlmnStage = new PusoyDosStage(this);
    public TongItsStage phomStage = new TongItsStage(this);
    public PekwaStage pekwaStage = new PekwaStage(this);
    public Lucky9Stage lucky9Stage = new Lucky9Stage(this);
    public TongItsLaBanStage tongItsLaBanStage = new TongItsLaBanStage(this);


    /**
     * Starts as the Pusoy Dos stage so it is non-null before any setCasino call.
     */
    public CasinoStage curentCasino = tlmnStage;

    private Sprite sp_background;
    public Keyboard keyboard;

    public MainScreen(MainGame game) {
        super(game);
        // Choosing LOGIN here only posts openStage for a later frame, so it runs after the
        // constructor has also built the background, keyboard and dialogs.
        setStage(StateGame.LOGIN);
        sp_background = new Sprite(ResourceManager.shared().bkglogin);
        keyboard = new Keyboard(game);
        initDialog();
    }

    private void initDialog(){

        // One window style (shared font, white title, no background drawable) is passed to every
        // dialog built below.
        Window.WindowStyle windowStyle = new Window.WindowStyle(ResourceManager.shared().font, Color.WHITE, null);

        dialogWaitting = new DialogWaiting(windowStyle, game);
        dialogConfirm = new DialogConfirm(windowStyle, game);
        dialogForgetPass = new DialogForgetPass(windowStyle, game);
        dialogSetting = new DialogSetting(windowStyle, game);
        dialogNapTien = new DialogNapTien(windowStyle, game);
        dialogChangePass = new DialogChangePass(windowStyle, game);
        dialogGioiTinh = new DialogGioiTinh(windowStyle, game);
        dialogHuongDan = new DialogHuongDan(windowStyle, game);
        dialogThongTin= new DialogThongTin(windowStyle, game);
        dialogHomThu= new DialogHomThu(windowStyle, game);
        dialogRutTien = new DialogRutTien(windowStyle, game);
        dialogKetQua = new DialogKetQua(windowStyle, game);
        dialogMoiBan = new DialogMoiBan(windowStyle, game);
        dialog_nhancuoc = new Dialog_NhanCuoc(windowStyle, game);
        dialog_shop = new Dialog_Shop(windowStyle, game);
        dialogTop = new DialogTop(windowStyle, game);
        dialog_friends = new Dialog_Friends(windowStyle, game);
        dialogEvent = new DialogEvent(windowStyle, game);
        dialogGiftCode = new DialogGiftCode(windowStyle, game);
        dialogEventQuaySo = new DialogEventQuaySo(windowStyle, game);
        dialogShowAward = new DialogShowAward(windowStyle, game);

        toast = new Toast(this);
        // The toast goes on the keyboard stage, which is drawn last, so notices appear above
        // dialogs.
        stageKeyboard.addActor(toast);

    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Game.setScreen calls resize after show, so the batch has a projection before the first
        // draw; it is applied again on every resize to follow the camera.
        batch.setProjectionMatrix(camera.combined);
    }

    @Override
    public void show() {
        // A pending message from MainGame is shown once when the screen appears, then reset to an
        // empty string so a later show does not repeat it.
        if (MainGame.getMessage != null && !MainGame.getMessage.equals("")){
            dialogConfirm.onShow(MainGame.getMessage);
            MainGame.getMessage = "";
        }
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        batch.dispose();
        stageDialog.dispose();
        stageKeyboard.dispose();
    }

    @Override
    protected void draw(float delta) {
        // The background is drawn first in its own batch pass, and each stage then draws itself,
        // so later ones appear on top.
        batch.begin();
        sp_background.draw(batch);
        batch.end();
        // currenStage is never null here because the constructor has already selected the login
        // stage.
        currenStage.draw();
        stageDialog.draw();
        stageKeyboard.draw();

    }

    @Override
    protected void update(float delta) {
        super.update(delta);
        // Stages act in the same layer order in which they are drawn.
        currenStage.act(delta);
        stageDialog.act(delta);
        stageKeyboard.act(delta);
    }

    private void setStage(GameStage stage){
        currenStage = stage;
        // The runnable reads currenStage when it runs on a later frame, not the value that was
        // current when it was posted.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                currenStage.openStage();
            }
        });

        // Processors are tried in this order: this screen (for the back key), then the keyboard
        // layer, the dialogs and finally the game stage, so upper layers get touches before the
        // stage beneath. Each switch replaces the previous multiplexer with a new one.
        InputMultiplexer input = new InputMultiplexer(MainScreen.this, stageKeyboard, stageDialog, currenStage);
        Gdx.input.setInputProcessor(input);
        // Makes the Android back key arrive here as a key event instead of closing the app by
        // default.
        Gdx.input.setCatchBackKey(true);
    }

    public void setStage(StateGame state){
        // The old state is saved before it is overwritten, so backState is always one switch
        // behind.
        backState = stateGame;
        stateGame  = state;
        // Each StateGame value maps to exactly one stage field.
        switch (state){
            case LOGIN:
                setStage(login);
                break;
            case MENU:
                setStage(menu);
                break;
            case ROOM:
                setStage(room);
                break;
            case PUSOY_DOS_STAGE:
                setStage(tlmnStage);
                break;
            case TONG_ITS:
                setStage(phomStage);
                break;
            case TONG_ITS_LABAN:
                setStage(tongItsLaBanStage);
                break;
            case PEKWA:
                setStage(pekwaStage);
                break;
            case LUCKY9:
                setStage(lucky9Stage);
                break;
        }
    }

    /**
     * An unknown id leaves the current stage and curentCasino unchanged, but initCardType still
     * runs and falls back to type 1.
     */
    public void setCasino(int gameID, int type){
        switch (gameID){
            case GameID.PUSOYDOS:
                setStage(StateGame.PUSOY_DOS_STAGE);
                // The cast holds because setStage has just made the matching casino stage current.
                curentCasino = (CasinoStage) currenStage;
                break;
            case GameID.TONGITS:
                setStage(StateGame.TONG_ITS);
                curentCasino = (CasinoStage) currenStage;
                break;
            case GameID.TONGITSLABAN:
                setStage(StateGame.TONG_ITS_LABAN);
                curentCasino = (CasinoStage) currenStage;
                break;
            case GameID.PEKWA:
                setStage(StateGame.PEKWA);
                curentCasino = (CasinoStage) currenStage;
                break;
            case GameID.LUCKY9:
                setStage(StateGame.LUCKY9);
                curentCasino = (CasinoStage) currenStage;
                break;
        }
        initCardType(gameID);
    }

    /**
     * Pusoy Dos and any unmatched id select card type 1; Tong Its, Tong Its La Ban, Pekwa and
     * Lucky 9 select type 0.
     */
    private void initCardType(int gameID){
        switch (gameID){
            case GameID.PUSOYDOS:
                Card.setCardType(1);
                break;
            case GameID.TONGITS:
                Card.setCardType(0);
                break;
            case GameID.TONGITSLABAN:
                Card.setCardType(0);
                break;
            case GameID.PEKWA:
                Card.setCardType(0);
                break;
            case GameID.LUCKY9:
                Card.setCardType(0);
                break;
            default:
                Card.setCardType(1);
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        // Returning false passes the key on to the other processors.
        return false;
    }

    /**
     * Hides each listed dialog whose isShowing flag is set and reports whether at least one was
     * open. Every check runs, so several open dialogs close in one call, and the result is false
     * when none were showing.
     */
    public boolean hideAllDialog(){
        boolean isShow = false;
        if (dialogConfirm.isShowing) {
            isShow = true;
            dialogConfirm.onHide();
        }
        if (dialogForgetPass.isShowing) {
            isShow = true;
            dialogForgetPass.onHide();
        }
        if (dialogSetting.isShowing) {
            isShow = true;
            dialogSetting.onHide();
        }
        if (dialogNapTien.isShowing) {
            isShow = true;
            dialogNapTien.onHide();
        }
        if (dialogHuongDan.isShowing) {
            isShow = true;
            dialogHuongDan.onHide();
        }
        if (dialogChangePass.isShowing) {
            isShow = true;
            dialogChangePass.onHide();
        }
        if (dialogGioiTinh.isShowing) {
            isShow = true;
            dialogGioiTinh.onHide();
        }
        if (dialogThongTin.isShowing) {
            isShow = true;
            dialogThongTin.onHide();
        }
        if (dialogHomThu.isShowing) {
            isShow = true;
            dialogHomThu.onHide();
        }
        if (dialogRutTien.isShowing) {
            isShow = true;
            dialogRutTien.onHide();
        }
        if (dialogKetQua.isShowing) {
            isShow = true;
            dialogKetQua.onHide();
        }
        if (dialogMoiBan.isShowing) {
            isShow = true;
            dialogMoiBan.onHide();
        }
        if (dialog_nhancuoc.isShowing) {
            isShow = true;
            dialog_nhancuoc.onHide();
        }
        if (dialog_shop.isShowing) {
            isShow = true;
            dialog_shop.onHide();
        }
        if (dialogTop.isShowing) {
            isShow = true;
            dialogTop.onHide();
        }
        if (dialog_friends.isShowing) {
            isShow = true;
            dialog_friends.onHide();
        }
        if (dialogEvent.isShowing) {
            isShow = true;
            dialogEvent.onHide();
        }

        return isShow;
    }

    @Override
    public boolean keyUp(int keycode) {
        // The back key first closes open dialogs, and only when nothing was open does it leave the
        // current level.
        if (keycode == Input.Keys.BACK){
            boolean isShow = hideAllDialog();
            if (!isShow){
                if (stateGame == StateGame.LOGIN){
                    // On the login screen the back key ends the app.
                    Gdx.app.exit();
                    game.ui.exitGame();
                }else if (stateGame == StateGame.MENU){
                    // From the menu, confirming closes the network connection and returns to the
                    // login stage.
                    dialogConfirm.onShow(ConstantString.logoutGame, new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {
                            NetworkUtil.GI().close();
                            MainScreen.this.setStage(StateGame.LOGIN);
                        }
                    });
                }else if (stateGame == StateGame.ROOM){
                    // From a room it goes straight back to the menu without asking.
                    setStage(StateGame.MENU);
                }
                else {
                    // Any other state is a game table: confirming sends a leave-table request, and
                    // no stage switch happens here.
                    dialogConfirm.onShow(ConstantString.exitTable, new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {
                            SendData.onOutTable();
                        }
                    });
                }
            }
        }
        // Always returns false, so the key event also reaches the keyboard, dialog and stage
        // processors.
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // The pointer handlers all return false so touches fall through to the stages in the
        // multiplexer.
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    /**
     * One state per stage; setStage(StateGame) switches on these values.
     */
    public enum StateGame{
        LOGIN,
        MENU,
        ROOM,
        PUSOY_DOS_STAGE,
        TONG_ITS,
        TONG_ITS_LABAN,
        PEKWA,
        LUCKY9
    }

    /**
     * Forwards the per-game waiting and playing counts to the menu stage.
     */
    public void onGetInfoMation(byte gameID, int wait , int playing){
        menu.setInfo(gameID,  wait, playing);
    }

    /**
     * Linear scan of the shared friend list using case-sensitive String.equals that stops at the
     * first match; an empty list gives false.
     */
    public boolean isFriend(String name){
        boolean found = false;
        for (int i=0;i<BaseInfo.gI().listFriend.size();i++){
            if (BaseInfo.gI().listFriend.get(i).name.equals(name)){
                found = true;
                break;
            }
        }
        return found;
    }
}
