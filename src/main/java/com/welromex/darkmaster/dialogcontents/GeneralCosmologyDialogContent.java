/*
 * Builds the general cosmology dialog, a paragraph about the universe's stages in which some stage
 * names are links to info dialogs. One sentence runs across four rows: a text table that ends in
 * the middle of a list, two link rows, and a closing text table. The add calls therefore follow
 * reading order. Every HyperlinkScreen target is an InfoDialogMenu built immediately, so one call
 * here also runs the recombination, reionization and dark matter info builders, the dark matter
 * one twice. The recombination and reionization builders each also decrement the GameManager
 * touchscreen counter.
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

public class GeneralCosmologyDialogContent {
    public static Table create(CosmologyGame game) {
        // Creates content for dialog window

        Table contentTable = new Table();

        Skin skin = Assets.instance.uiSkin.skin;
        // The embedded newline forces the break between the two title lines, and wrapping within
        // the fixed cell width set below handles any further breaks.
        Label contentTitle = new Label("General Info \non Cosmology", skin, "big");
        contentTitle.setWrap(true);
        contentTitle.setFontScale(Constants.DIALOG_TITLE_FONT_SCALE);

        // Ends at "primordial soup," because the list continues in the link rows, so any edit to
        // this text must keep the split points in step with those rows.
        String content1_1 =
                "Cosmology is the study of the origin, evolution, and eventual fate of the universe, " +
                        "as well as the large scale structures it contains. " +
                        "This is a huge topic: the universe is vast and complex, and we are a very small part of it. " +
                        "Luckily, cosmology gives us a way to understand the cosmos. " +
                        "We have amazingly precise observations of the universe around us, " +
                        "both of how it looks today and how it looked in the past: " +
                        "due to the finite speed of travel of light, the deeper into the universe we look, " +
                        "the further back in time we are able to see. " +
                        "This means that different observations like supernovae, galaxies, " +
                        "and even the background glow of the universe provide windows into the past of the cosmos.\n" +
                        "\n" +
                        "Thanks to these observations, we know the universe has gone through many different stages: " +
                        "inflation, primordial soup,";
        Table content1_1Table = Utils.createTextTable(content1_1);
        // A link row lays hyperlinks and plain labels side by side, and the ", " separators are
        // labels of their own.
        Table contentLinks1_1 = Utils.createLinkTable(
                new HyperlinkScreen("recombination",
                        new InfoDialogMenu(game, RecombinationInfoDialogContent.create(game)), game),
                Utils.createTextLabel(", "),
                new HyperlinkScreen("dark matter",
                        new InfoDialogMenu(game, DarkMatterInfoDialogContent.create(game)), game));
        // "clustering" opens the same dark matter info content as the earlier link, through a
        // second InfoDialogMenu built from a second create call.
        Table contentLinks1_2 = Utils.createLinkTable(
                new HyperlinkScreen("clustering",
                        new InfoDialogMenu(game, DarkMatterInfoDialogContent.create(game)), game),
                Utils.createTextLabel(", "),
                new HyperlinkScreen("reionization",
                        new InfoDialogMenu(game, ReionizationInfoDialogContent.create(game)), game),
                Utils.createTextLabel(", and now"));
        // Starts in lowercase because it finishes the sentence begun in the text table and link
        // rows above.
        Table content1_2Table = Utils.createTextTable(
                "dark energy driven expansion. " +
                        "In this game we explore three main stages that have helped shape " +
                        "the universe we live in today."
        );

        contentTable.add(contentTitle).width(Constants.DIALOG_TEXT_WIDTH).padBottom(Constants.DIALOG_TITLE_PADDING_BOTTOM).row();
        contentTable.add(content1_1Table).row();
        // left() keeps the short link rows flush with the text block instead of centered in the
        // wider table.
        contentTable.add(contentLinks1_1).left().row();
        contentTable.add(contentLinks1_2).left().row();
        contentTable.add(content1_2Table).row();

        contentTable.center();

        return contentTable;
    }
}
