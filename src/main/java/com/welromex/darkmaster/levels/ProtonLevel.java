/*
 * Sets up a recombination level in which the player and every spawned body start ionized. No
 * photons spawn, and electrons spawn at a rate that grows with the world width plus twice the
 * spawning height. Its level type picks the recombination branches of the highscore and progress
 * checks in LevelBase.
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

public class ProtonLevel extends HydrogenLevelBase {

	@SuppressWarnings("unused")
	public static final String TAG = ProtonLevel.class.getName();


	public ProtonLevel(final CosmologyGame game) {
		super(game);

		// This runs after super(game), so panelHeight already holds the value from initDimensions,
		// and the electron rate below reads the spawning height set here.
		setSpawningHeight();

		initialPhotonSpawnRate = 0;
		initialElectronSpawnRate = (worldWidth + 2 * spawningHeight) * Constants.ELECTRON_SPAWN_RATE_RECOMBINATION_PER_WORLD_UNIT;
	}


	@Override
	public Body spawnBody(float positionX, float positionY, float velocityY, float radius, final Pool<Body> bodyPool) {
		// The cast relies on the pool handing out HydrogenBody objects. A reused body is fully
		// re-initialized, with zero horizontal velocity.
		HydrogenBody body = (HydrogenBody) bodyPool.obtain();
		body.init(new Vector2(positionX, positionY), new Vector2(0.0f, velocityY), radius);
		body.ionized = true;

		return body;
	}


	@Override
	public Player createPlayer(LevelBase level) {
		HydrogenPlayer player = new HydrogenPlayer(level);
		player.ionized = true;

		return player;
	}


	/**
	 * Sets the spawning height to the current panel height.
	 */
	@Override
	protected void setSpawningHeight() {
		spawningHeight = panelHeight;
	}


	@Override
	public Utils.LevelType determineLevelType() {
		return Utils.LevelType.RECOMBINATION;
	}
}
