/*
 * Tests Player on its own and inside levels. It checks absorbOrDie against bodies of equal and
 * larger size, and ionization passed on by an ionized body, along with the countdown and colour
 * counter. It also checks handleInput's return for one frame under tilt and touch control. A new
 * game is started before each test, which resets the control and velocity modes in GameManager to
 * touchscreen and non-jetpack.
 */
package com.welromex.darkmaster.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.HeadlessGame;
import com.welromex.darkmaster.common.GameManager;
import com.welromex.darkmaster.gameplayscreens.DarkMatterGameplayScreen;
import com.welromex.darkmaster.levels.DarkMatterLevel;
import com.welromex.darkmaster.levels.HydrogenLevel;
import com.welromex.darkmaster.levels.LevelBase;

import org.junit.Before;
import org.junit.Test;

/** How the player absorbs or is swallowed, and how each control mode steers it. */
public class PlayerTest {

    /**
     * One sixtieth of a second, the delta the mocked graphics reports for every frame.
     */
    private static final float FRAME = HeadlessGame.FRAME_TIME;

    /**
     * The pool handed to absorbOrDie; it creates hydrogen bodies.
     */
    private final Pool<Body> pool = new Pool<Body>() {
        @Override
        protected Body newObject() {
            return new HydrogenBody();
        }
    };

    private CosmologyGame game;

    @Before
    public void startGame() {
        game = HeadlessGame.start();
    }

    /**
     * A single body centred on the player, so it overlaps the player whatever radius is given.
     */
    private static Bodies touching(Player player, float radius, boolean ionized) {
        HydrogenBody body = new HydrogenBody();
        body.init(player.position.cpy(), new Vector2(), radius);
        body.ionized = ionized;
        Bodies bodies = new Bodies();
        bodies.add(body);
        return bodies;
    }

    @Test
    public void playerAbsorbsBodiesUpToItsOwnSizeAndIsSwallowedByBiggerOnes() {
        LevelBase level = new DarkMatterLevel(game);
        Player player = level.player;
        float mass = player.mass;
        // An equal radius still counts as absorbable: the body is removed, the player's mass
        // doubles and its radius is recomputed from the new mass.
        Bodies equal = touching(player, player.radius, false);
        player.absorbOrDie(equal, pool);
        assertEquals(0, equal.size);
        assertEquals(2 * mass, player.mass, 0.001f);
        assertEquals(Body.calculateRadius(2 * mass), player.radius, 0.0001f);
        assertFalse(level.lost);

        // The player is ionized first, so the test can check that the flag passes to the body that
        // swallows it.
        player.ionized = true;
        // One unit bigger: the level is lost, and the body stays in the list, takes on the
        // player's mass and becomes ionized.
        Bodies bigger = touching(player, player.radius + 1, false);
        Body body = bigger.first();
        float total = body.mass + player.mass;
        player.absorbOrDie(bigger, pool);
        assertTrue(level.lost);
        assertEquals(1, bigger.size);
        assertEquals(total, body.mass, 0.001f);
        assertTrue(body.ionized);
    }

    @Test
    public void absorbingAnIonizedBodyIonizesANeutralPlayerAndStartsTheCountdown() {
        // HydrogenLevel starts with a neutral player, unlike the proton level in the gameplay
        // screen tests.
        LevelBase level = new HydrogenLevel(game);
        Player player = level.player;
        assertFalse(player.ionized);
        player.absorbOrDie(touching(player, 1, true), pool);
        assertTrue(player.ionized);
        assertTrue(level.countdownActive);
        assertEquals(1, level.colorChangeCounter);

        // A second ionized body does not raise the colour counter again, and a neutral body does
        // not undo the ionization.
        player.absorbOrDie(touching(player, 1, true), pool);
        assertEquals(1, level.colorChangeCounter);
        player.absorbOrDie(touching(player, 1, false), pool);
        assertTrue(player.ionized);
    }

    @Test
    public void accelerometerModeSteersByTiltAndIgnoresTouchesAndKeys() {
        GameManager.INSTANCE.controlModeIsAccelerometer = true;
        Player player = new DarkMatterLevel(game).player;
        // A tilt x of 3 gives -3 when z is positive and +3 when z is negative, so the sign of z
        // flips the steering.
        when(Gdx.input.getAccelerometerX()).thenReturn(3f);
        when(Gdx.input.getAccelerometerZ()).thenReturn(1f);
        assertEquals(-3f, player.handleInput(FRAME), 0.0001f);
        when(Gdx.input.getAccelerometerZ()).thenReturn(-1f);
        assertEquals(3f, player.handleInput(FRAME), 0.0001f);

        // With no tilt, a touch on the right half and a held left arrow on a reported desktop must
        // still give zero, because this mode reads only the accelerometer.
        when(Gdx.input.getAccelerometerX()).thenReturn(0f);
        player.touchDown(500, 480, 0, 0);
        HeadlessGame.reportDesktop();
        when(Gdx.input.isKeyPressed(Keys.LEFT)).thenReturn(true);
        assertEquals(0f, player.handleInput(FRAME), 0);
    }

    @Test
    public void touchscreenHalvesSteerLeftAndRight() {
        // The player is taken from the input processor after one frame, so the screen must have
        // installed it as the processor by then.
        game.setScreen(new DarkMatterGameplayScreen(game));
        HeadlessGame.frames(1);
        Player player = (Player) Gdx.input.getInputProcessor();
        // Touch steering moves 200 units per second, so one frame at 1/60 s gives about 3.33.
        float shift = FRAME * 200f;

        // x 400 lies right of the 540-wide screen's middle at 270, so the shift is positive; x 100
        // lies left, so it is negative.
        player.touchDown(400, 480, 0, 0);
        assertEquals(shift, player.handleInput(FRAME), 0.0001f);
        player.touchUp(400, 480, 0, 0);
        assertEquals(0f, player.handleInput(FRAME), 0);

        player.touchDown(100, 480, 1, 0);
        assertEquals(-shift, player.handleInput(FRAME), 0.0001f);
        // Dragging pointer 1 across the middle switches direction without lifting the finger.
        player.touchDragged(450, 480, 1);
        assertEquals(shift, player.handleInput(FRAME), 0.0001f);
        player.touchUp(450, 480, 1, 0);
        assertEquals(0f, player.handleInput(FRAME), 0);
    }
}
