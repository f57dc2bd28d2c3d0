/*
 * Plays the dark matter, proton and hydrogen gameplay screens frame by frame on the headless game.
 * Where a test needs a controlled world, spawning is switched off with NOTHING_SPAWNS. Bodies,
 * electrons and photons are placed by hand on the player or in the world, and the level's private
 * bodies list is reached through HeadlessGame.field. Keys go through HeadlessGame.press, which
 * holds a key for one rendered frame. Drawing is watched through the mocked GL and a spied font.
 */
package com.welromex.darkmaster.gameplayscreens;

import static com.welromex.darkmaster.HeadlessGame.frames;
import static com.welromex.darkmaster.HeadlessGame.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.HeadlessGame;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.common.GameManager;
import com.welromex.darkmaster.entities.Bodies;
import com.welromex.darkmaster.entities.Body;
import com.welromex.darkmaster.entities.DarkMatterBody;
import com.welromex.darkmaster.entities.Electron;
import com.welromex.darkmaster.entities.HydrogenBody;
import com.welromex.darkmaster.entities.Photon;
import com.welromex.darkmaster.entities.Player;
import com.welromex.darkmaster.levels.HydrogenLevelBase;
import com.welromex.darkmaster.levels.LevelBase;
import com.welromex.darkmaster.menuscreens.LevelEndMenuScreen;
import com.welromex.darkmaster.menuscreens.PlayMenuScreen;
import com.welromex.darkmaster.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

import java.util.Random;

/** Jobs 4, 5, 6 and 14: the three levels and their keys, played through their gameplay screens. */
public class GameplayScreensTest {

    /** Draws that never beat a spawn chance, so nothing appears by itself. */
    static final Random NOTHING_SPAWNS = new Random() {
        // Only nextFloat is overridden; any other draw keeps Random's own values.
        @Override
        public float nextFloat() {
            return 0.99f;
        }
    };

    private CosmologyGame game;

    @Before
    public void startGame() {
        game = HeadlessGame.start();
    }

    /**
     * Sets the screen and returns its level cast to the caller's type; a wrong type fails only
     * where the result is used.
     */
    @SuppressWarnings("unchecked")
    private <T extends LevelBase> T show(GameplayScreen screen) {
        game.setScreen(screen);
        return (T) screen.level;
    }

    /**
     * The position is copied, so a body placed on the player does not move with the player's own
     * vector.
     */
    private static <T extends Body> T placeOn(T body, Vector2 position, float radius) {
        body.init(position.cpy(), new Vector2(), radius);
        return body;
    }

    @Test
    public void darkMatterClustersFallTheKeysSteerAndTheBiggerClusterWins() {
        // The spied font replaces the original under the same skin name before the screen is
        // built, so the HUD draws through the spy and its strings can be captured.
        BitmapFont hudFont = spy(Assets.instance.uiSkin.skin.getFont("font-big"));
        Assets.instance.uiSkin.skin.add("font-big", hudFont, BitmapFont.class);
        // The touchscreen run count is reset before the level is built, ahead of the hint checks
        // below.
        GameManager.INSTANCE.numberRunsWithTouchscreenControls = 0;
        LevelBase level = show(new DarkMatterGameplayScreen(game));
        Bodies bodies = HeadlessGame.field(level, "bodies");

        // The touchscreen hints are the only shapes drawn at the start.
        clearInvocations(Gdx.gl);
        frames(1);
        verify(Gdx.gl, atLeastOnce()).glDrawArrays(eq(GL20.GL_TRIANGLES), anyInt(), anyInt());
        // In accelerometer mode no triangles are drawn at all, so those shapes show only in
        // touchscreen mode.
        GameManager.INSTANCE.controlModeIsAccelerometer = true;
        clearInvocations(Gdx.gl);
        frames(1);
        verify(Gdx.gl, never()).glDrawArrays(eq(GL20.GL_TRIANGLES), anyInt(), anyInt());
        GameManager.INSTANCE.controlModeIsAccelerometer = false;
        ArgumentCaptor<String> hud = ArgumentCaptor.forClass(String.class);
        verify(hudFont, atLeastOnce()).draw(any(Batch.class), hud.capture(), anyFloat(), anyFloat());
        // The last HUD string at the start: the speed shown as the negated starting velocity to
        // two decimals, zero time, 100% zoom and a score of 1.
        assertEquals("speed parameter: " + String.format("%.2f", -level.startingVelocity) + "\ntime: 0s\nzoom: 100%\nscore: "
                + Utils.formatScore(1) + "\n", hud.getValue());

        // A cluster may have spawned in the frames above; the one checked spawns in the last frame.
        bodies.clear();
        // Renders until a cluster appears, for at most 600 frames (10 s at 60 frames per second).
        // The new cluster must sit exactly on worldTop and within half the world width of the
        // centre.
        for (int i = 0; i < 600 && bodies.size == 0; i++) game.render();
        Body spawned = bodies.first();
        assertEquals(level.worldTop, spawned.position.y, 0.001f);
        assertTrue(Math.abs(spawned.position.x) <= level.worldWidth / 2);
        frames(1);
        // One frame later it is lower, so clusters fall.
        assertTrue(spawned.position.y < level.worldTop);

        // Spawning is off before steering, so nothing else reaches the player during the checks
        // that follow.
        level.random = NOTHING_SPAWNS;
        bodies.clear();
        HeadlessGame.reportDesktop();
        when(Gdx.input.isKeyPressed(Keys.LEFT)).thenReturn(true);
        // A full second of left arrow drives the player to the panel's left edge, where its centre
        // stops one radius inside -panelWidth/2.
        frames(60);
        Player player = level.player;
        assertEquals(-level.panelWidth / 2 + player.radius, player.position.x, 0.001f);
        when(Gdx.input.isKeyPressed(Keys.LEFT)).thenReturn(false);

        // Half the player's radius on the same spot: within two frames it is absorbed, the player
        // grows and the score rises above 1.
        DarkMatterBody smaller = placeOn(new DarkMatterBody(), player.position, player.radius / 2);
        bodies.add(smaller);
        float radius = player.radius;
        frames(2);
        assertFalse(bodies.contains(smaller, true));
        assertTrue(player.radius > radius);
        assertTrue(level.score > 1);

        // Twice the player's radius swallows the player. About 3 s of frames, plus two more,
        // later, the level end menu shows.
        bodies.add(placeOn(new DarkMatterBody(), player.position, player.radius * 2));
        frames(1);
        assertTrue(level.lost);
        frames((int) (3 / HeadlessGame.FRAME_TIME) + 2);
        assertTrue(game.getScreen() instanceof LevelEndMenuScreen);
    }

    @Test
    public void recombinationElectronsNeutralizeBodiesAndEndTheRunOnThePlayer() {
        // The proton screen's player starts ionized, but with no countdown running.
        HydrogenLevelBase level = show(new ProtonGameplayScreen(game));
        level.random = NOTHING_SPAWNS;
        frames(1);
        assertTrue(level.player.ionized);
        assertFalse(level.countdownActive);

        Bodies bodies = HeadlessGame.field(level, "bodies");
        // An ionized body 100 above the origin with an electron at its centre. One frame
        // neutralizes it, emits one photon and uses up the electron.
        HydrogenBody body = placeOn(new HydrogenBody(), new Vector2(0, 100), 5);
        body.ionized = true;
        bodies.add(body);
        level.electrons.add(placeOn(new Electron(), body.position, Electron.INITIAL_RADIUS));
        frames(1);
        assertFalse(body.ionized);
        assertEquals(1, level.photons.size);
        assertEquals(0, level.electrons.size);

        // An electron landing on the player neutralizes it, emits a second photon and ends the run
        // as lost.
        Electron electron = placeOn(new Electron(), level.player.position, Electron.INITIAL_RADIUS);
        level.electrons.add(electron);
        frames(1);
        assertFalse(level.electrons.contains(electron, true));
        assertFalse(level.player.ionized);
        assertEquals(2, level.photons.size);
        assertTrue(level.lost);
    }

    /**
     * Sets up a reionization run whose player has just been ionized by a photon placed on it,
     * leaving one electron and a running countdown.
     */
    private HydrogenLevelBase ionizedReionizationPlayer() {
        HydrogenLevelBase level = show(new HydrogenGameplayScreen(game));
        level.random = NOTHING_SPAWNS;
        frames(1);
        assertFalse(level.player.ionized);
        Photon photon = new Photon();
        photon.init(level.player.position.cpy(), 0, Photon.INITIAL_RADIUS);
        level.photons.add(photon);
        frames(1);
        assertTrue(level.player.ionized);
        assertTrue(level.countdownActive);
        assertEquals(0, level.photons.size);
        assertEquals(1, level.electrons.size);
        return level;
    }

    @Test
    public void reionizationCountdownEndsTheRunUnlessAnElectronIsCaught() {
        HydrogenLevelBase level = ionizedReionizationPlayer();
        // The run survives 590 frames and is lost within 20 more, so the countdown ends between
        // about 9.8 s and 10.2 s.
        frames(590);
        assertFalse(level.lost);
        frames(20);
        assertTrue(level.lost);

        level = ionizedReionizationPlayer();
        // Two seconds in, an electron on the player neutralizes it, stops the countdown and zeroes
        // its time. The 700 frames that follow, past the limit above, must not lose the run.
        frames(120);
        level.electrons.add(placeOn(new Electron(), level.player.position, Electron.INITIAL_RADIUS));
        frames(1);
        assertFalse(level.player.ionized);
        assertFalse(level.countdownActive);
        assertEquals(0, level.countdownTime, 0);
        frames(700);
        assertFalse(level.lost);
    }

    @Test
    public void levelKeysFreezeViewIonizeZoomDrawRestartLoseAndGoBack() {
        GameplayScreen screen = new DarkMatterGameplayScreen(game);
        LevelBase level = show(screen);
        level.random = NOTHING_SPAWNS;
        // A few frames run first, so some time has passed before F is pressed.
        frames(5);

        // F freezes time: ten frames leave timePassed unchanged, and a second F lets it advance
        // again.
        press(Keys.F);
        float time = level.timePassed;
        frames(10);
        assertEquals(time, level.timePassed, 0);
        press(Keys.F);
        assertTrue(level.timePassed > time);

        // SPACE toggles the viewport's width between the whole world and the panel.
        press(Keys.SPACE);
        assertEquals(level.worldWidth, level.viewport.getWorldWidth(), 0.001f);
        press(Keys.SPACE);
        assertEquals(level.panelWidth, level.viewport.getWorldWidth(), 0.001f);

        press(Keys.I);
        assertTrue(level.player.ionized);
        float zoom = level.overallZoomFactor;
        press(Keys.Z);
        assertTrue(level.overallZoomFactor > zoom);

        // Past the control hints, the only shape drawn is the panel line while C is held.
        level.timePassed = 9;
        frames(1);
        clearInvocations(Gdx.gl);
        frames(1);
        verify(Gdx.gl, never()).glDrawArrays(eq(GL20.GL_TRIANGLES), anyInt(), anyInt());
        press(Keys.C);
        verify(Gdx.gl).glDrawArrays(eq(GL20.GL_TRIANGLES), anyInt(), anyInt());

        Player player = level.player;
        // ENTER restarts: the time goes back to 0 and a new, neutral player object replaces the
        // old one.
        press(Keys.ENTER);
        assertEquals(0, level.timePassed, 0);
        assertNotSame(player, level.player);
        assertFalse(level.player.ionized);

        // D loses the run. The first BACKSPACE undoes the loss and keeps the same screen; a second
        // one returns to the play menu.
        press(Keys.D);
        assertTrue(level.lost);
        press(Keys.BACKSPACE);
        assertFalse(level.lost);
        assertSame(screen, game.getScreen());
        press(Keys.BACKSPACE);
        assertTrue(game.getScreen() instanceof PlayMenuScreen);
    }
}
