/*
 * Offers five topic buttons; each press replaces the current screen with an InfoDialogMenu built
 * from the matching dialog-content factory. Those dialogs use the two-argument InfoDialogMenu
 * constructor, which sends both Back and Go Back to a new CosmologyMenuScreen, so the player
 * returns to this list. The screen uses a 720 by 1280 virtual size instead of the base defaults.
 */
package com.welromex.darkmaster.menuscreens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.dialogcontents.CosmologyAtRwthDIalogContent;
import com.welromex.darkmaster.dialogcontents.DarkMatterInfoDialogContent;
import com.welromex.darkmaster.dialogcontents.GeneralCosmologyDialogContent;
import com.welromex.darkmaster.dialogcontents.RecombinationInfoDialogContent;
import com.welromex.darkmaster.dialogcontents.ReionizationInfoDialogContent;
import com.welromex.darkmaster.util.Constants;
import com.welromex.darkmaster.util.Utils;

public class CosmologyMenuScreen extends MenuScreenWithBackgroundAndBackNavigation {

	public static final String TAG = CosmologyMenuScreen.class.getName();
	
	public CosmologyMenuScreen(CosmologyGame game) {
		super(game, Assets.instance.darkMatterBackground.structures.peek(), new MoreMenuScreen(game));
		// Setting these in the constructor takes effect because MenuScreenBase builds its
		// FitViewport from them only in show(), which runs after construction.
		menuWidth = 720f;
		menuHeight = 1280f;
	}

	@Override
	protected Actor createUi() {
		Table overallTable = new Table();
		
		TextButton general = new TextButton("General Cosmology", uiSkin, Constants.BUTTON_STYLE);
		general.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// The content table is created inside the listener, so every press builds a new
				// table for a new dialog screen.
				game.setScreen(new InfoDialogMenu(game ,GeneralCosmologyDialogContent.create(game)));
			}
		});
		
		TextButton darkMatter = new TextButton("Dark Matter Clustering", uiSkin, Constants.BUTTON_STYLE);
		darkMatter.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.setScreen(new InfoDialogMenu(game, DarkMatterInfoDialogContent.create(game)));					
			}
		});
		
		TextButton recombination = new TextButton("Recombination", uiSkin, Constants.BUTTON_STYLE);
		recombination.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.setScreen(new InfoDialogMenu(game, RecombinationInfoDialogContent.create(game)));					
			}
		});
		
		TextButton reionization = new TextButton("Reionization", uiSkin, Constants.BUTTON_STYLE);
		reionization.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.setScreen(new InfoDialogMenu(game, ReionizationInfoDialogContent.create(game)));					
			}
		});
		
		TextButton rwth = new TextButton("Cosmology at RWTH", uiSkin, Constants.BUTTON_STYLE);
		rwth.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.setScreen(new InfoDialogMenu(game, CosmologyAtRwthDIalogContent.create(game)));					
			}
		});
		
		// libGDX Array.add takes at most four items per call, hence the separate add for the fifth
		// button; insertion order fixes the order the buttons appear in the table.
		Array<TextButton> buttons = new Array<>();
		buttons.add(general, darkMatter, recombination, reionization);
		buttons.add(rwth);
		
		Table buttonTable = Utils.buildButtonTableWithIndividualWidths(buttons, uiSkin);
		overallTable.add(buttonTable);
		
		overallTable.center();
		overallTable.setFillParent(true);
		overallTable.pack();
		
		return overallTable;
	}
}
