/*
 * A label link that, when clicked, passes its stored address to Gdx.net.openURI, which leaves
 * opening it to the platform.
 */
package com.welromex.darkmaster.util;

import com.badlogic.gdx.Gdx;

public class HyperlinkUrl extends Hyperlink {

    private String url;

    public HyperlinkUrl(String linkText, String linkUrl) {
        super(linkText);
        this.url = linkUrl;
    }

    @Override
    public void doOnClick() {
        Gdx.net.openURI(url);
    }
}
