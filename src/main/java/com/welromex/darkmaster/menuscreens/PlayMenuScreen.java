/*
 * Lets the player pick one of three levels. Each button calls a helper that checks the showDialogs
 * flag in GameManager. When the flag is on, the helper opens a LevelDialogMenu built from the
 * level's dialog content, the first region of that level's background structures and a new
 * gameplay screen, and then decrements the touchscreen-controls run counter. When it is off, the
 * helper goes straight to a new gameplay screen. Going back opens a new main menu screen.
 */
package com.welromex.darkmaster.menuscreens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.common.GameManager;
import com.welromex.darkmaster.dialogcontents.DarkMatterLevelDialogContent;
import com.welromex.darkmaster.dialogcontents.RecombinationLevelDialogContent;
import com.welromex.darkmaster.dialogcontents.ReionizationLevelDialogContent;
import com.welromex.darkmaster.gameplayscreens.DarkMatterGameplayScreen;
import com.welromex.darkmaster.gameplayscreens.HydrogenGameplayScreen;
import com.welromex.darkmaster.gameplayscreens.ProtonGameplayScreen;
import com.welromex.darkmaster.util.Constants;
import com.welromex.darkmaster.util.Utils;

public class PlayMenuScreen extends MenuScreenWithBackgroundAndBackNavigation {

	public PlayMenuScreen(CosmologyGame game) {

		super(game, Assets.instance.darkMatterBackground.structures.peek(), new MainMenuScreen(game));

		menuWidth = 720f;
		menuHeight = 1280f;

	}

	@Override
	protected Actor createUi() {

		Table menuTable = new Table();

		// Dark Matter Clustering button
		TextButton darkMatterButton = new TextButton("Dark Matter Clustering", uiSkin, Constants.BUTTON_STYLE);
		darkMatterButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				playLevel1();
			}
		});
		darkMatterButton.getLabel().getWidth();

		// Recombination button
		TextButton recombinationButton = new TextButton("Recombination", uiSkin, Constants.BUTTON_STYLE);
		recombinationButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				playLevel2();
			}
		});

		// Reionization button
		TextButton reionizationButton = new TextButton("Reionization", uiSkin, Constants.BUTTON_STYLE);
		reionizationButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				playLevel3();
			}
		});

		// Add all buttons to menu
		Array<TextButton> array = new Array<>();
		array.add(
				darkMatterButton,
				recombinationButton,
				reionizationButton
		);
		// Uses the individual-widths layout helper, unlike the standard-widths one used by the
		// more menu.
		menuTable.add(Utils.buildButtonTableWithIndividualWidths(array, uiSkin));
		menuTable.center();
		menuTable.setFillParent(true);
		menuTable.pack();

		return menuTable;

	}

	/** Helper method that decides on what happens when the "Dark Matter Clustering" button is pressed. */
	private void playLevel1() {

		// The gameplay screen is created in both branches. With dialogs on, it is passed to
		// LevelDialogMenu together with the dialog content and background region instead of being
		// shown directly.
		if(GameManager.INSTANCE.showDialogs) {
			game.setScreen(new LevelDialogMenu(game,
					DarkMatterLevelDialogContent.create(game),
					Assets.instance.darkMatterBackground.structures.first(),
					new DarkMatterGameplayScreen(game)
			));
			// The run counter is decremented only on the dialog path, after the screen switch:
			// with dialogs on, a stored count of 3 becomes 2 for each press, and with dialogs off
			// it stays 3.
			correctNumberRunsWithTouchscreenControls();
		} else {
			game.setScreen(new DarkMatterGameplayScreen(game));
		}

	}

	/** Helper method that decides on what happens when the "Recombination" button is pressed. */
	private void playLevel2() {

		// Same flow as playLevel1, using the recombination content and background and the proton
		// gameplay screen.
		if(GameManager.INSTANCE.showDialogs) {
			game.setScreen(new LevelDialogMenu(game,
					RecombinationLevelDialogContent.create(game),
					Assets.instance.recombinationBackground.structures.first(),
					new ProtonGameplayScreen(game)
			));
			correctNumberRunsWithTouchscreenControls();
		} else {
			game.setScreen(new ProtonGameplayScreen(game));
		}

	}

	/** Helper method that decides on what happens when the "Reionization" button is pressed. */
	private void playLevel3() {

		// Same flow as playLevel1, using the reionization content and background and the hydrogen
		// gameplay screen.
		if(GameManager.INSTANCE.showDialogs) {
			game.setScreen(new LevelDialogMenu(game,
					ReionizationLevelDialogContent.create(game),
					Assets.instance.reionizationBackground.structures.first(),
					new HydrogenGameplayScreen(game)
			));
			correctNumberRunsWithTouchscreenControls();
		} else {
			game.setScreen(new HydrogenGameplayScreen(game));
		}

	}

	/**
	 * Shared by all three level helpers, so each dialog path makes the same GameManager call.
	 */
	private void correctNumberRunsWithTouchscreenControls() {

		GameManager.INSTANCE.decrementNumberRunsWithTouchscreenControls();

	}

}
