/*
 * Sets up the hydrogen-base level for reionization: spawned bodies start neutral, photons spawn at
 * a rate proportional to the spawn perimeter, and electrons never spawn.
 */
package com.welromex.darkmaster.levels;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.entities.Body;
import com.welromex.darkmaster.entities.HydrogenBody;
import com.welromex.darkmaster.entities.HydrogenPlayer;
import com.welromex.darkmaster.entities.Player;
import com.welromex.darkmaster.util.Constants;
import com.welromex.darkmaster.util.Utils;

/**
 * Class responsible for all logic during hydrogen level. Bodies spawn neutral, photons are spawned
 * along the top and sides of the world and no electrons are spawned.
 */
public class HydrogenLevel extends HydrogenLevelBase {

  public static final String TAG = HydrogenLevel.class.getName();

  public HydrogenLevel(CosmologyGame game) {
    super(game);
    // Must run before the rate below, which reads spawningHeight.
    setSpawningHeight();
    // The perimeter is the top edge plus both side strips: with worldWidth 10 and worldTop 5 it is
    // 20, giving 20 times the per-unit rate.
    initialPhotonSpawnRate = Constants.PHOTON_SPAWN_RATE_REIONIZATION_PER_WORLD_UNIT * (worldWidth + 2 * this.spawningHeight);
    // With a zero rate, rate * delta never exceeds a random value in [0, 1), so no electron
    // spawns.
    initialElectronSpawnRate = 0;
  }

  public Body spawnBody(float x, float y, float speedY, float radius, Pool<Body> bodyPool) {
    HydrogenBody body = (HydrogenBody) bodyPool.obtain();
    body.init(new Vector2(x, y), new Vector2(0, speedY), radius);
    // Clears any ionized state left on a reused pooled body.
    body.ionized = false;
    return body;

  }

  public Player createPlayer(LevelBase lvl) {
    return new HydrogenPlayer(lvl);
  }

  @Override
  protected void setSpawningHeight() {
    this.spawningHeight = worldTop;
  }

  @Override
  public Utils.LevelType determineLevelType() {
    return Utils.LevelType.REIONIZATION;
  }
}
