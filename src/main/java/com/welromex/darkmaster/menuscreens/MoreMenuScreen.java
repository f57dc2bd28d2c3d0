/*
 * Secondary menu with four buttons, each of which replaces this screen with a newly built one: the
 * cosmology, highscores or badges menus, or an info dialog filled with the credits content. It
 * uses the last region of the dark-matter background structures, and going back opens a new main
 * menu screen.
 */
package com.welromex.darkmaster.menuscreens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.dialogcontents.CreditsDialogContent;
import com.welromex.darkmaster.util.Constants;
import com.welromex.darkmaster.util.Utils;

public class MoreMenuScreen extends MenuScreenWithBackgroundAndBackNavigation {

	public MoreMenuScreen(CosmologyGame game) {

		super(game, Assets.instance.darkMatterBackground.structures.peek(), new MainMenuScreen(game));
		menuWidth = 720f;
		menuHeight = 1280f;

	}

	@Override
	protected Actor createUi() {

		Table menuTable = new Table();

		// Cosmology button
		TextButton cosmologyButton = new TextButton("Cosmology", uiSkin, Constants.BUTTON_STYLE);
		cosmologyButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.setScreen(new CosmologyMenuScreen(game));
			}
		});

		// Highscores button
		TextButton highscoresButton = new TextButton("Highscores", uiSkin, Constants.BUTTON_STYLE);
		highscoresButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.setScreen(new HighscoresMenuScreen(game));
			}
		});

		// Badges button
		TextButton badgesButton = new TextButton("Badges", uiSkin, Constants.BUTTON_STYLE);
		badgesButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.setScreen(new BadgesMenuScreen(game));
			}
		});

		// Credits button
		TextButton creditsButton = new TextButton("Credits", uiSkin, Constants.BUTTON_STYLE);
		creditsButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// The dialog is given a new MoreMenuScreen as its third argument rather than this
				// instance.
				game.setScreen(new InfoDialogMenu(game, CreditsDialogContent.create(), new MoreMenuScreen(game)));
			}
		});

		// Add all buttons to menu
		Array<TextButton> buttons = new Array<>();
		// The array order is the order in which the buttons are passed to the standard-widths
		// layout helper.
		buttons.add(
				cosmologyButton,
				highscoresButton,
				badgesButton,
				creditsButton
		);
		menuTable.add(Utils.buildButtonTableWithStandardWidths(buttons, uiSkin));
		menuTable.center();
		// setFillParent sizes the table to its parent once added, and center() aligns the button
		// block to the middle.
		menuTable.setFillParent(true);
		menuTable.pack();

		return menuTable;

	}

}
