/*
 * Supplies the dark-matter versions of LevelBase's factory hooks: bodies are DarkMatterBody
 * objects, the player is a DarkMatterPlayer, and the level reports its type as DARK_MATTER.
 */
package com.welromex.darkmaster.levels;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.entities.Body;
import com.welromex.darkmaster.entities.DarkMatterBody;
import com.welromex.darkmaster.entities.DarkMatterPlayer;
import com.welromex.darkmaster.entities.Player;
import com.welromex.darkmaster.util.Utils;

/** Class responsible for all logic during dark matter level. */
public class DarkMatterLevel extends LevelBase {

  public static final String TAG = DarkMatterLevel.class.getName();

  public DarkMatterLevel(CosmologyGame game) {
    super(game);
  }

  @Override
  public Body spawnBody(float x, float y, float speedY, float radius, Pool<Body> bodyPool) {
    // The cast holds only while the pool hands out DarkMatterBody objects, such as those
    // createRawBody makes.
    DarkMatterBody body = (DarkMatterBody) bodyPool.obtain();
    // Bodies move straight up or down, with no horizontal speed.
    body.init(new Vector2(x, y), new Vector2(0, speedY), radius);
    return body;
  }

  @Override
  public Body createRawBody() {
    return new DarkMatterBody();
  }

  @Override
  public Player createPlayer(LevelBase lvl) {
    return new DarkMatterPlayer(lvl);
  }

  @Override
  public Utils.LevelType determineLevelType() {
    return Utils.LevelType.DARK_MATTER;
  }
}
