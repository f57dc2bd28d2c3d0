package com.welromex.darkmaster.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.DelayedRemovalArray;
import com.badlogic.gdx.utils.Pool;

import java.util.Random;

public class Photons extends DelayedRemovalArray<Photon> {
    public static final String TAG = Photons.class.getName();

    public Photons() {
        super();
    }

    /**
     * Removes photons which are too far away from camera view.
     * This is to free up memory and keep calculations efficient.
     */
    public void removeDistantBodies(float cameraViewportWidth, float cameraBottomPosition, float cameraTopPosition,
                                    Pool<Photon> photonPool) {
        // Removals are deferred until end(), so index i keeps addressing the original photons.
        begin();
        for (int i = 0; i < size; i++) {
            Photon photon = get(i);
            // The horizontal bound is measured from x = 0, half the viewport width on either side.
            boolean neglectX = Math.abs(photon.position.x) > (cameraViewportWidth / 2);
            boolean neglectY = photon.position.y < cameraBottomPosition || photon.position.y > cameraTopPosition;
            if (neglectX || neglectY) {
                removeIndex(i);
                photonPool.free(photon);
            }
        }
        end();
    }

    /**
     * Ionizes bodies in contact with photons and absorbs the photons. Ionized bodies emit an electron
     * in a random direction, with a speed based on the speed of the incoming photon.
     *
     * @param bodies bodies that may get ionized
     */
    public void ionize(Bodies bodies, Electrons toBeAdded, Pool<Electron> electronPool, Pool<Photon> photonPool,
                       float electronRadius, Random random, float catapultFactor) {
        // Each non-ionized body absorbs at most one photon per call. It then becomes ionized and
        // releases one electron. Each photon is removed at once, so a body checked later can't
        // absorb it too.
        Body b;
        for (int i = 0; i < bodies.size; i++) {
            b = bodies.get(i);
            if (!b.ionized) {
                for (int j = 0; j < size; j++) {
                    Photon p = get(j);
                    float distance = Vector2.dst(b.position.x, b.position.y, p.position.x, p.position.y);
                    if (distance < b.radius) {
                        // Electron speed is capped at photon speed times catapultFactor, plus the
                        // body's velocity. For example, 120 × 0.5 allows up to 60.
                        Electron electron = Electron.spawnRandomly(b, p.speed * catapultFactor, electronRadius,
                                random, electronPool);
                        // New electrons go into toBeAdded, not into any list being iterated here.
                        toBeAdded.add(electron);
                        removeIndex(j);
                        photonPool.free(p);
                        b.ionized = true;
                        break;
                    }
                }
            }
        }
    }

    public void step(float deltaTime) {
        for (Photon p : this) p.step(deltaTime);
    }

    public void render(SpriteBatch spriteBatch) {
        for (Photon p : this) p.render(spriteBatch);
    }

    public void applyZoomCorrection(float zoom) {
        // Radius and speed are reset from constants, not scaled from their current values.
        for (Photon p : this) p.applyZoomCorrection(zoom);
    }
}
