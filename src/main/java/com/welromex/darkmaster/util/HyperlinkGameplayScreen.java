/*
 * A screen link whose target must be a GameplayScreen: a click calls renew on that screen and then
 * switches to it through the parent's doOnClick.
 */
package com.welromex.darkmaster.util;

import com.badlogic.gdx.Screen;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.gameplayscreens.GameplayScreen;

public class HyperlinkGameplayScreen extends HyperlinkScreen {

    public HyperlinkGameplayScreen(String linkText, Screen screen, CosmologyGame game) {
        super(linkText, screen, game);

    }

    @Override
    public void doOnClick() {
        ((GameplayScreen) screen).renew();
        super.doOnClick();
    }

}
