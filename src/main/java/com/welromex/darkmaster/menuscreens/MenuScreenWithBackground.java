/*
 * Draws a menu screen whose background sits behind the scene2d stage: every frame clears the
 * screen, renders the background, then applies the stage's viewport, updates the stage and draws
 * it. A resize goes to the base class first and then to the background.
 */
package com.welromex.darkmaster.menuscreens;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.background.MenuBackground;
import com.welromex.darkmaster.util.Utils;

public abstract class MenuScreenWithBackground extends MenuScreenBase {

	public static final String TAG = MenuScreenWithBackground.class.getName();

	protected MenuBackground background;

	public MenuScreenWithBackground(CosmologyGame game, TextureAtlas.AtlasRegion backgroundRegion) {

		super(game);
		background = new MenuBackground(game.getBatch(), backgroundRegion);

	}

	@Override
	public void render (float deltaTime) {

		// Clear screen
		Utils.clearScreen();

		// Render background
		background.render();

		// Render stage
		stage.getViewport().apply();
		stage.act();
		stage.draw();

	}

	@Override
	public void resize (int width, int height) {

		super.resize(width, height);
		background.resize(width, height);

	}

}
