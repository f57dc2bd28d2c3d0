/*
 * Pairs the shared gameplay screen with a hydrogen level and the reionization background's
 * structure regions.
 */
package com.welromex.darkmaster.gameplayscreens;

import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.levels.HydrogenLevel;

public class HydrogenGameplayScreen extends GameplayScreen {
    public HydrogenGameplayScreen(CosmologyGame game) {
        super(game);
    }

    /**
     * Called from the base constructor; show() later hands both fields to the level background,
     * HUD and overlays.
     */
    @Override
    public void init(CosmologyGame game) {
        level = new HydrogenLevel(game);
        structures = Assets.instance.reionizationBackground.structures;
    }
}
