/*
 * Builds the reionization info dialog: a title, one explanatory text table, and a link row whose
 * Play link starts the hydrogen gameplay level. Like the recombination info builder, every call
 * constructs a HydrogenGameplayScreen right away for the link and decrements the GameManager
 * touchscreen-controls counter. This happens even when the table is built only as an information
 * link target inside another dialog.
 */
package com.welromex.darkmaster.dialogcontents;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.common.GameManager;
import com.welromex.darkmaster.gameplayscreens.HydrogenGameplayScreen;
import com.welromex.darkmaster.util.Constants;
import com.welromex.darkmaster.util.HyperlinkGameplayScreen;
import com.welromex.darkmaster.util.Utils;

public class ReionizationInfoDialogContent {
    public static Table create(CosmologyGame game) {
        // Creates content for dialog window

        Table contentTable = new Table();

        Skin skin = Assets.instance.uiSkin.skin;
        Label contentTitle = new Label("Reionization", skin, "big");
        // The title is neither wrapped nor given a fixed cell width, so the cell takes its size
        // from the title text.
        contentTitle.setFontScale(Constants.DIALOG_TITLE_FONT_SCALE);

        // The whole explanation is one string, with "\n\n" separating paragraphs inside one text
        // table, since no link rows interrupt it.
        String content1_1 =
                "The third game level is inspired by a more recent epoch in the history of the universe " +
                        "called reionization, which started around 150 million years after the Big Bang and " +
                        "lasted two billion years, ending over eleven billion years before the current epoch. " +
                        "The recombination epoch left the universe filled with neutral hydrogen atoms " +
                        "(on top of the dominant dark matter component). Triggered by dark matter clustering, this hydrogen " +
                        "could form the first stars. In turn, the light emitted by these stars included very " +
                        "energetic photons which were able to split up most neutral hydrogen atoms into protons and " +
                        "electrons, reionizing the universe! By chance, at that time atoms were very diluted in the cosmos, " +
                        "as a result of the expansion of the universe. Otherwise, this process could have made the universe " +
                        "completely opaque again, and could have erased any picture of the baby universe " +
                        "(like the map of the Cosmic Microwave Background).\n" +
                        "\n" +
                        "In this phase of the game, you play the role of a hydrogen cluster going " +
                        "through the reionization era, but trying to resit to the majority trend: you want " +
                        "to delay the time at which your atoms will get ionized! " +
                        "The background image shows the typical distribution of atoms in our universe " +
                        "on very large scales and its evolution during this epoch according to modern simulations.\n";
        Table content1_1Table = Utils.createTextTable(content1_1);
        // HyperlinkGameplayScreen receives a screen that is already built, so the screen exists
        // from this point whether or not Play is clicked.
        Table contentLinks1_1 = Utils.createLinkTable(
                new HyperlinkGameplayScreen("Play",
                        new HydrogenGameplayScreen(game), game),
                Utils.createTextLabel(" the reionization level."));

        // This changes global state in the GameManager singleton. It runs on every create call,
        // whether or not the returned table is ever shown.
        GameManager.INSTANCE.decrementNumberRunsWithTouchscreenControls();

        contentTable.add(contentTitle).padBottom(Constants.DIALOG_TITLE_PADDING_BOTTOM).row();
        contentTable.add(content1_1Table).row();
        // The Play row is left-aligned, and as the final cell it needs no row().
        contentTable.add(contentLinks1_1).left();

        contentTable.center();

        return contentTable;
    }
}
