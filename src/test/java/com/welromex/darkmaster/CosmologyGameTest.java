/*
 * Runs the real startup twice, once with music on and once with it off. Each run checks that the
 * loading screen gives way to the main menu within a frame limit. The music must be set to loop in
 * both runs, but it may only play when the setting allows.
 */
package com.welromex.darkmaster;

import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.audio.Music;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.common.GameManager;
import com.welromex.darkmaster.menuscreens.MainMenuScreen;

import org.junit.Test;

public class CosmologyGameTest {

    /** Job 1: the loading screen gives way to the main menu, and the music loops if it is on. */
    @Test
    public void startShowsLoadingScreenThenMainMenuWithLoopingMusic() {
        for (boolean playMusic : new boolean[] {true, false}) {
            HeadlessGame.start();
            // The flag is set after start(), because start() resets playMusic to true; otherwise
            // the false run would still have music on.
            GameManager.INSTANCE.playMusic = playMusic;
            CosmologyGame game = new CosmologyGame();
            game.create();
            assertTrue(game.getScreen() instanceof LoadingScreen);

            // The 1000-frame cap stops a stalled load from hanging the test, so the assertion
            // below fails instead.
            for (int i = 0; i < 1000 && !(game.getScreen() instanceof MainMenuScreen); i++) game.render();

            assertTrue(game.getScreen() instanceof MainMenuScreen);
            Music music = Assets.instance.audio.music;
            verify(music).setLooping(true);
            verify(music, playMusic ? times(1) : never()).play();
            game.dispose();
        }
    }
}
