package com.welromex.darkmaster.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.welromex.darkmaster.CosmologyGame;

/**
 * Starts the game in a desktop window, in portrait like the phone screens the menus are laid out
 * for (540x960).
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Cosmology Game");
        config.setWindowedMode(540, 960);
        new Lwjgl3Application(new CosmologyGame(), config);
    }
}
