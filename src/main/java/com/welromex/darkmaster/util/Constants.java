/*
 * Holds the game's fixed tuning values, style names and label texts as static fields, and its
 * private constructor blocks instances. The overlays read several of these: HUD layout and labels,
 * the countdown length, the goal radius, menu height, and the timing, blinking and run-count
 * limits for control hints.
 */
package com.welromex.darkmaster.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

public class Constants {

    // Visual
    public static final boolean SHOW_BACKGROUND = true;
    /**
     * These are the same objects as libGDX's shared Color constants, so changing one through a
     * field here changes that color everywhere.
     */
    public static final Color PLAYER_COLOR = Color.YELLOW;
    public static final Color BODIES_COLOR = Color.WHITE;
    public static final Color IONIZED_BODIES_COLOR = Color.GRAY;
    public static final Color PANEL_SEPARATING_LINES_COLOR = Color.WHITE;
    public static final Color DARK_MATTER_COLOR = Color.WHITE;
    public static final Color PROTON_COLOR = Color.RED;
    public static final Color NEUTRAL_HYDROGEN_COLOR = Color.ORANGE;
    public static final Color ELECTRON_COLOR = Color.YELLOW;
    public static final Color PHOTON_COLOR = Color.WHITE;
    public static final Color PLAYER_ACCENT_COLOR = Color.CYAN;
    /**
     * The goal radius is 8 times PLAYER_STARTING_RADIUS; the HUD divides the player radius by this
     * value, so a fresh player shows 5/40 = 12.5, printed as "13%".
     */
    public static final float PLAYER_GOAL_RADIUS = 40;
    public static final float PLAYER_STARTING_RADIUS = 5;
    public static final int SEGMENTS = 30;

    // game mechanics (start)
    public static final float STANDARD_PADDING_BUTTON_SIDES = 60;
    public static final float PLAYER_PERCEIVED_MAXIMUM_HORIZONTAL_VELOCITY = 100f;
    public static final float ACCELEROMETER_SENSITIVITY = 60f;
    public static final float MOBILE_CONTROLS_THRESHOLD = 0.0f;
    public static final float GROWTH_PLAYER_RADIUS_FRACTION = 1;
    /**
     * The touchscreen hint arrows stay enabled while the touchscreen run count is at most this
     * value, so 21 runs hide them.
     */
    public static final int NUMBER_RUNS_WITH_TOUCHSCREEN_CONTROLS_UNTIL_HIDDEN = 20;
    public static final float PLAYER_MINIMAL_DISTANCE_TO_BOTTOM_WITH_INITIAL_ZOOM = 2.0f;

    // Parameters for different level types.
    public static final float CREATION_AND_DESTRUCTION_PARAMETER = 1.5f;
    public static final float MERGING_PARAMETER = 0.7f;

    public static final float ALPHA = 1.0f;
    public static final boolean APPLY_VELOCITY_CORRECTION = false;
    public static final float ARTIFICIAL_ACCELERATION_CONSTANT = 1.0f;
    public static final int ASTRONAUT_BADGE_REQUIRED_JETPACK_SURVIVALS = 3;
    public static final float BACKGROUND_SPEED_FACTOR = 5.0f;
    public static final String BUTTON_STYLE = "purple-dark-scaled";
    /**
     * The hints overlay multiplies this value by π/2 inside a sine, so the blink period is 4
     * divided by this value: 2.0 gives 2 s.
     */
    public static final float CONTROLLING_HINTS_BLINKING_PERIOD = 2.0f;
    /**
     * Arrows are drawn while the blink sine is below this value; raising it toward 1 makes them
     * visible for more of each period.
     */
    public static final float CONTROLLING_HINTS_SIN_THRESHOLD = 0.3f;
    public static final String COUNTDOWN_TEXT = "countdown: ";
    public static final float DEATH_TEXT_DARK_MATTER_THRESHOLD_BEGINNING_TO_MIDDLE = 5.0f;
    public static final float DEATH_TEXT_DARK_MATTER_THRESHOLD_MIDDLE_TO_END = 100.0f;
    public static final float DEATH_TEXT_RECOMBINATION_THRESHOLD_BEGINNING_TO_MIDDLE = 2.0f;
    public static final float DEATH_TEXT_RECOMBINATION_THRESHOLD_MIDDLE_TO_END = 5.0f;
    public static final float DEATH_TEXT_REIONIZATION_THRESHOLD_BEGINNING_TO_MIDDLE = 5.0f;
    public static final float DEATH_TEXT_REIONIZATION_THRESHOLD_MIDDLE_TO_END = 100.0f;
    public static final float DEFAULT_BUTTON_MENU_PADDING = 20.0f;
    public static final float DEFAULT_MENU_PADDING = 10.0f;
    public static final float DENSITY = 1.0f;
    public static final int DESERTER_BADGE_REQUIRED_COLOR_CHANGES = 10;
    public static final int DESKTOP_PANEL_WIDTH = 90;
    public static final String DIALOG_CHECKBOX_STYLE = "default";
    public static final float DIALOG_NORMAL_TEXT_SCALE_FACTOR = 0.4f;
    public static final String DIALOG_NORMAL_TEXT_STYLE = "big";
    public static final int DIALOG_OBJECT_KEY_BOTTOM_PADDING = 10;
    /**
     * Equals DIALOG_REACTION_WIDTH_IONIZATION_RECOMBINATION times its aspect ratio: 360 ×
     * 0.16778524 ≈ 60.4027.
     */
    public static final float DIALOG_REACTION_HEIGHT_IONIZATION_RECOMBINATION = 60.402687f;
    /**
     * Equals 360 × DIALOG_REACTION_MERGING_ASPECT_RATIO ≈ 80.4; change the width, ratio and height
     * together.
     */
    public static final float DIALOG_REACTION_HEIGHT_MERGING = 80.4f;
    public static final float DIALOG_REACTION_IMAGE_WIDTH_FACTOR = 0.9f;
    public static final float DIALOG_REACTION_IONIZATION_RECOMBINATION_ASPECT_RATIO = 0.16778524f;
    public static final float DIALOG_REACTION_MERGING_ASPECT_RATIO = 0.22333333f;
    public static final int DIALOG_REACTION_PADDING_TOP_AND_BOTTOM = 15;
    public static final float DIALOG_REACTION_WIDTH = 360.0f;
    public static final float DIALOG_REACTION_WIDTH_IONIZATION_RECOMBINATION = 360.0f;
    public static final float DIALOG_REACTION_WIDTH_MERGING = 360.0f;
    public static final int DIALOG_TEXT_WIDTH = 400;
    public static final float DIALOG_TITLE_FONT_SCALE = 0.9f;
    public static final int DIALOG_TITLE_PADDING_BOTTOM = 15;
    public static final boolean DRAW_DEBUG_LINES_AT_BACKGROUND_TRANSITIONS = false;
    public static final float ELECTRON_SPAWN_RATE_RECOMBINATION_PER_WORLD_UNIT = 0.013559322f;
    public static final float EPSILON = 0.05f;
    /**
     * Together with SECOND_CONTROLLING_HINTS_THRESHOLD this sets the window of level time, 4 to 8
     * seconds, in which hint arrows may show.
     */
    public static final int FIRST_CONTROLLING_HINTS_THRESHOLD = 4;
    public static final int FUGITIVE_BADGE_REQUIRED_TIME = 15;
    public static final int GIANT_BADGE_REQUIRED_GROWTH_FACTOR = 100;
    /**
     * The HUD margin is this fraction of the HUD world height, applied to both the left and top
     * insets.
     */
    public static final float HUD_MARGIN_FRACTION = 0.05f;
    public static final float HUD_VIEWPORT_SIZE = 300.0f;
    public static final float JETPACK_END_TRIGGER_FRACTION = 1.25f;
    public static final float JETPACK_POWER = 20.0f;
    public static final float JETPACK_TRIGGER_FRACTION = 0.25f;
    public static final float LEVEL_END_FADE_OUT_DURATION = 3.0f;
    public static final int LEVEL_END_SCREEN_TEXT_WIDTH = 460;
    public static final String MENU_CHECKBOX_STYLE = "default";
    /**
     * Both level overlays use this as the FitViewport world height, so their pixel-like
     * coordinates assume a 960-unit-tall world.
     */
    public static final int MENU_HEIGHT = 960;
    public static final float MENU_PADDING_AROUND_SETTINGS = 30.0f;
    public static final float MENU_PADDING_BETWEEN_SETTINGS_ENTRIES = 20.0f;
    public static final float MENU_PADDING_TITLE = 20.0f;
    public static final int MENU_PANEL_WIDTH = 90;
    public static final int MENU_WIDTH = 540;
    public static final float NEW_BUTTON_ASPECT_RATIO = 0.32827103f;
    /**
     * Equals NEW_BUTTON_STANDARD_WIDTH × NEW_BUTTON_ASPECT_RATIO: 400 × 0.32827103 ≈ 131.308.
     */
    public static final float NEW_BUTTON_HEIGHT = 131.30841f;
    public static final float NEW_BUTTON_STANDARD_WIDTH = 400.0f;
    public static final boolean NO_LOSS_MODE = false;
    public static final int NUMBER_HORIZONTAL_PANELS = 3;
    public static final int NUMBER_HORIZONTAL_PANELS_PER_SIDE = 1;
    public static final float NUMBER_VERTICAL_PANELS = 1.5f;
    public static final int PANEL_HEIGHT = 160;
    public static final String PERCEIVED_START_VELOCITY_TEXT = "speed parameter: ";
    public static final float PHOTON_SPAWN_RATE_REIONIZATION_PER_WORLD_UNIT = 0.016483517f;
    public static final float PLAYER_BAR_HEIGHT_FRACTION = 0.2f;
    public static final float PLAYER_VELOCITY_SHIFT_CONSTANT = 200.0f;
    public static final String PROGRESS_BAR_STYLE = "purple-horizontal";
    public static final String PROGRESS_TEXT = "progress: ";
    public static final String RADIO_BUTTON_STYLE = "radio";
    public static final float RELATIVE_ERROR_RADIUS = 0.2f;
    /**
     * This is the mirror of SPAWNING_HEIGHT around zero.
     */
    public static final float REMOVAL_HEIGHT = -240.0f;
    public static final String SCORE_FORMATTING = "%.2f";
    public static final String SCORE_TEXT = "score: ";
    public static final String SCROLL_PANE_STYLE = "purple";
    public static final int SECOND_CONTROLLING_HINTS_THRESHOLD = 8;
    public static final float SHOWN_FRACTION = 0.8f;
    public static final float SPAWNING_HEIGHT = 240.0f;
    public static final float SPAWN_RATE_PER_WORLD_UNIT = 0.055555556f;
    public static final float STARTING_RADIUS = 4.0f;
    public static final float STARTING_VELOCITY = -100.0f;
    public static final String TIME_TEXT = "time: ";
    public static final float TITLE_BIG_FONT_SCALE = 0.5f;
    /**
     * The HUD shows this value minus the level's countdownTime as the remaining whole seconds.
     */
    public static final float TOTAL_COUNTDOWN_TIME = 10.0f;
    public static final boolean TRIGGER_ZOOM_ONLY_ON_PLAYER_GROWTH = false;
    public static final boolean ZOOMING_ENABLED = true;
    public static final float ZOOM_FACTOR = 1.5f;
    public static final float ZOOM_RATE_FRACTION = 0.3f;
    public static final String ZOOM_TEXT = "zoom: ";
    public static final float ZOOM_TRIGGER_FRACTION = 0.084f;
    public static final float ZOOM_TRIGGER_PLAYER_SENSITIVITY = 0.5f;
    public static final float b_DIFFICULTY_FACTOR_VELOCITY = 0.5f;
    public static final float m_DIFFICULTY_FACTOR_VELOCITY = 0.008333334f;
    /**
     * This is a single shared mutable Vector2, so callers must only read it and never change its
     * components.
     */
    public static final Vector2 ZERO_VECTOR = new Vector2(0.0f, 0.0f);



    private Constants() {
    }

}
