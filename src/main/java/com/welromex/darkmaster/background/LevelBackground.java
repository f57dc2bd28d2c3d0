/*
 * Draws a level's scrolling background. A picture chosen by the level's zoom factor is sampled
 * through a window 80 percent of its height and scrolled vertically, wrapping so its bottom rows
 * continue into its top rows. Speed, alpha, zoom and panel size are read from the LevelBase on
 * every call. render only issues draws, so the caller must have begun the batch.
 */
package com.welromex.darkmaster.background;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.welromex.darkmaster.levels.LevelBase;
import com.welromex.darkmaster.util.Constants;

public class LevelBackground {

    public static final String TAG = LevelBackground.class.getName();

    //ATTRIBUTES
    private LevelBase level;
    /**
     * Texel height of the sampled window, 0.8 of the first region's height; every later region is
     * sampled with this same size.
     */
    private float sourceHeight;
    private float sourceWidth;
    private float position;
    private float initialPosition;
    /**
     * Scroll offset in texels added to the region's Y; it persists across frames and across
     * picture changes.
     */
    private float relativePosition;
    private float velocity;
    private float aspectRatio;
    private ShapeRenderer renderer;
    private TextureAtlas.AtlasRegion region;
    private Array<TextureAtlas.AtlasRegion> structures;

    //FIELDS
    public FitViewport viewport;

    //CONSTRUCTOR
    public LevelBackground (LevelBase level, Array<TextureAtlas.AtlasRegion> structures) {
        this.level = level;
        viewport = new FitViewport(level.panelWidth, level.panelHeight);
        aspectRatio = viewport.getWorldWidth() / viewport.getWorldHeight();
        this.structures = structures;
        region = structures.get(0);
        sourceHeight = 0.8f * region.getRegionHeight();
        // The width follows the world aspect ratio, so the window is not stretched when drawn over
        // the full viewport.
        sourceWidth = sourceHeight * aspectRatio;

        this.renderer = new ShapeRenderer();
    }

    //RENDER METHOD
    public void render (SpriteBatch batch, float delta) {

        batch.setProjectionMatrix(viewport.getCamera().combined);
        batch.setColor(1, 1, 1, level.alpha);

        region = structures.get(determinePictureIndex());

        initialPosition = region.getRegionY();
        // Converts the level speed from world units to texels, then slows it by the speed factor
        // and the zoom factor.
        velocity = level.startingVelocity * (sourceHeight / viewport.getWorldHeight()) / (Constants.BACKGROUND_SPEED_FACTOR * level.overallZoomFactor);
        relativePosition += velocity * delta;

        // Wraps to an offset that shows the same rows. With a region 1000 tall and a window of
        // 800, offset minus 800 shows rows 200 to 1000 in the split branch, and the reset value
        // 200 shows those same rows in one piece.
        if (relativePosition < -sourceHeight) {
            relativePosition = region.getRegionHeight() - sourceHeight;
        }

        position = (initialPosition + relativePosition);

        //While the offset is positive the region is drawn in one piece;
        //otherwise it is split into a lower and an upper tile
        if (relativePosition > 0) {
            batch.draw(region.getTexture(), 0, 0,
                    viewport.getWorldWidth(),
                    viewport.getWorldHeight(),
                    region.getRegionX(),
                    (int) position,
                    (int) sourceWidth,
                    (int) sourceHeight,
                    false, false);
        }
        else {
            // With offset minus 200 and a window of 800, the low ratio is 0.25. The bottom 75
            // percent of the screen shows region rows 0 to 600, and the top 25 percent shows rows
            // 800 to 1000.
            float lowTileRatio = -relativePosition / sourceHeight;
            float upTileRatio = 1 - lowTileRatio;

            //Lower screen part
            batch.draw(region.getTexture(),
                    0,
                    0,
                    viewport.getWorldWidth(),
                    viewport.getWorldHeight() * upTileRatio,
                    region.getRegionX(),
                    region.getRegionY(),
                    (int) sourceWidth,
                    (int) (sourceHeight * upTileRatio),
                    false, false);

            //Upper screen part
            batch.draw(region.getTexture(),
                    0,
                    viewport.getWorldHeight() * upTileRatio,
                    viewport.getWorldWidth(),
                    viewport.getWorldHeight() * lowTileRatio,
                    region.getRegionX(),
                    (int) position + region.getRegionHeight(),
                    (int) sourceWidth,
                    (int) (sourceHeight * lowTileRatio),
                    false, false);

            }

    }

    private int determinePictureIndex () {
        int finalIndex;
        int lastIndex = structures.size - 1;
        float overallZoomFactor = level.overallZoomFactor;
        // Zoom 1.0 gives index 0 and zoom 1.5 gives 50; values past the last index are clamped to
        // it.
        int currentIndex = (int) (overallZoomFactor * 100f) - 100;

        if (currentIndex > lastIndex) {
            finalIndex = lastIndex;
        }
        else {
            finalIndex = currentIndex;
        }
        return finalIndex;
    }

    public void dispose () {
        renderer.dispose();
    }
}
