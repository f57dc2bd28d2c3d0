/*
 * Pairs the shared gameplay screen with a proton level and the recombination background's
 * structure regions.
 */
package com.welromex.darkmaster.gameplayscreens;

import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.levels.ProtonLevel;

public class ProtonGameplayScreen extends GameplayScreen {
    public ProtonGameplayScreen(CosmologyGame game) {
        super(game);
    }

    /**
     * The base constructor calls this before show() reads level and structures, so both must be
     * assigned here.
     */
    @Override
    public void init(CosmologyGame game) {
        level = new ProtonLevel(game);
        structures = Assets.instance.recombinationBackground.structures;
    }
}
