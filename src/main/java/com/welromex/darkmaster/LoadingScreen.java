/*
 * Shows a message and a progress bar while the shared AssetManager loads its queued assets, then
 * hands off to the main menu. The skin is read from Assets.instance in show, so
 * Assets.beginInitialization must have loaded it first. Each render frame pushes the manager's
 * progress into the bar, draws the stage and calls update(). Once update reports everything
 * loaded, a short countdown runs before Assets.finishInitialization wraps the loaded assets, the
 * music starts and the screen switches. Hiding the screen disposes its stage and renderer.
 */
package com.welromex.darkmaster;

import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.common.GameManager;
import com.welromex.darkmaster.menuscreens.MainMenuScreen;
import com.welromex.darkmaster.util.Constants;
import com.welromex.darkmaster.util.Utils;

public class LoadingScreen extends ScreenAdapter {

    //ATTRIBUTES
    public static final String LOADING_MESSAGE = "The universe is being created for you...";
    private CosmologyGame game;
    private AssetManager assetManager;
    /**
     * Set once loading and the delay are both done; it stops the countdown and makes the screen
     * switch happen in that same frame.
     */
    private boolean changeScreen;

    //Stage and viewports
    private Stage stage;
    private Viewport viewport;

    private ShapeRenderer renderer;
    private ProgressBar progressBar;
    /**
     * Seconds the full bar stays visible after loading ends, reduced by each frame's delta.
     */
    private float waitTime = 0.75f;

    //CONSTRUCTOR
    public LoadingScreen (CosmologyGame game, AssetManager assetManager) {
        this.game = game;
        this.assetManager = assetManager;
    }

    @Override
    public void show () {
        renderer = new ShapeRenderer();
        viewport = new FitViewport(Constants.MENU_WIDTH, Constants.MENU_HEIGHT);
        stage = new Stage(viewport, game.getBatch());

        Skin skin = Assets.instance.uiSkin.skin;

        Table table = new Table();

        Label loadingMessageLabel = new Label(LOADING_MESSAGE, skin, "big");
        loadingMessageLabel.setFontScale(0.48f);
        // The range of 0 to 1 matches getProgress, so a progress of 0.37 fills 37 percent of the
        // bar.
        progressBar = new ProgressBar(0, 1, 0.01f, false, skin, Constants.PROGRESS_BAR_STYLE);
        table.defaults().pad(10);
        table.add(loadingMessageLabel).row();
        table.add(progressBar);
        table.center();
        table.setFillParent(true);
        table.pack();

        stage.addActor(table);
    }

    @Override
    public void render(float delta) {
        Utils.clearScreen();

        float progress = assetManager.getProgress();
        progressBar.setValue(progress);

        //Draws the stage
        stage.draw();

        // update() is called first and returns true only when the queue is empty, so loading
        // advances on every frame.
        if (assetManager.update() && !changeScreen){
            waitTime -= delta;
            if (waitTime < 0){
                changeScreen = true;
                Assets.instance.finishInitialization(assetManager);
            }
        }

        if (changeScreen) {
            Music music = Assets.instance.audio.music;
            music.setLooping(true);
            if (GameManager.INSTANCE.playMusic) {
                music.play();
            }
            game.setScreen(new MainMenuScreen(game));
        }
    }

    @Override
    public void hide() {
        dispose();
    }


    @Override
    public void dispose() {
        renderer.dispose();
        stage.dispose();
    }

    //UTILITY METHODS
    @Override
    public void resize(int width, int height) {
        viewport.update(width, height, true);
    }
}
