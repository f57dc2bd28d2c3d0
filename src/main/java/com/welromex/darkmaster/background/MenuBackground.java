/*
 * Draws one atlas region as a full-screen menu background. The world width is the window's aspect
 * ratio times the menu height, so the fit viewport matches the window with no bars. render begins
 * and ends the batch itself, so it must not be called while that batch is already drawing.
 */
package com.welromex.darkmaster.background;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.welromex.darkmaster.util.Constants;

public class MenuBackground {

    private SpriteBatch batch;
    public Viewport viewport;
    private float aspectRatio;
    private TextureAtlas.AtlasRegion region;

    public MenuBackground (SpriteBatch batch, TextureAtlas.AtlasRegion region) {
        this.batch = batch;
        this.region = region;

        aspectRatio = (float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight();

        viewport = new FitViewport(aspectRatio * Constants.MENU_HEIGHT, Constants.MENU_HEIGHT);

    }

    public void render () {
        viewport.apply();
        batch.begin();
        batch.setProjectionMatrix(viewport.getCamera().combined);
        // Samples a window 0.8 of the region's height with the window's aspect ratio. For a region
        // 1000 tall on a 16:9 window, that is 1422 by 800 texels, stretched across the whole
        // world.
        batch.draw(region.getTexture(), 0, 0,
                    viewport.getWorldWidth(),
                    viewport.getWorldHeight(),
                    region.getRegionX(),
                    region.getRegionY(),
                    (int) (aspectRatio * region.getRegionHeight() * 0.8f),
                    (int) (region.getRegionHeight() * 0.8f),
                    false, false);
        batch.end();
    }

    public void resize (int width, int height) {
        // The window ratio may have changed, so the world width is recomputed from it before the
        // update fits the viewport to the window.
        aspectRatio = (float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
        viewport.setWorldWidth(aspectRatio * Constants.MENU_HEIGHT);
        viewport.update(width, height, true);
    }
}
