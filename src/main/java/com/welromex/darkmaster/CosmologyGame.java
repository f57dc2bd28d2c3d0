package com.welromex.darkmaster;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.welromex.darkmaster.assets.Assets;

/**
 * The game's entry point: owns the SpriteBatch every screen draws with and starts on the loading
 * screen.
 */
public class CosmologyGame extends Game {

    private SpriteBatch batch;

    @Override
    public void create() {
        batch = new SpriteBatch();
        AssetManager assetManager = new AssetManager();
        // Loads the skin at once and queues the rest for the loading screen.
        Assets.instance.beginInitialization(assetManager);
        // The death texts are built from the skin, so they come after it.
        DeathTexts.instance.init();
        setScreen(new LoadingScreen(this, assetManager));
    }

    public SpriteBatch getBatch() {
        return batch;
    }

    @Override
    public void dispose() {
        // Game.dispose hides the current screen, which releases a menu's stage.
        super.dispose();
        batch.dispose();
        Assets.instance.dispose();
    }
}
