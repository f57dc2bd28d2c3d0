/*
 * Builds the reionization level's intro dialog with the same layout as the recombination level
 * dialog: a title, the shared object key, gameplay text with two skin images of reactions, the
 * controls explanation, and a link to the reionization info page. Building that link target calls
 * ReionizationInfoDialogContent.create, which constructs a HydrogenGameplayScreen and decrements
 * the GameManager touchscreen counter every time this dialog is built.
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

public class ReionizationLevelDialogContent {
    public static Table create(CosmologyGame game) {
        // Creates content for dialog window

        Table contentTable = new Table();

        Skin skin = Assets.instance.uiSkin.skin;
        Label contentTitle = new Label("Reionization", skin, "big");
        contentTitle.setFontScale(Constants.DIALOG_TITLE_FONT_SCALE);

        // The same object key table from Utils as in the recombination level dialog, padded below
        // by DIALOG_OBJECT_KEY_BOTTOM_PADDING.
        Table keyTable = Utils.createObjectKey();

        String content1_1 =
                "You resisted the trend for a while in the previous level, " +
                        "but you finally got recombined! " +
                        "Now you are a neutral hydrogen atom, " +
                        "and you do not want to go back to being a proton! " +
                        "The photons from the first stars are reionizing hydrogen atoms, " +
                        "ripping the electrons away from the protons. ";
        Table content1_1Table = Utils.createTextTable(content1_1);

        // Looks up the same skin drawable name as the recombination level dialog; Skin.getDrawable
        // throws if the name is not defined in the skin.
        Image ionizeRecombImg = new Image(Assets.instance.uiSkin.skin.getDrawable("IonizationAndRecombinationPurple"));

        // The 10-second window here is plain dialog text and is not read from any constant, so it
        // does not follow changes to the gameplay timer.
        String content1_2 =
                "If you get ionized, you can still recover your original neutral charge: you need to find an electron " +
                        "within a time of 10 seconds, so be quick! Meanwhile, you can still grow by attracting smaller clusters, " +
                        "but avoid everything bigger than you. " +
                        "Don't forget: protons also carry positive charge, so they can ionize you as well. ";
        Table content1_2Table = Utils.createTextTable(content1_2);

        Image mergeImg = new Image(Assets.instance.uiSkin.skin.getDrawable("MergingPurple"));

        // Unlike the recombination level dialog, there is no third text block, so the merging
        // image is followed directly by the controls explanation.
        Table controlsExplanation = Utils.createControlsExplanation();

        Table linkLabel = Utils.createTextTable("Learn more about this level on the");
        Table linkToMenu = Utils.createLinkTable(
                new HyperlinkScreen("information page",
                        new InfoDialogMenu(game, ReionizationInfoDialogContent.create(game)), game),
                Utils.createTextLabel("."));

        contentTable.add(contentTitle).padBottom(Constants.DIALOG_TITLE_PADDING_BOTTOM).row();
        contentTable.add(keyTable).padBottom(Constants.DIALOG_OBJECT_KEY_BOTTOM_PADDING).row();
        contentTable.add(content1_1Table).row();
        // The image size and padding use the same Constants as the recombination level dialog, so
        // both dialogs keep the same spacing.
        contentTable.add(ionizeRecombImg).width(Constants.DIALOG_REACTION_WIDTH_IONIZATION_RECOMBINATION).height(Constants.DIALOG_REACTION_HEIGHT_IONIZATION_RECOMBINATION)
                .padTop(Constants.DIALOG_REACTION_PADDING_TOP_AND_BOTTOM).padBottom(Constants.DIALOG_REACTION_PADDING_TOP_AND_BOTTOM).row();
        contentTable.add(content1_2Table).row();
        contentTable.add(mergeImg).width(Constants.DIALOG_REACTION_WIDTH_MERGING).height(Constants.DIALOG_REACTION_HEIGHT_MERGING)
                .padTop(Constants.DIALOG_REACTION_PADDING_TOP_AND_BOTTOM).padBottom(Constants.DIALOG_REACTION_PADDING_TOP_AND_BOTTOM).row();
        contentTable.add(controlsExplanation).row();
        contentTable.add(linkLabel).row();
        // The last link row is left-aligned to the text edge and needs no row() because it ends
        // the table.
        contentTable.add(linkToMenu).left();

        contentTable.center();

        return contentTable;
    }
}
