/*
 * Shows the stored best scores for the three levels, read from GameManager.INSTANCE and formatted
 * with Utils.formatScore. They appear as a two-column name and score grid on a skin panel under a
 * title. The values are read once, when the UI is built.
 */
package com.welromex.darkmaster.menuscreens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.assets.RegionNames;
import com.welromex.darkmaster.common.GameManager;
import com.welromex.darkmaster.util.Constants;
import com.welromex.darkmaster.util.Utils;

public class HighscoresMenuScreen extends MenuScreenWithBackgroundAndBackNavigation {

public static final String TAG = HighscoresMenuScreen.class.getName();
	
	private static final String TITLE = "Highscores";
		
	public HighscoresMenuScreen(CosmologyGame game) {
		super(game, Assets.instance.darkMatterBackground.structures.peek(), new MoreMenuScreen(game));		
	}

	@Override
	protected Actor createUi() {
		Table overallTable = new Table();
		
		Label title = new Label(TITLE, uiSkin, "big");
		title.setFontScale(Constants.TITLE_BIG_FONT_SCALE);
		
		Label seDarkMatterLabel = new Label("Dark Matter Level: ", uiSkin);
		Label seDarkMatterScore = new Label(Utils.formatScore(GameManager.INSTANCE.highscoreDarkMatter), uiSkin);
		
		Label seRecombinationLabel =  new Label("Recombination Level: ", uiSkin);
		Label seRecombinationScore = new Label(Utils.formatScore(GameManager.INSTANCE.highscoreRecombination), uiSkin);
		
		Label seReionizationLabel =  new Label("Reionization Level: ", uiSkin);
		Label seReionizationScore = new Label(Utils.formatScore(GameManager.INSTANCE.highscoreReionization), uiSkin);
		
		Table highscores = new Table(uiSkin);
		highscores.defaults().pad(Constants.DEFAULT_MENU_PADDING);
		highscores.setBackground(Assets.instance.uiSkin.skin.getDrawable(RegionNames.PANEL));
		
		// colspan(2) lets the title span both the name column and the score column.
		highscores.add(title).colspan(2).pad(Constants.MENU_PADDING_TITLE).center().row();

		// Names are left-aligned; scores keep the default cell alignment, and both get the default
		// padding.
		highscores.add(seDarkMatterLabel).left();
		highscores.add(seDarkMatterScore).row();

		highscores.add(seRecombinationLabel).left();
		highscores.add(seRecombinationScore).row();

		highscores.add(seReionizationLabel).left();
		highscores.add(seReionizationScore).row();
		
		highscores.center();
		overallTable.add(highscores);
		overallTable.center();
		overallTable.setFillParent(true);
		overallTable.pack();
		
		return overallTable;
	}
}
