/*
 * File names of every asset the game loads, used only through AssetDescriptors. The paths are
 * relative, and the AssetManager that loads them decides which file root they are resolved
 * against.
 */
package com.welromex.darkmaster.assets;

public class AssetPaths {

    public static final String DARK_MATTER_BACKGROUND_ATLAS = "images/backgroundDarkMatter/backgroundDarkMatter.atlas";
    public static final String RECOMBINATION_BACKGROUND_ATLAS = "images/backgroundRecombination/backgroundRecombination.atlas";
    public static final String REIONIZATION_BACKGROUND_ATLAS = "images/backgroundReionization/backgroundReionization.atlas";
    public static final String UI_SKIN = "custom_ui/uiskin.json";
    public static final String TITLE_BANNER = "custom_ui/TitleBanner.png";
    public static final String MUSIC = "music/DarkMaster - MD.mp3";
    public static final String BODIES = "images/bodies/bodies.atlas";

    private AssetPaths () {}
}
