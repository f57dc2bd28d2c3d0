/*
 * Runs the dark matter gameplay screen headlessly on a nearly square display for 120 frames,
 * checking after every frame that the player's lowest point stays at least the minimal distance
 * above the bottom panel.
 */
package com.welromex.darkmaster.util;

import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.HeadlessGame;
import com.welromex.darkmaster.gameplayscreens.DarkMatterGameplayScreen;
import com.welromex.darkmaster.levels.LevelBase;

import org.junit.Assert;
import org.junit.Test;

/**
 * JUnit 4 tests kept beside Constants in the same package.
 */
public class ConstantsTest {

    @Test
    public void playerShouldNeverTouchBottom() {
        CosmologyGame game = HeadlessGame.start();
        // A nearly square screen.
        when(Gdx.graphics.getWidth()).thenReturn(1000);
        // The width is stubbed before the screen is created and set, so any later read of the
        // width returns 1000.
        DarkMatterGameplayScreen screen = new DarkMatterGameplayScreen(game);
        game.setScreen(screen);
        LevelBase level = HeadlessGame.field(screen, "level");

        for (int frame = 0; frame < 120; frame++) {
            game.render();
            // The player's lowest point is its centre height minus its radius; for example, y 150
            // with radius 20 gives 130.
            float lowestPoint = level.player.position.y - level.player.radius;
            Assert.assertTrue("On (nearly) quadratic devices the player might touch the bottom.",
                    lowestPoint - level.panelBottom >= Constants.PLAYER_MINIMAL_DISTANCE_TO_BOTTOM_WITH_INITIAL_ZOOM);
        }
    }
}
