package com.welromex.darkmaster.gameplayscreens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.background.LevelBackground;
import com.welromex.darkmaster.levels.LevelBase;
import com.welromex.darkmaster.overlays.Hud;
import com.welromex.darkmaster.overlays.LevelBackNavigationOverlay;
import com.welromex.darkmaster.overlays.LevelControllingHintsOverlay;
import com.welromex.darkmaster.util.Constants;
import com.welromex.darkmaster.util.Utils;

/**
 * Subclasses set level and structures in init. The constructor runs init before show builds the
 * background, HUD and overlays from them.
 */
public abstract class GameplayScreen extends ScreenAdapter {
    public static final String TAG = GameplayScreen.class.getName();

    private CosmologyGame game;
    private SpriteBatch batch;
    protected LevelBase level;
    protected Array<TextureAtlas.AtlasRegion> structures;
    private Hud hud;
    private LevelBackground levelBackground;
    private LevelControllingHintsOverlay controllingHintsOverlay;
    private LevelBackNavigationOverlay backNavigationOverlay;

    public GameplayScreen(CosmologyGame game) {
        this.game = game;
        // init runs inside the superclass constructor, so subclass field initialisers have not run
        // yet.
        init(game);
    }

    public abstract void init(CosmologyGame game);

    @Override
    public void show() {
        // The SpriteBatch is shared through the game
        batch = game.getBatch();

        levelBackground = new LevelBackground(level, structures);
        hud = new Hud(level);
        backNavigationOverlay = new LevelBackNavigationOverlay(level, game);
        controllingHintsOverlay = new LevelControllingHintsOverlay(level, game);

    }

    /**
     * While frozen, render still runs but passes a zero deltaTime to the level and background.
     */
    private boolean freezed;

    // The actual game ticker enforced by Libgdx
    @Override
    public void render(float deltaTime) {

        // The F key toggles freezing the game
        if (Gdx.input.isKeyJustPressed(Input.Keys.F)) {
            freezed = !freezed;
        }
        if (freezed) deltaTime = 0;

        // LOGIC TICKER
        level.update(deltaTime);

        // DRAWER
        Utils.clearScreen(Color.BLACK);

        // Order of rendering matters, so different SpriteBatch calls will be necessary. At first,
        // the background image should be rendered
        batch.begin();
        levelBackground.render(batch, deltaTime);

        // Just for the first 8 seconds, users should be able to see information about how to
        // play the current level
        if (level.timePassed < Constants.SECOND_CONTROLLING_HINTS_THRESHOLD) {
            // The shared batch is ended around the hints overlay and restarted afterwards. This
            // puts the hints above the background and below the level and HUD.
            batch.end();
            controllingHintsOverlay.render();
            batch.begin();
        }

        level.render(batch);
        hud.render(batch);

        // On iOS, an on-screen back navigation overlay is rendered
        if (Utils.oniOS()) {
            backNavigationOverlay.render();
        }

        batch.end();
    }

    @Override
    public void resize(int width, int height) {
        // Keep the viewports updated as long as the device dimensions are changing
        level.viewport.update(width, height, true);
        hud.viewport.update(width, height, true);
        levelBackground.viewport.update(width, height, true);
        backNavigationOverlay.viewport.update(width, height, true);
        controllingHintsOverlay.viewport.update(width, height, true);
    }

    public void renew() {
        // Only the level is reinitialized; the background, HUD and overlays built in show are
        // kept.
        level.init();
    }

    @Override
    public void dispose() {
        // The hints overlay and the background are disposed; the batch belongs to the game.
        controllingHintsOverlay.dispose();
        levelBackground.dispose();
    }
}
