/*
 * Checks that PerformanceMonitor logs the time from start to stopAndLog through Gdx.app under its
 * tag, as the label, a colon and the seconds, and that a deactivated monitor logs nothing. Gdx.app
 * is swapped for a Mockito mock to capture the message and is put back in finally.
 */
package com.welromex.darkmaster.performanceanalysis;

import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoMoreInteractions;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class PerformanceMonitorTest {

    @Test
    public void logsTheSecondsBetweenStartAndStopUnderItsTagUntilDeactivated() throws InterruptedException {
        Application app = Gdx.app;
        Application log = mock(Application.class);
        Gdx.app = log;
        try {
            PerformanceMonitor monitor = new PerformanceMonitor("tag");
            monitor.start();
            // Sleeping 50 ms sets a lower bound on the logged seconds; the upper bound of 5 leaves
            // room for a slow machine.
            Thread.sleep(50);
            monitor.stopAndLog("x");
            ArgumentCaptor<String> message = ArgumentCaptor.forClass(String.class);
            verify(log).log(eq("tag"), message.capture());
            assertTrue(message.getValue().startsWith("x: "));
            // "x: " is three characters, so the number starts at index 3.
            float seconds = Float.parseFloat(message.getValue().substring(3));
            assertTrue(seconds >= 0.05f && seconds < 5f);

            monitor.deactivate();
            monitor.start();
            monitor.stopAndLog("y");
            verifyNoMoreInteractions(log);
        } finally {
            Gdx.app = app;
        }
    }
}
