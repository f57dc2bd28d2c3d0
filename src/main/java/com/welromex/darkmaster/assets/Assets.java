/*
 * Loads the game's assets in two phases and exposes them through one shared instance.
 * beginInitialization loads the UI skin at once and only queues the rest. The caller then calls
 * update() on the same AssetManager until it finishes, and only after that may
 * finishInitialization fetch each asset and wrap it in a small holder object. Load failures are
 * logged through the error listener instead of thrown. Disposing the instance disposes the manager
 * and, with it, the assets it loaded.
 */
package com.welromex.darkmaster.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

public class Assets implements Disposable, AssetErrorListener {

    public static final String TAG = Assets.class.getName();

    /**
     * Created eagerly; the private constructor keeps it the only instance, and its holders stay
     * null until the init methods run.
     */
    public static final Assets instance = new Assets();

    /**
     * Kept so dispose can release it, which needs beginInitialization to have run first.
     */
    private AssetManager assetManager;
    public DarkMatterBackground darkMatterBackground;
    public RecombinationBackground recombinationBackground;
    public ReionizationBackground reionizationBackground;
    /**
     * Set in beginInitialization; the other holders appear only after finishInitialization.
     */
    public UiSkin uiSkin;
    public TitleBanner titleBanner;
    public Audio audio;
    public Bodies bodies;


    private Assets () { }

    public void beginInitialization (AssetManager assetManager) {
        this.assetManager = assetManager;
        assetManager.setErrorListener(this);

        //Loading the skin here to set the loading scene
        assetManager.load(AssetDescriptors.UI_SKIN);
        // Blocks until the skin is loaded while nothing else is queued yet, so the loading screen
        // has its skin right away.
        assetManager.finishLoadingAsset(AssetDescriptors.UI_SKIN.fileName);
        Skin skin = assetManager.get(AssetDescriptors.UI_SKIN); //Get can only be used after loading, otherwise it crashes
        uiSkin = new UiSkin(skin);

        // These calls only queue; the loading itself happens in later update() calls.
        assetManager.load(AssetDescriptors.TITLE_BANNER);
        assetManager.load(AssetDescriptors.DARK_MATTER_BACKGROUND_ATLAS);
        assetManager.load(AssetDescriptors.RECOMBINATION_BACKGROUND_ATLAS);
        assetManager.load(AssetDescriptors.REIONIZATION_BACKGROUND_ATLAS);
        assetManager.load(AssetDescriptors.MUSIC);
        assetManager.load(AssetDescriptors.BODIES_ATLAS);
    }

    public void finishInitialization (AssetManager assetManager) {
        // get throws for an asset that is not loaded, so this must wait until update() has
        // returned true.
        Texture titleBanner = assetManager.get(AssetDescriptors.TITLE_BANNER);

        TextureAtlas darkMatterAtlas = assetManager.get(AssetDescriptors.DARK_MATTER_BACKGROUND_ATLAS);
        TextureAtlas recombinationAtlas = assetManager.get(AssetDescriptors.RECOMBINATION_BACKGROUND_ATLAS);
        TextureAtlas reionizationAtlas = assetManager.get(AssetDescriptors.REIONIZATION_BACKGROUND_ATLAS);
        Music music = assetManager.get(AssetDescriptors.MUSIC);
        TextureAtlas bodiesAtlas = assetManager.get(AssetDescriptors.BODIES_ATLAS);

        this.titleBanner = new TitleBanner(titleBanner);
        this.darkMatterBackground = new DarkMatterBackground(darkMatterAtlas);
        this.recombinationBackground = new RecombinationBackground(recombinationAtlas);
        this.reionizationBackground = new ReionizationBackground(reionizationAtlas);
        this.audio = new Audio(music);
        this.bodies = new Bodies(bodiesAtlas);

    }

    @Override
    public void dispose() {
        // Unloads everything the manager holds, so the holder fields then point at disposed
        // objects.
        assetManager.dispose();
    }

    @Override
    public void error(AssetDescriptor asset, Throwable throwable) {
        // Only logs; the failed asset stays unloaded, so the problem shows up again when
        // finishInitialization tries to get it.
        Gdx.app.error(TAG, "Couldn't load asset: " + asset.fileName, throwable);
    }

    //LOCAL CLASSES
    public class UiSkin {

        public final Skin skin;

        public UiSkin (Skin skin) {
            this.skin = skin;
        }
    }

    public class TitleBanner {

        public final Texture texture;

        public TitleBanner (Texture texture) {
            this.texture = texture;
        }
    }

    public class DarkMatterBackground {

        public final Array<TextureAtlas.AtlasRegion> structures;

        public DarkMatterBackground (TextureAtlas atlas) {
            // All regions in atlas order, so a picture is picked by index.
            structures = atlas.getRegions();
        }
    }

    public class RecombinationBackground {

        public final Array<TextureAtlas.AtlasRegion> structures;

        public RecombinationBackground (TextureAtlas atlas) {
            structures = atlas.getRegions();
        }
    }

    public class ReionizationBackground {

        public final Array<TextureAtlas.AtlasRegion> structures;

        public ReionizationBackground (TextureAtlas atlas) {
            structures = atlas.getRegions();
        }
    }

    public class Audio {

        public final Music music;

        public Audio (Music music) {
            this.music = music;
        }
    }

    public class Bodies {

        public final TextureAtlas.AtlasRegion darkMatter;
        public final TextureAtlas.AtlasRegion proton;
        public final TextureAtlas.AtlasRegion neutralHydrogen;
        public final TextureAtlas.AtlasRegion electron;
        public final TextureAtlas.AtlasRegion photon;

        public Bodies (TextureAtlas atlas) {
            // findRegion returns null for a name missing from the atlas, so a mismatched name
            // leaves its field null instead of raising an error.
            this.darkMatter = atlas.findRegion(RegionNames.DARK_MATTER);
            this.proton = atlas.findRegion(RegionNames.PROTON);
            this.neutralHydrogen = atlas.findRegion(RegionNames.NEUTRAL_HYDROGEN);
            this.electron = atlas.findRegion(RegionNames.ELECTRON);
            this.photon = atlas.findRegion(RegionNames.PHOTON);
        }
    }
}
