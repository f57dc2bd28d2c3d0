/*
 * Builds the credits dialog content: a headline, then plain text labels and web-address hyperlinks
 * alternating one per row in a single column. Paragraph breaks come from \n characters inside the
 * labels.
 */
package com.welromex.darkmaster.dialogcontents;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.util.Constants;
import com.welromex.darkmaster.util.HyperlinkUrl;
import com.welromex.darkmaster.util.Utils;

public class CreditsDialogContent {
	/**
	 * Needs no game reference because none of its links switch screens; every call returns a new
	 * table.
	 */
	public static Table create() {
		Table table = new Table();

		Skin skin = Assets.instance.uiSkin.skin;

		Label headline = new Label("Credits", skin, "big");
		headline.setFontScale(Constants.DIALOG_TITLE_FONT_SCALE);

		Label p1 = Utils.createTextLabel("This app was created by Alex Miller as a master thesis at RWTH Aachen University. The work was supervised by Jordan Fischer, Dana K. Hill and Noah Berger who contributed with ideas and feedback. Jordan Fischer also contributed the app name as well as the soundtrack which he created using GarageBand. The educational texts shown in the info section and on the level end screen are a collaborative effort of Jordan Fischer and Dana K. Hill.\n\nThe game was built with libgdx, licensed under Apache Version 2.0: ");
		// Display text and target are identical, so the reader sees the exact address that will
		// open.
		HyperlinkUrl p1_url = new HyperlinkUrl("https://github.com/libgdx/libgdx/blob/master/LICENSE", "https://github.com/libgdx/libgdx/blob/master/LICENSE");
		Label p2 = Utils.createTextLabel("\nThe custom skin used for the user interface is based on the Glassy UI skin provided by Robin \"Robo\" Baker at ");
		HyperlinkUrl p2_url = new HyperlinkUrl("https://github.com/czyzby/gdx-skins", "https://github.com/czyzby/gdx-skins");
		Label p3 = Utils.createTextLabel("\nIt is available under the CC BY license: ");
		HyperlinkUrl p3_url = new HyperlinkUrl("https://creativecommons.org/licenses/by/4.0/", "https://creativecommons.org/licenses/by/4.0/");
		Label p4 = Utils.createTextLabel("\nKey elements have been modified. The button design was revised by Noah Berger who also created the title banner displayed in the main menu.\n\nThe font used for the countdown in the reionization level was taken from ");
		HyperlinkUrl p4_url = new HyperlinkUrl("https://fonts.google.com/specimen/Quicksand", "https://fonts.google.com/specimen/Quicksand");
		Label p5 = Utils.createTextLabel("\nIt is available under the Open Font License: ");
		HyperlinkUrl p5_url = new HyperlinkUrl("https://scripts.sil.org/cms/scripts/page.php?site_id=nrsi&id=OFL_web", "https://scripts.sil.org/cms/scripts/page.php?site_id=nrsi&id=OFL_web");
		Label p6 = Utils.createTextLabel("\nThe pictures used for the background art are an outcome of the work of Martin Vogel (dark matter and reionization level) \nand Peter Lang (recombination level).\n\nSimon Wolf has been of help by providing a whole arsenal of testing devices. Jordan Fischer, Martin Vogel, Tom Keller and Felix Braun assisted massively in creating the iOS version by granting physical access to apple hardware. Everybody testing the app on his own device has been an important puzzle piece in this project as well. \n\n\nA big thank you to all contributors!");

		// The headline is added before defaults() is changed, so DIALOG_TEXT_WIDTH applies to the
		// body rows that follow but not to the headline cell.
		table.add(headline).padBottom(Constants.DIALOG_TITLE_PADDING_BOTTOM).row();
		table.defaults().width(Constants.DIALOG_TEXT_WIDTH);
		table.add(p1).row();
		table.add(p1_url).row();
		table.add(p2).row();
		table.add(p2_url).row();
		table.add(p3).row();
		table.add(p3_url).row();
		table.add(p4).row();
		table.add(p4_url).row();
		table.add(p5).row();
		table.add(p5_url).row();
		// Last cell of the table, so no row() call follows it.
		table.add(p6);

		// Centers the content block within the bounds the dialog assigns.
		table.center();

		return table;
	}
}
