package com.welromex.darkmaster.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.common.GameManager;
import com.welromex.darkmaster.entities.Bodies;
import com.welromex.darkmaster.entities.Body;
import com.welromex.darkmaster.entities.Player;
import com.welromex.darkmaster.menuscreens.BadgesMenuScreen;
import com.welromex.darkmaster.menuscreens.LevelEndMenuScreen;
import com.welromex.darkmaster.menuscreens.PlayMenuScreen;
import com.welromex.darkmaster.util.Constants;
import com.welromex.darkmaster.util.Utils;

import java.util.Random;

public abstract class LevelBase {

	@SuppressWarnings("unused")
	public static final String TAG = LevelBase.class.getName();


	protected CosmologyGame game;

	/**
	 * All environmental bodies of the level, refreshed from {@link #bodies} after each update.
	 */
	protected Bodies allBodies;

	/**
	 * All environmental bodies - as apposed to the player, which is not included in this collection.
	 */
	protected Bodies bodies;

	public Player player;

	/**
	 * The player's radius relative to the initial radius.
	 */
	public float score;

	/**
	 * The width of the viewport in the current panel.
	 */
	public float panelWidth;
	public float panelHeight;

	/**
	 *  The width of the game world.
	 */
	public float worldWidth;
	public float worldHeight;

	/**
	 * The vertical boundaries of the current panel.
	 * Note that both are larger after zooming.
	 */
	public float panelBottom;
	public float panelTop;

	/**
	 * The vertical boundaries of the game's world.
	 * Note that both are larger after zooming.
	 */
	public float worldBottom;
	public float worldTop;

	/**
	 * The height at which bodies are created. This number is both panel-height and zoom-dependent.
	 */
	private float spawningHeight;

	/**
	 * The height at which bodies are destroyed. This number is both panel-height and zoom-dependent.
	 */
	public float removalHeight;

	private float spawnRate;
	private float initialSpawnRate;

	/**
	 * A factor of at least 1 that grows with the score.
	 * This value is used to balance the game's difficulty.
	 */
	private float difficultyFactorSpawnRate;

	/**
	 * A number between 0.5 and 1 that measures how long the player has survived with respect to a maximum time value.
	 * This value is used to balance the game's difficulty.
	 */
	public float difficultyFactorVelocity;
	private float difficultyFactorVelocityOld;

	private float meanRadius;

	public float startingVelocity;

	public float timePassed;

	private final Pool<Body> bodyPool = new Pool<Body>() {
		@Override
		protected Body newObject() {
			return createRawBody();
		}
	};

	private int zoomCounter;

	/**
	 * Current dimensions divided by initial dimensions.
	 */
	public float overallZoomFactor;

	private float zoomRate;

	public Random random;

	private ShapeRenderer renderer;

	public FitViewport viewport;

	private Vector2[] forcesAmongBodies, forcesFromBodiesOnPlayer, totalForces;

	private Vector2 forceOnPlayer;

	/**
	 * The shift in the player's velocity resulting from input.
	 */
	private float velocityShiftFromInput;

	/**
	 * The vertical velocity shift applied to all bodies in the current step.
	 */
	private float verticalVelocityShiftOnBodies;

	private float verticalVelocityShiftFromAbsorptions;

	public float perceivedVelocity; // Not relevant in jetpack mode
	public float artificialAcceleration; // Not relevant in jetpack mode
	public float targetPerceivedVelocity; // Not relevant in jetpack mode

	public boolean jetpackActive;
	public float timeSinceJetpackBoostStart;

	public int survivedJetpackBoosts;

	public boolean countdownActive;

	public float countdownTime;

	public int colorChangeCounter;

	public boolean fugitiveAchievedInThisLevel; // Reset in init()

	protected boolean removingStrategy;

	public float timeSinceLastSignificantCollision;

	public float alpha;

	public boolean lost;

	public float timeSinceLoss;

	private String highscoreText;

	private String badgesText;

	private Utils.Progress progress;

	/**
	 * Whether or not the game's world is seen. Otherwise, only the player's panel is visible.
	 */
	private boolean worldView;

	private boolean viewAllBodies;

	private Utils.LevelType levelType;


	/**
	 * init() runs before the viewport is built because it sets panelWidth and panelHeight. It also
	 * calls the abstract createPlayer before any subclass constructor body has run.
	 */
	public LevelBase(final CosmologyGame game)	{
		this.game = game;

		// Init
		init();

		random = new Random();

		renderer = new ShapeRenderer();

		viewport = new FitViewport(panelWidth, panelHeight);
	}


	/**
	 * Initialize the level.
	 */
	public void init() {
		levelType = determineLevelType();

		initDimensions();

		// Logic
		score = 1.0f;
		// One sixteenth of a panel... worked: on a 16:9 screen worldWidth ≈ 853.3, giving ≈ 47.4
		// spawn chances per second at zoom 1.
		initialSpawnRate = worldWidth * Constants.SPAWN_RATE_PER_WORLD_UNIT;
		spawnRate = initialSpawnRate;

		// Entities
		allBodies = new Bodies();
		bodies = new Bodies();
		player = createPlayer(this);

		// Graphics
		viewAllBodies = true;
		removingStrategy = false;

		// Difficulty
		difficultyFactorSpawnRate = calculateDifficultyFactorSpawnRate();
		difficultyFactorVelocityOld = calculateDifficultyFactorVelocity();
		difficultyFactorVelocity = difficultyFactorVelocityOld;

		meanRadius = Constants.STARTING_RADIUS;

		// Negative means downward: bodies start at -50 and the target speed is -100 once the
		// difficulty factor reaches 1.
		startingVelocity = difficultyFactorVelocity * Constants.STARTING_VELOCITY;

		timePassed = 0;

		// Zooming
		zoomCounter = 0;
		overallZoomFactor = 1.0f;
		zoomRate = overallZoomFactor * Constants.ZOOM_RATE_FRACTION;

		// Jetpack
		jetpackActive = false;
		timeSinceJetpackBoostStart = 0;

		// Countdown
		countdownActive = false;
		countdownTime = 0;

		// Achievements
		colorChangeCounter = 0;
		survivedJetpackBoosts = 0;
		fugitiveAchievedInThisLevel = false;
		timeSinceLastSignificantCollision = 0.0f;

		// Level end cinematics
		alpha = Constants.ALPHA;
		lost = false;
		timeSinceLoss = 0;
		verticalVelocityShiftFromAbsorptions = 0;

		// Incremented on every init, restarts included.
		GameManager.INSTANCE.incrementNumberRunsWithTouchscreenControls();

		 // Rebinds input to the new player; without this a restart would leave the old player
		 // receiving input.
		 Gdx.input.setInputProcessor(player);
	}


	private void initDimensions() {
		// Example for 16:9: panelWidth ≈ 284.4, world 853.3 × 240, panel y from -32 to 128,
		// worldTop 208, spawn at 208, removal at -272.
		panelHeight = Constants.PANEL_HEIGHT;
		panelWidth = panelHeight * ((float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight());

		worldHeight = Constants.NUMBER_VERTICAL_PANELS*panelHeight;
		worldWidth = Constants.NUMBER_HORIZONTAL_PANELS*panelWidth;

		panelBottom = -0.2f*panelHeight;
		panelTop = 0.8f*panelHeight;

		worldBottom = panelBottom;
		worldTop = worldBottom + worldHeight;

		spawningHeight = panelBottom + Constants.SPAWNING_HEIGHT;
		removalHeight = panelBottom + Constants.REMOVAL_HEIGHT;
	}


	public void initiateLoss() {
		// Highscore, badges and progress are recorded once per run; repeated calls only keep lost
		// set.
		if (!lost) {
			score = player.radius / Constants.PLAYER_STARTING_RADIUS;

			checkForHighscore();
			checkForAccomplishedAchievements();

			setProgress();
		}

		lost = true;
	}


	private void manageLevelEnd(float deltaTime) {
		// Update
		timeSinceLoss += deltaTime;
		// Fades from 1 to 0 over three seconds and keeps going negative; the end screen opens at
		// three seconds.
		alpha = 1 - timeSinceLoss/Constants.LEVEL_END_FADE_OUT_DURATION;

		// Check
		int timeForHighscore = 3;
		if (timeSinceLoss >= timeForHighscore) {
			game.setScreen(new LevelEndMenuScreen(game, score, highscoreText, badgesText, levelType, progress));
		}
	}


	private void checkForHighscore() {
		highscoreText = "";

		switch(levelType) {
			case DARK_MATTER:
				if (score > GameManager.INSTANCE.highscoreDarkMatter) {
					// The old highscore is formatted before the setter overwrites it.
					highscoreText = "This is your new highscore in this level, surpassing your old one which was " + Utils.formatScore(GameManager.INSTANCE.highscoreDarkMatter);
					GameManager.INSTANCE.setHighscoreDarkMatter(score);
					highscoreText += ".";
				}
				break;

			case RECOMBINATION:
				if (score > GameManager.INSTANCE.highscoreRecombination) {
					highscoreText = "This is your new highscore in this level, surpassing your old one which was " + Utils.formatScore(GameManager.INSTANCE.highscoreRecombination);
					GameManager.INSTANCE.setHighscoreRecombination(score);
					highscoreText += ".";
				}
				break;

			case REIONIZATION:
				if (score > GameManager.INSTANCE.highscoreReionization) {
					highscoreText = "This is your new highscore in this level, surpassing your old one which was " + Utils.formatScore(GameManager.INSTANCE.highscoreReionization);
					GameManager.INSTANCE.setHighscoreReionization(score);
					highscoreText += ".";
				}
				break;

			default:
				break;
		}
	}


	/**
	 * Adds the badges won to {@link GameManager} and lists them in badgesText.
	 */
	private void checkForAccomplishedAchievements() {
		Array<String> earnedBadges = new Array<>();

		// Get badges
		boolean condition = colorChangeCounter >= Constants.DESERTER_BADGE_REQUIRED_COLOR_CHANGES;
		if (!GameManager.INSTANCE.deserterBadge && condition) {
			GameManager.INSTANCE.earnDeserterBadge();
			earnedBadges.add(BadgesMenuScreen.DESERTER_DESCRIPTION);
		}

		condition = survivedJetpackBoosts >= Constants.ASTRONAUT_BADGE_REQUIRED_JETPACK_SURVIVALS;
		if (!GameManager.INSTANCE.astronautBadge && condition) {
			GameManager.INSTANCE.earnAstronautBadge();
			earnedBadges.add(BadgesMenuScreen.ASTRONAUT_DESCRIPTION);
		}

		condition = score > Constants.GIANT_BADGE_REQUIRED_GROWTH_FACTOR;
		if (!GameManager.INSTANCE.giantBadge && condition) {
			GameManager.INSTANCE.earnGiantBadge();
			earnedBadges.add(BadgesMenuScreen.GIANT_DESCRIPTION);
		}

		condition = fugitiveAchievedInThisLevel;
		// Fugitive can only be earned in REIONIZATION. Each badge is granted once overall, guarded
		// by its GameManager flag.
		if (!GameManager.INSTANCE.fugitiveBadge && condition && levelType == Utils.LevelType.REIONIZATION) {
			GameManager.INSTANCE.earnFugitiveBadge();
			earnedBadges.add(BadgesMenuScreen.FUGITIVE_DESCRIPTION);
		}

		// Set badgesText text
		if (earnedBadges.size == 0) {
			badgesText = "";
		}
		else if (earnedBadges.size == 1) {
			badgesText = "You earned a batch:\n";
		}
		else {
			badgesText = "You earned these batches:\n";
		}

		for (String badge : earnedBadges) {
			badgesText += badge;
			// Identity check against the last entry keeps a trailing newline off. It holds because
			// each entry is a distinct string.
			if (badge != earnedBadges.peek()) {
				badgesText += "\n";
			}
		}
	}


	private void setProgress() {
		switch (determineLevelType()) {
			case DARK_MATTER:
				// DM: score < 5 - beginning; score > 100 - end
				if (score < Constants.DEATH_TEXT_DARK_MATTER_THRESHOLD_BEGINNING_TO_MIDDLE) {
					progress = Utils.Progress.BEGINNING;
				} else if (score > Constants.DEATH_TEXT_DARK_MATTER_THRESHOLD_MIDDLE_TO_END) {
					progress = Utils.Progress.END;
				} else {
					progress = Utils.Progress.MIDDLE;
				}
				break;

			case RECOMBINATION:
				// Recombination: score < 2 - beginning; score > 5 - end
				if (score < Constants.DEATH_TEXT_RECOMBINATION_THRESHOLD_BEGINNING_TO_MIDDLE) {
					progress = Utils.Progress.BEGINNING;
				} else if (score > Constants.DEATH_TEXT_RECOMBINATION_THRESHOLD_MIDDLE_TO_END) {
					progress = Utils.Progress.END;
				} else {
					progress = Utils.Progress.MIDDLE;
				}
				break;

			case REIONIZATION:
				// Reionization: score < 5 - beginning; score > 100 - end
				if (score < Constants.DEATH_TEXT_REIONIZATION_THRESHOLD_BEGINNING_TO_MIDDLE) {
					progress = Utils.Progress.BEGINNING;
				} else if (score > Constants.DEATH_TEXT_REIONIZATION_THRESHOLD_MIDDLE_TO_END) {
					progress = Utils.Progress.END;
				} else {
					progress = Utils.Progress.MIDDLE;
				}
				break;

			default:
				break;
		}
	}


	public void update(float deltaTime) {
		// Score
		if (!lost)	{
			score = player.radius / Constants.PLAYER_STARTING_RADIUS;
		}

		// Timing
		difficultyFactorVelocityOld = difficultyFactorVelocity;
		timePassed += deltaTime;
		timeSinceLastSignificantCollision += deltaTime;

		// Difficulty
		difficultyFactorSpawnRate = calculateDifficultyFactorSpawnRate();
		difficultyFactorVelocity = calculateDifficultyFactorVelocity(); // Note: difficultyFactorVelocity >= difficultyFactorVelocityOld always

		// Debugging controls
		handleDebugControlsInput();

		// Inner logics
		interact(deltaTime);

		// Order: forces and movement, then culling, spawning and merging. allBodies is rebuilt
		// last, so bodies spawned this step only take part in forces next step.
		bodies.removeDistantBodies(removalHeight, bodyPool);

		spawnBodies(deltaTime);

		merge();

		// Update allBodies
		allBodies.clear();
		allBodies.addAll(bodies);

		// Outer logics
		if (triggerZoomOut()) {
			zoom(deltaTime);
		}
	}


	public void render(SpriteBatch batch) {
		viewport.apply();
		applyViewNew(batch);
		batch.setProjectionMatrix(viewport.getCamera().combined);

		allBodies.render(batch);
		player.render(batch);

		// Debugging panel separating lines
		if (Gdx.input.isKeyPressed(Input.Keys.C))	{
			batch.end();
			renderer.setColor(Color.FIREBRICK);
			renderer.setProjectionMatrix(viewport.getCamera().combined);
			renderer.begin(ShapeRenderer.ShapeType.Filled);
			renderer.line(0, panelBottom, 0, panelTop);
			renderer.end();

			batch.begin();
		}

		// Back navigation
		handleBackNavigation();

		if (lost)	{
			manageLevelEnd(Gdx.graphics.getDeltaTime());
		}
	}


	private void applyViewNew(final SpriteBatch batch) {
		if (worldView) {
			// Projection
			viewport.setWorldSize(worldWidth, worldHeight);
			viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
			// After the centred update the camera sits at half the world size; shifting it shows x
			// from -worldWidth/2 to worldWidth/2 and y from worldBottom to worldTop.
			viewport.getCamera().translate(-1.5f*panelWidth, worldBottom, 0);
			viewport.getCamera().update();

			// Additional stuff
			showPanelBarriersNew(batch);
		}
		else {
			// Projection
			viewport.setWorldSize(panelWidth, panelHeight);
			viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
			viewport.getCamera().translate(-panelWidth/2, panelBottom, 0);
			viewport.getCamera().update();
		}
	}


	private void showPanelBarriersNew(final SpriteBatch batch) {
		// SpriteBatch and ShapeRenderer cannot draw at the same time, so the batch is paused and
		// resumed afterwards.
		batch.end();

		renderer.begin(ShapeRenderer.ShapeType.Line);
		renderer.setProjectionMatrix(viewport.getCamera().combined);
		renderer.setColor(Constants.PANEL_SEPARATING_LINES_COLOR);

		// Runs only for y = 1, drawing a single line at panelTop.
		for (int y = 1; y < Constants.NUMBER_VERTICAL_PANELS; y++) {
			renderer.line(-worldWidth/2, panelTop + (y - 1)*panelHeight,
							   worldWidth/2, panelTop + (y - 1)*panelHeight);
		}

		// x = 1 and 2 give the left and right edges of the centre panel, at ±panelWidth/2.
		for (int x = 1; x < Constants.NUMBER_HORIZONTAL_PANELS; x++) {
			renderer.line((x - 1)*panelWidth + (-panelWidth/2 - panelWidth*0.0f), worldBottom, (x - 1)*panelWidth + (-panelWidth/2 - panelWidth*0.0f), worldTop);
		}

		renderer.end();

		batch.begin();
	}


	private boolean triggerZoomOut() {
		boolean trigger = false;

		// Scales with zoom. At panelHeight 160 the player triggers above 6.72 and a body in the
		// player's panel above 13.44.
		float playerPanelMaxRadius = Constants.ZOOM_TRIGGER_FRACTION * panelHeight; // Beware of float inaccuracies

		if (player.radius > playerPanelMaxRadius*Constants.ZOOM_TRIGGER_PLAYER_SENSITIVITY) {
			trigger = true;
		}
		else { // Can modify to accommodate multiple panels horizontally as well
			for (Body body : bodies)	{
				if (inPlayerPanel(body))	{
					if (body.radius > playerPanelMaxRadius) {
						trigger = true;
					}
				}
			}
		}

		return trigger;
	}


	private boolean inPlayerPanel(final Body body)	{
		// The player's panel is centred on x = 0. Bodies exactly on an edge do not count.
		return Math.abs(body.position.x) < panelWidth/2 && body.position.y < panelTop && body.position.y > panelBottom;
	}


	/**
	 * Recalculates the level's dimensions in proportion to {@code zoomFactor}.
	 */
	private void applyZoom(float zoomFactor) {
		// Rebuilding from base values first keeps the factor from compounding on already scaled
		// dimensions.
		initDimensions();

		panelWidth *= zoomFactor;
		panelHeight *= zoomFactor;
		worldWidth *= zoomFactor;
		worldHeight *= zoomFactor;
		panelBottom *= zoomFactor;
		panelTop *= zoomFactor;
		worldBottom *= zoomFactor;
		worldTop *= zoomFactor;
		spawningHeight *= zoomFactor;
		removalHeight *= zoomFactor;
	}


	private void zoom(float deltaTime) {
		// The rate is proportional to the current factor, so zooming is exponential: about ×1.35
		// per second of continuous zoom.
		zoomRate = overallZoomFactor * Constants.ZOOM_RATE_FRACTION;
		overallZoomFactor += zoomRate * deltaTime;
		applyZoom(overallZoomFactor);
	}


	private void handleDebugControlsInput()	{
		// Else-if chain: at most one debug action per frame. Z zooms while held; the others fire
		// on press.
		if (Gdx.input.isKeyJustPressed(Input.Keys.SPACE)) {
			worldView = !worldView;
		}
		else if (Gdx.input.isKeyJustPressed(Input.Keys.ENTER)) {
			init();
		}
		else if (Gdx.input.isKeyJustPressed(Input.Keys.I)) {
			player.ionized = !player.ionized;
		}
		else if (Gdx.input.isKeyPressed(Input.Keys.Z)) {
			zoom(Gdx.graphics.getDeltaTime());
		} else if (Gdx.input.isKeyJustPressed(Input.Keys.D)) {
			initiateLoss();
		}
	}


	private void handleBackNavigation() {
		if (Gdx.input.isKeyJustPressed(Input.Keys.BACK) || Gdx.input.isKeyJustPressed(Input.Keys.DEL)) {
			if (lost) {
				init();
			}
			else {
				game.setScreen(new PlayMenuScreen(game));
			}
		}
	}


	private void spawnBodies(float deltaTime) {
		meanRadius = player.radius * Constants.GROWTH_PLAYER_RADIUS_FRACTION + timePassed * 0.05f;

		// The ratio is startingVelocity over its zoomed reference speed, so spawning follows the
		// current fall speed. At most one body per step: rates above 1/deltaTime saturate.
		spawnRate = initialSpawnRate * difficultyFactorSpawnRate * startingVelocity / (overallZoomFactor * Constants.STARTING_VELOCITY); // Prevent spawning rate boost due to acceleration

		if (random.nextFloat() < spawnRate * deltaTime) {
			Body body;
			float r = 0;
			float stdDev = meanRadius * Constants.RELATIVE_ERROR_RADIUS;

			// stdDev is 20% of the mean, so a non-positive draw is about five deviations out and
			// the loop rarely repeats.
			while (r <= 0) {
				r = (float) random.nextGaussian() * stdDev + meanRadius;
			}

			// Uniform across the full world width, either side of x = 0.
			float initialX = worldWidth / 2 * random.nextFloat() * (random.nextBoolean() ? 1 : -1);
			float initialY = spawningHeight;

			// Init
			body = spawnBody(initialX, initialY, startingVelocity, r, bodyPool);
			bodies.add(body);
		}
	}


	private void interact(float deltaTime) {
		// Update starting velocity
		startingVelocity = startingVelocity * difficultyFactorVelocity / difficultyFactorVelocityOld;

		// Get individual forces
		totalForces = new Vector2[allBodies.size];
		forcesAmongBodies = allBodies.interact(panelWidth);
		forcesFromBodiesOnPlayer = player.interact(allBodies);

		// Total forces
		for (int i = 0; i < allBodies.size; i++)	{
			// Each body gets the reaction of the force it exerts on the player.
			totalForces[i] = new Vector2(forcesAmongBodies[i].x - forcesFromBodiesOnPlayer[i].x, forcesAmongBodies[i].y - forcesFromBodiesOnPlayer[i].y);
		}

		// Total force on player
		forceOnPlayer = new Vector2();
		for (int i = 0; i < allBodies.size; i++)	{
			forceOnPlayer.add(forcesFromBodiesOnPlayer[i]);
		}

		// Velocities
		velocityShiftFromInput = player.handleInput(deltaTime);
		// The bodies shift opposite to the player's vertical change, so motion is expressed
		// relative to the player.
		verticalVelocityShiftOnBodies = - player.stepAndReturnVerticalVelocityShift(forceOnPlayer, velocityShiftFromInput, deltaTime);

		if (GameManager.INSTANCE.velocityModeIsJetpack) {
			// Velocities are negative, so "greater" means slower. The boost starts once speed
			// drops above a quarter of the reference (-25 at factor 1, zoom 1).
			if (startingVelocity > difficultyFactorVelocity * Constants.STARTING_VELOCITY * overallZoomFactor * Constants.JETPACK_TRIGGER_FRACTION) {
				jetpackActive = true;
			}

			if (jetpackActive) {
				timeSinceJetpackBoostStart += deltaTime;

				// The boost accelerates bodies downward at 20·zoom per second² until speed passes
				// 1.25× the reference (-125). Ending it counts as a survived boost.
				if (startingVelocity > difficultyFactorVelocity * Constants.STARTING_VELOCITY * overallZoomFactor * Constants.JETPACK_END_TRIGGER_FRACTION) {
					verticalVelocityShiftOnBodies += - Constants.JETPACK_POWER * deltaTime * overallZoomFactor;
				}
				else {
					jetpackActive = false;
					timeSinceJetpackBoostStart = 0;
					survivedJetpackBoosts++;
				}
			}
		}
		else {
			targetPerceivedVelocity = difficultyFactorVelocity * Constants.STARTING_VELOCITY;
			perceivedVelocity = startingVelocity / overallZoomFactor;
			// Proportional correction with gain 1/s. Example: target -50, perceived -30, zoom 1
			// gives -20, so a shift of -20·deltaTime.
			artificialAcceleration = (targetPerceivedVelocity - perceivedVelocity) * Constants.ARTIFICIAL_ACCELERATION_CONSTANT * overallZoomFactor;
			verticalVelocityShiftOnBodies += artificialAcceleration * deltaTime;
		}

		// Set by the previous step's merge and overwritten on each merge.
		verticalVelocityShiftOnBodies += verticalVelocityShiftFromAbsorptions;

		startingVelocity += verticalVelocityShiftOnBodies;

		allBodies.update(totalForces, verticalVelocityShiftOnBodies, deltaTime);
	}


	private void merge() {
		// Inter-inter interactions
		bodies.merge(bodyPool);

		// Player-inter interactions
		verticalVelocityShiftFromAbsorptions = player.absorbOrDie(bodies, bodyPool);
	}


	/**
	 * Returns a linear function of time in terms of an arbitrary slope
	 */
	private float calculateLinearFunction(float slope, float intercept) {
		return slope * timePassed + intercept;
	}


	/**
	 * @return a factor of at least 1 that grows with the player's score
	 */
	private float calculateDifficultyFactorSpawnRate() {
		/* Square-root growth that turns linear */
		final int SCORE_START_SECOND_FUNCTION = 1_000;
		final int SCORE_START_THIRD_FUNCTION = 100_000;

		if (score > SCORE_START_SECOND_FUNCTION && score < SCORE_START_THIRD_FUNCTION) {
			// Float division because score is a float. Continuous at both ends: 1 at score 1,000
			// and 10 at 100,000, where the linear branch also gives 10.
			return (float) Math.sqrt(score / SCORE_START_SECOND_FUNCTION);
		}
		else if (score >= SCORE_START_THIRD_FUNCTION) {
			return score / (SCORE_START_THIRD_FUNCTION/10);
		}

		return 1;
	}


	/**
	 * @return a number between 0.5 and 1 that measures the player's elapsed time with respect to a maximum
	 */
	private float calculateDifficultyFactorVelocity()	{
		/* Linear */
		float slope = Constants.m_DIFFICULTY_FACTOR_VELOCITY;
		float intercept = Constants.b_DIFFICULTY_FACTOR_VELOCITY;
		final float DIFFICULTY_FACTOR_VELOCITY_MAX =  1.0f;

		return Math.min(DIFFICULTY_FACTOR_VELOCITY_MAX, calculateLinearFunction(slope, intercept));
	}


	abstract Player createPlayer(final LevelBase level);


	abstract Body createRawBody();


	public abstract Utils.LevelType determineLevelType();


	abstract Body spawnBody(final float positionX,
							final float positionY,
							final float velocityY,
							final float radius,
							final Pool<Body> bodyPool);
}
