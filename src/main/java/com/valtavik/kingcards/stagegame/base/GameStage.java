/*
 * Stage on the main screen's viewport, sharing its tween manager, that fades in when opened.
 */
package com.valtavik.kingcards.stagegame.base;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.valtavik.kingcards.screen.MainScreen;

public class GameStage extends Stage {
    public MainScreen screen;
    protected TweenManager tweenManager;
    public GameStage(MainScreen screen) {
        super(screen.viewport);
        this.screen = screen;
        tweenManager = this.screen.tweenManager;

    }

    public void openStage()
    {
        // Snaps alpha to zero so the half-second fade to opaque starts from transparent.
        addAction(Actions.alpha(0));
        addAction(Actions.alpha(1f, 0.5f));
    }
}
