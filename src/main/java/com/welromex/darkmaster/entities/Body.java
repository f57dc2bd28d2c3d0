package com.welromex.darkmaster.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.welromex.darkmaster.assets.Assets;

/**
 * A pooled circular body whose mass is derived from its radius as a sphere of DENSITY. reset()
 * clears nothing, so init() must set every physical field.
 */
public class Body implements Pool.Poolable {
    public static final String TAG = Body.class.getName();

    public static final float DENSITY = 1.0f;
    public static final float RADIUS_POWER = 3.0f;

    public Vector2 position;
    public float radius;
    public float mass;
    public Vector2 velocity;
    public Vector2 momentum;

    public boolean ionized;

    protected Color colorUnionized = Color.WHITE;
    protected Color colorIonized = Color.WHITE;

    protected TextureAtlas.AtlasRegion regionUnionized = Assets.instance.bodies.darkMatter;
    protected TextureAtlas.AtlasRegion regionIonized = Assets.instance.bodies.darkMatter;

    public Body() {
    }

    public Body(Vector2 initialPosition, Vector2 initialVelocity, float radius) {
        init(initialPosition, initialVelocity, radius);
    }

    public void init(Vector2 initialPosition, Vector2 initialVelocity, float radius) {
        // The given vectors are stored, not copied, so step() moves the caller's vectors as well.
        position = initialPosition;
        velocity = initialVelocity;
        this.radius = radius;
        this.mass = calculateMass(radius);
        // Momentum is always rebuilt from mass and velocity, as a new vector.
        momentum = new Vector2(mass * velocity.x, mass * velocity.y);
    }

    @Override
    public void reset() {
    }

    public static float calculateMass(float radius) {
        // Sphere mass 4/3·π·r³·DENSITY. Radius 1 gives about 4.19.
        return (float) (Math.pow(radius, RADIUS_POWER) * (4.0 / 3.0 * Math.PI) * DENSITY);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    public static float calculateRadius(float mass) {
        // Cube root of 3m/(4π), computed as e^(ln(x)/3). Mass 4.19 gives radius about 1, and mass
        // 0 gives 0. DENSITY is not applied here, so this inverts calculateMass only while DENSITY
        // is 1.
        return (float) Math.pow(Math.E, Math.log(3 * mass / (4 * Math.PI)) * (1.0 / RADIUS_POWER));
    }

    /**
     * Calculates a new <code>Body</code> from the merge of <code>Body</code> a and b.
     *
     * @param bodyPool pool to retrieve the newly created merged body from
     * @return merged Body
     */
    public static Body calculateMergeProduct(Body a, Body b, Pool<Body> bodyPool) {
        // Mass and momentum are conserved, and velocity is total momentum over total mass. Mass 1
        // at speed 2 plus mass 3 at rest gives momentum 2, mass 4, speed 0.5.
        Vector2 mergedPosition = centerOfMass(a, b);
        Vector2 mergedMomentum = a.momentum.add(b.momentum);
        float totalMass = a.mass + b.mass;
        Vector2 mergedVelocity = mergedMomentum.scl(1 / totalMass);

        Body result;
        // The product's type follows a alone. bodyPool must hand out the matching subclass, or the
        // cast throws ClassCastException.
        if (a.isHydrogenBody()) {
            HydrogenBody hydrogen = (HydrogenBody) bodyPool.obtain();
            hydrogen.init(mergedPosition, mergedVelocity, calculateRadius(totalMass));
            // Set after init(), since HydrogenBody.init() clears ionized.
            hydrogen.ionized = a.ionized || b.ionized;
            result = hydrogen;
        } else {
            DarkMatterBody darkMatter = (DarkMatterBody) bodyPool.obtain();
            darkMatter.init(mergedPosition, mergedVelocity, calculateRadius(totalMass));
            result = darkMatter;
        }
        return result;
    }

    /**
     * Calculates the center of mass of two circular objects given that they have the same density
     *
     * @return Position of center of mass of AB
     */
    public static Vector2 centerOfMass(Body a, Body b) {
        // Computes (ma·pa + mb·pb)/(ma + mb) in place. Both input positions are scaled, and a's
        // position vector is returned. Mass 1 at x=0 and mass 3 at x=4 give x=3.
        a.position.scl(a.mass);
        b.position.scl(b.mass);
        return a.position.add(b.position).scl(1 / (a.mass + b.mass));
    }

    /**
     * Advances the <code>Body</code> one step according to the acting <code>force</code>.
     *
     * @param force     acting on the <code>Body</code>
     * @param slowDown  physical constant "gravity" to be applied in the Y direction
     * @param deltaTime interval of change
     */
    public void step(Vector2 force, float slowDown, float deltaTime) {
        // scl() works in place, so the passed force vector ends up holding the acceleration.
        Vector2 acceleration = force.scl(1 / mass);
        Vector2 deltaVelocity = new Vector2(0, 0);
        deltaVelocity.set(acceleration);
        deltaVelocity.scl(deltaTime);
        velocity.add(deltaVelocity);
        // slowDown is added once per step and is not scaled by deltaTime.
        velocity.y += slowDown;

        // Keeps momentum in step with the new velocity, since merging reads momentum.
        momentum = new Vector2(mass * velocity.x, mass * velocity.y);

        Vector2 deltaPosition = new Vector2(0, 0);
        deltaPosition.set(velocity);
        deltaPosition.scl(deltaTime);
        // Position advances with the already updated velocity.
        position.add(deltaPosition);
    }

    public void render(SpriteBatch spriteBatch) {
        TextureAtlas.AtlasRegion region = ionized ? regionIonized : regionUnionized;
        // The sprite is centred on position, with side 2·radius.
        spriteBatch.draw(region, position.x - radius, position.y - radius, 2 * radius, 2 * radius);
    }

    public boolean isHydrogenBody() {
        return false;
    }
}
