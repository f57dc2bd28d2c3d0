/*
 * Pairs the shared gameplay screen with a dark matter level and the dark matter background's
 * structure regions.
 */
package com.welromex.darkmaster.gameplayscreens;

import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.levels.DarkMatterLevel;

public class DarkMatterGameplayScreen extends GameplayScreen {

    public DarkMatterGameplayScreen(CosmologyGame game) {
        super(game);
    }

    /**
     * Called from the base constructor, so both fields exist before show() builds the background,
     * HUD and overlays from them.
     */
    @Override
    public void init(CosmologyGame game) {
        level = new DarkMatterLevel(game);
        structures = Assets.instance.darkMatterBackground.structures;
    }
}
