/*
 * A player that, after the Player setup, sets both colors to the dark matter color and both
 * regions to the dark matter texture.
 */
package com.welromex.darkmaster.entities;

import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.levels.LevelBase;
import com.welromex.darkmaster.util.Constants;

public class DarkMatterPlayer extends Player {
    public DarkMatterPlayer(LevelBase levelBase) {
        super(levelBase);

        colorUnionized = Constants.DARK_MATTER_COLOR;
        colorIonized = Constants.DARK_MATTER_COLOR;

        // same as the defaults in Body, set again for clarity
        regionUnionized = Assets.instance.bodies.darkMatter;
        regionIonized = Assets.instance.bodies.darkMatter;
    }
}
