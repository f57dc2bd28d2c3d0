package com.welromex.darkmaster.entities;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.welromex.darkmaster.common.GameManager;
import com.welromex.darkmaster.levels.LevelBase;
import com.welromex.darkmaster.util.Constants;
import com.welromex.darkmaster.util.Utils;

/**
 * A body that also takes touch input; key, mouse and scroll events are never consumed here.
 */
public class Player extends Body implements InputProcessor {
    public static final String TAG = Player.class.getName();

    // The level the player belongs to
    private LevelBase level;

    /**
     * Pointer ids of the touches steering left and right; 0 is the reset value and is also the
     * first touch's id.
     */
    private int moveLeftPointer, moveRightPointer;

    // Whether the player is currently being steered to the left or to the right
    private boolean left, right;

    // A maximal X-velocity (magnitude) for the player
    private float maximumHorizontalVelocity;

    public Player(LevelBase level) {
        super(new Vector2(0f, 0f), new Vector2(0f, 0f), Constants.PLAYER_STARTING_RADIUS);
        this.level = level;
    }

    
    /**
     * Calculates the Newtonian force the player feels toward each of the provided bodies.
     * No averaging/approximation will take place.
     *
     * @param bodies: The actual bodies with which to calculate/work with
     * @return The Newtonian forces the player feels toward each of the provided bodies.
     */
    public Vector2[] interact(Array<Body> bodies) {
        // One force per body, in input order; an empty array gives an empty result.
        Vector2[] gravitationForces = new Vector2[bodies.size];
        for (int bodyIndex = 0; bodyIndex < gravitationForces.length; bodyIndex++) {
            Body currentBody = bodies.get(bodyIndex);

            // Find the direction of the force toward the body
            Vector2 newtonianForceDirection = Utils.vectorialDifference(this, currentBody);
            // Kept as double so the inverse square is computed in double before the cast to float.
            final double distance = newtonianForceDirection.len();

            // Calculate the numerator (product) of Newton's law
            float newtonianForceNumerator = mass * currentBody.mass;

            // The force can be 0 only in the case of two particles in the exact same place. If
            // that is the case, set force to 0 to avoid NaNs
            if (distance == 0) {
                gravitationForces[bodyIndex] = new Vector2(0, 0);

                // Otherwise, calculate and continue
            } else {
                // Turn the direction into a unit vector
                newtonianForceDirection.nor();

                // Calculate the scaled vector as F=G*(m_present*m_body)/d^2, where G is set to
                // one -- this vector has a length corresponding to the force, and a direction
                // pointing toward the body
                newtonianForceDirection.scl(newtonianForceNumerator * 1 *
                        (float) (1 / (distance * distance)));
                // Example: masses 5 and 2 at distance 2 give 5*2/4 = 2.5 along the unit direction.
                gravitationForces[bodyIndex] = newtonianForceDirection;
            }
        }
        return gravitationForces;
    }


    /**
     * A touching body no larger than the player is absorbed; a larger one swallows the player and
     * the level is lost. Removals happen between begin() and end().
     */
    public float absorbOrDie(Bodies bodies, Pool<Body> bodyPool) {
        /////////////////////////////////////////////////////////////////
        // Resolve the collisions between the player and the bodies.   //
        /////////////////////////////////////////////////////////////////
        // Create a shortcut for the player
        final Player player = this;

        // The player may absorb bodies in the if-else block below, so the underlying data
        // structure for the bodies must be modifiable while iterating
        bodies.begin();

        // Then, we iterate this series of bodies to see if anyone is contacting the player and
        // then apply the procedure that'll either make the player absorb the body, or die
        for (int bodyIndex = 0; bodyIndex < bodies.size; bodyIndex++) {
            Body body = bodies.get(bodyIndex);

            // Any overlap resets the collision timer, whether it ends in absorption or in loss.
            if (Utils.overlaps(body, player)) {

                // Any contact with a body counts as a significant collision
                player.resetTimeSinceLastSignificantCollision();

                // ABSORPTION: Here the body is absorbed in case it isn't larger than the player
                if (body.radius <= player.radius) {
                    // Mass is added before the radius is recomputed from it. The x-velocity is
                    // combined momentum over combined mass: mass 5 with momentum 10 absorbing mass
                    // 5 with momentum 0 gives 10/10 = 1.
                    player.mass += body.mass;
                    player.radius = calculateRadius(player.mass);
                    player.momentum.x += body.momentum.x;
                    player.velocity.x = player.momentum.x / player.mass;

                    // Don't forget to update level data if necessary
                    if (body.ionized) {
                        // Only a neutral player changes the level state here: it starts the
                        // countdown and counts one colour change. An already ionized player keeps
                        // its running countdown.
                        if (!player.ionized) {
                            level.countdownActive = true;
                            level.colorChangeCounter += 1;
                        }
                        player.ionized = true;
                    }

                    // Finally, perform the absorption operation, that is, removing the body
                    // from the present context
                    bodies.removeIndex(bodyIndex);
                    // The body goes back to the pool and must not be used after this.
                    bodyPool.free(body);

                    // DEATH: Here it's inevitable that the player is going to die, since he just
                    // collided with a larger body
                } else {

                    // The merged body is placed at the center of mass of the two bodies
                    body.position = centerOfMass(body, player);

                    // The mass and radius must be updated
                    body.mass += player.mass;
                    // The larger body takes the player's mass, and its radius follows the new
                    // total.
                    body.radius = calculateRadius(body.mass);

                    // The momentum and velocity must be recalculated too. The net x-momentum
                    // should be conserved
                    body.momentum.x += player.momentum.x;

                    // Only x-momentum is combined. The y-velocity is the body's own y-momentum
                    // over the new total mass, so the merge slows it vertically.
                    body.velocity.x = body.momentum.x / body.mass;

                    // (...and the same for the y-velocity)
                    body.velocity.y = body.momentum.y / body.mass;

                    // The merged body should be ionized if either of the two bodies
                    // was ionized
                    body.ionized = body.ionized || player.ionized;

                    // The player should then be relocated above the screen
                    player.position = new Vector2(0, 2 * level.removalHeight);
                    // The player has already been moved to twice the removal height before the
                    // loss starts.
                    level.initiateLoss();
                }
            }
        }
        // Must pair with the begin() above.
        bodies.end();

        return 0f;
    }


    /**
     * A neutral player touching a photon absorbs it, becomes ionized and emits an electron. Its
     * speed is scaled by massShiftingFactor. An ionized player ignores photons.
     */
    public void handlePhotonCollisions(Photons photons, Pool<Photon> photonPool,
                                       Electrons electrons, Pool<Electron> electronPool,
                                       float timeStep, float massShiftingFactor) {
        photons.begin();
        final Player player = this;
        for (int photonIndex = 0; photonIndex < photons.size; photonIndex++) {
            Photon photon = photons.get(photonIndex);

            // Check if the player is colliding with the current photon
            boolean photonCollision = Vector2.dst(player.position.x, player.position.y, photon.position.x, photon.position.y) < player.radius;
            if (photonCollision) {

                // A photon ionizes a neutral player, which then releases an electron
                if (!player.ionized) {
                    photons.removeIndex(photonIndex);
                    photonPool.free(photon);
                    player.ionized = true;
                    Electron electron = Electron.spawnRandomly(player, photon.speed *
                            massShiftingFactor, timeStep, level.random, electronPool);
                    electrons.add(electron);
                    // Ionization starts the countdown; capturing an electron stops it again.
                    level.countdownActive = true;
                    level.colorChangeCounter += 1;

                    // An ionization counts as a significant collision
                    player.resetTimeSinceLastSignificantCollision();
                }
            }
        }
        photons.end();
    }

    /**
     * An ionized player touching an electron captures it, becomes neutral and emits a photon. The
     * countdown is reset.
     */
    public void handleElectronCollisions(Electrons electrons, Pool<Electron> electronPool,
                                         Photons photons, Pool<Photon> photonPool,
                                         float timeStep) {
        electrons.begin();
        final Player player = this;
        for (int electronIndex = 0; electronIndex < electrons.size; electronIndex++) {
            Electron electron = electrons.get(electronIndex);
            // Check if the player is colliding with the current electron
            boolean electronCollision = Vector2.dst(player.position.x, player.position.y, electron.position.x, electron.position.y) < player.radius;
            if (electronCollision) {
                // Losing needs an ionized player with no running countdown; the capture below
                // still runs afterwards.
                if ((!level.countdownActive) && player.ionized) {
                    // The collision counts as significant, and the level is lost
                    player.resetTimeSinceLastSignificantCollision();
                    level.initiateLoss();
                }
                // An ionized player captures the electron, becomes neutral again and emits
                // a photon
                if (player.ionized) {
                    electrons.removeIndex(electronIndex);
                    electronPool.free(electron);
                    player.ionized = false;
                    Photon photon = Photon.spawnRandomly(player, timeStep, level.random, photonPool);
                    photons.add(photon);
                    // Neutralizing stops the countdown and zeroes its time.
                    level.countdownActive = false;
                    level.countdownTime = 0f;
                    level.colorChangeCounter += 1;

                    // A recombination counts as a significant collision
                    player.resetTimeSinceLastSignificantCollision();
                }
            }
        }
        electrons.end();
    }

    /**
     * A gap of 15 or more since the last significant collision earns the fugitive achievement
     * before the timer resets.
     */
    public void resetTimeSinceLastSignificantCollision() {
        if (level.timeSinceLastSignificantCollision >= Constants.FUGITIVE_BADGE_REQUIRED_TIME) {
            level.fugitiveAchievedInThisLevel = true;
        }
        level.timeSinceLastSignificantCollision = 0;
    }




    //////////////////
    // PLAYER INPUT //
    //////////////////
    public float handleInput(float deltaTime) {

        // On desktops, the arrow keys steer the player
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            // On desktop the keys are polled every frame and overwrite the flags set by touch
            // events.
            left = Gdx.input.isKeyPressed(Input.Keys.LEFT);
            right = Gdx.input.isKeyPressed(Input.Keys.RIGHT);
        }

        float playerVelocityX = 0;
        if (GameManager.INSTANCE.controlModeIsAccelerometer) {

            // If accelerometers are selected, accelerometer data will take control
            // over the player's velocity-x; the tilt direction is flipped when the device
            // faces down
            int flipped = Gdx.input.getAccelerometerZ() > 0 ? 1 : -1;
            // Example: deltaTime 1/60, accelerometer X 3, zoom 1, flipped 1 gives -0.05; tilting
            // toward positive X pushes left.
            playerVelocityX = 0 - deltaTime * Gdx.input.getAccelerometerX() * Constants.ACCELEROMETER_SENSITIVITY *
                    level.overallZoomFactor * flipped;
        } else if (left && !right) {
            // Both keys or neither give no shift. At deltaTime 1/60 and zoom 1 the shift is about
            // 3.33.
            playerVelocityX = -deltaTime * Constants.PLAYER_VELOCITY_SHIFT_CONSTANT *
                    level.overallZoomFactor;
        } else if (right && !left) {
            playerVelocityX = deltaTime * Constants.PLAYER_VELOCITY_SHIFT_CONSTANT *
                    level.overallZoomFactor;
        }

        return playerVelocityX;
    }

    ////////////////////////
    // PLAYER CONSTRAINTS //
    ////////////////////////
    public void constrainToTheLeft() {
        // The edges are inset by the radius so the whole disc stays inside the panel. Hitting an
        // edge zeroes the x-velocity.
        float leftLevelEdge = -level.panelWidth / 2f + radius;
        if (position.x < leftLevelEdge) {
            position.x = leftLevelEdge;
            velocity.x = 0;
        }
    }

    public void constrainToTheRight() {
        float rightLevelEdge = level.panelWidth / 2f - radius;
        if (position.x > rightLevelEdge) {
            position.x = rightLevelEdge;
            velocity.x = 0;
        }
    }

    public void constrainVelocity() {
        // Clamp the horizontal speed
        maximumHorizontalVelocity = level.overallZoomFactor * Constants.PLAYER_PERCEIVED_MAXIMUM_HORIZONTAL_VELOCITY;
        if (velocity.x > maximumHorizontalVelocity) {
            velocity.x = maximumHorizontalVelocity;
        } else if (velocity.x < -maximumHorizontalVelocity) {
            velocity.x = -maximumHorizontalVelocity;
        }
    }

    public void constrain() {
        // Position is clamped before velocity, so an edge hit zeroes vx before the cap is checked.
        constrainToTheLeft();
        constrainToTheRight();
        constrainVelocity();
    }
    /**
     * Updates the player's horizontal velocity and position using the provided gravitation
     * force and the horizontal velocity shift from the input, then constrains the player to
     * the level and recalculates the momentum.
     *
     * @param gravitationForce:   The gravitation force acting on the player
     * @param deltaShiftToDeltaXV The shift added to the player x-velocity
     * @param deltaTime:      The amount of seconds since the last update method
     * @return The shift in the player y-velocity caused by the gravitation force
     */
    public float stepAndReturnVerticalVelocityShift(Vector2 gravitationForce,
                                                    float deltaShiftToDeltaXV,
                                                    float deltaTime) {
        // Relying on Newton's second law, we can now calculate the player acceleration vector.
        // This acceleration vector again can be used to derive the position and velocity
        Vector2 deltaVelocity = gravitationForce.scl(1 / mass);

        // VELOCITY CALCULATION
        // The velocity change for this step is calculated by using the acceleration
        // with deltaTime=t⁺-t⁻. Only the x-velocity is updated here; the y-velocity change
        // is returned
        Vector2 deltaV = new Vector2();
        // deltaVelocity is the caller's gravitationForce vector, scaled in place by scl; copying
        // it keeps the time scaling off that vector.
        deltaV.set(deltaVelocity);
        deltaV.scl(deltaTime);
        velocity.x += deltaV.x;
        // The input shift comes from handleInput, which has already scaled it by deltaTime.
        velocity.x += deltaShiftToDeltaXV;

        // POSITION CALCULATION
        // Novel position is now derived by using the players velocity.
        // The delta is used to calculate the displacement
        Vector2 displacement = new Vector2();
        displacement.set(velocity);
        displacement.scl(deltaTime);
        // Position uses the velocity just updated. The y-velocity is still the value before this
        // step's vertical shift.
        position.add(displacement);

        // Clamping runs first, so the momentum reflects any zeroed or capped velocity.
        constrain();

        // Finally, momentum can be derived as m*v
        momentum = new Vector2(mass * velocity.x, mass * velocity.y);

        // Return the y-velocity gained from the gravitation force
        return deltaV.y;
    }

    /// INPUT METHODS
    @Override
    public boolean keyDown(int keycode) {
        // Keys are polled in handleInput rather than handled through events.
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // After unprojection, x > 0 steers right and x < 0 steers left; x exactly 0 does nothing.
        // Returning false lets other processors see the touch.
        if (!GameManager.INSTANCE.controlModeIsAccelerometer) {
            Vector2 touchPoint = new Vector2(screenX, screenY);
            touchPoint = level.viewport.unproject(touchPoint);
            if (touchPoint.x > 0) {
                right = true;
                moveRightPointer = pointer;
            } else if (touchPoint.x < 0) {
                left = true;
                moveLeftPointer = pointer;
            }
        }

        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // A lifted pointer only clears the direction it was recorded for.
        if (!GameManager.INSTANCE.controlModeIsAccelerometer) {

            // When a finger is lifted, the movement it controlled stops
            if (pointer == moveLeftPointer && left) {
                left = false;
                moveLeftPointer = 0;
            } else if (pointer == moveRightPointer && right) {
                right = false;
                moveRightPointer = 0;
            }
        }

        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if (!GameManager.INSTANCE.controlModeIsAccelerometer) {
            Vector2 touchPoint = new Vector2(screenX, screenY);
            touchPoint = level.viewport.unproject(touchPoint);

            // Change direction when the finger is dragged to the other half of the screen
            if ((pointer == moveLeftPointer) && (touchPoint.x > 0)) {
                // A drag across the centre hands the pointer over to the other direction.
                left = false;
                right = true;
                moveLeftPointer = 0;
                moveRightPointer = pointer;
            } else if ((pointer == moveRightPointer) && (touchPoint.x < 0)) {
                right = false;
                left = true;
                moveRightPointer = 0;
                moveLeftPointer = pointer;
            }
        }

        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
