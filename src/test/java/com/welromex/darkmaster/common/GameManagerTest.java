/*
 * Checks that GameManager's counters, badges and highscores change as expected and reach storage.
 * After each change, the test reads a new HeadlessPreferences from disk rather than the object in
 * memory. The death-text counters are pushed until they wrap, and the touchscreen run count is
 * tested against the control mode. Badges and highscores are read back from disk. Every test works
 * on GameManager.INSTANCE, so values carry over from one test to the next.
 */
package com.welromex.darkmaster.common;

import static org.junit.Assert.assertEquals;

import com.welromex.darkmaster.HeadlessGame;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

public class GameManagerTest {

    /**
     * This is the same singleton the started game uses, so its state survives between tests and
     * must not be assumed to start at zero.
     */
    private final GameManager manager = GameManager.INSTANCE;

    @BeforeClass
    public static void startGame() {
        // Started once for the whole class, so Gdx.app and the preferences folder exist before any
        // increment writes to disk.
        HeadlessGame.start();
    }

    /**
     * Increments until the counter reads 4, then once more, and expects 0, so the counters are
     * expected to run from 0 to 4. Each value is also read back from disk with a default of -1, so
     * a missing key fails instead of passing as 0.
     */
    private void checkWrapsAndIsStored(String key, IntConsumer increment, IntSupplier value) {
        // From any start between 0 and 4, a counter that wraps after 4 reaches 4 within four
        // increments. The cap of five keeps a counter that never reaches 4 from looping forever.
        for (int i = 0; i < 5 && value.getAsInt() != 4; i++) increment.accept(5);
        assertEquals(key, 4, value.getAsInt());
        assertEquals(key, 4, HeadlessGame.storedPreferences().getInteger(key, -1));
        increment.accept(5);
        assertEquals(key, 0, value.getAsInt());
        assertEquals(key, 0, HeadlessGame.storedPreferences().getInteger(key, -1));
    }

    @Test
    public void deathTextCountersWrapAtTheListSizeAndAreStored() {
        checkWrapsAndIsStored("dark matter beginning counter", manager::incrementDarkMatterBeginningCounter, () -> manager.darkMatterBeginningCounter);
        checkWrapsAndIsStored("dark matter middle counter", manager::incrementDarkMatterMiddleCounter, () -> manager.darkMatterMiddleCounter);
        checkWrapsAndIsStored("dark matter end counter", manager::incrementDarkMatterEndCounter, () -> manager.darkMatterEndCounter);
        checkWrapsAndIsStored("recombination beginning counter", manager::incrementRecombinationBeginningCounter, () -> manager.recombinationBeginningCounter);
        checkWrapsAndIsStored("recombination middle counter", manager::incrementRecombinationMiddleCounter, () -> manager.recombinationMiddleCounter);
        checkWrapsAndIsStored("recombination end counter", manager::incrementRecombinationEndCounter, () -> manager.recombinationEndCounter);
        checkWrapsAndIsStored("reionization beginning counter", manager::incrementReionizationBeginningCounter, () -> manager.reionizationBeginningCounter);
        checkWrapsAndIsStored("reionization middle counter", manager::incrementReionizationMiddleCounter, () -> manager.reionizationMiddleCounter);
        checkWrapsAndIsStored("reionization end counter", manager::incrementReionizationEndCounter, () -> manager.reionizationEndCounter);
    }

    @Test
    public void touchscreenRunsAreCountedOnlyInTouchscreenMode() {
        String key = "number of runs with touchscreen controls";
        // The start value is read rather than assumed, because other tests may already have
        // changed the shared count.
        int runs = manager.numberRunsWithTouchscreenControls;
        manager.incrementNumberRunsWithTouchscreenControls();
        assertEquals(runs + 1, HeadlessGame.storedPreferences().getInteger(key, -1));
        // In accelerometer mode, both the increment and the decrement are expected to leave the
        // count unchanged, in memory as well as on disk.
        manager.setControlModeIsAccelerometer(true);
        manager.incrementNumberRunsWithTouchscreenControls();
        manager.decrementNumberRunsWithTouchscreenControls();
        assertEquals(runs + 1, manager.numberRunsWithTouchscreenControls);
        manager.setControlModeIsAccelerometer(false);
        // Back in touchscreen mode, the decrement undoes the first increment, so the stored value
        // returns to the start.
        manager.decrementNumberRunsWithTouchscreenControls();
        assertEquals(runs, HeadlessGame.storedPreferences().getInteger(key, -1));
    }

    @Test
    public void badgesAndHighscoresAreStored() {
        manager.earnDeserterBadge();
        manager.earnAstronautBadge();
        manager.earnGiantBadge();
        manager.earnFugitiveBadge();
        for (String badge : new String[] {"deserter badge", "astronaut badge", "giant badge", "fugitive badge"}) {
            assertEquals(badge, true, HeadlessGame.storedPreferences().getBoolean(badge));
        }
        // Each level gets a different value, which catches a setter that writes to another level's
        // key; the delta of 0 demands the exact float.
        manager.setHighscoreDarkMatter(7f);
        manager.setHighscoreRecombination(8f);
        manager.setHighscoreReionization(9f);
        assertEquals(7f, HeadlessGame.storedPreferences().getFloat("highscore dark matter"), 0);
        assertEquals(8f, HeadlessGame.storedPreferences().getFloat("highscore recombination"), 0);
        assertEquals(9f, HeadlessGame.storedPreferences().getFloat("highscore reionization"), 0);
    }
}
