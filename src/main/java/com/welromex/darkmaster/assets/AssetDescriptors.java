/*
 * Pairs each asset path with the class its loader produces, giving Assets one shared descriptor
 * per asset for both queuing and fetching from the AssetManager. Because load and get use these
 * same descriptors, a path or type changed here changes both sides at once.
 */
package com.welromex.darkmaster.assets;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class AssetDescriptors {

    public static final AssetDescriptor<TextureAtlas> DARK_MATTER_BACKGROUND_ATLAS =
            new AssetDescriptor<>(AssetPaths.DARK_MATTER_BACKGROUND_ATLAS, TextureAtlas.class);

    public static final AssetDescriptor<TextureAtlas> RECOMBINATION_BACKGROUND_ATLAS =
            new AssetDescriptor<>(AssetPaths.RECOMBINATION_BACKGROUND_ATLAS, TextureAtlas.class);

    public static final AssetDescriptor<TextureAtlas> REIONIZATION_BACKGROUND_ATLAS =
            new AssetDescriptor<>(AssetPaths.REIONIZATION_BACKGROUND_ATLAS, TextureAtlas.class);

    /**
     * Loaded ahead of the others so the loading screen can draw with it.
     */
    public static final AssetDescriptor<Skin> UI_SKIN =
            new AssetDescriptor<>(AssetPaths.UI_SKIN, Skin.class);

    public static final AssetDescriptor<Texture> TITLE_BANNER =
            new AssetDescriptor<>(AssetPaths.TITLE_BANNER, Texture.class);

    public static final AssetDescriptor<Music> MUSIC =
            new AssetDescriptor<>(AssetPaths.MUSIC, Music.class);

    public static final AssetDescriptor<TextureAtlas> BODIES_ATLAS =
            new AssetDescriptor<>(AssetPaths.BODIES, TextureAtlas.class);

    /**
     * Private, because the class only holds constants.
     */
    private AssetDescriptors() {}
}
