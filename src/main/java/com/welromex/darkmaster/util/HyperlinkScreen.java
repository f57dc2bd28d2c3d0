/*
 * A label link that, when clicked, tells the game to show the Screen given at construction,
 * reusing that same instance on every click.
 */
package com.welromex.darkmaster.util;

import com.badlogic.gdx.Screen;
import com.welromex.darkmaster.CosmologyGame;

public class HyperlinkScreen extends Hyperlink {
    /**
     * This field is protected so subclasses can act on the target before the switch.
     */
    protected Screen screen;
    private CosmologyGame game;

    public HyperlinkScreen(String linkText, Screen screen, CosmologyGame game) {
        super(linkText);
        this.screen = screen;
        this.game = game;
    }

    @Override
    public void doOnClick() {
        game.setScreen(screen);
    }
}
