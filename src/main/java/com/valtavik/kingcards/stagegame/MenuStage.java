/*
 * Shows the game menu: a background sprite, a CommonGroup and a ChooseGame panel. Each time the
 * stage opens, the panel slides in from the left and the server is asked for information through
 * SendData. setInfo forwards per-game counts to the panel.
 */
package com.valtavik.kingcards.stagegame;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.group.ChooseGame;
import com.valtavik.kingcards.group.CommonGroup;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.screen.MainScreen;
import com.valtavik.kingcards.stagegame.base.GameStage;

public class MenuStage extends GameStage {

	public CommonGroup commonGroup;
	public ChooseGame chooseGame;
	private float xChooseGame;
	private Sprite sp_background;

	public MenuStage(MainScreen screen) {
		super(screen);

		commonGroup = new CommonGroup(screen.game);
		chooseGame = new ChooseGame(screen.game);

		addActor(commonGroup);
		addActor(chooseGame);
		xChooseGame = 0;
		// The panel starts off-screen to the left, one panel width past the edge.
		chooseGame.setPosition(-chooseGame.getWidth(), 120);

		createScollPane();

		sp_background = new Sprite(ResourceManager.shared().bkgchongame);

	}

	private void createScollPane() {

	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void draw() {
		// The background gets its own batch pass before super.draw, so every actor appears on top
		// of it.
		getBatch().begin();
		sp_background.draw(getBatch());
		getBatch().end();
		super.draw();
	}

	@Override
	public void openStage() {
		super.openStage();
		// Clearing pending actions keeps a reopened stage from running two slides at once. The
		// panel then moves from off-screen to x 0 in 0.3 seconds.
		chooseGame.clearActions();
		chooseGame.setX(-chooseGame.getWidth());

		chooseGame.addAction(Actions.moveTo(xChooseGame,
				chooseGame.getY(), 0.3f));

		SendData.onGetInfomation();
	}

	public void setInfo(byte gameID, int wait, int playing) {
		chooseGame.setInfo(gameID, wait, playing);
	}
}
