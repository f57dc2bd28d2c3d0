/*
 * Title screen with a banner image above Play, Settings and More buttons, each opening a new
 * instance of its target screen. It uses a 720 by 1280 virtual size instead of the base defaults.
 */
package com.welromex.darkmaster.menuscreens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.util.Constants;

public class MainMenuScreen extends MenuScreenWithBackground {

	public static final String TAG = MainMenuScreen.class.getName();
		
	public MainMenuScreen(CosmologyGame game) {
		super(game, Assets.instance.darkMatterBackground.structures.peek());
		menuWidth = 720f;
		menuHeight = 1280f;
	}
	
	@Override
	protected Actor createUi() {
				
		Table overallTable = new Table();

		TextureRegionDrawable banner = new TextureRegionDrawable(new TextureRegion(Assets.instance.titleBanner.texture));
		// Scaling.fit keeps the banner's aspect ratio while fitting it into its cell.
		Image titleBanner = new Image(banner, Scaling.fit);
		
		// The Play button has no text; its look comes entirely from the "play-dark" skin style.
		TextButton play = new TextButton("", uiSkin, "play-dark");
		play.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {				
				game.setScreen(new PlayMenuScreen(game));
			}
		});
		
		TextButton more = new TextButton("More", uiSkin, Constants.BUTTON_STYLE);
		more.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.setScreen(new MoreMenuScreen(game));
			}
		});
		
		TextButton settings = new TextButton("Settings", uiSkin, Constants.BUTTON_STYLE);
		settings.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.setScreen(new SettingsMenuScreen(game));
			}
		});
		
		Table titleMenuTable = new Table(uiSkin);
		titleMenuTable.defaults().pad(Constants.DEFAULT_BUTTON_MENU_PADDING);
		
		titleMenuTable.add(titleBanner).row();
		
		// Set after the banner is added, so only the buttons get the standard button size.
		// defaults() returns the same cell, so the padding still applies.
		titleMenuTable.defaults().width(Constants.NEW_BUTTON_STANDARD_WIDTH).height(Constants.NEW_BUTTON_HEIGHT);
		titleMenuTable.add(play).row();
		titleMenuTable.add(settings).row();
		// The extra bottom padding on the last button enlarges the centred block at its bottom,
		// which moves the banner and buttons upward on screen.
		titleMenuTable.add(more).padBottom(200);
		
		titleMenuTable.center();
		overallTable.add(titleMenuTable);
		overallTable.center();
		overallTable.setFillParent(true);
		overallTable.pack();
		
		return overallTable;
	}
}
