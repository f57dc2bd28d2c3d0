/*
 * Hydrogen bodies draw the neutral hydrogen region when not ionized and the proton region when
 * ionized. isHydrogenBody returns true, which makes Body.calculateMergeProduct build a hydrogen
 * body.
 */
package com.welromex.darkmaster.entities;

import com.badlogic.gdx.math.Vector2;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.util.Constants;

public class HydrogenBody extends Body {
    public HydrogenBody() {
        super();
    }

    @Override
    public void init(Vector2 initialPosition, Vector2 initialVelocity, float initialRadius) {
        super.init(initialPosition, initialVelocity, initialRadius);

        colorUnionized = Constants.NEUTRAL_HYDROGEN_COLOR;
        colorIonized = Constants.PROTON_COLOR;
        // init clears the flag, so a caller wanting an ionized body must set it afterwards, as the
        // merge does.
        ionized = false;

        regionUnionized = Assets.instance.bodies.neutralHydrogen;
        regionIonized = Assets.instance.bodies.proton;
    }

    @Override
    public boolean isHydrogenBody() {
        return true;
    }
}
