package com.welromex.darkmaster;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.welromex.darkmaster.common.GameManager;
import com.welromex.darkmaster.menuscreens.MainMenuScreen;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.nio.file.Paths;

/**
 * Starts the game the way the desktop launcher does, on libGDX's headless backend: GL, graphics,
 * audio, the network and input are Mockito mocks, and the test thread drives the frames.
 */
public final class HeadlessGame {

    public static final int WIDTH = 540;
    public static final int HEIGHT = 960;
    public static final float FRAME_TIME = 1 / 60f;

    private static CosmologyGame game;
    private static InputProcessor inputProcessor;
    private static String preferencesDirectory;
    private static Application application;

    private HeadlessGame() {}

    /** A new CosmologyGame, created and rendered until its main menu shows. */
    public static CosmologyGame start() {
        if (Gdx.app == null) {
            File preferences = new File("target/prefs").getAbsoluteFile();
            deleteAll(preferences);
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.renderInterval = -1;
            // Headless preferences are External files, which resolve against the home folder.
            preferencesDirectory = Paths.get(System.getProperty("user.home")).relativize(preferences.toPath()).toString();
            config.preferencesDirectory = preferencesDirectory;
            application = new HeadlessApplication(new ApplicationAdapter() {}, config);
        }
        Gdx.app = application;
        mockDevices();
        GameManager.INSTANCE.controlModeIsAccelerometer = false;
        GameManager.INSTANCE.velocityModeIsJetpack = false;
        GameManager.INSTANCE.showDialogs = true;
        GameManager.INSTANCE.playMusic = true;
        if (game != null) game.dispose();
        game = new CosmologyGame();
        game.create();
        // The assets load on another thread, so the frames run until they are in, for up to a minute.
        long deadline = System.nanoTime() + 60_000_000_000L;
        while (!(game.getScreen() instanceof MainMenuScreen) && System.nanoTime() < deadline) game.render();
        return game;
    }

    /** Replaces GL, graphics, audio, the network and input with fresh mocks of a WIDTH x HEIGHT screen. */
    private static void mockDevices() {
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(invocation -> ((IntBuffer) invocation.getArgument(2)).put(0, 1))
                .when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(invocation -> ((IntBuffer) invocation.getArgument(2)).put(0, 1))
                .when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        Gdx.gl = gl;
        Gdx.gl20 = gl;

        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(WIDTH);
        when(graphics.getHeight()).thenReturn(HEIGHT);
        when(graphics.getBackBufferWidth()).thenReturn(WIDTH);
        when(graphics.getBackBufferHeight()).thenReturn(HEIGHT);
        when(graphics.getDeltaTime()).thenReturn(FRAME_TIME);
        Gdx.graphics = graphics;

        Audio audio = mock(Audio.class);
        when(audio.newMusic(any())).thenAnswer(invocation -> mock(Music.class));
        Gdx.audio = audio;
        Gdx.net = mock(Net.class);

        Input input = mock(Input.class);
        doAnswer(invocation -> inputProcessor = invocation.getArgument(0)).when(input).setInputProcessor(any());
        when(input.getInputProcessor()).thenAnswer(invocation -> inputProcessor);
        Gdx.input = input;
    }

    /** Lets Gdx.app report a desktop, where the arrow keys steer; the headless backend reports HeadlessDesktop. */
    public static void reportDesktop() {
        Gdx.app = spy(application);
        doReturn(Application.ApplicationType.Desktop).when(Gdx.app).getType();
    }

    public static void frames(int count) {
        for (int i = 0; i < count; i++) game.render();
    }

    /** Holds the key down for one frame. */
    public static void press(int keycode) {
        when(Gdx.input.isKeyJustPressed(keycode)).thenReturn(true);
        when(Gdx.input.isKeyPressed(keycode)).thenReturn(true);
        game.render();
        when(Gdx.input.isKeyJustPressed(keycode)).thenReturn(false);
        when(Gdx.input.isKeyPressed(keycode)).thenReturn(false);
    }

    /** The button or label showing exactly this text on the current screen's stage. */
    public static Actor find(String text) {
        Actor actor = find(((Stage) Gdx.input.getInputProcessor()).getRoot(), text);
        if (actor == null) throw new GdxRuntimeException("Nothing shows \"" + text + "\"");
        return actor;
    }

    private static Actor find(Group group, String text) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text)) return actor;
            if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) return actor;
            if (actor instanceof Group) {
                Actor found = find((Group) actor, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Presses the button showing this text, or clicks the link showing it, as a player's tap would. */
    public static void click(String text) {
        Actor actor = find(text);
        if (actor instanceof Button) {
            ((Button) actor).toggle();
            return;
        }
        for (EventListener listener : actor.getListeners()) {
            if (listener instanceof ClickListener) ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
        }
    }

    /** Every text shown on the current screen's stage, one per line. */
    public static String shownText() {
        StringBuilder text = new StringBuilder();
        collectText(((Stage) Gdx.input.getInputProcessor()).getRoot(), text);
        return text.toString();
    }

    private static void collectText(Group group, StringBuilder text) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Label) text.append(((Label) actor).getText()).append('\n');
            if (actor instanceof Group) collectText((Group) actor, text);
        }
    }

    /** The game's preferences as a new start reads them from disk. */
    public static Preferences storedPreferences() {
        return new HeadlessPreferences(CosmologyGame.class.getSimpleName(), preferencesDirectory);
    }

    /** A field the game keeps to itself, such as a screen's level. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new GdxRuntimeException(e);
            }
        }
        throw new GdxRuntimeException("No field " + name);
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteAll(child);
        file.delete();
    }
}
