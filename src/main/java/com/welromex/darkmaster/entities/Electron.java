/*
 * Electrons are pooled bodies drawn with the electron texture. spawnRandomly places one just
 * outside an ionizing body, with a random speed and angle added to that body's velocity. obtain
 * takes an instance from a pool and initializes it. applyZoomCorrection rescales only the radius.
 */
package com.welromex.darkmaster.entities;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.util.Constants;

import java.util.Random;

public class Electron extends Body implements Pool.Poolable {
    public static final float INITIAL_RADIUS = 2f;

    public Electron() {
        super();
    }

    @Override
    public void init(Vector2 initialPosition, Vector2 initialVelocity, float initialRadius) {
        super.init(initialPosition, initialVelocity, initialRadius);
        colorIonized = Constants.ELECTRON_COLOR;
        colorUnionized = Constants.ELECTRON_COLOR;
        regionUnionized = Assets.instance.bodies.electron;
        regionIonized = Assets.instance.bodies.electron;
    }

    @Override
    public void reset() {
    }

    public static Electron obtain(Vector2 initialPosition, Vector2 initialVelocity, float initialRadius,
                                  Pool<Electron> pool) {
        Electron e = pool.obtain();
        // reset does nothing, so this init call is what overwrites a recycled electron's state.
        e.init(initialPosition, initialVelocity, initialRadius);
        return e;
    }

    public static Electron spawnRandomly(Body ionizer,
                                         float initialSpeed,
                                         float initialRadius,
                                         Random random,
                                         Pool<Electron> electronPool) {
        // Speed is uniform in [0, initialSpeed) and the angle in [0, 2π). The same angle sets both
        // the velocity direction and the spawn offset, so relative to the ionizer the electron
        // moves straight outward.
        float randomSpeed = random.nextFloat() * initialSpeed;
        double randomAngle = random.nextFloat() * 2 * MathUtils.PI;
        float vX = randomSpeed * (float) Math.cos(randomAngle);
        float vY = randomSpeed * (float) Math.sin(randomAngle);
        Vector2 initialVelocity = new Vector2(vX, vY);
        initialVelocity.add(ionizer.velocity.cpy());

        // spawn electron at the edge of the ionizer body
        Vector2 initialPosition = ionizer.position.cpy();
        // The offset is the ionizer radius plus half the electron radius. For radius 10 and
        // electron radius 2 at angle 0, the electron lands 11 units right of the center.
        float spawnRelativePositionX = (ionizer.radius + initialRadius / 2) * (float) Math.cos(randomAngle);
        float spawnRelativePositionY = (ionizer.radius + initialRadius / 2) * (float) Math.sin(randomAngle);
        initialPosition.add(spawnRelativePositionX, spawnRelativePositionY);

        return Electron.obtain(initialPosition, initialVelocity, initialRadius, electronPool);
    }

    public void applyZoomCorrection(float zoom) {
        // Computing from INITIAL_RADIUS rather than the current radius keeps repeated calls from
        // compounding.
        radius = INITIAL_RADIUS * zoom;
        // only the radius is scaled, the speed stays unchanged
    }
}
