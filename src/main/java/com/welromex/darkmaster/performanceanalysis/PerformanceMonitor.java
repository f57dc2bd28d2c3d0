/*
 * Measures wall-clock time between start and stopAndLog with System.nanoTime and logs it in
 * seconds through Gdx.app.log under the tag given at construction. Call start before each
 * stopAndLog; after deactivate, times are still recorded but nothing is logged.
 */
package com.welromex.darkmaster.performanceanalysis;

import com.badlogic.gdx.Gdx;

public class PerformanceMonitor {

    private long startTime;
    private long stopTime;
    private String classTag;
    /**
     * Multiplying by 1e-9 turns nanoseconds into seconds, e.g. 16,000,000 ns logs as 0.016.
     */
    private static float nano2Seconds = 0.000000001f;
    private boolean active;

    public PerformanceMonitor(String classTag) {
        this.classTag = classTag;
        this.active = true;
    }

    public void start() {
        startTime = System.nanoTime();
    }

    private void stop() {
        stopTime = System.nanoTime();
    }

    private void log(String messageTag) {
        if (active) {
            final float elapsedSeconds = (stopTime - startTime) * nano2Seconds;
            Gdx.app.log(classTag, messageTag + ": " + elapsedSeconds);
        }
    }

    public void stopAndLog(String messageTag) {
        stop();
        log(messageTag);
    }

    public void deactivate() {
        this.active = false;
    }
}
