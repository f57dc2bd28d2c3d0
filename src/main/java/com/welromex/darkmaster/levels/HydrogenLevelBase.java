package com.welromex.darkmaster.levels;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.entities.Body;
import com.welromex.darkmaster.entities.Electron;
import com.welromex.darkmaster.entities.Electrons;
import com.welromex.darkmaster.entities.HydrogenBody;
import com.welromex.darkmaster.entities.Photon;
import com.welromex.darkmaster.entities.Photons;
import com.welromex.darkmaster.util.Constants;
import com.welromex.darkmaster.util.Utils;

/**
 * Base for levels with hydrogen bodies, photons and electrons. Photons and electrons are spawned
 * along the top and sides of the world; photons can ionize bodies and electrons can recombine with
 * them.
 */
public abstract class HydrogenLevelBase extends LevelBase {

  public static final String TAG = HydrogenLevelBase.class.getName();

  /**
   * Currently living electrons.
   */
  public Electrons electrons;

  /**
   * Currently living photons.
   */
  public Photons photons;

  /**
   * The initial rate that electrons are spawned per second. This is set by each subclass.
   */
  protected float initialElectronSpawnRate;

  /**
   * The initial rate that photons are spawned per second. This is set by each subclass.
   */
  protected float initialPhotonSpawnRate;

  /**
   * The radius of newly spawned electrons.
   */
  private float newElectronRadius;

  /**
   * The radius of newly spawned photons.
   */
  private float newPhotonRadius;

  /**
   * Pools used to reduce memory allocation.
   */
  private final Pool<Electron> electronPool = new Pool<Electron>() {
    @Override
    protected Electron newObject() {
      return new Electron();
    }
  };
  private final Pool<Photon> photonPool = new Pool<Photon>() {
    @Override
    protected Photon newObject() {
      return new Photon();
    }
  };

  /**
   * Height of the strip along the left and right sides, measured down from the top of the world,
   * where photons and electrons may be spawned. Set by the subclass.
   */
  protected float spawningHeight;

  /**
   * @param game     Reference to the game.
   */
  public HydrogenLevelBase(CosmologyGame game) {
    super(game);
  }

  @Override
  public void init() {
    super.init();
    photons = new Photons();
    electrons = new Electrons();
  }

  public void update(float delta) {
    super.update(delta);
    // Radii follow the current zoom and are refreshed before spawning so new particles match this
    // frame's scale.
    newElectronRadius = Electron.INITIAL_RADIUS * overallZoomFactor;
    newPhotonRadius = Photon.INITIAL_RADIUS * overallZoomFactor;
    spawnPhotons(delta);
    spawnElectrons(delta);
    // Photons move first, so ionization and player hits below test this frame's positions. The
    // velocity factor passed to those checks is difficultyFactorVelocity only in the recombination
    // level, otherwise 1.
    photons.step(delta);

    // Collide photons with bodies
    photons.ionize(bodies, electrons, electronPool, photonPool, newElectronRadius, random
        , (determineLevelType() == Utils.LevelType.RECOMBINATION) ? difficultyFactorVelocity : 1);

    // Check if player collides with any photons
    player.handlePhotonCollisions(photons, photonPool, electrons, electronPool, newElectronRadius
        , (determineLevelType() == Utils.LevelType.RECOMBINATION) ? difficultyFactorVelocity : 1);

    // Check if player collides with any electrons
    player.handleElectronCollisions(electrons, electronPool, photons, photonPool, newPhotonRadius);

    // Delete photons that moved far away
    photons.removeDistantBodies(worldWidth, removalHeight, worldTop, photonPool);

    // Recalculate velocity after the zoom factor changes
    photons.applyZoomCorrection(overallZoomFactor);
    electrons.applyZoomCorrection(overallZoomFactor);

    // Delete electrons that moved far away
    electrons.removeDistantBodies(worldWidth, removalHeight, worldTop, electronPool);

    // Bind electrons to bodies
    electrons.recombine(bodies, photons, photonPool, electronPool, newPhotonRadius, random);

    // Added only after the removal and recombination passes above have run on electrons.
    allBodies.addAll(electrons);

    // Advance the loss countdown; lose after 10 seconds
    if (countdownActive) {
      countdownTime += delta;
      // Needs strictly more than 10 seconds of active time. countdownTime is not reset here.
      if (countdownTime > Constants.TOTAL_COUNTDOWN_TIME) initiateLoss();
    }
  }

  public void render(SpriteBatch batch) {
    super.render(batch);
    photons.render(batch);
  }

  /**
   * Goes through a traditional spawning routine, spawning photons at the edges with an angle
   * pointing into the world.
   */
  public void spawnPhotons(float delta) {
    // Example: startingVelocity -100 and zoom 1 leave initialPhotonSpawnRate unchanged. A positive
    // startingVelocity makes the rate negative, and then nothing spawns.
    SpawnInfo info = constructSpawnInfo(delta,
        initialPhotonSpawnRate * startingVelocity / (Constants.STARTING_VELOCITY * overallZoomFactor));

    if (info.dropThisFrame) {
      Photon photon = Photon.obtain(info.position, info.angle, newPhotonRadius, photonPool);
      photons.add(photon);
    }
  }

  /**
   * Goes through a traditional spawning routine, spawning electrons at the edges with a random
   * velocity pointing into the world.
   */
  public void spawnElectrons(float delta) {
    SpawnInfo info = constructSpawnInfo(delta,
        initialElectronSpawnRate * startingVelocity / (Constants.STARTING_VELOCITY * overallZoomFactor));

    if (info.dropThisFrame) {
      // Speed is uniform in [0, 120 * difficultyFactorVelocity). Direction is the spawn angle,
      // which points into the world.
      float randomVelo = random.nextFloat() * 120 * difficultyFactorVelocity;
      Vector2 velocity = new Vector2((float) Math.cos(info.angle) * randomVelo
          , (float) Math.sin(info.angle) * randomVelo);
      Electron electron = Electron.obtain(info.position, velocity, newElectronRadius
          , electronPool);
      electrons.add(electron);
    }
  }

  /**
   * Keeps the spawning chances / angle stuff in one place, since it's repeated for photons and
   * electrons.
   *
   * @param delta     Time since last frame was drawn.
   * @param rate      The rate that bodies are spawned per second.
   * @return          All the information about a spawn, including whether or not to spawn a
   *                  body.
   */
  private SpawnInfo constructSpawnInfo(float delta, float rate) {
    Vector2 position = new Vector2();
    float angle = 0;
    // Refreshed on every call so the strip height follows the subclass's current value.
    setSpawningHeight();
    float distancePerimeter = worldWidth + spawningHeight * 2;
    // Lower end of the side strips. Side spawns lie between halfRect and worldTop.
    float halfRect = worldTop - spawningHeight;
    // The chance per frame is rate * delta, with at most one spawn per frame. Example: rate 3 and
    // delta 1/60 give 5%. Rates above 1/delta act as a certain spawn every frame.
    boolean doIt = rate * delta > random.nextFloat();
    if (doIt) {
      // Uniform along the perimeter, so each edge gets spawns in proportion to its length.
      float distToSpawn = random.nextFloat() * distancePerimeter;
      if (distToSpawn < spawningHeight) {
        // On the left
        position = new Vector2(-worldWidth / 2, halfRect + distToSpawn);
        // Angle in [-pi/2, pi/2): headed rightward into the world.
        angle = (random.nextFloat() * (float) Math.PI) - (float) Math.PI / 2;
      } else if (spawningHeight <= distToSpawn && distToSpawn <= spawningHeight + worldWidth) {
        // On the top
        position = new Vector2(distToSpawn - spawningHeight - worldWidth / 2, worldTop);
        // Angle in [pi, 2pi): headed downward.
        angle = (random.nextFloat() * (float) Math.PI) + (float) Math.PI;
      } else if (spawningHeight + worldWidth < distToSpawn) {
        // On the right
        position = new Vector2(worldWidth / 2, worldTop - (distToSpawn - (spawningHeight + worldWidth)));
        // Angle in [pi/2, 3pi/2): headed leftward. The position walks down from worldTop, so the
        // perimeter stays continuous.
        angle = (random.nextFloat() * (float) Math.PI) + (float) Math.PI / 2;
      }
    }
    // Without a spawn, position is the zero vector and angle is 0. Callers must check
    // dropThisFrame first.
    return new SpawnInfo(doIt, position, angle);
  }

  /**
   * General information from a spawn routine.
   */
  private class SpawnInfo {
    private boolean dropThisFrame; // Spawn a body?
    private Vector2 position;      // Position of new body
    private float angle;           // Angle of new body

    public SpawnInfo(boolean dropThisFrame, Vector2 position, float angle) {
      this.dropThisFrame = dropThisFrame;
      this.position = position;
      this.angle = angle;
    }
  }

  @Override
  public Body createRawBody() {
    return new HydrogenBody();
  }

  /**
   * Sets spawningHeight; each subclass decides its value.
   */
  abstract protected void setSpawningHeight();
}
