/*
 * Feeds clicks, key presses and frames to a headless game through HeadlessGame's static helpers.
 * Each test follows the screen changes, the GameManager singleton's fields and the stored
 * preferences that result. Buttons and links are addressed by their visible text through click and
 * find, backspace is the way back, and shownText reads what the current screen displays.
 * Gdx.graphics and Gdx.net are Mockito mocks here, so the window size can be stubbed and opened
 * web links checked with verify. Several tests set manager fields first, so screens built
 * afterwards show those values.
 */
package com.welromex.darkmaster.menuscreens;

import static com.welromex.darkmaster.HeadlessGame.click;
import static com.welromex.darkmaster.HeadlessGame.find;
import static com.welromex.darkmaster.HeadlessGame.frames;
import static com.welromex.darkmaster.HeadlessGame.press;
import static com.welromex.darkmaster.HeadlessGame.shownText;
import static com.welromex.darkmaster.HeadlessGame.storedPreferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.HeadlessGame;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.common.GameManager;
import com.welromex.darkmaster.gameplayscreens.DarkMatterGameplayScreen;
import com.welromex.darkmaster.gameplayscreens.GameplayScreen;
import com.welromex.darkmaster.gameplayscreens.HydrogenGameplayScreen;
import com.welromex.darkmaster.gameplayscreens.ProtonGameplayScreen;
import com.welromex.darkmaster.levels.LevelBase;
import com.welromex.darkmaster.util.Utils;

import org.junit.Before;
import org.junit.Test;

/** Jobs 2, 3 and 7 to 13: the menus as a player clicks through them. */
public class MenuScreensTest {

    private CosmologyGame game;
    private GameManager manager;

    @Before
    public void startGame() {
        game = HeadlessGame.start();
        // GameManager reads the preferences when first loaded, so only after the start.
        manager = GameManager.INSTANCE;
    }

    /**
     * Shorthand for the game's current screen, read again after every input because inputs replace
     * it.
     */
    private Screen screen() {
        return game.getScreen();
    }

    @Test
    public void mainMenuOpensPlaySettingsAndMoreAndBackspaceReturns() {
        // A window of another shape is filled by the background, centred.
        when(Gdx.graphics.getWidth()).thenReturn(960);
        when(Gdx.graphics.getHeight()).thenReturn(700);
        game.resize(960, 700);
        // The main menu's background viewport is read to check that it spans the full window width
        // and centres its camera at half the world width.
        Viewport background = ((MenuScreenWithBackground) screen()).background.viewport;
        assertEquals(960, background.getScreenWidth());
        assertEquals(background.getWorldWidth() / 2, background.getCamera().position.x, 0.001f);

        // The play button is matched by empty text.
        click("");
        assertTrue(screen() instanceof PlayMenuScreen);
        press(Keys.BACKSPACE);
        assertTrue(screen() instanceof MainMenuScreen);

        click("Settings");
        assertTrue(screen() instanceof SettingsMenuScreen);
        press(Keys.BACKSPACE);
        assertTrue(screen() instanceof MainMenuScreen);

        click("More");
        assertTrue(screen() instanceof MoreMenuScreen);
        press(Keys.BACKSPACE);
        assertTrue(screen() instanceof MainMenuScreen);
    }

    @Test
    public void levelSelectionShowsIntroDialogsUntilTheyAreSwitchedOff() {
        String[] levels = {"Dark Matter Clustering", "Recombination", "Reionization"};
        Class<?>[] gameplayScreens = {DarkMatterGameplayScreen.class, ProtonGameplayScreen.class, HydrogenGameplayScreen.class};
        click("");
        click("Dark Matter Clustering");
        // The level's information link leads to the info page, and going back from there lands in
        // the cosmology menu, not the play menu.
        click("information page");
        assertTrue(screen() instanceof InfoDialogMenu);
        assertTrue(shownText().contains("The first game level is inspired"));
        press(Keys.BACKSPACE);
        assertTrue(screen() instanceof CosmologyMenuScreen);

        // The play menu is set directly so the loop starts from it again.
        game.setScreen(new PlayMenuScreen(game));
        for (int i = 0; i < levels.length; i++) {
            click(levels[i]);
            assertTrue(screen() instanceof LevelDialogMenu);
            // Each level dialog must offer the information link.
            find("information page");
            click("Play");
            assertEquals(gameplayScreens[i], screen().getClass());
            // Backspace in a gameplay screen returns to the play menu.
            press(Keys.BACKSPACE);
            assertTrue(screen() instanceof PlayMenuScreen);
        }

        click("Recombination");
        // Unchecking the dialog switch inside a level dialog turns dialogs off in the manager and
        // stores that at once.
        click(DialogMenu.SHOW_DIALOGS_TEXT);
        assertFalse(manager.showDialogs);
        assertFalse(storedPreferences().getBoolean("didactical dialogs"));
        press(Keys.BACKSPACE);
        assertTrue(screen() instanceof PlayMenuScreen);
        // With dialogs off, choosing a level starts gameplay straight away.
        click("Reionization");
        assertTrue(screen() instanceof HydrogenGameplayScreen);

        // Two steps back: gameplay to play menu, then play menu to main menu.
        press(Keys.BACKSPACE);
        press(Keys.BACKSPACE);
        assertTrue(screen() instanceof MainMenuScreen);
    }

    /** Plays the dark matter level from the level selection and loses it with the given radius. */
    private String loseDarkMatterLevel(float radius) {
        // Dialogs are off so the level choice goes straight into gameplay.
        manager.showDialogs = false;
        click("");
        click("Dark Matter Clustering");
        // The level is read from the screen's level field so its player can be set directly.
        LevelBase level = HeadlessGame.field(screen(), "level");
        level.player.radius = radius;
        // Ten color changes in the run are what the chameleon badge on the end screen asks for.
        level.colorChangeCounter = 10;
        press(Keys.D);
        assertTrue(level.lost);
        // Three seconds' worth of frames do not yet bring up the end screen; two more frames do.
        frames((int) (3 / HeadlessGame.FRAME_TIME));
        assertFalse(screen() instanceof LevelEndMenuScreen);
        frames(2);
        assertTrue(screen() instanceof LevelEndMenuScreen);
        return shownText();
    }

    @Test
    public void levelEndShowsScoreHighscoreBadgesAndCyclingDeathTexts() {
        // The old highscore of 2 is below the score of 3 that radius 15 gives, so the first loss
        // sets a new highscore.
        manager.setHighscoreDarkMatter(2f);
        manager.deserterBadge = false;
        // The beginning-of-level death counter is kept to check that it steps by one, modulo 5,
        // with each such death.
        int counter = manager.darkMatterBeginningCounter;

        String firstEnd = loseDarkMatterLevel(15);
        assertTrue(firstEnd.contains("You reached a score of " + Utils.formatScore(3)));
        assertTrue(firstEnd.contains("surpassing your old one which was " + Utils.formatScore(2)));
        assertEquals(3f, storedPreferences().getFloat("highscore dark matter"), 0.001f);
        assertTrue(firstEnd.contains("You earned a batch:\nchameleon - change color 10 times in one run"));
        assertTrue(storedPreferences().getBoolean("deserter badge"));
        assertTrue(firstEnd.contains("You died at the beginning of Dark Matter clustering"));
        assertEquals((counter + 1) % 5, manager.darkMatterBeginningCounter);

        click("Back to menu");
        assertTrue(screen() instanceof MainMenuScreen);

        // Radius 10 gives a score of 2, below the new highscore of 3, so no highscore line
        // appears, and the chameleon badge, already earned, is not listed again.
        String secondEnd = loseDarkMatterLevel(10);
        assertFalse(secondEnd.contains("highscore"));
        assertEquals(3f, manager.highscoreDarkMatter, 0.001f);
        assertFalse(secondEnd.contains("chameleon"));
        assertTrue(secondEnd.contains("You died at the beginning of Dark Matter clustering"));
        // The advancing counter goes with a different death text in the second run.
        assertNotEquals(firstEnd.substring(firstEnd.indexOf("You died")), secondEnd.substring(secondEnd.indexOf("You died")));
        assertEquals((counter + 2) % 5, manager.darkMatterBeginningCounter);

        // The end screen is kept so it can be shown again to test backspace as a second way to
        // replay.
        Screen end = screen();
        click("Play again");
        assertTrue(screen() instanceof DarkMatterGameplayScreen);
        game.setScreen(end);
        press(Keys.BACKSPACE);
        assertTrue(screen() instanceof DarkMatterGameplayScreen);
    }

    @Test
    public void playAgainRestartsTheLevelThatEnded() {
        Utils.LevelType[] types = Utils.LevelType.values();
        Class<?>[] gameplayScreens = {DarkMatterGameplayScreen.class, ProtonGameplayScreen.class, HydrogenGameplayScreen.class};
        for (int i = 0; i < types.length; i++) {
            // Each end screen is built directly with score 1 and empty texts; pairing it with
            // gameplayScreens relies on LevelType listing dark matter, recombination and
            // reionization in that order.
            game.setScreen(new LevelEndMenuScreen(game, 1f, "", "", types[i], Utils.Progress.MIDDLE));
            click("Play again");
            assertEquals(gameplayScreens[i], screen().getClass());
        }
    }

    @Test
    public void settingsAreStoredAtOnce() {
        click("Settings");
        // Each option takes effect in the manager and in the stored preferences on the click
        // itself, with no separate save step.
        click("accelerometer");
        assertTrue(manager.controlModeIsAccelerometer);
        assertTrue(storedPreferences().getBoolean("control mode"));
        click("touchscreen");
        assertFalse(manager.controlModeIsAccelerometer);
        assertFalse(storedPreferences().getBoolean("control mode"));

        click("jetpack");
        assertTrue(manager.velocityModeIsJetpack);
        assertTrue(storedPreferences().getBoolean("velocity mode"));
        click("target velocity");
        assertFalse(manager.velocityModeIsJetpack);
        assertFalse(storedPreferences().getBoolean("velocity mode"));

        click(SettingsMenuScreen.SHOW_DIALOGS_TEXT);
        assertFalse(manager.showDialogs);
        // The default of true means only a stored false can pass.
        assertFalse(storedPreferences().getBoolean("didactical dialogs", true));

        click(SettingsMenuScreen.PLAY_MUSIC_TEXT);
        assertFalse(manager.playMusic);
        assertFalse(storedPreferences().getBoolean("play music", true));
        // Switching music off also stops the music asset, which is a mock here.
        verify(Assets.instance.audio.music).stop();
        click(SettingsMenuScreen.PLAY_MUSIC_TEXT);
        // Switching it on again stores true; the default of false keeps a missing key from
        // passing.
        assertTrue(storedPreferences().getBoolean("play music", false));

        // A screen built later shows what was stored.
        press(Keys.BACKSPACE);
        click("Settings");
        assertFalse(((CheckBox) find(SettingsMenuScreen.SHOW_DIALOGS_TEXT)).isChecked());
        assertTrue(((CheckBox) find("target velocity")).isChecked());
    }

    @Test
    public void moreMenuOpensCosmologyHighscoresBadgesAndCredits() {
        String[] buttons = {"Cosmology", "Highscores", "Badges", "Credits"};
        // Credits opens an InfoDialogMenu, the same screen class the cosmology pages use.
        Class<?>[] screens = {CosmologyMenuScreen.class, HighscoresMenuScreen.class, BadgesMenuScreen.class, InfoDialogMenu.class};
        click("More");
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            assertEquals(screens[i], screen().getClass());
            press(Keys.BACKSPACE);
            assertTrue(screen() instanceof MoreMenuScreen);
        }
    }

    @Test
    public void cosmologyPagesOpenAndTheirLinksWork() {
        String[] pages = {"General Cosmology", "Dark Matter Clustering", "Recombination", "Reionization", "Cosmology at RWTH"};
        // The opening words of each page's text, in the same order as pages.
        String[] firstWords = {"Cosmology is the study", "The first game level", "The second game level", "The third game level",
                "Cosmology is a mature branch"};
        click("More");
        click("Cosmology");
        for (int i = 0; i < pages.length; i++) {
            click(pages[i]);
            assertTrue(screen() instanceof InfoDialogMenu);
            assertTrue(shownText().contains(firstWords[i]));
            click("Go Back");
            assertTrue(screen() instanceof CosmologyMenuScreen);
        }

        click("General Cosmology");
        // A link inside the general page opens the reionization page directly, and backspace from
        // there returns to the cosmology menu.
        click("reionization");
        assertTrue(shownText().contains(firstWords[3]));
        press(Keys.BACKSPACE);
        assertTrue(screen() instanceof CosmologyMenuScreen);

        click("Dark Matter Clustering");
        // The dark matter link text opens its web article through Gdx.net.
        click("Dark matter");
        verify(Gdx.net).openURI("https://blog.rwth-aachen.de/particle-physics-theory/2018/01/17/ttk-outreach-a-beginners-guide-to-dark-matter");
        // The info page's Play button starts the level, and ten frames later its time has
        // advanced.
        click("Play");
        assertTrue(screen() instanceof DarkMatterGameplayScreen);
        LevelBase level = HeadlessGame.field(screen(), "level");
        frames(10);
        assertTrue(level.timePassed > 0);
    }

    @Test
    public void highscoresShowTheStoredValues() {
        manager.setHighscoreDarkMatter(12.345f);
        manager.setHighscoreRecombination(3.14159f);
        manager.setHighscoreReionization(42f);
        click("More");
        click("Highscores");
        // Each stored highscore, formatted as the screen shows it, is looked up as widget text.
        find(Utils.formatScore(12.345f));
        find(Utils.formatScore(3.14159f));
        find(Utils.formatScore(42f));
    }

    @Test
    public void badgesAreCheckedExactlyWhenEarned() {
        // Two badges on and two off, so each checkbox is seen to mirror its own flag.
        manager.deserterBadge = true;
        manager.astronautBadge = false;
        manager.giantBadge = true;
        manager.fugitiveBadge = false;
        click("More");
        click("Badges");
        assertTrue(((CheckBox) find(BadgesMenuScreen.DESERTER_DESCRIPTION)).isChecked());
        assertFalse(((CheckBox) find(BadgesMenuScreen.ASTRONAUT_DESCRIPTION)).isChecked());
        assertTrue(((CheckBox) find(BadgesMenuScreen.GIANT_DESCRIPTION)).isChecked());
        // The fugitive entry's label adds the level it belongs to.
        assertFalse(((CheckBox) find(BadgesMenuScreen.FUGITIVE_DESCRIPTION + " (reionization)")).isChecked());
    }

    @Test
    public void creditsOpenTheirWebLinks() {
        click("More");
        click("Credits");
        assertTrue(shownText().contains("A big thank you to all contributors!"));
        String[] urls = {"https://github.com/libgdx/libgdx/blob/master/LICENSE", "https://github.com/czyzby/gdx-skins",
                "https://creativecommons.org/licenses/by/4.0/", "https://fonts.google.com/specimen/Quicksand",
                "https://scripts.sil.org/cms/scripts/page.php?site_id=nrsi&id=OFL_web"};
        // Each listed link, clicked by its own text, is opened through Gdx.net.
        for (String url : urls) {
            click(url);
            verify(Gdx.net).openURI(url);
        }
        click("Go Back");
        assertTrue(screen() instanceof MoreMenuScreen);
    }
}
