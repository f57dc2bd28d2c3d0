/*
 * Builds the recombination level's intro dialog: a title, the shared object key, three text blocks
 * with two skin images of reactions between them, the controls explanation, and a link to the
 * recombination info page. Building that link target calls RecombinationInfoDialogContent.create,
 * which also constructs a ProtonGameplayScreen and decrements the GameManager touchscreen counter
 * on every call here.
 */
package com.welromex.darkmaster.dialogcontents;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.menuscreens.InfoDialogMenu;
import com.welromex.darkmaster.util.Constants;
import com.welromex.darkmaster.util.HyperlinkScreen;
import com.welromex.darkmaster.util.Utils;

public class RecombinationLevelDialogContent {
    public static Table create(CosmologyGame game) {
        // Creates content for dialog window

        Table contentTable = new Table();

        Skin skin = Assets.instance.uiSkin.skin;
        Label contentTitle = new Label("Recombination", skin, "big");
        contentTitle.setFontScale(Constants.DIALOG_TITLE_FONT_SCALE);

        // The object key table comes from Utils and is shared with the reionization level dialog;
        // it gets its own bottom padding when added below.
        Table keyTable = Utils.createObjectKey();

        String content1_1 =
                "You are now a proton cluster, still trying to grow by attracting smaller clusters, while avoiding bigger ones. " +
                        "But beware the electrons! These will try to neutralize your charge and make you lose your identity, turning you into hydrogen. " +
                        "Each neutral hydrogen atom is made of a proton and an electron. Hydrogen atoms hit by photons " +
                        "can get ionized: the electron is then ripped off from the proton. ";
        Table content1_1Table = Utils.createTextTable(content1_1);

        // The drawable is looked up by name in the UI skin, and Skin.getDrawable throws when no
        // drawable of that name exists, so the name must match the skin definition.
        Image ionizeRecombImg = new Image(Assets.instance.uiSkin.skin.getDrawable("IonizationAndRecombinationPurple"));

        // This paragraph is placed after the ionization image, so it reads as the reverse of the
        // pictured reaction.
        String content1_2 =
                "Conversely, electrons and protons can combine into neutral hydrogen again while emitting a photon. " +
                        "As a proton cluster, you can eat up smaller proton clusters and neutral hydrogen clusters, " +
                        "which you will ionize when colliding. ";
        Table content1_2Table = Utils.createTextTable(content1_2);

        // Uses the same skin drawable name as the reionization level dialog, so both dialogs show
        // the same merging picture.
        Image mergeImg = new Image(Assets.instance.uiSkin.skin.getDrawable("MergingPurple"));

        String content1_3 =
                "Meanwhile, the surrounding electrons and protons keep combining and splitting up, while emitting or absorbing photons. \n";
        Table content1_3Table = Utils.createTextTable(content1_3);

        Table controlsExplanation = Utils.createControlsExplanation();

        Table linkLabel = Utils.createTextTable("Learn more about this level on the");
        Table linkToMenu = Utils.createLinkTable(
                new HyperlinkScreen("information page",
                        new InfoDialogMenu(game, RecombinationInfoDialogContent.create(game)), game),
                Utils.createTextLabel("."));

        contentTable.add(contentTitle).padBottom(Constants.DIALOG_TITLE_PADDING_BOTTOM).row();
        contentTable.add(keyTable).padBottom(Constants.DIALOG_OBJECT_KEY_BOTTOM_PADDING).row();
        contentTable.add(content1_1Table).row();
        // Each image gets an explicit width and height from Constants, plus equal padding above
        // and below, so it sits evenly between the text blocks.
        contentTable.add(ionizeRecombImg).width(Constants.DIALOG_REACTION_WIDTH_IONIZATION_RECOMBINATION).height(Constants.DIALOG_REACTION_HEIGHT_IONIZATION_RECOMBINATION)
                .padTop(Constants.DIALOG_REACTION_PADDING_TOP_AND_BOTTOM).padBottom(Constants.DIALOG_REACTION_PADDING_TOP_AND_BOTTOM).row();
        contentTable.add(content1_2Table).row();
        contentTable.add(mergeImg).width(Constants.DIALOG_REACTION_WIDTH_MERGING).height(Constants.DIALOG_REACTION_HEIGHT_MERGING)
                .padTop(Constants.DIALOG_REACTION_PADDING_TOP_AND_BOTTOM).padBottom(Constants.DIALOG_REACTION_PADDING_TOP_AND_BOTTOM).row();
        contentTable.add(content1_3Table).row();
        // The controls explanation comes after all the gameplay text and before the info link.
        contentTable.add(controlsExplanation).row();
        contentTable.add(linkLabel).row();
        // The final link row is left-aligned like the other link rows, and as the last row it
        // needs no row().
        contentTable.add(linkToMenu).left();

        contentTable.center();

        return contentTable;
    }
}
