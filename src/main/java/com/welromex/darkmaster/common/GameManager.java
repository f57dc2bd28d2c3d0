/*
 * Keeps the game's persistent state (per-level highscores, control and audio settings, earned
 * badges, cyclic phase counters and a touchscreen-run tally) in public fields backed by one libgdx
 * Preferences store named after the game class. Each field is read from the store once, when the
 * single INSTANCE is built. Every mutator then writes its field, puts the same value under its key
 * and flushes, so memory and storage stay in step only while callers change state through these
 * methods rather than assigning the public fields directly.
 */
package com.welromex.darkmaster.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.assets.Assets;

public class GameManager {
	/**
	 * Created during class initialization, which also runs the field initializers below, so
	 * Gdx.app must already be available the first time GameManager is referenced.
	 */
	public static final GameManager INSTANCE = new GameManager();
	
	/**
	 * Must stay declared above every field that reads from it: instance fields initialize in
	 * textual order, and a field placed earlier would see PREFS still null.
	 */
	private Preferences PREFS = Gdx.app.getPreferences(CosmologyGame.class.getSimpleName());
	
	// preference keys
	private static final String HIGHSCORE_DARK_MATTER = "highscore dark matter";
	/**
	 * The stored type for each key (float, boolean or integer) is fixed only by which get/put pair
	 * the code below uses with it, so a key must keep one type.
	 */
	private static final String HIGHSCORE_RECOMBINATION = "highscore recombination";
	private static final String HIGHSCORE_REIONIZATION = "highscore reionization";
	private static final String CONTROL_MODE = "control mode";
	private static final String VELOCITY_MODE = "velocity mode";
	/**
	 * Changing any key string here orphans values already saved under the old one.
	 */
	private static final String DIDACTICAL_DIALOGS = "didactical dialogs";
	private static final String PLAY_MUSIC = "play music";
	private static final String DESERTER_BADGE = "deserter badge";
	private static final String ASTRONAUT_BADGE = "astronaut badge";
	private static final String GIANT_BADGE = "giant badge";
	private static final String FUGITIVE_BADGE = "fugitive badge";
	private static final String DARK_MATTER_BEGINNING_COUNTER = "dark matter beginning counter";
	private static final String DARK_MATTER_MIDDLE_COUNTER = "dark matter middle counter";
	private static final String DARK_MATTER_END_COUNTER = "dark matter end counter";
	private static final String RECOMBINATION_BEGINNING_COUNTER = "recombination beginning counter";
	private static final String RECOMBINATION_MIDDLE_COUNTER = "recombination middle counter";
	private static final String RECOMBINATION_END_COUNTER = "recombination end counter";
	private static final String REIONIZATION_BEGINNING_COUNTER = "reionization beginning counter";
	private static final String REIONIZATION_MIDDLE_COUNTER = "reionization middle counter";
	private static final String REIONIZATION_END_COUNTER = "reionization end counter";
	private static final String NUMBER_RUNS_WITH_TOUCHSCREEN_CONTROLS = "number of runs with touchscreen controls";

	
	// highscores for each level
	public float highscoreDarkMatter = PREFS.getFloat(HIGHSCORE_DARK_MATTER, 1.0f);
	/**
	 * All three highscores default to 1.0 when nothing is stored yet, for example on a first
	 * launch.
	 */
	public float highscoreRecombination = PREFS.getFloat(HIGHSCORE_RECOMBINATION, 1.0f);
	public float highscoreReionization = PREFS.getFloat(HIGHSCORE_REIONIZATION, 1.0f);

	// settings
	public boolean controlModeIsAccelerometer = PREFS.getBoolean(CONTROL_MODE, false);
	/**
	 * With nothing stored, control mode and velocity mode start false, while showDialogs and
	 * playMusic start true.
	 */
	public boolean velocityModeIsJetpack = PREFS.getBoolean(VELOCITY_MODE, false);
	public boolean showDialogs = PREFS.getBoolean(DIDACTICAL_DIALOGS, true);
	public boolean playMusic = PREFS.getBoolean(PLAY_MUSIC, true);

	// earned badges
	public boolean deserterBadge = PREFS.getBoolean(DESERTER_BADGE, false);
	/**
	 * Badges are one-way: the methods below only ever set them to true.
	 */
	public boolean astronautBadge = PREFS.getBoolean(ASTRONAUT_BADGE, false);
	public boolean giantBadge = PREFS.getBoolean(GIANT_BADGE, false);
	public boolean fugitiveBadge = PREFS.getBoolean(FUGITIVE_BADGE, false);

	// cyclic counters for the phases of the dark matter level
	public int darkMatterBeginningCounter = PREFS.getInteger(DARK_MATTER_BEGINNING_COUNTER, 0);
	/**
	 * Counters start at 0 and, after each increment with a positive modulo, lie in the range 0 to
	 * modulo - 1.
	 */
	public int darkMatterMiddleCounter = PREFS.getInteger(DARK_MATTER_MIDDLE_COUNTER, 0);
	public int darkMatterEndCounter = PREFS.getInteger(DARK_MATTER_END_COUNTER, 0);

	// dito for recombination level
	public int recombinationBeginningCounter = PREFS.getInteger(RECOMBINATION_BEGINNING_COUNTER, 0);
	public int recombinationMiddleCounter = PREFS.getInteger(RECOMBINATION_MIDDLE_COUNTER, 0);
	public int recombinationEndCounter = PREFS.getInteger(RECOMBINATION_END_COUNTER, 0);

	// dito for reionization level
	public int reionizationBeginningCounter = PREFS.getInteger(REIONIZATION_BEGINNING_COUNTER, 0);
	public int reionizationMiddleCounter = PREFS.getInteger(REIONIZATION_MIDDLE_COUNTER, 0);
	public int reionizationEndCounter = PREFS.getInteger(REIONIZATION_END_COUNTER, 0);

	// number of runs made with touchscreen controls
	public int numberRunsWithTouchscreenControls = PREFS.getInteger(NUMBER_RUNS_WITH_TOUCHSCREEN_CONTROLS, 0);

	
	/**
	 * Private so that INSTANCE is the only instance and all code shares one view of the stored
	 * values.
	 */
	private GameManager() {
		
	}
	
	/**
	 * Updates the field first, then the store; flush persists the change at once so it survives
	 * the app being closed.
	 */
	public void setControlModeIsAccelerometer(boolean controlModeIsAccelerometer) {
		this.controlModeIsAccelerometer = controlModeIsAccelerometer;
		PREFS.putBoolean(CONTROL_MODE, controlModeIsAccelerometer);
		PREFS.flush();
	}

	public void setVelocityModeIsJetpack(boolean velocityModeIsJetpack) {
		this.velocityModeIsJetpack = velocityModeIsJetpack;
		PREFS.putBoolean(VELOCITY_MODE, velocityModeIsJetpack);
		PREFS.flush();
	}
	
	public void toggleShowDialogs() {
		showDialogs = !showDialogs;
		PREFS.putBoolean(DIDACTICAL_DIALOGS, showDialogs);
		PREFS.flush();
	}

	/**
	 * Flips the setting, persists it, then applies it to the shared track from Assets right away,
	 * so the music asset must already be loaded.
	 */
	public void togglePlayMusic() {
		playMusic = !playMusic;
		PREFS.putBoolean(PLAY_MUSIC, playMusic);
		PREFS.flush();

		Music music = Assets.instance.audio.music;
		if (playMusic) music.play();
		else music.stop();
	}

	/**
	 * Calling it again just rewrites true and flushes, leaving the state unchanged.
	 */
	public void earnDeserterBadge() {
		deserterBadge = true;
		PREFS.putBoolean(DESERTER_BADGE, true);
		PREFS.flush();
	}

	public void earnAstronautBadge() {
		astronautBadge = true;
		PREFS.putBoolean(ASTRONAUT_BADGE, true);
		PREFS.flush();
	}

	public void earnGiantBadge() {
		giantBadge = true;
		PREFS.putBoolean(GIANT_BADGE, true);
		PREFS.flush();
	}

	public void earnFugitiveBadge() {
		fugitiveBadge = true;
		PREFS.putBoolean(FUGITIVE_BADGE, true);
		PREFS.flush();
	}
	
	/**
	 * Stores the value as given without comparing it to the current one, so deciding whether a
	 * score is a new best is up to the caller.
	 */
	public void setHighscoreDarkMatter(float highscoreDarkMatter) {
		this.highscoreDarkMatter = highscoreDarkMatter;
		PREFS.putFloat(HIGHSCORE_DARK_MATTER, highscoreDarkMatter);
		PREFS.flush();
	}
	
	public void setHighscoreRecombination(float highscoreRecombination) {
		this.highscoreRecombination = highscoreRecombination;
		PREFS.putFloat(HIGHSCORE_RECOMBINATION, highscoreRecombination);
		PREFS.flush();
	}
	
	public void setHighscoreReionization(float highscoreReionization) {
		this.highscoreReionization = highscoreReionization;
		PREFS.putFloat(HIGHSCORE_REIONIZATION, highscoreReionization);
		PREFS.flush();
	}

	/**
	 * Advances by one and wraps at modulo: with modulo 3 a stored 2 becomes (2 + 1) % 3 = 0,
	 * giving the cycle 0, 1, 2, 0. A modulo of 0 throws ArithmeticException before anything is
	 * stored.
	 */
	public void incrementDarkMatterBeginningCounter(int modulo) {
		darkMatterBeginningCounter = (darkMatterBeginningCounter + 1) % modulo; // increment cyclic with period modulo
		PREFS.putInteger(DARK_MATTER_BEGINNING_COUNTER, darkMatterBeginningCounter);
		PREFS.flush();
	}

	/**
	 * Same wrap-around as above; each level phase has its own counter and key, so the modulo
	 * passed can differ per counter.
	 */
	public void incrementDarkMatterMiddleCounter(int modulo) {
		darkMatterMiddleCounter = (darkMatterMiddleCounter + 1) % modulo;
		PREFS.putInteger(DARK_MATTER_MIDDLE_COUNTER, darkMatterMiddleCounter);
		PREFS.flush();
	}

	public void incrementDarkMatterEndCounter(int modulo) {
		darkMatterEndCounter = (darkMatterEndCounter + 1) % modulo;
		PREFS.putInteger(DARK_MATTER_END_COUNTER, darkMatterEndCounter);
		PREFS.flush();
	}

	public void incrementRecombinationBeginningCounter(int modulo) {
		recombinationBeginningCounter = (recombinationBeginningCounter + 1) % modulo;
		PREFS.putInteger(RECOMBINATION_BEGINNING_COUNTER, recombinationBeginningCounter);
		PREFS.flush();
	}

	public void incrementRecombinationMiddleCounter(int modulo) {
		recombinationMiddleCounter = (recombinationMiddleCounter + 1) % modulo;
		PREFS.putInteger(RECOMBINATION_MIDDLE_COUNTER, recombinationMiddleCounter);
		PREFS.flush();
	}

	public void incrementRecombinationEndCounter(int modulo) {
		recombinationEndCounter = (recombinationEndCounter + 1) % modulo;
		PREFS.putInteger(RECOMBINATION_END_COUNTER, recombinationEndCounter);
		PREFS.flush();
	}

	public void incrementReionizationBeginningCounter(int modulo) {
		reionizationBeginningCounter = (reionizationBeginningCounter + 1) % modulo;
		PREFS.putInteger(REIONIZATION_BEGINNING_COUNTER, reionizationBeginningCounter);
		PREFS.flush();
	}

	public void incrementReionizationMiddleCounter(int modulo) {
		reionizationMiddleCounter = (reionizationMiddleCounter + 1) % modulo;
		PREFS.putInteger(REIONIZATION_MIDDLE_COUNTER, reionizationMiddleCounter);
		PREFS.flush();
	}

	public void incrementReionizationEndCounter(int modulo) {
		reionizationEndCounter = (reionizationEndCounter + 1) % modulo;
		PREFS.putInteger(REIONIZATION_END_COUNTER, reionizationEndCounter);
		PREFS.flush();
	}

	/**
	 * Counts only while touchscreen control is active; in accelerometer mode neither the field nor
	 * the store changes.
	 */
	public void incrementNumberRunsWithTouchscreenControls() {
		if (!controlModeIsAccelerometer) {
			numberRunsWithTouchscreenControls++;
			PREFS.putInteger(NUMBER_RUNS_WITH_TOUCHSCREEN_CONTROLS, numberRunsWithTouchscreenControls);
			PREFS.flush();
		}
	}

	/**
	 * Mirrors the increment with the same accelerometer guard and no lower bound, so a count of 0
	 * becomes -1.
	 */
	public void decrementNumberRunsWithTouchscreenControls() {
		if (!controlModeIsAccelerometer) {
			numberRunsWithTouchscreenControls--;
			PREFS.putInteger(NUMBER_RUNS_WITH_TOUCHSCREEN_CONTROLS, numberRunsWithTouchscreenControls);
			PREFS.flush();
		}
	}
}
