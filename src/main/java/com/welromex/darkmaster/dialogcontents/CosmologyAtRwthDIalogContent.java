/*
 * Builds the content table for an informational dialog about cosmology research at the university:
 * a wrapped headline followed by twenty-six left-aligned rows. Running text is split by hand into
 * rows so each hyperlink sits at a row boundary. Plain rows come from Utils.createTextTable, and
 * mixed rows from Utils.createLinkTable, which takes labels and hyperlinks in display order. Link
 * rows either open a web address through HyperlinkUrl or switch screens through HyperlinkScreen,
 * and each create call returns a fresh table for the caller to place in a dialog.
 */
package com.welromex.darkmaster.dialogcontents;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.welromex.darkmaster.CosmologyGame;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.menuscreens.InfoDialogMenu;
import com.welromex.darkmaster.menuscreens.MoreMenuScreen;
import com.welromex.darkmaster.util.Constants;
import com.welromex.darkmaster.util.HyperlinkScreen;
import com.welromex.darkmaster.util.HyperlinkUrl;
import com.welromex.darkmaster.util.Utils;

public class CosmologyAtRwthDIalogContent {
	/**
	 * Takes the game only so the screen links can build their target screens.
	 */
	public static Table create(CosmologyGame game) {
		Skin skin = Assets.instance.uiSkin.skin;
		Table table = new Table(skin);

		Label headline = new Label("Cosmology at RWTH Aachen", skin, "big");
		// Wrapping takes effect only once the label's cell has a width, which the headline row
		// below sets to DIALOG_TEXT_WIDTH.
		headline.setWrap(true);
		headline.setFontScale(Constants.DIALOG_TITLE_FONT_SCALE);

		Table t1 = Utils.createTextTable("Cosmology is a mature branch of modern science, and as such relies on experimental observations, theoretical understanding, and overall critical thinking. Knowledge in the field has increased at an incredible pace in the last few decades, thanks to joint progress on the theoretical and observational sides. Some of the most inspired cosmologists across the world");
		// A linked phrase too long for one row is split across two HyperlinkUrl objects with the
		// same address, here and in the next row, so both halves open the same page; t9/t10 and
		// t12/t13 follow the same pattern.
		Table t2 = Utils.createLinkTable(Utils.createTextLabel("regularly win the "), new HyperlinkUrl("Nobel prize in", "https://www.nobelprize.org/prizes/physics/2019/press-release/"));
		Table t3 = Utils.createLinkTable(new HyperlinkUrl("Physics", "https://www.nobelprize.org/prizes/physics/2019/press-release/"), Utils.createTextLabel(" or other prestigious"));
		// A trailing \n inside a text table leaves a blank gap before the next row, acting as a
		// paragraph break.
		Table t4 = Utils.createTextTable("distinctions. A few hundred universities and research institutes across the world have a research group in cosmology.\n");
		Table t5 = Utils.createLinkTable(Utils.createTextLabel("The "), new HyperlinkUrl("RWTH Aachen University", "https://www.rwth-aachen.de"), Utils.createTextLabel(" in"));
		Table t6 = Utils.createTextTable("Western Germany is one of them. Here you can study this field after a Bachelor of Science, if you register");
		Table t7 = Utils.createLinkTable(Utils.createTextLabel("to our "), new HyperlinkUrl("Master of Physics", "https://www.rwth-aachen.de/go/id/bojy/lidx/1"), Utils.createTextLabel(". You will"));
		Table t8 = Utils.createTextTable("then have opportunities to follow courses on General Relativity, Particle Physics, and then on one of their main daughter fields: Cosmology. Every year at RWTH,");
		Table t9 = Utils.createLinkTable(Utils.createTextLabel("the "), new HyperlinkUrl("Institute for Theoretical Particle", "https://www.particle-theory.rwth-aachen.de/go/id/fywf/?lidx=1"));
		Table t10 = Utils.createLinkTable(new HyperlinkUrl("Physics and Cosmology (TTK)", "https://www.particle-theory.rwth-aachen.de/go/id/fywf/?lidx=1"), Utils.createTextLabel(" and its"));
		Table t11 = Utils.createTextTable("Cosmology and Astroparticle group host the research projects of several master and PhD students, post-doctoral researchers and professors. \n\nYou can follow some of our");
		Table t12 = Utils.createLinkTable(Utils.createTextLabel("activities on the "), new HyperlinkUrl("TTK twitter", "https://twitter.com/ttk_rwth"));
		Table t13 = Utils.createLinkTable(new HyperlinkUrl("account", "https://twitter.com/ttk_rwth"), Utils.createTextLabel(". There are many"));
		Table t14 = Utils.createTextTable("opportunities to ask physics questions to the members of our group by participating in our free, interactive, on-line, almost-weekly");
		Table t15 = Utils.createLinkTable(Utils.createTextLabel("outreach events on "), new HyperlinkUrl("periscope.tv", "https://www.pscp.tv/TTK_RWTH"), Utils.createTextLabel(","));
		Table t16 = Utils.createTextTable("usually organized on Wednesdays at 18:00 CET.\n\nOur group covers many aspects of modern cosmology: the study of physical mechanisms in the early universe, the description of the Cosmic Microwave Background, the formation of Large Scale Structures (like filaments, voids, and galaxy clusters), or the cosmological role of dark matter, neutrinos, and other elusive particles. In the RWTH cosmology group, many people are also fans of numerical problems like state-of-the-art simulations of the evolution of the universe. Our members (or ex-members) currently lead the development of such codes (targeted at specialists in the field rather than science outreach),");
		Table t17 = Utils.createLinkTable(Utils.createTextLabel("like "), new HyperlinkUrl("CLASS", "http://www.class-code.net"), Utils.createTextLabel(", "), new HyperlinkUrl("Cobaya", "https://cobaya.readthedocs.io"), Utils.createTextLabel(", "), new HyperlinkUrl("MontePython", "https://baudren.github.io/montepython.html"), Utils.createTextLabel(","));
		Table t18 = Utils.createLinkTable(new HyperlinkUrl("SONG", "https://github.com/coccoinomane/song"), Utils.createTextLabel(", or some patches"));
		Table t19 = Utils.createTextTable("complementing N-body codes developed in other institutes. We also organize big international cosmology conferences like");
		Table t20 = Utils.createLinkTable(new HyperlinkUrl("COSMO19", "https://indico.cern.ch/event/782784/"), Utils.createTextLabel("."));
		Table t21 = Utils.createTextTable("\nWe hope that you will enjoy this");
		// The InfoDialogMenu given to HyperlinkScreen is constructed right here, together with a
		// credits content table and a MoreMenuScreen, so building this dialog also builds those
		// objects before any link is tapped.
		Table t22 = Utils.createLinkTable(Utils.createTextLabel("game developed by "), new HyperlinkScreen("students in the", new InfoDialogMenu(game, CreditsDialogContent.create(), new MoreMenuScreen(game)), game));
		// Second half of the split screen link; it constructs its own separate InfoDialogMenu,
		// credits table and MoreMenuScreen instead of sharing the ones from t22.
		Table t23 = Utils.createLinkTable(new HyperlinkScreen("group", new InfoDialogMenu(game, CreditsDialogContent.create(), new MoreMenuScreen(game)), game), Utils.createTextLabel(", and that it will foster your"));
		Table t24 = Utils.createTextTable("interest in one of the most fascinating areas of modern science.\n");
		Table t25 = Utils.createLinkTable(new HyperlinkUrl("Jordan Fischer", "https://homepage.example"), Utils.createTextLabel(","));
		Table t26 = Utils.createTextTable("Chair of Astroparticle Physics and Cosmology,\nRWTH Aachen University");

		// Only the headline cell gets an explicit width; the body rows keep the widths their own
		// tables report.
		table.add(headline).width(Constants.DIALOG_TEXT_WIDTH).padBottom(Constants.DIALOG_TITLE_PADDING_BOTTOM).row();
		// Rows are added in reading order, each left-aligned and ended with row(), so reordering
		// these lines reorders the sentences and separates the halves of split link phrases.
		table.add(t1).left().row();
		table.add(t2).left().row();
		table.add(t3).left().row();
		table.add(t4).left().row();
		table.add(t5).left().row();
		table.add(t6).left().row();
		table.add(t7).left().row();
		table.add(t8).left().row();
		table.add(t9).left().row();
		table.add(t10).left().row();
		table.add(t11).left().row();
		table.add(t12).left().row();
		table.add(t13).left().row();
		table.add(t14).left().row();
		table.add(t15).left().row();
		table.add(t16).left().row();
		table.add(t17).left().row();
		table.add(t18).left().row();
		table.add(t19).left().row();
		table.add(t20).left().row();
		table.add(t21).left().row();
		table.add(t22).left().row();
		table.add(t23).left().row();
		table.add(t24).left().row();
		table.add(t25).left().row();
		table.add(t26).left().row();

		// Centers the rows as one block within whatever bounds the enclosing dialog gives the
		// table.
		table.center();
		return table;
	}
}
