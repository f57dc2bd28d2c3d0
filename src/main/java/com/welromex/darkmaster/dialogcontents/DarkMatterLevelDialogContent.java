/*
 * Builds the scene2d table for the dark matter level's intro dialog: a wrapped title, a gameplay
 * description, the shared controls explanation from Utils, and a link row that opens an info
 * dialog. Each call creates new widgets. It also builds the DarkMatterInfoDialogContent table
 * right away, because the InfoDialogMenu link target is constructed before any click.
 */
package com.welromex.darkmaster.dialogcontents;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.menuscreens.InfoDialogMenu;
import com.welromex.darkmaster.util.Constants;
import com.welromex.darkmaster.util.HyperlinkScreen;
import com.welromex.darkmaster.util.Utils;

public class DarkMatterLevelDialogContent {
    public static Table create(CosmologyGame game) {
        // Creates content for dialog window

        Table contentTable = new Table();

        // The skin is read from the global Assets singleton, so its UI skin must already be set up
        // when create is called.
        Skin skin = Assets.instance.uiSkin.skin;
        Label contentTitle = new Label("Dark Matter Clustering", skin, "big");
        // Wrapping only works when the cell has a fixed width, which the title cell gets from
        // DIALOG_TEXT_WIDTH when it is added below.
        contentTitle.setWrap(true);
        contentTitle.setFontScale(Constants.DIALOG_TITLE_FONT_SCALE);

        String content1 =
                "You are a cluster of dark matter in the early universe, setting the seeds for galaxies to be able to form. " +
                        "To do this, you need to grow as much as possible: dark matter interacts gravitationally, " +
                        "so you can build huge clusters which will provide the perfect initial conditions for stars to emerge.\n" +
                        "\n" +
                        "Try to collect smaller clusters to grow in size. But watch out: bigger clusters will eat you up in turn!\n";
        Table content1Table = Utils.createTextTable(content1);

        Table controlsExplanation = Utils.createControlsExplanation();

        Table linkLabel = Utils.createTextTable("Learn more about this level on the");
        // The hyperlink text continues the sentence started by linkLabel, and the separate "."
        // label ends it on the same row.
        Table linkToMenu = Utils.createLinkTable(
                new HyperlinkScreen("information page",
                        new InfoDialogMenu(game, DarkMatterInfoDialogContent.create(game)), game),
                Utils.createTextLabel("."));

        contentTable.add(contentTitle).width(Constants.DIALOG_TEXT_WIDTH).padBottom(Constants.DIALOG_TITLE_PADDING_BOTTOM).row();
        contentTable.add(content1Table).row();
        contentTable.add(controlsExplanation).row();
        contentTable.add(linkLabel).row();
        // The last cell is left-aligned so the link row lines up with the text's left edge, and it
        // needs no row() because nothing follows it.
        contentTable.add(linkToMenu).left();

        contentTable.center();

        return contentTable;
    }
}
