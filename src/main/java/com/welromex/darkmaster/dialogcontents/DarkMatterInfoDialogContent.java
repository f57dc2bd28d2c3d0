/*
 * Builds the info dialog content for the dark matter level: a wrapped headline, explanatory text,
 * a link to an external article, and a Play link that starts the level. Each build also changes
 * the saved touchscreen-run count through GameManager.
 */
package com.welromex.darkmaster.dialogcontents;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.common.GameManager;
import com.welromex.darkmaster.gameplayscreens.DarkMatterGameplayScreen;
import com.welromex.darkmaster.util.Constants;
import com.welromex.darkmaster.util.HyperlinkGameplayScreen;
import com.welromex.darkmaster.util.HyperlinkUrl;
import com.welromex.darkmaster.util.Utils;

public class DarkMatterInfoDialogContent {
	/**
	 * The game is handed to the gameplay screen and its hyperlink so the Play link can switch
	 * screens.
	 */
	public static Table create(CosmologyGame game) {
		Table table = new Table();

		Skin skin = Assets.instance.uiSkin.skin;

		Label headline = new Label("Dark Matter Clustering", skin, "big");
		headline.setWrap(true);
		headline.setFontScale(Constants.DIALOG_TITLE_FONT_SCALE);
		Table p1 = Utils.createTextTable("The first game level is inspired by one of the longest stages in the evolution of our universe, starting 400 000 years after the Big Bang and still ongoing today, 13.8 billion years after the Big Bang. During this time period the universe is transparent and features a spectacular phenomenon on large scales: the clustering of dark matter.");
		Table p2 = Utils.createLinkTable(new HyperlinkUrl("Dark matter", "https://blog.rwth-aachen.de/particle-physics-theory/2018/01/17/ttk-outreach-a-beginners-guide-to-dark-matter"), Utils.createTextLabel(" is a mysterious"));
		Table p3 = Utils.createTextTable("ingredient of the universe that has mass but does not interact with light. As such, we know it is there due to its gravitational effects, but we cannot actually see it with our usual telescopes. Starting from very small over-densities inherited from earlier stages in the evolution of the universe, dark matter tends to cluster gravitationally. In other words, little clusters are continuously attracted towards each other by gravity, and collapse into bigger clusters.\n\nThe formation of stars, galaxies, and even planets, is a result of this process: the formation of stars out of the smooth clouds of matter present in the early universe requires special conditions, and in particular a very dense environment, which is exactly created by gravitational attraction at the center of big clusters of dark matter.\n\nDark matter clustering is what this phase of the game is showing. The dark matter clusters, represented symbolically as black bubbles, are mutually attracted by gravitational forces. Your own cluster at the bottom also feels the force from other clusters, so it will become gradually more difficult to escape from the attraction of bigger clusters, unless you manage to quickly build your own big cluster by attracting smaller ones. The background image shows the typical distribution of dark matter in our universe on very large scales and its evolution during this epoch according to modern simulations.\n");
		// The DarkMatterGameplayScreen is constructed here, when the dialog content is built, not
		// when Play is tapped.
		Table p4 = Utils.createLinkTable(new HyperlinkGameplayScreen("Play", new DarkMatterGameplayScreen(game), game), Utils.createTextLabel(" the dark matter level."));

		// Runs on every create call and lowers the saved touchscreen-run count by one, but only
		// while accelerometer control is off; with it on, the counter stays as it is.
		GameManager.INSTANCE.decrementNumberRunsWithTouchscreenControls();

		table.add(headline).width(Constants.DIALOG_TEXT_WIDTH).padBottom(Constants.DIALOG_TITLE_PADDING_BOTTOM).row();
		table.add(p1).row();
		// Link rows are left-aligned, while the plain text rows p1 and p3 keep the cell's default
		// alignment.
		table.add(p2).left().row();
		table.add(p3).row();
		table.add(p4).left().row();

		// Centers the assembled rows within the bounds the dialog gives the table.
		table.center();

		return table;
	}
}
