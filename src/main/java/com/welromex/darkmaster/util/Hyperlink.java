/*
 * A clickable, wrapping label with the "purple-big" style from the shared skin, drawn at the
 * dialog text scale. The constructor attaches a ClickListener that passes each click to the
 * abstract doOnClick, which subclasses fill in to switch screens or open an address.
 */
package com.welromex.darkmaster.util;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.welromex.darkmaster.assets.Assets;

public abstract class Hyperlink extends Label {


    public Hyperlink(String linkText) {
        // The shared Assets instance and its UI skin must already be loaded before any link is
        // built.
        super(linkText, Assets.instance.uiSkin.skin, "purple-big");
        super.setFontScale(Constants.DIALOG_NORMAL_TEXT_SCALE_FACTOR);
        super.setWrap(true);
        addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            doOnClick();
                        }
                    }
        );

    }

    public abstract void doOnClick();
}
