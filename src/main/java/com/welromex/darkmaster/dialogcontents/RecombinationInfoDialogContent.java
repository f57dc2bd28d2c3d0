/*
 * Builds the recombination info dialog: a title, explanatory text split around a two-part link to
 * an external article, more text, and a row that starts the proton gameplay level. Building it
 * does more than lay out the table. It constructs a ProtonGameplayScreen for the Play link and
 * calls decrementNumberRunsWithTouchscreenControls on the GameManager singleton. Both happen on
 * every call, including when another dialog builds this content only as the target of an
 * information link.
 */
package com.welromex.darkmaster.dialogcontents;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.common.GameManager;
import com.welromex.darkmaster.gameplayscreens.ProtonGameplayScreen;
import com.welromex.darkmaster.util.Constants;
import com.welromex.darkmaster.util.HyperlinkGameplayScreen;
import com.welromex.darkmaster.util.HyperlinkUrl;
import com.welromex.darkmaster.util.Utils;

public class RecombinationInfoDialogContent {
    public static Table create(CosmologyGame game) {
        // Creates content for dialog window

        Table contentTable = new Table();

        Skin skin = Assets.instance.uiSkin.skin;
        // This title is not wrapped and its cell gets no fixed width, so the cell takes its size
        // from the title text.
        Label contentTitle = new Label("Recombination", skin, "big");
        contentTitle.setFontScale(Constants.DIALOG_TITLE_FONT_SCALE);

        // The text ends at "the map" so that the link rows below continue the sentence, and the
        // split points must stay consistent with those rows.
        String content1_1 =
                "The second game level is inspired by a distant epoch in the history of the universe " +
                        "called recombination, that ended about 400 000 years after the Big Bang, " +
                        "still over 13 billion years ago. " +
                        "The early universe contained a soup of individual protons, electrons, photons, and the dark matter " +
                        "that will form the first clusters from level 1. Each time that protons and electrons combined " +
                        "into neutral hydrogen atoms, the photons would split them apart almost instantaneously. " +
                        "After some expansion and cooling, the universe reached the conditions under which photons " +
                        "could no longer split the atoms efficiently. Then, most protons and electrons actually " +
                        "combined into neutral hydrogen.\n" +
                        "\n" +
                        "The fact that our universe is transparent, and that we can see very far in space - and " +
                        "thus far back in time - is precisely the result of this recombination process: the universe " +
                        "only became transparent when electrons and protons combined into neutral atoms. At this " +
                        "point the photons could break away and travel freely in the universe. Today these photons make up the oldest " +
                        "image of the universe that we can see: the map";
        Table content1_1Table = Utils.createTextTable(content1_1);
        // The linked name is split into two HyperlinkUrl pieces on consecutive rows, and both open
        // the same address, so clicking either half has the same effect.
        Table contentLinks1_1 = Utils.createLinkTable(
                Utils.createTextLabel("of the "),
                new HyperlinkUrl("Cosmic Microwave",
                        "http://blog.rwth-aachen.de/particle-physics-theory/2018/09/11/a-beginners-guide-to-the-cmb/")
        );
        Table contentLinks1_2 = Utils.createLinkTable(
                new HyperlinkUrl("Background",
                        "http://blog.rwth-aachen.de/particle-physics-theory/2018/09/11/a-beginners-guide-to-the-cmb/"),
                Utils.createTextLabel(", " +
                        "which really gives us a"));
        // Continues the sentence after the link rows, so it starts in lowercase.
        Table content1_2Table = Utils.createTextTable(
                "picture of what the universe looked like precisely at this early period. " +
                        "You can actually see some of these photons in the white noise of old televisions!\n" +
                        "\n" +
                        "In this phase of the game, you play the role of a proton cluster going through the recombination era, " +
                        "but trying to resit to the majority trend: you want to delay your own recombination into neutral hydrogen " +
                        "as much as you can. " +
                        "The background image shows the typical distribution of photons in our universe " +
                        "on very large scales and their evolution during this epoch according to modern simulations.\n"
        );
        // The gameplay screen is created here, when the dialog is built, not when Play is clicked.
        Table contentLinks1_3 = Utils.createLinkTable(
                new HyperlinkGameplayScreen("Play",
                        new ProtonGameplayScreen(game), game),
                Utils.createTextLabel(" the recombination level."));

        // Runs once per create call. Other dialogs create this content for their info links, so
        // the counter also drops each time one of those dialogs is built.
        GameManager.INSTANCE.decrementNumberRunsWithTouchscreenControls();

        // Rows are added in reading order, and row() after each cell stacks them vertically.
        contentTable.add(contentTitle).padBottom(Constants.DIALOG_TITLE_PADDING_BOTTOM).row();
        contentTable.add(content1_1Table).row();
        // Link rows are left-aligned to match the left edge of the surrounding text tables.
        contentTable.add(contentLinks1_1).left().row();
        contentTable.add(contentLinks1_2).left().row();
        contentTable.add(content1_2Table).row();
        contentTable.add(contentLinks1_3).left().row();

        contentTable.center();

        return contentTable;
    }
}
