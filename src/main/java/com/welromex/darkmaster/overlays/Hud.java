/*
 * Draws the in-level text overlay with a libGDX SpriteBatch in its own ExtendViewport, which is
 * HUD_VIEWPORT_SIZE wide and as tall as the screen's aspect ratio requires. render expects the
 * caller to have begun the batch. It sets the projection, draws four lines of level stats built by
 * constructHudText in the top-left corner, then adds a centered countdown and a blinking jetpack
 * warning when the shared LevelBase fields ask for them. The fonts belong to the shared UI skin,
 * so fontBig's scale is put back to 1 after each use.
 */
package com.welromex.darkmaster.overlays;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.levels.LevelBase;
import com.welromex.darkmaster.util.Constants;
import com.welromex.darkmaster.util.Utils;

public class Hud {
    final BitmapFont fontCountdown;
    public final Viewport viewport;
    private LevelBase level;
    final BitmapFont fontBig;
    private GlyphLayout layout;

    private static final String JETPACK_WARNING_MESSAGE = "jetpack active";



    public Hud(LevelBase level) {
        this.level = level;
        // The height keeps the screen's aspect ratio, e.g. a 1080x1920 portrait screen gives a 300
        // by about 533 world.
        viewport = new ExtendViewport(Constants.HUD_VIEWPORT_SIZE, Constants.HUD_VIEWPORT_SIZE *
                (float) Gdx.graphics.getHeight() / (float) Gdx.graphics.getWidth());

        fontBig = Assets.instance.uiSkin.skin.getFont("font-big");
        fontCountdown = Assets.instance.uiSkin.skin.getFont("font-countdown");

        layout = new GlyphLayout();

    }

    public void render (SpriteBatch batch) {
        batch.setProjectionMatrix(viewport.getCamera().combined);


        // The same margin is used for x and y so the text inset is even, e.g. a world height of
        // 533 gives about 26.7 units on both axes.
        final float heightFactor = Constants.HUD_MARGIN_FRACTION * viewport.getWorldHeight();
        final float widthFactor = heightFactor;


        // draw the HUD text (speed, time, zoom and score).
        // The font comes from the shared skin, so the scale is set back to 1 straight after
        // drawing.
        fontBig.getData().setScale(0.3f);

        // BitmapFont.draw anchors text at its top-left, so the y is the top edge minus the margin
        // and the lines run downward from there.
        fontBig.draw(batch, constructHudText(), widthFactor, viewport.getWorldHeight()  - heightFactor);
        fontBig.getData().setScale(1);


        // draw countdown if active and the player has not lost.
        if (level.countdownActive && !level.lost) {
            fontCountdown.getData().setScale(0.5f);
            // Shows the seconds left rounded to a whole number, e.g. countdownTime 3.4 with a
            // total of 10 leaves 6.6, which is drawn as "7".
            final String countdownString = String.format("%.0f", Constants.TOTAL_COUNTDOWN_TIME - level.countdownTime);
            // The layout measures the string so it can be centered; height is added to y because
            // draw anchors at the top of the text.
            layout.setText(fontCountdown, countdownString);
            fontCountdown.draw(batch,
                    countdownString,
                    (viewport.getWorldWidth() - layout.width) / 2f,
                    (viewport.getWorldHeight() + layout.height) / 2f);
        }

        // if the jetpack is currently active, draw the appropriate warning.
        if (level.jetpackActive && !level.lost) {
            fontBig.getData().setScale(0.4f);
            layout.setText(fontBig, JETPACK_WARNING_MESSAGE);
            // sin(t·2π) is positive for the first half of each second after the boost starts, so
            // the warning shows for 0.5 s and hides for 0.5 s.
            if (Math.sin(level.timeSinceJetpackBoostStart * 2 * (Math.PI)) > 0)
                fontBig.draw(batch,
                        JETPACK_WARNING_MESSAGE,
                        (viewport.getWorldWidth() - layout.width) / 2f,
                        (viewport.getWorldHeight() + layout.height) / 2f);

            fontBig.getData().setScale(1);
        }

    }

    private String constructHudText() {

        // Growth is shown as a percentage of the goal radius, e.g. radius 20 against a goal of 40
        // gives "50%".
        final String playerRadiusString = String.format("%.0f", level.player.radius / Constants.PLAYER_GOAL_RADIUS * 100) + "%";

        final String zoomString = String.format("%.0f", level.overallZoomFactor *100)  + "%";

        // The sign is flipped and the value is divided by the zoom, e.g. startingVelocity -100 at
        // zoom 1.5 shows "66.67".
        final String relevantVelocityString = String.format("%.2f", - level.startingVelocity /level.overallZoomFactor);

        final String timeString = String.format("%.0f", level.timePassed)  + "s";

        // Every line, including the last, ends with a newline, so the block always has four lines
        // of text.
        return Constants.PERCEIVED_START_VELOCITY_TEXT + relevantVelocityString +
                "\n" + Constants.TIME_TEXT + timeString +
                "\n" + Constants.ZOOM_TEXT + zoomString +
                "\n" + Constants.SCORE_TEXT + Utils.formatScore(level.score) +
                "\n";
    }
}
