/*
 * Base for screens that show one non-movable dialog. The given content table scrolls inside it,
 * and below it sit an optional "don't show again" check box and one button whose label and action
 * subclasses supply through the three abstract hooks. createUi runs from MenuScreenBase.show after
 * the stage exists, which dialog.show needs.
 */
package com.welromex.darkmaster.menuscreens;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.common.GameManager;
import com.welromex.darkmaster.util.Constants;

public abstract class DialogMenu extends MenuScreenWithBackground {

	public static final String SHOW_DIALOGS_TEXT = "Don't show this again.";
	Table content;
	
	public DialogMenu(CosmologyGame game, Table content, TextureAtlas.AtlasRegion backgroundRegion) {
		super(game, backgroundRegion);
		this.content = content;
	}

	@Override
	protected Actor createUi() {
		final Dialog dialog = new Dialog("", uiSkin);
		dialog.setMovable(false);

		Table contentTable = dialog.getContentTable();
		contentTable.pad(20);
		
		ScrollPane pane = new ScrollPane(content, uiSkin, Constants.SCROLL_PANE_STYLE);
		pane.setFadeScrollBars(false);
		
		// Pane size follows the virtual menu size; for a 720 by 1280 menu it is 576 wide and 960
		// high.
		contentTable.add(pane).width(menuWidth*0.8f).height(menuHeight*0.75f);

		Table buttonTable = dialog.getButtonTable();
		
		CheckBox dialogs = new CheckBox(SHOW_DIALOGS_TEXT, uiSkin, Constants.DIALOG_CHECKBOX_STYLE);
		// The box is ticked when dialogs are off. It is set before the listener is attached, so
		// this initial setChecked does not toggle the flag; afterwards each click flips box and
		// flag together.
		dialogs.setChecked(!GameManager.INSTANCE.showDialogs);
		dialogs.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				GameManager.INSTANCE.toggleShowDialogs();
			}
		});
		
		TextButton goBack = new TextButton(determineButtonText(), uiSkin, Constants.BUTTON_STYLE);
		goBack.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// The dialog is hidden before the subclass action runs, since that action may
				// switch screens.
				dialog.hide();
				doOnButtonPress();
			}
		});
		
		if(addCheckBox()) {
			buttonTable.add(dialogs).row();
		}
		buttonTable.add(goBack).width(Constants.NEW_BUTTON_STANDARD_WIDTH).height(Constants.NEW_BUTTON_HEIGHT);
		
		dialog.show(stage, Actions.show());
		// Centres the dialog in virtual coordinates once show() has sized it; for example, a
		// 600-wide dialog on a 720-wide menu lands at x = 60.
		dialog.setPosition(Math.round((menuWidth - dialog.getWidth()) / 2), Math.round((menuHeight - dialog.getHeight()) / 2));
		
		return dialog;
	}

	protected abstract void doOnButtonPress();
	protected abstract String determineButtonText();
	protected abstract boolean addCheckBox();
}
