/*
 * Runs the common lifecycle of menu screens. show() builds a FitViewport of menuWidth by
 * menuHeight and a Stage sharing the game's batch, routes input to that stage and adds the actor
 * returned by the subclass's createUi(). render clears, acts and draws, and hide disposes the
 * stage. Because each show() builds a new viewport and stage, an instance can be shown again after
 * being hidden.
 */
package com.welromex.darkmaster.menuscreens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.util.Constants;
import com.welromex.darkmaster.util.Utils;

public abstract class MenuScreenBase extends ScreenAdapter {

	public static final String TAG = MenuScreenBase.class.getName();
		
	/**
	 * Subclasses may change these in their constructors; they are read only in show().
	 */
	protected float menuWidth = Constants.MENU_WIDTH;
	protected float menuHeight = Constants.MENU_HEIGHT;

	protected final CosmologyGame game;
	protected Stage stage;
	
	protected Skin uiSkin;
	private Viewport viewport;
	
	public MenuScreenBase(CosmologyGame game) {
		this.game = game;
	}

	protected abstract Actor createUi();
	
	@Override
	public void show() {
		viewport = new FitViewport(menuWidth, menuHeight);
		// The stage must exist before createUi runs, since DialogMenu shows its dialog on it.
		stage = new Stage(viewport, game.getBatch());
		
		uiSkin = Assets.instance.uiSkin.skin;
		
		Gdx.input.setInputProcessor(stage);
		stage.addActor(createUi());
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recentres the camera, so the virtual menu area stays centred after a window
		// resize.
		viewport.update(width, height, true);
		Gdx.app.log(TAG, "resize called");
	}
	
	@Override
	public void render(float delta) {
		Utils.clearScreen();
		
		stage.act();
		stage.draw();
	}
	
	@Override
	public void hide() {
		// Hiding frees the stage at once, so leaving a screen releases its UI.
		dispose();
	}
	
	@Override
	public void dispose() {		
		stage.dispose();
	}
}
