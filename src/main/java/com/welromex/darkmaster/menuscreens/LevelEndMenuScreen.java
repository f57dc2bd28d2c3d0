/*
 * End-of-level summary: a score sentence, optional highscore and badge texts, and a death text
 * chosen by level type and progress. Below them, "Play again" and "Back to menu" buttons are
 * stacked in one centred column. Play again and the Back or Backspace key both call returnToLevel,
 * which builds a fresh gameplay screen for the finished level type; Back to menu opens a new
 * MainMenuScreen. All texts but the score sentence come from the caller.
 */
package com.welromex.darkmaster.menuscreens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.DeathTexts;
import com.welromex.darkmaster.gameplayscreens.DarkMatterGameplayScreen;
import com.welromex.darkmaster.gameplayscreens.GameplayScreen;
import com.welromex.darkmaster.gameplayscreens.HydrogenGameplayScreen;
import com.welromex.darkmaster.gameplayscreens.ProtonGameplayScreen;
import com.welromex.darkmaster.util.Constants;
import com.welromex.darkmaster.util.Utils;

public class LevelEndMenuScreen extends MenuScreenBase {

	private static final String SCORE_MESSAGE_PART_1 = "You reached a score of ";
	private static final String SCORE_MESSAGE_PART_2 = " points, increasing your radius by that factor.";

	/**
	 * Raw score as passed in; it is formatted into scoreFormatted when the UI is built.
	 */
	private float score;
	private String scoreFormatted;
	private String highscoreText;
	private String badgesText;
	private Utils.LevelType levelType;
	private Utils.Progress progress;
	
	private GameplayScreen gameplayScreen;

	public LevelEndMenuScreen(CosmologyGame game, float score, String highscoreText, String badgesText,
			Utils.LevelType levelType, Utils.Progress progress) {
		super(game);
		this.score = score;
		this.highscoreText = highscoreText;
		this.badgesText = badgesText;
		this.levelType = levelType;
		this.progress = progress;
	}

	@Override
	protected Actor createUi() {
		Table overallTable = new Table();

				// constructScoreMessage also stores the formatted score in scoreFormatted as a
				// side effect.
				Table scoreTable = Utils.createTextTable(constructScoreMessage(), Constants.LEVEL_END_SCREEN_TEXT_WIDTH);
		Table highscoreTable = Utils.createTextTable(highscoreText, Constants.LEVEL_END_SCREEN_TEXT_WIDTH);
		Table badgesTable = Utils.createTextTable(badgesText, Constants.LEVEL_END_SCREEN_TEXT_WIDTH);
		Table deathTextTable = DeathTexts.getDeathText(levelType, progress);
		
		TextButton playAgain = new TextButton("Play again", uiSkin, Constants.BUTTON_STYLE);
		playAgain.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				returnToLevel();
			}
		});

		TextButton backToMenu = new TextButton("Back to menu", uiSkin, Constants.BUTTON_STYLE);
		backToMenu.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.setScreen(new MainMenuScreen(game));
			}
		});

		Table textAndButtonTable = new Table(uiSkin);
		// Every cell gets 10 padding and 30 on the left; the two buttons reduce their left padding
		// to 10.
		textAndButtonTable.defaults().pad(10).padLeft(30);
			
		textAndButtonTable.add(scoreTable).row();
		// An empty highscore or badges text means there is nothing to report, so its row is left
		// out, though its table was still built above.
		if(!"".equals(highscoreText)) {
			textAndButtonTable.add(highscoreTable).row();
		}
		if(!"".equals(badgesText)) {
			textAndButtonTable.add(badgesTable).row();
		}
		textAndButtonTable.add(deathTextTable).row();
		// Each button is as wide as its own label plus a fixed side padding, so the two buttons
		// can differ in width.
		textAndButtonTable.add(playAgain).width(playAgain.getLabel().getWidth() + Constants.STANDARD_PADDING_BUTTON_SIDES).padTop(20).padLeft(10).row();
		textAndButtonTable.add(backToMenu).width(backToMenu.getLabel().getWidth() + Constants.STANDARD_PADDING_BUTTON_SIDES).padLeft(10);
		textAndButtonTable.center();
		
		overallTable.add(textAndButtonTable);
		overallTable.center();
		overallTable.setFillParent(true);
		overallTable.pack();

		return overallTable;
	}

	private String constructScoreMessage() {
		// For example, if formatScore returned "12.5", the message would read "You reached a score
		// of 12.5 points, increasing your radius by that factor."
		scoreFormatted = Utils.formatScore(score);
		return SCORE_MESSAGE_PART_1 + scoreFormatted + SCORE_MESSAGE_PART_2;
	}

	@Override
	public void render(float delta) {
		super.render(delta);

		if (Gdx.input.isKeyJustPressed(Keys.BACK) || Gdx.input.isKeyJustPressed(Keys.BACKSPACE)) {
			returnToLevel();
		}
	}
	
	private void returnToLevel() {
		// Each call creates a new gameplay screen instead of reusing the finished one: DARK_MATTER
		// maps to DarkMatterGameplayScreen, RECOMBINATION to ProtonGameplayScreen and REIONIZATION
		// to HydrogenGameplayScreen.
		switch(levelType) {
			case DARK_MATTER: gameplayScreen = new DarkMatterGameplayScreen(game);
							  break;
			case RECOMBINATION:	gameplayScreen = new ProtonGameplayScreen(game);
								break;
			case REIONIZATION: gameplayScreen = new HydrogenGameplayScreen(game);
							   break;
			default: break;
		}
		
		game.setScreen(gameplayScreen);
	}
}
