/*
 * Pre-level dialog whose "Play" button initialises the held gameplay screen and switches to it,
 * with the "don't show again" box included. Back or Backspace instead goes to a new PlayMenuScreen
 * without starting the level.
 */
package com.welromex.darkmaster.menuscreens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.gameplayscreens.GameplayScreen;

public class LevelDialogMenu extends DialogMenu {

	private GameplayScreen gameplayScreen;
	
	public LevelDialogMenu(CosmologyGame game, Table content, TextureAtlas.AtlasRegion backgroundRegion, GameplayScreen gameplayScreen) {
		super(game, content, backgroundRegion);
		this.gameplayScreen = gameplayScreen;
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		
		if(Gdx.input.isKeyJustPressed(Keys.BACK) || Gdx.input.isKeyJustPressed(Keys.BACKSPACE)) {
			game.setScreen(new PlayMenuScreen(game));
		}
	}

	@Override
	protected void doOnButtonPress() {
		// init runs before setScreen, so the gameplay screen has the game set up before setScreen
		// calls its show().
		gameplayScreen.init(game);
		game.setScreen(gameplayScreen);				
	}

	@Override
	protected boolean addCheckBox() {
		return true;
	}

	@Override
	protected String determineButtonText() {
		return "Play";
	}
}
