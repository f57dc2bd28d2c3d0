/*
 * Adds a way back to the background menu screen; the screen to return to is fixed at construction
 * and shown again with game.setScreen. After the parent's render, a just-pressed BACK or BACKSPACE
 * key goes back. On iOS a half-size back arrow is also drawn in the bottom right with the shared
 * batch and the background's viewport, and a touch in that corner goes back as well.
 */
package com.welromex.darkmaster.menuscreens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.assets.RegionNames;
import com.welromex.darkmaster.util.Utils;

public abstract class MenuScreenWithBackgroundAndBackNavigation extends MenuScreenWithBackground {

	public static final String TAG = MenuScreenWithBackgroundAndBackNavigation.class.getName();

	private MenuScreenWithBackground backScreen;
	private SpriteBatch batch;
	private Viewport viewport;

	public MenuScreenWithBackgroundAndBackNavigation(CosmologyGame game, TextureAtlas.AtlasRegion backgroundRegion, MenuScreenWithBackground backScreen) {

		super(game, backgroundRegion);
		this.backScreen = backScreen;
		batch = game.getBatch();
		viewport = background.viewport;

	}

	@Override
	public void render(float deltaTime) {

		super.render(deltaTime);

		// Go back to the previous screen if BACK or BACKSPACE key pressed
		if(Gdx.input.isKeyJustPressed(Input.Keys.BACK) || Gdx.input.isKeyJustPressed(Input.Keys.BACKSPACE)) goBack();

		// Display "Back" button PNG in bottom right corner of screen on iOS devices
		if(Utils.oniOS()) {
			viewport.apply();
			batch.setProjectionMatrix(viewport.getCamera().combined);
			batch.begin();
			TextureRegion region = Assets.instance.uiSkin.skin.getRegion(RegionNames.BACK_ARROW);
			// The arrow is drawn at 0.5 scale from its lower-left corner, so it spans half its
			// region width and x leaves it 20 units from the right edge: a world width of 720 and
			// a region width of 200 give x = 600 and an arrow from 600 to 700.
			float x = viewport.getWorldWidth() - region.getRegionWidth() * 0.5f - 20f;
			float y = 20f;
			batch.draw(
					region,
					x,
					y,
					0f,
					0f,
					region.getRegionWidth(),
					region.getRegionHeight(),
					0.5f,
					0.5f,
					0f
			);
			batch.end();
			if(Gdx.input.justTouched()) {
				Vector2 touchCoordinates = viewport.unproject(new Vector2(Gdx.input.getX(), Gdx.input.getY()));
				// The hit test checks only a left bound and a top bound, so any touch to the right
				// of x and below the arrow's top counts, even past the arrow itself.
				if(touchCoordinates.x > x && touchCoordinates.y < region.getRegionHeight() * 0.5f + y) {
					goBack();
				}
			}
		}

	}

	private void goBack() {

		game.setScreen(backScreen);

	}

}
