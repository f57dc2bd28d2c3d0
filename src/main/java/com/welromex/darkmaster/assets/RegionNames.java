/*
 * Region names looked up in texture atlases; each must match an atlas entry exactly, or findRegion
 * returns null.
 */
package com.welromex.darkmaster.assets;

public class RegionNames {

    public static final String PANEL = "panelNinepatch";
    public static final String BACK_ARROW = "back_white";
    public static final String DARK_MATTER = "darkMatter";
    public static final String PROTON = "proton";
    public static final String NEUTRAL_HYDROGEN = "neutralHydrogen";
    public static final String ELECTRON = "electron";
    public static final String PHOTON = "photon";
    public static final String CMB = "CMB";

    private RegionNames () {}
}
