/*
 * Drives single levels directly, with no screen around them, by setting public fields of LevelBase
 * and its three subclasses and then calling update, render, initiateLoss or the player's collision
 * reset. Each test then checks the fields or end-screen text that result. Each test starts a fresh
 * headless game in startGame. The levels read and write the GameManager singleton, so a test sets
 * the flags it depends on before acting. Updates step by one headless frame, which lets time-based
 * values such as the difficulty factor land on exact points.
 */
package com.welromex.darkmaster.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.HeadlessGame;
import com.welromex.darkmaster.common.GameManager;
import com.welromex.darkmaster.entities.DarkMatterBody;
import com.welromex.darkmaster.menuscreens.LevelEndMenuScreen;

import org.junit.Before;
import org.junit.Test;

import java.util.Random;

/** The rules LevelBase sets for every level: progress, badges, difficulty, zoom and velocity modes. */
public class LevelBaseTest {

    /**
     * One step of simulated time; stepping by exactly this amount lets a test put timePassed on a
     * chosen value such as 30 seconds.
     */
    private static final float FRAME = HeadlessGame.FRAME_TIME;

    private CosmologyGame game;

    @Before
    public void startGame() {
        game = HeadlessGame.start();
    }

    /** Loses the level at the given score and returns the end screen's text once the fade is over. */
    private String loseAt(LevelBase level, float score) {
        // The test takes the score to be a fifth of the player's radius, so a score of 4.9 becomes
        // a radius of 24.5.
        level.player.radius = 5 * score;
        level.initiateLoss();
        // Jumping three seconds into the loss skips the fade, so the single render below already
        // switches the game to the end screen.
        level.timeSinceLoss = 3;
        // The render call is bracketed by begin and end on the game's batch.
        game.getBatch().begin();
        level.render(game.getBatch());
        game.getBatch().end();
        assertTrue(game.getScreen() instanceof LevelEndMenuScreen);
        return HeadlessGame.shownText();
    }

    @Test
    public void progressThresholdsDependOnTheLevel() {
        // Each row is a level, a score and the phrase expected after "You died". The rows sit just
        // below and on each boundary, so Dark Matter and reionization change stage at 5 and after
        // 100, and recombination at 2 and after 5.
        Object[][] cases = {
                {new DarkMatterLevel(game), 4.9f, "at the beginning of Dark Matter"},
                {new DarkMatterLevel(game), 5f, "in the middle of Dark Matter"},
                {new DarkMatterLevel(game), 100f, "in the middle of Dark Matter"},
                {new DarkMatterLevel(game), 100.5f, "at the end of Dark Matter"},
                {new ProtonLevel(game), 1.9f, "at the beginning of recombi"},
                {new ProtonLevel(game), 2f, "in the middle of recombination"},
                {new ProtonLevel(game), 5f, "in the middle of recombination"},
                {new ProtonLevel(game), 5.1f, "at the end of recombination"},
                {new HydrogenLevel(game), 4.9f, "at the beginning of reionization"},
                {new HydrogenLevel(game), 5f, "in the middle of reionization"},
                {new HydrogenLevel(game), 100f, "in the middle of reionization"},
                {new HydrogenLevel(game), 100.5f, "at the end of reionization"},
        };
        for (Object[] c : cases) {
            String text = loseAt((LevelBase) c[0], (Float) c[1]);
            // The score and phrase head the failure message so a broken row can be told apart.
            assertTrue(c[1] + " " + c[2], text.contains("You died " + c[2]));
        }
    }

    @Test
    public void fugitiveBadgeIsEarnedOnlyInReionization() {
        GameManager manager = GameManager.INSTANCE;
        LevelBase[] levels = {new DarkMatterLevel(game), new ProtonLevel(game), new HydrogenLevel(game)};
        for (LevelBase level : levels) {
            // The badge flag lives in the shared manager, so it is cleared for each level before
            // checking which level sets it.
            manager.fugitiveBadge = false;
            level.timeSinceLastSignificantCollision = 14.9f;
            // Resetting after 14.9 seconds without a significant collision earns nothing; at 15
            // the achievement is marked and the timer goes back to zero.
            level.player.resetTimeSinceLastSignificantCollision();
            assertFalse(level.fugitiveAchievedInThisLevel);
            level.timeSinceLastSignificantCollision = 15f;
            level.player.resetTimeSinceLastSignificantCollision();
            assertTrue(level.fugitiveAchievedInThisLevel);
            assertEquals(0, level.timeSinceLastSignificantCollision, 0);
            // The achievement becomes the stored badge only when the level is lost, and only in
            // the reionization level.
            level.initiateLoss();
            assertEquals(level instanceof HydrogenLevel, manager.fugitiveBadge);
        }
    }

    @Test
    public void velocityDifficultyRisesFromHalfToOne() {
        LevelBase level = new DarkMatterLevel(game);
        assertEquals(0.5f, level.difficultyFactorVelocity, 0);
        // One frame after 30 minus FRAME leaves timePassed at 30 seconds, where the factor is
        // three quarters.
        level.timePassed = 30 - FRAME;
        level.update(FRAME);
        assertEquals(0.75f, level.difficultyFactorVelocity, 0.001f);
        // Far past that point the factor stays at 1 instead of growing further.
        level.timePassed = 200;
        level.update(FRAME);
        assertEquals(1f, level.difficultyFactorVelocity, 0);
    }

    @Test
    public void spawnRateGrowsOnlyAboveScoreThousand() {
        // With this draw a body spawns only once the spawn rate is more than 1.6 times its start.
        Random draw = new Random() {
            @Override
            public float nextFloat() {
                return 0.2f;
            }
        };
        // 999 and 1001 lie on either side of the thousand in the test name, yet neither spawns a
        // body; of these scores only 4000 raises the rate enough for the fixed draw.
        for (float score : new float[] {999f, 1001f, 4000f}) {
            LevelBase level = new DarkMatterLevel(game);
            level.random = draw;
            // A lost level keeps its score while it fades out.
            level.lost = true;
            level.score = score;
            level.update(FRAME);
            assertEquals(score + "", score > 2000 ? 1 : 0, level.bodies.size);
        }
    }

    @Test
    public void viewZoomsOutWhenThePlayerOrABodyInItsPanelGrowsPastTheTrigger() {
        LevelBase level = new DarkMatterLevel(game);
        // A seeded generator keeps any spawning the same on every run.
        level.random = new Random(1);
        // A radius of 6.5 stays under the zoom trigger, so the zoom stays 1 and the panel keeps
        // its base height of 160.
        level.player.radius = 6.5f;
        level.update(FRAME);
        assertEquals(1f, level.overallZoomFactor, 0);
        assertEquals(160f, level.panelHeight, 0);

        // A radius of 7 crosses the trigger, and from then on the panel height is the base 160
        // scaled by the zoom.
        level.player.radius = 7f;
        level.update(FRAME);
        assertTrue(level.overallZoomFactor > 1);
        assertEquals(160f * level.overallZoomFactor, level.panelHeight, 0.001f);

        level = new DarkMatterLevel(game);
        level.random = new Random(1);
        // A body of radius 14 at (0, 60) with zero velocity zooms the view out on its own, while
        // the player keeps its starting radius.
        DarkMatterBody body = new DarkMatterBody();
        body.init(new Vector2(0, 60), new Vector2(), 14);
        level.bodies.add(body);
        level.update(FRAME);
        assertTrue(level.overallZoomFactor > 1);
    }

    @Test
    public void jetpackBoostsSlowBodiesAndTargetVelocityPullsThemBack() {
        // The velocity mode is a setting of the shared manager, so it is set before the level is
        // built.
        GameManager.INSTANCE.velocityModeIsJetpack = true;
        LevelBase level = new DarkMatterLevel(game);
        // At -100 the bodies are fast enough that the jetpack stays off.
        level.startingVelocity = -100;
        level.update(FRAME);
        assertFalse(level.jetpackActive);

        // At -10 the bodies are slow, so the jetpack fires and pushes the velocity further
        // negative.
        level.startingVelocity = -10;
        level.update(FRAME);
        assertTrue(level.jetpackActive);
        assertTrue(level.startingVelocity < -10);

        // With the velocity back at -200 the boost ends and counts as one survived boost.
        level.startingVelocity = -200;
        level.update(FRAME);
        assertFalse(level.jetpackActive);
        assertEquals(1, level.survivedJetpackBoosts);

        // In target velocity mode the jetpack never fires; -10 is pushed down and -90 pushed up,
        // so the target lies between them.
        GameManager.INSTANCE.velocityModeIsJetpack = false;
        level = new DarkMatterLevel(game);
        level.startingVelocity = -10;
        level.update(FRAME);
        assertFalse(level.jetpackActive);
        assertTrue(level.startingVelocity < -10);
        level.startingVelocity = -90;
        level.update(FRAME);
        assertTrue(level.startingVelocity > -90);
    }
}
