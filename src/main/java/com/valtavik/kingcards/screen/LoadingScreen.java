/*
 * Boot screen that shows a background and a loading percentage while the game's asset manager
 * loads, then hands over to the main screen. Each update eases the shown percentage toward the
 * manager's real progress and polls manager.update. When loading completes it builds the shared
 * resources, creates and shows MainScreen, and then shows either a network error dialog or the
 * login buttons. The font, texture and stage are owned here and released in dispose.
 */
package com.valtavik.kingcards.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.ConstantString;
import com.valtavik.kingcards.statics.MyColor;

public class LoadingScreen extends DefaultScreen {

    boolean isLoad = false;
    boolean isConnect = false;
    boolean isSend = false;

    /**
     * Field initialisers run after the DefaultScreen constructor, so viewport already exists when
     * this stage is created.
     */
    private Stage stage = new Stage(viewport);
    private Image bkg;
    private Texture texture;
    private Label lb_percen;
    private float percent = 0;
    BitmapFont font;
    public LoadingScreen(MainGame game) {
        super(game);
        // Stores the game in the shared BaseInfo object so code elsewhere can reach it.
        BaseInfo.gI().game = game;
        texture = new Texture(Gdx.files.internal("data/bkgloading.png"));
        // Linear filtering smooths the background when the stretch viewport scales it.
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        bkg = new Image(texture);

        BitmapFontLoader.BitmapFontParameter font_parameter2x = new BitmapFontLoader.BitmapFontParameter();
        font_parameter2x.magFilter = Texture.TextureFilter.Linear;
        font_parameter2x.minFilter = Texture.TextureFilter.Linear;
        font = new BitmapFont(Gdx.files.internal("font/font.fnt"));
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Label.LabelStyle style = new Label.LabelStyle(font, MyColor.LIGHT_BLUE);
        lb_percen = new Label("sajhfjsak", style);
        lb_percen.setAlignment(Align.center);
        lb_percen.setPosition(450 , 80);

        stage.addActor(bkg);
        stage.addActor(lb_percen);
    }

    @Override
    public void dispose() {
        font.dispose();
        texture.dispose();
        stage.dispose();
    }

    @Override
    protected void update(float delta) {
        super.update(delta);
        stage.act();
        // Moves the shown value a tenth of the remaining gap each frame. From 0 with progress 0.5
        // it shows 0.05 ("Loading 5%"), then 0.095, and so on, so the label climbs smoothly
        // instead of jumping.
        percent = Interpolation.linear.apply(percent, game.manager.getProgress(), .1f);
        lb_percen.setText("Loading "+(int)(percent*100)+"%");
        // manager.update loads a step of the queue and returns true only once every queued asset
        // is loaded.
        if (game.manager.update())
        {
            // Resources are taken from the manager before MainScreen is built, because its
            // constructor reads ResourceManager for the background and font.
            ResourceManager.shared().getResource(game.manager);
            game.mainScreen = new MainScreen(game);
            game.setScreen(game.mainScreen);
            // With no network an error dialog is shown, and the login buttons are left as they
            // are.
            if (!game.ui.onCheckNetwork()){
                game.mainScreen.dialogConfirm.onShow(ConstantString.ERROR_NETWORK);
            } else {
                game.mainScreen.login.btn_loginFB.setVisible(true);
                game.mainScreen.login.btn_loginGoogle.setVisible(true);
            }
        }
    }

    @Override
    public void show() {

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
    protected void draw(float delta) {
        stage.draw();
    }
}
