/*
 * Draws two filled arrows, one pointing left and one pointing right near the bottom corners, as
 * touch-control hints. It uses its own ShapeRenderer and a FitViewport sized like the menus.
 * render begins and ends the renderer itself and shows the arrows only between FIRST and
 * SECOND_CONTROLLING_HINTS_THRESHOLD seconds of level time, blinking. They appear only when the
 * level is not lost, touchscreen controls are in use and the touchscreen run count is at most
 * NUMBER_RUNS_WITH_TOUCHSCREEN_CONTROLS_UNTIL_HIDDEN. dispose frees the renderer.
 */
package com.welromex.darkmaster.overlays;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.common.GameManager;
import com.welromex.darkmaster.levels.LevelBase;
import com.welromex.darkmaster.util.Constants;

public class LevelControllingHintsOverlay {

    public ShapeRenderer renderer;
    private static final int ARROW_RECT_WIDTH = 60;
    private static final int ARROW_TIP_LENGTH = 40;
    private static final int ARROW_RECT_HEIGHT = 60;
    /**
     * The arrow tip reaches 30 units past the rectangle at both top and bottom, so the triangle's
     * base is 120 tall against a 60-tall body.
     */
    private static final int ARROW_TIP_HEIGHT_OVERLAP_ONE_SIDE = 30;
    private static final float ARROW_Y_MARGIN = 162;
    private static final int ARROW_X_MARGIN = 20;

    private float screenWidth;
    private LevelBase level;
    private SpriteBatch batch;
    public Viewport viewport;
    private CosmologyGame game;


    public LevelControllingHintsOverlay(LevelBase level, CosmologyGame game) {
        this.game = game;
        this.level = level;

        batch = game.getBatch();

        // create the standard GL20 orthographic camera and viewport.
        final float aspectRatio = (float) Gdx.graphics.getWidth() / (float) Gdx.graphics.getHeight();
        final float viewportHeight = Constants.MENU_HEIGHT;
        final float viewportWidth = aspectRatio * viewportHeight;
        viewport = new FitViewport(viewportWidth, viewportHeight);

        // Captured once; arrow x positions on the right side are measured from this width.
        screenWidth = viewport.getWorldWidth();

        renderer = new ShapeRenderer();
    }

    public void render () {
        renderer.setProjectionMatrix(viewport.getCamera().combined);
        renderer.begin(ShapeRenderer.ShapeType.Filled);

        // The empty branches fall through to drawing, and each early return ends the renderer
        // first so begin and end stay paired.
        if (level.timePassed < Constants.FIRST_CONTROLLING_HINTS_THRESHOLD) {

        } else if (level.timePassed >= Constants.FIRST_CONTROLLING_HINTS_THRESHOLD && level.timePassed < Constants.SECOND_CONTROLLING_HINTS_THRESHOLD) {

            // make the hints blink at a frequency of 0.5
            if (Math.sin(level.timePassed * Constants.CONTROLLING_HINTS_BLINKING_PERIOD * Math.PI / 2) < Constants.CONTROLLING_HINTS_SIN_THRESHOLD) {

            } else {

                renderer.end();
                return;
            }

        } else {
            renderer.end();
            return;
        }

        if (!level.lost && !GameManager.INSTANCE.controlModeIsAccelerometer
                && GameManager.INSTANCE.numberRunsWithTouchscreenControls<=Constants.NUMBER_RUNS_WITH_TOUCHSCREEN_CONTROLS_UNTIL_HIDDEN) {

            // draw left side arrow
            renderer.rect(ARROW_X_MARGIN+ARROW_TIP_LENGTH, ARROW_Y_MARGIN, ARROW_RECT_WIDTH, ARROW_RECT_HEIGHT);
            // The left triangle's tip is at (20, 192) and its base runs along x = 60 from y = 132
            // to 252; the body rectangle spans x 60 to 120.
            renderer.triangle(ARROW_X_MARGIN, ARROW_Y_MARGIN + ARROW_RECT_HEIGHT/2,
                    ARROW_X_MARGIN+ARROW_TIP_LENGTH,ARROW_Y_MARGIN - ARROW_TIP_HEIGHT_OVERLAP_ONE_SIDE,
                    ARROW_X_MARGIN+ARROW_TIP_LENGTH,ARROW_Y_MARGIN + ARROW_RECT_HEIGHT + ARROW_TIP_HEIGHT_OVERLAP_ONE_SIDE);

            // draw right side arrow
            renderer.triangle(screenWidth - ARROW_X_MARGIN, ARROW_Y_MARGIN + ARROW_RECT_HEIGHT/2,
                    screenWidth - ARROW_X_MARGIN - ARROW_TIP_LENGTH,ARROW_Y_MARGIN - ARROW_TIP_HEIGHT_OVERLAP_ONE_SIDE,
                    screenWidth - ARROW_X_MARGIN - ARROW_TIP_LENGTH,ARROW_Y_MARGIN + ARROW_RECT_HEIGHT + ARROW_TIP_HEIGHT_OVERLAP_ONE_SIDE);
            // This mirrors the left body: it spans from screenWidth − 120 to screenWidth − 60.
            renderer.rect(screenWidth - ARROW_X_MARGIN - ARROW_TIP_LENGTH - ARROW_RECT_WIDTH,
                    ARROW_Y_MARGIN, ARROW_RECT_WIDTH, ARROW_RECT_HEIGHT);

        }

        renderer.end();
    }




    public void dispose () {
        renderer.dispose();
    }

}
