/*
 * Draws a half-size back-arrow button near the top-right corner and handles taps on it each frame.
 * It uses the game's shared batch, which the caller must have begun, and a FitViewport that is
 * MENU_HEIGHT tall and as wide as the screen's aspect ratio. A tap on the button restarts the
 * level through init after a loss; otherwise it switches to a new PlayMenuScreen.
 */
package com.welromex.darkmaster.overlays;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.assets.RegionNames;
import com.welromex.darkmaster.levels.LevelBase;
import com.welromex.darkmaster.menuscreens.PlayMenuScreen;
import com.welromex.darkmaster.util.Constants;

public class LevelBackNavigationOverlay {



    private LevelBase level;
    private SpriteBatch batch;
    public Viewport viewport;
    private CosmologyGame game;


    public LevelBackNavigationOverlay(LevelBase level, CosmologyGame game) {
        this.game = game;
        this.level = level;

        batch = game.getBatch();

        // create the standard GL20 orthographic camera and viewport.
        final float aspectRatio = (float) Gdx.graphics.getWidth() / (float) Gdx.graphics.getHeight();
        final float viewportHeight = Constants.MENU_HEIGHT;
        final float viewportWidth = aspectRatio * viewportHeight;
        viewport = new FitViewport(viewportWidth, viewportHeight);
    }

    public void render () {
        batch.setProjectionMatrix(viewport.getCamera().combined);
        TextureRegion backButton = Assets.instance.uiSkin.skin.getRegion(RegionNames.BACK_ARROW);

        float worldWidth = viewport.getWorldWidth();
        float worldHeight = viewport.getWorldHeight();
        // The region is drawn at half scale, so all placement math uses the halved size.
        float buttonWidth = backButton.getRegionWidth()*0.5f;
        float buttonHeight = backButton.getRegionHeight()*0.5f;

        // The button sits 20 units from the right edge, and its top is 5% of the world height
        // below the top edge.
        float x = worldWidth - buttonWidth - 20;
        float  y= worldHeight - buttonHeight - 0.05f*worldHeight;

        // Origin 0 with the full region size and a scale of 0.5 puts the drawn footprint exactly
        // at x, y with size buttonWidth by buttonHeight.
        batch.draw(backButton, x, y, 0f, 0f, backButton.getRegionWidth(), backButton.getRegionHeight(), 0.5f,0.5f,0);

        if (Gdx.input.justTouched()) {
            // unproject turns screen pixels, whose y grows downward, into world coordinates that
            // can be compared with x and y.
            Vector2 touchPoint = viewport.unproject(new Vector2(Gdx.input.getX(), Gdx.input.getY()));

            // Only the lower-left corner is tested, so any tap above and to the right of it
            // counts, including the strip between the button and the screen edges.
            if (touchPoint.x > x && touchPoint.y> y) {
                if (level.lost) {
                    level.init();
                } else {
                    game.setScreen(new PlayMenuScreen(game));
                }
            }
        }
    }



}
