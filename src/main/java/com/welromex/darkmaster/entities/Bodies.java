/*
 * Holds the simulated bodies and runs the per-frame physics over them. interact computes a net
 * force for each body from every other body, and update passes those forces by index into each
 * body's step. merge replaces colliding pairs with one body taken from a pool, and
 * removeDistantBodies returns bodies below the camera to a pool. As a DelayedRemovalArray,
 * removals made between begin and end take effect only at end, so indices stay stable while a loop
 * runs. The list must not change between interact and update, because the force array follows the
 * list order.
 */
package com.welromex.darkmaster.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.DelayedRemovalArray;
import com.badlogic.gdx.utils.Pool;
import com.welromex.darkmaster.util.Constants;
import com.welromex.darkmaster.util.Utils;

public class Bodies extends DelayedRemovalArray<Body> {
    public static final String TAG = Bodies.class.getName();

    public Bodies() {
        super();
    }

    /**
     * Calculates gravitational interaction between every <code>Body</code> in this <code>Bodies</code>.
     * Both Bodies will feel the same net force in opposite directions.
     *
     * @param interactionRadius maximum distance at which bodies interact
     * @return force vector for each body
     */
    public Vector2[] interact(float interactionRadius) {
        // Entry [i][j] holds the force on body i from body j. Only pairs with j < i are computed
        // and then mirrored, so the diagonal stays null.
        Vector2[][] forces = new Vector2[size][size];

        for (int i = 0; i < size; i++) {
            Body body1 = get(i);
            for (int j = 0; j < i; j++) {
                Body body2 = get(j);

                float distance = Vector2.dst(body1.position.x, body1.position.y, body2.position.x, body2.position.y);

                // Coincident bodies would divide by zero in the force law. They, like bodies out
                // of range, get one zero vector shared by both entries.
                if (distance == 0 || distance > interactionRadius) {
                    forces[i][j] = new Vector2(0, 0);
                    forces[j][i] = forces[i][j];
                } else {
                    float massProduct = body1.mass * body2.mass;

                    Vector2 direction = Utils.vectorialDifference(body1, body2);
                    direction.nor();

                    // The magnitude is the mass product over the squared distance, with a constant
                    // of 1. For masses 2 and 3 at distance 2 that gives 6 / 4 = 1.5 along the unit
                    // direction.
                    Vector2 force = direction.scl(massProduct * 1.0f * (float) (1.0 / (distance * distance)));
                    forces[i][j] = force;
                    forces[j][i] = new Vector2(-force.x, -force.y);
                }
            }
        }

        // sum forces for each body
        Vector2[] netForces = new Vector2[size];
        for (int i = 0; i < size; i++) {
            Vector2 netForce = new Vector2(0, 0);
            for (int j = 0; j < size; j++) {
                // Skipping i == j avoids adding the null diagonal entry.
                if (i != j) netForce.add(forces[i][j]);
            }
            netForces[i] = netForce;
        }

        return netForces;
    }

    /**
     * Merges colliding particles.
     *
     * @param bodyPool pool to retrieve the newly created merged body from
     */
    public void merge(Pool<Body> bodyPool) {
        Array<Body> mergedBodies = new Array<Body>();

        float[][] mergeMatrix = Utils.buildMergeMatrix(this);
        float[] currentMinimum = Utils.findMinimum(mergeMatrix);

        // findMinimum's result is read as a value in slot 0 and two body indices in slots 1 and 2.
        // Pairs keep merging until that value reaches MERGING_PARAMETER.
        while (currentMinimum[0] < Constants.MERGING_PARAMETER) { // empiric
            int indexFirst = (int) currentMinimum[1];
            int indexSecond = (int) currentMinimum[2];
            Body resultBody = Body.calculateMergeProduct(get(indexFirst), get(indexSecond), bodyPool);
            mergedBodies.add(resultBody);

            // Inside begin and end the removals are deferred, so get still returns the bodies at
            // those indices.
            begin();
            removeIndex(indexFirst);
            bodyPool.free(get(indexFirst));
            removeIndex(indexSecond);
            bodyPool.free(get(indexSecond));
            end();

            mergeMatrix = Utils.reduceMatrix(mergeMatrix, indexFirst, indexSecond);
            currentMinimum = Utils.findMinimum(mergeMatrix);
        }

        // Merged bodies join the list only after the loop, so this pass never picks them up.
        addAll(mergedBodies);
    }

    /**
     * Removes bodies which are too far below the camera.
     * This is to free up memory and keep calculations efficient.
     */
    public void removeDistantBodies(float cameraBottomPosition, Pool<Body> pool) {
        begin();
        for (int i = 0; i < size; i++) {
            Body b = get(i);
            // Only y is checked, so bodies off to the side or above the view are kept.
            if (b.position.y < cameraBottomPosition) {
                removeIndex(i);
                pool.free(b);
            }
        }
        end();
    }

    /**
     * forces[i] is applied to body i. Body.step scales that vector in place.
     */
    public void update(Vector2[] forces, float slowDown, float deltaTime) {
        for (int i = 0; i < size; i++) {
            get(i).step(forces[i], slowDown, deltaTime);
        }
    }

    public void render(SpriteBatch spriteBatch) {
        for (Body body : this) body.render(spriteBatch);
    }
}
