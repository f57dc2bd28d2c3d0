/*
 * A pooled body whose init sets both color fields to the dark matter color after the base setup,
 * while keeping the base texture regions.
 */
package com.welromex.darkmaster.entities;

import com.badlogic.gdx.math.Vector2;
import com.welromex.darkmaster.util.Constants;

public class DarkMatterBody extends Body {
    public DarkMatterBody() {
        super();
    }

    @Override
    public void init(Vector2 initialPosition, Vector2 initialVelocity, float initialRadius) {
        super.init(initialPosition, initialVelocity, initialRadius);
        colorUnionized = Constants.DARK_MATTER_COLOR;
        colorIonized = Constants.DARK_MATTER_COLOR;
    }
}
