/*
 * Builds a read-only badge list: a title and four check boxes whose ticks mirror the badge flags
 * in GameManager.INSTANCE when the UI is built. The boxes sit on a skin panel that is centred in a
 * full-screen table. The superclass receives the last dark-matter background structure and a fresh
 * MoreMenuScreen.
 */
package com.welromex.darkmaster.menuscreens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.assets.RegionNames;
import com.welromex.darkmaster.common.GameManager;
import com.welromex.darkmaster.util.Constants;

public class BadgesMenuScreen extends MenuScreenWithBackgroundAndBackNavigation {

	public static final String TAG = BadgesMenuScreen.class.getName();
	
	public static final String TITLE = "Badges";
	/**
	 * Each description is shown verbatim as a check box label; the fugitive one gets a level
	 * suffix appended where it is used.
	 */
	public static final String DESERTER_DESCRIPTION = "chameleon - change color 10 times in one run";
	public static final String ASTRONAUT_DESCRIPTION = "astronaut - survive 3 complete jetpack boosts";
	public static final String GIANT_DESCRIPTION = "giant - become 100 times bigger than initially";
	public static final String FUGITIVE_DESCRIPTION = "fugitive - avoid collisions for 15 seconds";
	
	public BadgesMenuScreen(CosmologyGame game) {
		super(game, Assets.instance.darkMatterBackground.structures.peek(), new MoreMenuScreen(game));
	}

	@Override
	protected Actor createUi() {
		
		Table overallTable = new Table();
		
		Label title = new Label(TITLE, uiSkin, "big");
		title.setFontScale(Constants.TITLE_BIG_FONT_SCALE);
		
		// Disabling after setChecked keeps the box showing the stored flag while ignoring taps, so
		// a badge cannot be ticked or cleared from this screen.
		CheckBox deserter = new CheckBox(DESERTER_DESCRIPTION, uiSkin, Constants.MENU_CHECKBOX_STYLE);
		deserter.setChecked(GameManager.INSTANCE.deserterBadge);
		deserter.setDisabled(true);
		
		CheckBox astronaut = new CheckBox(ASTRONAUT_DESCRIPTION, uiSkin, Constants.MENU_CHECKBOX_STYLE);
		astronaut.setChecked(GameManager.INSTANCE.astronautBadge);
		astronaut.setDisabled(true);
		
		CheckBox giant = new CheckBox(GIANT_DESCRIPTION, uiSkin, Constants.MENU_CHECKBOX_STYLE);
		giant.setChecked(GameManager.INSTANCE.giantBadge);
		giant.setDisabled(true);
		
		CheckBox fugitive = new CheckBox(FUGITIVE_DESCRIPTION+" (reionization)", uiSkin, Constants.MENU_CHECKBOX_STYLE);
		fugitive.setChecked(GameManager.INSTANCE.fugitiveBadge);
		fugitive.setDisabled(true);
		
		Table badgesTable = new Table(uiSkin);
		// Every cell added below inherits this padding and left alignment; the title cell
		// overrides the alignment with center().
		badgesTable.defaults().pad(Constants.DEFAULT_MENU_PADDING).left();
		badgesTable.setBackground(Assets.instance.uiSkin.skin.getDrawable(RegionNames.PANEL));
		
		badgesTable.add(title).center().pad(Constants.MENU_PADDING_TITLE).row();
	
		badgesTable.add(deserter).row();
		badgesTable.add(astronaut).row();
		badgesTable.add(giant).row();
		// No row() follows the last badge because nothing is added after it.
		badgesTable.add(fugitive);

		badgesTable.center();
		overallTable.add(badgesTable);
		overallTable.center();
		overallTable.setFillParent(true);
		overallTable.pack();
		
		return overallTable;
	}
}
