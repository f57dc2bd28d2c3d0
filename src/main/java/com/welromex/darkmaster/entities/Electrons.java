package com.welromex.darkmaster.entities;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.DelayedRemovalArray;
import com.badlogic.gdx.utils.Pool;

import java.util.Random;

public class Electrons extends DelayedRemovalArray<Electron> {
    public static final String TAG = Electrons.class.getName();

    public Electrons() {
        super();
    }

    /**
     * Let ionized bodies recombine with their electrons. Created photons are added to
     * <code>toBeAdded</code>.
     *
     * @param bodies       to check recombination for
     * @param toBeAdded    newly created Photons are added to this array
     * @param photonPool   to fetch <code>Photon</code>s from
     * @param electronPool to return recombined <code>Electron</code>s to
     * @param radius       size of photon
     * @param random       to spawn photons in random directions
     */
    public void recombine(Bodies bodies, Photons toBeAdded, Pool<Photon> photonPool, Pool<Electron> electronPool, float radius,
                          Random random) {
        // Each electron is removed at once, so a body checked later can't take it too. The break
        // right after the removal keeps index j from running past it.
        Body b;
        // Each ionized body takes at most one electron per call: the first one found within its
        // radius. The body then turns neutral and emits one photon.
        for (int i = 0; i < bodies.size; i++) {
            b = bodies.get(i);
            if (b.ionized) {
                for (int j = 0; j < size; j++) {
                    Electron e = get(j);
                    float distance = Vector2.dst(b.position.x, b.position.y, e.position.x, e.position.y);
                    // Only the electron's centre is tested against the body's radius. The
                    // electron's own radius is ignored.
                    if (distance < b.radius) {
                        // New photons go into toBeAdded, not into any list being iterated here.
                        toBeAdded.add(Photon.spawnRandomly(b, radius, random, photonPool));
                        removeIndex(j);
                        electronPool.free(e);
                        b.ionized = false;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Removes electrons which are too far away from camera view.
     * This is to free up memory and keep calculations efficient.
     */
    public void removeDistantBodies(float cameraViewportWidth, float cameraBottomPosition, float cameraTopPosition,
                                    Pool<Electron> pool) {
        begin();
        for (int i = 0; i < size; i++) {
            Electron electron = get(i);
            // The horizontal bound is measured from x = 0, half the viewport width on either side.
            boolean neglectX = Math.abs(electron.position.x) > (cameraViewportWidth / 2);
            boolean neglectY = electron.position.y < cameraBottomPosition || electron.position.y > cameraTopPosition;
            if (neglectX || neglectY) {
                removeIndex(i);
                pool.free(electron);
            }
        }
        end();
    }

    public void applyZoomCorrection(float zoom) {
        for (Electron e : this) e.applyZoomCorrection(zoom);
    }
}
