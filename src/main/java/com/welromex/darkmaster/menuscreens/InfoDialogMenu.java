/*
 * Info dialog with a "Go Back" button and no check box; the button, the Android Back key and
 * Backspace all switch to one stored return screen.
 */
package com.welromex.darkmaster.menuscreens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.assets.Assets;

public class InfoDialogMenu extends DialogMenu {

	private Screen backNavigationScreen;
	
	public InfoDialogMenu(CosmologyGame game, Table content) {
		// The return screen defaults to a new CosmologyMenuScreen, built eagerly here.
		super(game, content, Assets.instance.darkMatterBackground.structures.peek());
		backNavigationScreen = new CosmologyMenuScreen(game);
	}
	
	public InfoDialogMenu(CosmologyGame game, Table content, Screen backNavigationScreen) {
		super(game, content, Assets.instance.darkMatterBackground.structures.peek());
		this.backNavigationScreen = backNavigationScreen;
	}
	
	@Override
	public void render(float delta) {
		super.render(delta);
		
		// Checked after drawing; isKeyJustPressed is true only in the frame the key goes down, so
		// one press switches screens once.
		if(Gdx.input.isKeyJustPressed(Keys.BACK) || Gdx.input.isKeyJustPressed(Keys.BACKSPACE)) {
			game.setScreen(backNavigationScreen);
		}
	}

	@Override
	protected void doOnButtonPress() {
		game.setScreen(backNavigationScreen);		
	}

	@Override
	protected boolean addCheckBox() {
		return false;
	}

	@Override
	protected String determineButtonText() {
		return "Go Back";
	}
}
