/*
 * A player that, after the Player setup, uses the neutral hydrogen and proton colors and regions,
 * matching HydrogenBody for each ionization state.
 */
package com.welromex.darkmaster.entities;

import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.levels.LevelBase;
import com.welromex.darkmaster.util.Constants;

public class HydrogenPlayer extends Player {
    public HydrogenPlayer(LevelBase level) {
        super(level);

        colorUnionized = Constants.NEUTRAL_HYDROGEN_COLOR;
        colorIonized = Constants.PROTON_COLOR;

        regionUnionized = Assets.instance.bodies.neutralHydrogen;
        regionIonized = Assets.instance.bodies.proton;
    }
}
