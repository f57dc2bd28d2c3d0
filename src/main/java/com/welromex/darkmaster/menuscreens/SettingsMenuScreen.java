/*
 * Settings screen that reads the current values from GameManager.INSTANCE when its UI is built and
 * writes each change back. Two radio groups choose the control mode (touchscreen or accelerometer)
 * and the velocity mode (jetpack or target velocity), and two checkboxes toggle informative
 * dialogs and music. Every listener is attached only after its widget's initial state has been set
 * from GameManager, so presetting the widgets does not trigger the handlers. The widgets form one
 * column on a panel background, centred in a table that fills its parent.
 */
package com.welromex.darkmaster.menuscreens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.assets.RegionNames;
import com.welromex.darkmaster.common.GameManager;
import com.welromex.darkmaster.util.Constants;

public class SettingsMenuScreen extends MenuScreenWithBackgroundAndBackNavigation {

	public static final String SHOW_DIALOGS_TEXT = "show informative dialogs after choosing a level";
	public static final String PLAY_MUSIC_TEXT = "play music";

	public static final String TAG = SettingsMenuScreen.class.getName();

	private static final String TITLE = "Settings";
	private static final String CONTROLLING_MODE_TEXT = "Choose controlling mode";
	public static final String VELOCITY_MODE_TEXT = "Choose velocity mode";
	private static final String TOUCHSCREEN_CHECKBOX_TEXT = "touchscreen";
	private static final String ACCELEROMETER_CHECKBOX_TEXT = "accelerometer";
	private static final String TARGET_VELOCITY_CHECKBOX_TEXT = "target velocity";
	private static final String JETPACK_CHECKBOX_TEXT = "jetpack";

	private CheckBox playMusic;
	private CheckBox showDialogs;
	private CheckBox touchScreenControls;
	private CheckBox accelerometerControls;
	private ButtonGroup<CheckBox> checkBoxGroup;
	private CheckBox targetVelocity;
	private CheckBox jetpack;
	private ButtonGroup<CheckBox> velocityModeCheckBoxGroup;

	public SettingsMenuScreen(CosmologyGame game) {

		super(game, Assets.instance.darkMatterBackground.structures.peek(), new MainMenuScreen(game));

	}

	@Override
	protected Actor createUi () {

		Table settingsTable = new Table();

		// Set up title and labels
		Label titleLabel = new Label(TITLE, uiSkin, "big");
		titleLabel.setFontScale(Constants.TITLE_BIG_FONT_SCALE);
		Label controlModeLabel = new Label(CONTROLLING_MODE_TEXT, uiSkin);
		Label velocityModeLabel = new Label(VELOCITY_MODE_TEXT, uiSkin);
		Label miscellaneousLabel = new Label("Miscellaneous features", uiSkin);

		// Checkbox for choosing between touchscreen and accelerometer controls
		touchScreenControls = new CheckBox(TOUCHSCREEN_CHECKBOX_TEXT, uiSkin, Constants.RADIO_BUTTON_STYLE);
		accelerometerControls = new CheckBox(ACCELEROMETER_CHECKBOX_TEXT, uiSkin, Constants.RADIO_BUTTON_STYLE);
		// ButtonGroup defaults to exactly one checked button, so checking one radio box unchecks
		// the other; adding the first box also checks it before the saved mode is applied below.
		checkBoxGroup = new ButtonGroup<>(touchScreenControls, accelerometerControls);
		// setChecked(String) looks boxes up by label text, so these constants must match the
		// labels given to the CheckBox constructors; here both come from the same constants.
		if(GameManager.INSTANCE.controlModeIsAccelerometer) checkBoxGroup.setChecked(ACCELEROMETER_CHECKBOX_TEXT);
		else checkBoxGroup.setChecked(TOUCHSCREEN_CHECKBOX_TEXT);
		// Both boxes share one listener, which asks the group which box is checked instead of
		// using the event's actor.
		ChangeListener controlModeListener = new ChangeListener() {
			@Override
			public void changed (ChangeEvent event, Actor actor) {
				controlModeChanged();
			}
		};
		touchScreenControls.addListener(controlModeListener);
		accelerometerControls.addListener(controlModeListener);

		// Checkbox for choosing between velocity modes
		jetpack = new CheckBox(JETPACK_CHECKBOX_TEXT, uiSkin, Constants.RADIO_BUTTON_STYLE);
		targetVelocity = new CheckBox(TARGET_VELOCITY_CHECKBOX_TEXT, uiSkin, Constants.RADIO_BUTTON_STYLE);
		velocityModeCheckBoxGroup = new ButtonGroup<>(jetpack, targetVelocity);
		if(GameManager.INSTANCE.velocityModeIsJetpack) velocityModeCheckBoxGroup.setChecked(JETPACK_CHECKBOX_TEXT);
		else velocityModeCheckBoxGroup.setChecked(TARGET_VELOCITY_CHECKBOX_TEXT);
		ChangeListener velocityModeListener = new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				velocityModeChanged();
			}
		};
		targetVelocity.addListener(velocityModeListener);
		jetpack.addListener(velocityModeListener);

		// Set up checkboxes for miscellaneous features
		showDialogs = new CheckBox(SHOW_DIALOGS_TEXT, uiSkin, Constants.MENU_CHECKBOX_STYLE);
		// The saved state is set before the listener is attached because setChecked fires a change
		// event, which would otherwise call toggleShowDialogs and flip the stored value.
		showDialogs.setChecked(GameManager.INSTANCE.showDialogs);
		ChangeListener showDialogsListener = new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Toggling instead of reading isChecked keeps the stored flag right only while it
				// starts equal to the box, which the order above ensures; the music box below
				// follows the same rule.
				GameManager.INSTANCE.toggleShowDialogs();
			}
		};
		showDialogs.addListener(showDialogsListener);
		playMusic = new CheckBox(PLAY_MUSIC_TEXT, uiSkin, Constants.MENU_CHECKBOX_STYLE);
		playMusic.setChecked(GameManager.INSTANCE.playMusic);
		ChangeListener playMusicListener = new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				GameManager.INSTANCE.togglePlayMusic();
			}
		};
		playMusic.addListener(playMusicListener);

		// Set up table that defines settings menù background
		Table menuTable = new Table(uiSkin);
		menuTable.setBackground(Assets.instance.uiSkin.skin.getDrawable(RegionNames.PANEL));

		// Set up the settings menù
		Table menu = new Table(uiSkin);
		// Every cell defaults to the standard padding and left alignment; the title row overrides
		// both so it sits centred with title padding.
		menu.defaults().pad(Constants.DEFAULT_MENU_PADDING).left();
		menu.add(titleLabel).center().pad(Constants.MENU_PADDING_TITLE).row();
		menu.add(controlModeLabel).row();
		menu.add(touchScreenControls).row();
		menu.add(accelerometerControls).row();
		// The extra top padding separates the velocity group from the control-mode group, and the
		// miscellaneous label below uses the same gap.
		menu.add(velocityModeLabel).padTop(Constants.MENU_PADDING_BETWEEN_SETTINGS_ENTRIES).row();
		menu.add(targetVelocity).row();
		menu.add(jetpack).row();
		menu.add(miscellaneousLabel).padTop(Constants.MENU_PADDING_BETWEEN_SETTINGS_ENTRIES).row();
		menu.add(showDialogs).row();
		menu.add(playMusic);
		menu.center();
		menu.pad(Constants.MENU_PADDING_AROUND_SETTINGS);

		// Set up final layout
		menuTable.add(menu);
		settingsTable.add(menuTable);
		settingsTable.center();
		settingsTable.setFillParent(true);
		// The outer table fills its parent and centres the panel that holds the packed column of
		// settings.
		settingsTable.pack();
		return settingsTable;

	}

	private void controlModeChanged() {

		CheckBox currentChecked = checkBoxGroup.getChecked();
		// Touchscreen maps to false and accelerometer to true; if the group reports neither box,
		// the stored mode is left as it was.
		if(currentChecked == touchScreenControls) GameManager.INSTANCE.setControlModeIsAccelerometer(false);
		else if(currentChecked == accelerometerControls) GameManager.INSTANCE.setControlModeIsAccelerometer(true);

	}

	private void velocityModeChanged() {

		CheckBox currentChecked = velocityModeCheckBoxGroup.getChecked();
		// Target velocity maps to false and jetpack to true, mirroring the control-mode handler,
		// and neither box leaves the setting unchanged.
		if(currentChecked == targetVelocity) {
			GameManager.INSTANCE.setVelocityModeIsJetpack(false);
		}
		else if(currentChecked == jetpack) {
			GameManager.INSTANCE.setVelocityModeIsJetpack(true);
		}

	}

}
