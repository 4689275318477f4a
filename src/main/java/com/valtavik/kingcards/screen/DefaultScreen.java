/*
 * Base for the game's screens: it sets up an orthographic camera and a stretch viewport over the
 * fixed world size, and runs a per-frame loop that clears the screen, then calls update and then
 * the subclass's draw. Subclasses that override update call super so the tween manager keeps
 * advancing.
 */
package com.valtavik.kingcards.screen;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.valtavik.kingcards.MainGame;

public abstract class DefaultScreen implements Screen {

    public MainGame game;

    protected OrthographicCamera camera;
    public Viewport viewport;
    public TweenManager tweenManager;

    public DefaultScreen(MainGame game) {
        this.game = game;

        tweenManager = new TweenManager();

        camera = new OrthographicCamera();
        camera.setToOrtho(false, MainGame._WIDGTH, MainGame._HEIGHT);
        // Centres the camera on (480, 270), the point that screen layouts treat as the middle of
        // the world.
        camera.position.set(480, 270, 0);
        camera.update();
        // StretchViewport scales the world to fill the window with no letterboxing, so the aspect
        // ratio can distort.
        viewport = new StretchViewport(MainGame._WIDGTH, MainGame._HEIGHT, camera);
    }

    @Override
    public void resize(int width, int height) {
        camera.update();
        viewport.setWorldSize(MainGame._WIDGTH, MainGame._HEIGHT);
        // The world size is set again before update so the viewport always maps the same world
        // area to the new window size.
        viewport.update(width, height);
    }

    @Override
    public void render(float delta) {
        try
        {
            // getGL30 returns null when GL ES 3.0 is not available, and the resulting exception
            // drops to the Gdx.gl path, which clears only the colour buffer.
            Gdx.graphics.getGL30().glClearColor( 0, 0, 0, 0 );
            Gdx.graphics.getGL30().glClear( GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT );
        }
        catch ( Exception e )
        {
            try
            {
                Gdx.gl.glClearColor( 0, 0, 0, 0 );
                Gdx.gl.glClear( GL30.GL_COLOR_BUFFER_BIT );
            }
            catch ( Exception exception )
            {
            }
        }
        // update runs before draw, so each frame renders the state it has just computed.
        update(delta);
        draw(delta);
    }

    protected void update(float delta) {
        tweenManager.update(delta);
    }

    protected abstract void draw(float delta);
}
