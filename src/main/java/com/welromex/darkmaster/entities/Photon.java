/*
 * Photons are pooled points that fly straight at their speed along a fixed angle in radians. Each
 * is drawn as a square region centered on its position. spawnRandomly places one on an emitting
 * body's rim heading outward, obtain takes one from a pool and calls init, and applyZoomCorrection
 * rescales radius and speed from their initial values.
 */
package com.welromex.darkmaster.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.welromex.darkmaster.assets.Assets;

import java.util.Random;

public class Photon implements Pool.Poolable {
    public static final String TAG = Photon.class.getName();
    public static final float INITIAL_SPEED = 120;
    public static final float INITIAL_RADIUS = 1f;

    public Vector2 position;
    public float angle;
    public float speed;
    public float radius;

    public TextureAtlas.AtlasRegion region;

    public Photon() {
        // Speed and region are set only here and init leaves them alone, so a recycled photon
        // keeps the speed from its last zoom correction.
        speed = INITIAL_SPEED;
        region = Assets.instance.bodies.photon;
    }

    @Override
    public void reset() {
    }

    /**
     * The position vector is kept rather than copied, and step moves it in place.
     */
    public void init(Vector2 initialPosition, float initialAngle, float radius) {
        position = initialPosition;
        angle = initialAngle;
        this.radius = radius;
    }

    public static Photon obtain(Vector2 initialPosition, float initialAngle, float radius, Pool<Photon> photonPool) {
        Photon p = photonPool.obtain();
        p.init(initialPosition, initialAngle, radius);
        return p;
    }

    public void step(float deltaTime) {
        // The direction is the unit vector (cos, sin). At angle 0 and speed 120, a 0.5 s step
        // moves 60 units along x.
        Vector2 d = getDirectionFromAngle();
        d.scl(deltaTime * speed);
        position.add(d);
    }

    public Vector2 getDirectionFromAngle() {
        float deltaX = (float) Math.cos(angle);
        float deltaY = (float) Math.sin(angle);

        return new Vector2(deltaX, deltaY);
    }

    public void render(SpriteBatch spriteBatch) {
        spriteBatch.draw(region, position.x - radius, position.y - radius, 2 * radius, 2 * radius);
    }

    public void applyZoomCorrection(float zoom) {
        radius = INITIAL_RADIUS * zoom;
        // Unlike electrons, photons scale their speed with the zoom as well.
        speed = INITIAL_SPEED * zoom;
    }

    public static Photon spawnRandomly(Body emitter, float radius, Random random, Pool<Photon> pool) {
        // calculate random direction
        double randomAngle = random.nextFloat() * 2 * MathUtils.PI;

        // spawn photon at the edge of the emitting body
        Vector2 initialPosition = emitter.position.cpy();
        // Using the flight angle for the offset starts the photon on the emitter's rim, already
        // moving away from it.
        float spawnRelativePositionX = (emitter.radius + radius / 2) * (float) Math.cos(randomAngle);
        float spawnRelativePositionY = (emitter.radius + radius / 2) * (float) Math.sin(randomAngle);
        initialPosition.add(spawnRelativePositionX, spawnRelativePositionY);

        return Photon.obtain(initialPosition, (float) randomAngle, radius, pool);
    }
}
