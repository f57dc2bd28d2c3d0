/*
 * Exercises the entity collections directly, without a running level. It covers pairwise gravity
 * in Bodies.interact, merging of overlapping bodies through a pool, the ionized flag of a hydrogen
 * merge, photons ionizing and electrons neutralizing hydrogen, and removal of far-off particles.
 * Bodies are set up through the body helper's init call. The tests use their own pools so that
 * objects returned to a pool can be counted with getFree. The game is started once beforehand so
 * the Gdx globals and assets are in place.
 */
package com.welromex.darkmaster.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.welromex.darkmaster.HeadlessGame;
import com.welromex.darkmaster.util.Utils;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Random;

/** Gravity among clusters, their merging, and what photons and electrons do to hydrogen. */
public class BodiesTest {

    /**
     * Each type has its own pool, so merge, ionize and recombine get new objects of the right
     * class, and the free counts show what each step hands back.
     */
    private final Pool<Body> darkMatterPool = new Pool<Body>() {
        @Override
        protected Body newObject() {
            return new DarkMatterBody();
        }
    };
    private final Pool<Body> hydrogenPool = new Pool<Body>() {
        @Override
        protected Body newObject() {
            return new HydrogenBody();
        }
    };
    private final Pool<Photon> photonPool = new Pool<Photon>() {
        @Override
        protected Photon newObject() {
            return new Photon();
        }
    };
    private final Pool<Electron> electronPool = new Pool<Electron>() {
        @Override
        protected Electron newObject() {
            return new Electron();
        }
    };

    @BeforeClass
    public static void loadAssets() {
        HeadlessGame.start();
    }

    /**
     * Returns the same object typed as it was passed in, so a test can keep a HydrogenBody handle
     * and set its ionized flag.
     */
    private static <T extends Body> T body(T body, float x, float y, float vx, float vy, float radius) {
        body.init(new Vector2(x, y), new Vector2(vx, vy), radius);
        return body;
    }

    private static Bodies bodies(Body... members) {
        Bodies bodies = new Bodies();
        bodies.addAll(members);
        return bodies;
    }

    @Test
    public void interactionForcesAreEqualAndOppositeAndVanishOutOfRangeOrWhenCoincident() {
        // Three bodies at unequal distances. The first two form a 3-4-5 triangle with the origin
        // and are exactly 5 apart, which the magnitude check below relies on.
        Body[] members = {body(new DarkMatterBody(), 0, 0, 0, 0, 1), body(new DarkMatterBody(), 3, 4, 0, 0, 2),
                body(new DarkMatterBody(), -2, 1, 0, 0, 1.5f)};
        Vector2[][] pairForces = new Vector2[3][3];
        Vector2 sum = new Vector2();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // Each ordered pair is interacted alone, and the force on the first member is
                // kept. So pairForces[i][j] is the force on body i from body j.
                if (i != j) pairForces[i][j] = bodies(members[i], members[j]).interact(100)[0];
            }
        }
        assertTrue(Utils.checkAntisymmetry(pairForces, 3));
        // The magnitude is m0*m1/d² with d = 5, hence the divisor 25; no further constant appears
        // in the expected force.
        assertEquals(members[0].mass * members[1].mass / 25, pairForces[0][1].len(), 0.001f);
        // The unit vector from (0,0) toward (3,4) is (0.6, 0.8). A positive 0.6 x share means the
        // first body is pulled toward the second.
        assertEquals(0.6f, pairForces[0][1].x / pairForces[0][1].len(), 0.0001f);

        // With all three together, each net force must equal the sum of its pair forces, and the
        // three nets must add up to zero.
        Vector2[] net = bodies(members).interact(100);
        for (int i = 0; i < 3; i++) {
            Vector2 expected = new Vector2();
            for (int j = 0; j < 3; j++) if (i != j) expected.add(pairForces[i][j]);
            assertEquals(expected.x, net[i].x, 0.001f);
            assertEquals(expected.y, net[i].y, 0.001f);
            sum.add(net[i]);
        }
        assertEquals(0, sum.len(), 0.001f);

        // A range of 4.9 is just below the distance of 5, so the pair counts as out of range and
        // the force must be exactly zero.
        assertEquals(0, bodies(members[0], members[1]).interact(4.9f)[0].len(), 0);
        // Two bodies on the same point: the first gets zero force, and the second must not get
        // NaN, which dividing by a zero distance would produce.
        Vector2[] coincident = bodies(members[0], body(new DarkMatterBody(), 0, 0, 0, 0, 1)).interact(100);
        assertEquals(0, coincident[0].len(), 0);
        assertFalse(Float.isNaN(coincident[1].x));
    }

    @Test
    public void overlappingBodiesMergeConservingMassAndMomentum() {
        // a and b are 1 apart with radii 2 and 3, so they overlap. far is 100 away and must come
        // through the merge untouched.
        Body a = body(new DarkMatterBody(), 0, 0, 2, 0, 2);
        Body b = body(new DarkMatterBody(), 1, 0, 0, -3, 3);
        Body far = body(new DarkMatterBody(), 100, 0, 0, 0, 1);
        float mass = a.mass + b.mass;
        Vector2 momentum = a.momentum.cpy().add(b.momentum);
        // The merged body's x is the mass-weighted centre. With a at 0 and b at 1, this works out
        // to b.mass/(a.mass+b.mass).
        float centerX = (a.mass * 0 + b.mass * 1) / mass;

        // far sits between a and b in the array, so the merge has to find an overlap between
        // bodies that are not next to each other.
        Bodies bodies = bodies(a, far, b);
        bodies.merge(darkMatterPool);

        assertEquals(2, bodies.size);
        assertTrue(bodies.contains(far, true));
        Body merged = bodies.get(1);
        // The tolerance scales with the mass itself, since masses here are not small round
        // numbers.
        assertEquals(mass, merged.mass, mass * 0.0001f);
        assertEquals(momentum.x, merged.momentum.x, 0.01f);
        assertEquals(momentum.y, merged.momentum.y, 0.01f);
        assertEquals(centerX, merged.position.x, 0.0001f);

        // Radii 2 and 2 at a distance of 3 means the discs overlap geometrically. Even so, the
        // test expects both bodies to remain, so merging needs more than touching.
        Bodies apart = bodies(body(new DarkMatterBody(), 0, 0, 0, 0, 2), body(new DarkMatterBody(), 3, 0, 0, 0, 2));
        apart.merge(darkMatterPool);
        assertEquals(2, apart.size);
    }

    @Test
    public void hydrogenMergeIsIonizedIfEitherPartWas() {
        // All four combinations of the two flags; the product must be ionized exactly when either
        // input was.
        for (boolean[] ionized : new boolean[][] {{false, false}, {false, true}, {true, false}, {true, true}}) {
            HydrogenBody a = body(new HydrogenBody(), 0, 0, 0, 0, 2);
            HydrogenBody b = body(new HydrogenBody(), 0.5f, 0, 0, 0, 2);
            a.ionized = ionized[0];
            b.ionized = ionized[1];
            Body merged = Body.calculateMergeProduct(a, b, hydrogenPool);
            assertTrue(merged instanceof HydrogenBody);
            assertEquals(ionized[0] || ionized[1], merged.ionized);
        }
    }

    @Test
    public void aPhotonIonizesOneNeutralBodyAndAnElectronNeutralizesOneIonizedBody() {
        // One neutral hydrogen body of radius 5 at the origin, with two photons inside it at x 0
        // and x 1.
        HydrogenBody body = body(new HydrogenBody(), 0, 0, 0, 0, 5);
        Photons photons = new Photons();
        for (int i = 0; i < 2; i++) photons.add(Photon.obtain(new Vector2(i, 0), 0, 1, photonPool));
        Electrons electrons = new Electrons();

        // Only one of the two photons is used and one electron appears, so a neutral body takes a
        // single photon per step.
        photons.ionize(bodies(body), electrons, electronPool, photonPool, 2, new Random(1), 1);
        assertTrue(body.ionized);
        assertEquals(1, photons.size);
        assertEquals(1, electrons.size);
        // The body is already ionized, so this pass leaves the remaining photon alone.
        photons.ionize(bodies(body), electrons, electronPool, photonPool, 2, new Random(1), 1);
        assertEquals(1, photons.size);

        electrons.clear();
        // Two electrons inside the now ionized body. One recombination makes it neutral, consumes
        // one electron and emits one photon into the emitted list.
        for (int i = 0; i < 2; i++) electrons.add(Electron.obtain(new Vector2(0, i), new Vector2(), 2, electronPool));
        Photons emitted = new Photons();
        electrons.recombine(bodies(body), emitted, photonPool, electronPool, 1, new Random(1));
        assertFalse(body.ionized);
        assertEquals(1, electrons.size);
        assertEquals(1, emitted.size);
        // The body is neutral again, so the second electron is not taken.
        electrons.recombine(bodies(body), emitted, photonPool, electronPool, 1, new Random(1));
        assertEquals(1, electrons.size);
    }

    @Test
    public void aPhotonOrElectronWithinTwoBodiesIsTakenByTheFirstOnly() {
        // Two bodies 2 apart with radius 5 each, and a photon at x 1 lying inside both; only the
        // body listed first may take it.
        HydrogenBody first = body(new HydrogenBody(), 0, 0, 0, 0, 5);
        HydrogenBody second = body(new HydrogenBody(), 2, 0, 0, 0, 5);
        Photons photons = new Photons();
        photons.add(Photon.obtain(new Vector2(1, 0), 0, 1, photonPool));
        Electrons electrons = new Electrons();
        // Counting free photons first lets the +1 below show that the used photon went back to
        // photonPool.
        int freePhotons = photonPool.getFree();
        photons.ionize(bodies(first, second), electrons, electronPool, photonPool, 2, new Random(1), 1);
        assertTrue(first.ionized);
        assertFalse(second.ionized);
        assertEquals(1, electrons.size);
        assertEquals(freePhotons + 1, photonPool.getFree());

        second.ionized = true;
        // Both bodies are ionized now, and the electron is moved into both of them; recombination
        // must neutralize only the first.
        electrons.first().position.set(1, 0);
        int freeElectrons = electronPool.getFree();
        // photons, now empty, serves as the output list, so its size of 1 afterwards is the single
        // emitted photon.
        electrons.recombine(bodies(first, second), photons, photonPool, electronPool, 1, new Random(1));
        assertFalse(first.ionized);
        assertTrue(second.ionized);
        assertEquals(1, photons.size);
        assertEquals(freeElectrons + 1, electronPool.getFree());
    }

    @Test
    public void distantPhotonsAndElectronsAreRemoved() {
        // One particle at the origin and one 60 out in each of the four axis directions. With the
        // arguments 100, -50 and 50, only the one at the origin is expected to stay, so every side
        // gets tested.
        float[][] positions = {{0, 0}, {60, 0}, {-60, 0}, {0, -60}, {0, 60}};
        Photons photons = new Photons();
        Electrons electrons = new Electrons();
        for (float[] p : positions) {
            photons.add(Photon.obtain(new Vector2(p[0], p[1]), 0, 1, photonPool));
            electrons.add(Electron.obtain(new Vector2(p[0], p[1]), new Vector2(), 2, electronPool));
        }
        photons.removeDistantBodies(100, -50, 50, photonPool);
        electrons.removeDistantBodies(100, -50, 50, electronPool);
        assertEquals(1, photons.size);
        assertEquals(0, photons.first().position.len(), 0);
        assertEquals(1, electrons.size);
        assertEquals(0, electrons.first().position.len(), 0);
    }
}
