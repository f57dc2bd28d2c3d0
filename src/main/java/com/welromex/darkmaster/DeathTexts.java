/*
 * Builds a fixed catalogue of short scene2d tables shown when the player dies, and hands them out
 * one at a time. init fills a three-level nested list indexed by level type, then by progress
 * stage, then by variant, with five variants in every stage. getDeathText maps the two enum values
 * to the first two indices and reads a per-stage counter kept on GameManager as the third index.
 * It then asks GameManager to advance that counter, passing the stage's list size. init must run
 * once before the first getDeathText call, because allTexts stays null until then.
 */
package com.welromex.darkmaster;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.welromex.darkmaster.assets.Assets;
import com.welromex.darkmaster.common.GameManager;
import com.welromex.darkmaster.util.Constants;
import com.welromex.darkmaster.util.HyperlinkUrl;
import com.welromex.darkmaster.util.Utils;

/**
 * Eager singleton: the private constructor and the static instance field mean all state lives in
 * one object, reached through instance or through the static getDeathText.
 */
public class DeathTexts {

    /**
     * Created when the class loads, but its allTexts list is empty (null) until init is called on
     * it.
     */
    public final static DeathTexts instance = new DeathTexts();
    /**
     * allTexts.get(level).get(stage).get(variant). Level 0 is dark matter, 1 recombination, 2
     * reionization. Stage 0 is beginning, 1 middle, 2 end. getDeathText hard-codes these
     * positions, so the add order at the end of init must not change.
     */
    private Array<Array<Array<Table>>> allTexts;

    /**
     * Builds every table eagerly and replaces allTexts with a new list on each call. Calling init
     * again makes fresh Table objects, and any tables taken from the old list stay wherever they
     * were added.
     */
    public void init() {

        // The skin is read here, so the UI skin in Assets must already be loaded when init runs.
        // It is only given to the composite tables that mix prose rows with link rows. Plain
        // variants get their styling through Utils.createTextTable.
        Skin skin = Assets.instance.uiSkin.skin;

        // Each stage list holds alternative texts for the same moment of death. Every variant
        // repeats the same opening sentence, and only the paragraph after the blank line differs.
        Array<Table> darkMatterBeginning = new Array<Table>();
        darkMatterBeginning.add(
                createTextTable(
                        "You died at the beginning of Dark Matter clustering, when the Universe was still very smooth. \n\n" +
                        "The early universe was nearly homogeneous with just tiny fluctuations of density (of only one part in a hundred thousand). " +
                        "Japanese cosmologists like to call this the Miso Soup universe."),
                createTextTable(
                        "You died at the beginning of Dark Matter clustering, when the Universe was still very smooth. \n\n" +
                        "The tiny primordial fluctuations started to grow at a very slow rate due to gravitational clustering, that is, each slightly " +
                        "over-dense region started to attract the surrounding matter, increasing the contrast between denser regions and emptier regions."),
                createTextTable(
                        "You died at the beginning of Dark Matter clustering, when the Universe was still very smooth. \n\n" +
                        "The growth of fluctuations only started to happen during an epoch in the history of the universe called the Matter Era, " +
                        "during which the denser components were matter particles (like atoms and dark matter) as opposed to radiation particles " +
                        "(like photons and neutrinos)."),
                createTextTable(
                        "You died at the beginning of Dark Matter clustering, when the Universe was still very smooth. \n\n" +
                        "That was the beginning of the Matter Era, before that, there was a Radiation Era. At that time, there were too many " +
                        "pressure forces all over the place (coming from the radiation particles) for gravitational clustering to start.")
        );

        // libGDX Array.add accepts at most four items in one call, so the fifth variant needs a
        // separate add. It lands at index 4.
        darkMatterBeginning.add(
                createTextTable(
                        "You died at the beginning of Dark Matter clustering, when the Universe was still very smooth. \n\n" +
                        "Dark Matter was (and still is) about four to five times more abundant than ordinary atoms, and has driven the phenomenon " +
                        "of gravitational clustering. Atoms have just been following the trend.")
        );

        // Four plain variants at indices 0 to 3. The composite table built below becomes index 4,
        // giving five in all.
        Array<Table> darkMatterMiddle = new Array<Table>();
        darkMatterMiddle.add(
                createTextTable(
                        "You died in the middle of Dark Matter clustering, near the end of the Matter Era. \n\n" +
                        "The Matter Era lasted about 10 billion years, out of the 13.8 billion years between the Big Bang and today. " +
                        "Thus it has been the longest cosmological era."),
                createTextTable(
                        "You died in the middle of Dark Matter clustering, near the end of the Matter Era. \n\n" +
                        "During that era, Dark Matter had time to form a complex network of filaments, with big clusters at their intersection and big voids " +
                        "between them. This is often called the Cosmic Web. The background of this level is a simulation of the formation of the Cosmic Web " +
                        "in a random region of the universe - which is in very good agreement with actual observations."),
                createTextTable(
                        "You died in the middle of Dark Matter clustering, near the end of the Matter Era. \n\n" +
                        "The Cosmic Web plays the role of a scaffolding for the visible universe. Visible matter, essentially made of a gas of hydrogen and " +
                        "helium, is gravitationally attracted by the Dark Matter filaments and clusters. There, the gas concentrates so much that it can " +
                        "start to form actual stars and galaxies."),
                createTextTable(
                        "You died in the middle of Dark Matter clustering, near the end of the Matter Era. \n\n" +
                        "There are many evidences for the existence of Dark Matter. One of them is that without Dark Matter, gravitational clustering would " +
                        "have been much less efficient, such that the many structures that we see today - galaxies and clusters of galaxies - could not have " +
                        "formed in just 13.8 billion years.")
        );

        // Composite variant: one sentence is split across rows so the linked words can sit inside
        // it. Prose rows come from createTextTable at the shared width. Link rows come from
        // Utils.createLinkTable and are left-aligned with left() so they line up with the wrapped
        // prose. Each row() call starts a new line in the table.
        Table darkMatterMiddleTable = new Table(skin);
        // The first row ends mid-sentence ("...travelling around"), and the link row below carries
        // on from it. Reordering or dropping any row breaks the sentence.
        darkMatterMiddleTable.add(
                createTextTable("You died in the middle of Dark Matter clustering, near the end of the Matter Era. \n\n" +
                        "This is the time at which Dark Matter dominated the energy of the Universe the most. So far, Dark Matter has only been seen " +
                        "through its gravitational effects. But many experiments throughout the world try to detect actual Dark Matter particles travelling around")
        ).row();
        // The trailing "; or to" and the following prose row continue the same clause. Spaces at
        // the ends of labels are what separate words across labels in a row.
        darkMatterMiddleTable.add(
                Utils.createLinkTable(
                        Utils.createTextLabel("the Earth, like for instance "),
                        new HyperlinkUrl("XENON", "http://xenon.physik.uni-mainz.de/home.html"),
                        Utils.createTextLabel("; or to")
                )
        ).left().row();
        // Short prose rows like this one only bridge two link rows. Their wording has to join the
        // last word of the row above to the first word of the row below.
        darkMatterMiddleTable.add(
                createTextTable("create them out of collisions of ordinary particles in particle accelerators like the")
        ).row();
        darkMatterMiddleTable.add(
                Utils.createLinkTable(
                        new HyperlinkUrl("LHC", "https://home.cern/science/accelerators/large-hadron-collider"),
                        Utils.createTextLabel(" at CERN; or to see if excess ordinary")
                )
        ).left().row();
        darkMatterMiddleTable.add(
                createTextTable("particles could be created out of")
        ).row();
        darkMatterMiddleTable.add(
                Utils.createLinkTable(
                        Utils.createTextLabel("collisions of Dark Matter like in "),
                        new HyperlinkUrl("AMS", "https://www.webcitation.org/671NCVTwm?url=http://www.ams02.org"),
                        Utils.createTextLabel(".")
                )
        ).left().row();
        // Appended after the four plain variants, so this composite is variant index 4 of the
        // middle stage.
        darkMatterMiddle.add(darkMatterMiddleTable);

        // Three plain variants at indices 0 to 2. The composite at index 3 and one more plain text
        // at index 4 follow.
        Array<Table> darkMatterEnd = new Array<Table>();
        darkMatterEnd.add(
                createTextTable("You died at the end of Dark Matter clustering, during the Dark Energy Era. \n\n" +
                        "This is the last stage of the evolution of the universe, during which the expansion is accelerated (while during the Matter Era " +
                        "it was decelerated). This is actually the main reason for distinguishing the Matter Era from the Dark Energy one."),
                createTextTable("You died at the end of Dark Matter clustering, during the Dark Energy Era. \n\n" +
                        "Approximately, the Dark Energy Era lasted for the last 4 billion years, compared to the 13.8 billion years between the Big Bang and today. " +
                        "This has been revealed by measurements of the acceleration of the expansion of the universe starting from 1998, which brought the 2011 " +
                        "Nobel Prize to Saul Perlmutter, Brian Schmidt, and Adam Riess."),
                createTextTable("You died at the end of Dark Matter clustering, during the Dark Energy Era. \n\n" +
                        "The first measurement of the acceleration of the expansion of the universe was based on the observation of how certain types of " +
                        "supernovae appear dimmer when they are further away from us. The relation between dimming and distance is different for an accelerated " +
                        "or decelerated expansion of the universe.")
        );

        // The link text is split over two rows, each a separate HyperlinkUrl pointing at the same
        // target. Both parts of the phrase stay clickable while the phrase wraps at a break chosen
        // by hand.
        Table darkMatterEndTable = new Table(skin);
        darkMatterEndTable.add(
                createTextTable("You died at the end of Dark Matter clustering, during the Dark Energy Era. \n\n" +
                        "On top of supernovae luminosity, many types of experiments confirm the existence of an acceleration of the expansion of " +
                        "the universe, and thus of a Dark Energy Era. These include the")
        ).row();
        // Left-aligned so the link row starts at the same edge as the wrapped prose above it, not
        // centred in the table cell.
        darkMatterEndTable.add(
                Utils.createLinkTable(
                        Utils.createTextLabel("observation of the "),
                        new HyperlinkUrl("map of Cosmic", "http://blog.rwth-aachen.de/particle-physics-theory/2018/09/11/a-beginners-guide-to-the-cmb")
                )
        ).left().row();
        darkMatterEndTable.add(
                Utils.createLinkTable(
                        new HyperlinkUrl("Microwave Background anisotropies", "http://blog.rwth-aachen.de/particle-physics-theory/2018/09/11/a-beginners-guide-to-the-cmb"),
                        Utils.createTextLabel(",")
                )
        ).left().row();
        // Last row, so no row() follows. Nothing else is added to this table after it.
        darkMatterEndTable.add(
                createTextTable("and that of the few millions of galaxies closest to us. These maps would have different properties if the expansion of the universe " +
                        "was not currently accelerating.")
        );
        // Becomes variant index 3 of the end stage, placed between plain texts so the add order
        // sets its position.
        darkMatterEnd.add(darkMatterEndTable);

        // Fifth end-stage variant at index 4, added after the composite so the list reaches the
        // same size as the other stages.
        darkMatterEnd.add(
                createTextTable("You died at the end of Dark Matter clustering, during the Dark Energy Era. \n\n" +
                        "Like for Dark Matter, we don’t know what Dark Energy is exactly made of, we only see its gravitational effects - which are essentially summarized " +
                        "as causing the acceleration of the expansion of the universe. Understanding the nature of Dark Energy is one of the biggest challenges of modern " +
                        "theoretical physics.")
        );

        // Two plain variants at indices 0 and 1, then three composite tables at indices 2, 3 and
        // 4. The hyphen and newline in "recombi-\nnation" break the word by hand where the text
        // wraps.
        Array<Table> recombinationBeginning = new Array<Table>();
        recombinationBeginning.add(
                createTextTable("You died at the beginning of recombi-\nnation, when sound waves propagated in the universe. \n\n" +
                        "For a hypothetical observer at that time, they would have felt like random drum sounds, at incredibly low frequency but rather powerful."),
                createTextTable("You died at the beginning of recombi-\nnation, when sound waves propagated in the universe. \n\n" +
                        "They originated from quantum fluctuations created in a much earlier stage in the evolution of the universe, called Cosmological Inflation.")
        );

        // The first row here has no blank line before the link text, unlike the other composites.
        // The sentence starts right on the link rows after a single newline.
        Table recombinationBeginningTable1 = new Table(skin);
        recombinationBeginningTable1.add(
                createTextTable("You died at the beginning of recombi-\nnation, when sound waves propagated in the universe.\n")
        ).row();
        // A linked phrase split over two rows, as in the other composites. The second half is its
        // own HyperlinkUrl on the next row.
        recombinationBeginningTable1.add(
                Utils.createLinkTable(
                        Utils.createTextLabel("By observing the "),
                        new HyperlinkUrl("map of Cosmic", "http://blog.rwth-aachen.de/particle-physics-theory/2018/09/11/a-beginners-guide-to-the-cmb/")
                )
        ).left().row();
        recombinationBeginningTable1.add(
                Utils.createLinkTable(
                        new HyperlinkUrl("Microwave Background temperature", "http://blog.rwth-aachen.de/particle-physics-theory/2018/09/11/a-beginners-guide-to-the-cmb/"),
                        Utils.createTextLabel(",")
                )
        ).left().row();
        // Closing prose row, with no row() after it since the table ends here.
        recombinationBeginningTable1.add(
                createTextTable("we can directly and precisely observe the spectral " +
                        "decomposition of these waves. We know almost all of their characteristics.")
        );
        // Variant index 2 of the recombination beginning stage.
        recombinationBeginning.add(recombinationBeginningTable1);

        // Same layout as the table above, with different wording. The opening prose row ends with
        // "the", and the link rows complete the noun phrase.
        Table recombinationBeginningTable2 = new Table(skin);
        recombinationBeginningTable2.add(
                createTextTable("You died at the beginning of recombi-\nnation, when sound waves propagated in the universe. \n\n" +
                        "The imprint of these waves on the")
        ).row();
        recombinationBeginningTable2.add(
                Utils.createLinkTable(
                        Utils.createTextLabel("observed "),
                        new HyperlinkUrl("Cosmic Microwave", "http://blog.rwth-aachen.de/particle-physics-theory/2018/09/11/a-beginners-guide-to-the-cmb/")
                )
        ).left().row();
        recombinationBeginningTable2.add(
                Utils.createLinkTable(
                        new HyperlinkUrl("Background temperature map", "http://blog.rwth-aachen.de/particle-physics-theory/2018/09/11/a-beginners-guide-to-the-cmb/"),
                        Utils.createTextLabel(" has been")
                )
        ).left().row();
        recombinationBeginningTable2.add(
                createTextTable("seen by several experiments and satellites such as COBE (NASA), WMAP (NASA), and Planck (ESA).")
        );
        // Variant index 3.
        recombinationBeginning.add(recombinationBeginningTable2);

        // Here the first link row has only a HyperlinkUrl and no label. createLinkTable is called
        // with one argument, so it accepts a variable number of parts.
        Table recombinationBeginningTable3 = new Table(skin);
        recombinationBeginningTable3.add(
                createTextTable("You died at the beginning of recombi-\nnation, when sound waves propagated in the universe. \n\n" +
                        "These are incredibly important for us: the observation of their imprint on the")
        ).row();
        recombinationBeginningTable3.add(
                Utils.createLinkTable(
                        new HyperlinkUrl("Cosmic Microwave Background", "http://blog.rwth-aachen.de/particle-physics-theory/2018/09/11/a-beginners-guide-to-the-cmb/")
                )
        ).left().row();
        recombinationBeginningTable3.add(
                Utils.createLinkTable(
                        new HyperlinkUrl("temperature map", "http://blog.rwth-aachen.de/particle-physics-theory/2018/09/11/a-beginners-guide-to-the-cmb/"),
                        Utils.createTextLabel(" has provided the most")
                )
        ).left().row();
        recombinationBeginningTable3.add(
                createTextTable("precise way of measuring the main characteristics of our universe (age, composition, size, ...) with high precision.")
        );
        // Variant index 4, which brings this stage to five entries.
        recombinationBeginning.add(recombinationBeginningTable3);

        // Two plain variants at indices 0 and 1, the composite below at 2, then two more plain
        // texts at 3 and 4.
        Array<Table> recombinationMiddle = new Array<Table>();
        recombinationMiddle.add(
                createTextTable("You died in the middle of recombination, when sound waves got frozen. \n\n" +
                        "The expansion of the universe diluted the energy of photons very much compared to that of hydrogen atoms, and " +
                        "thus the speed of propagation of the waves shrank from nearly the speed of light down to slow propagation."),
                createTextTable("You died in the middle of recombination, when sound waves got frozen. \n\n" +
                        "Sound waves are equivalent to waves of pressure and density, and in the early universe over-density was equivalent to hot, " +
                        "and under-density to cold. Thus the frozen waves looked like a random distribution of temperature fluctuations in the universe.")
        );

        // The prose row stops mid-sentence ("...in the universe"), and the following link rows
        // continue it. The phrase "distribution of photons" is split across two links.
        Table recombinationMiddleTable = new Table(skin);
        recombinationMiddleTable.add(
                createTextTable("You died in the middle of recombination, when sound waves got frozen. \n\n" +
                        "The corresponding random distribution of temperature fluctuations in the universe")
        ).row();
        recombinationMiddleTable.add(
                Utils.createLinkTable(
                        Utils.createTextLabel("got imprinted in the "),
                        new HyperlinkUrl("distribution of", "http://blog.rwth-aachen.de/particle-physics-theory/2018/09/11/a-beginners-guide-to-the-cmb/")
                )
        ).left().row();
        recombinationMiddleTable.add(
                Utils.createLinkTable(
                        new HyperlinkUrl("photons", "http://blog.rwth-aachen.de/particle-physics-theory/2018/09/11/a-beginners-guide-to-the-cmb/"),
                        Utils.createTextLabel(", with different temperatures")
                )
        ).left().row();
        recombinationMiddleTable.add(
                createTextTable("corresponding to different frequency (or color) - not in the visible range though, so observations of this distribution are colored artificially.")
        );
        // Added before the last two plain variants, so its index is 2 and not last.
        recombinationMiddle.add(recombinationMiddleTable);

        // Two more plain variants at indices 3 and 4. The commas on their own lines are only
        // argument separators for the two-item add.
        recombinationMiddle.add(
                createTextTable("You died in the middle of recombination, when sound waves got frozen. \n\n" +
                        "The patterns of temperature (or color) fluctuations that they produce depend on all the past propagation of the sound waves. " +
                        "If you assume a different composition for the early universe the patterns would look different. This pattern-dependence can be " +
                        "predicted by cosmologists by running accurate simulations of the early universe.")
                ,
                createTextTable("You died in the middle of recombination, when sound waves got frozen. \n\n" +
                        "The patterns of temperature (or color) fluctuations that they produce encode a lot of information about the properties of the " +
                        "early universe, like its composition (in terms of photons, neutrinos, hydrogen, helium, dark matter), or the main characteristics " +
                        "of some early epochs called Cosmological Inflation and the Radiation Era. Thus, these patterns are often called the Rosetta Stone " +
                        "of cosmology. Their scientific interpretation can reveal many secrets of the early universe.")
        );

        // Four plain variants at indices 0 to 3. The composite that follows becomes index 4.
        Array<Table> recombinationEnd = new Array<Table>();
        recombinationEnd.add(
                createTextTable("You died at the end of recombination, when the universe became transparent. \n\n" +
                        "From that time on, the light - that is, the photons - that were abundant in the early universe started to travel " +
                        "freely and nearly in straight lines. They still propagate today, and if collected by telescopes they directly " +
                        "give a picture of the early universe."),
                createTextTable("You died at the end of recombination, when the universe became transparent. \n\n" +
                        "This is a consequence of the fact that like in the game, most electrons got captured by hydrogen nuclei. Light interacts a lot " +
                        "with particles carrying a charge, like for instance electrons. Before the end of recombination light could not travel due to " +
                        "the many free electrons all around: the universe was opaque. When electrons and protons recombined into neutral hydrogen, light " +
                        "could finally travel freely. This is as if a thick fog had eventually dissipated at that point of the history of the universe.")
                ,
                createTextTable("You died at the end of recombination, when the universe became transparent. \n\n" +
                        "The photons emitted at that time are still abundant today in the form of electromagnetic radiation, with a wavelength of a few millimeters, " +
                        "like what your microwave oven emits. They are still so dense and powerful that they contribute to the white noise that you see in an old detuned TV set.")
                ,
                createTextTable("You died at the end of recombination, when the universe became transparent. \n\n" +
                        "The photons emitted at that time were observed for the first time by Penzias and Wilson with a telescope in New Jersey in 1964, " +
                        "which brought them the 1978 Nobel Prize in physics. The existence of these photons had been predicted well before by several " +
                        "theorists like Gamow, Zeldovitch, or the 2019 Nobel prize winner James Peebles.")
        );

        // The sentence starts in the prose row ("...from all") and runs through both link rows.
        // The closing prose row then names the experiments.
        Table recombinationEndTable = new Table(skin);
        recombinationEndTable.add(
                createTextTable("You died at the end of recombination, when the universe became transparent. \n\n" +
                        "Penzias and Wilson only observed the average temperature of the early universe photons reaching us from all")
        ).row();
        recombinationEndTable.add(
                Utils.createLinkTable(
                        Utils.createTextLabel("directions. The "),
                        new HyperlinkUrl("precise observation of", "http://blog.rwth-aachen.de/particle-physics-theory/2018/09/11/a-beginners-guide-to-the-cmb/")
                )
        ).left().row();
        recombinationEndTable.add(
                Utils.createLinkTable(
                        new HyperlinkUrl("temperature fluctuations", "http://blog.rwth-aachen.de/particle-physics-theory/2018/09/11/a-beginners-guide-to-the-cmb/"),
                        Utils.createTextLabel(", called the")
                )
        ).left().row();
        recombinationEndTable.add(
                createTextTable("Rosetta Stone of cosmology, came much later with several experiments and satellites such as COBE (NASA), WMAP (NASA), and Planck (ESA).")
        );
        // Variant index 4 of the recombination end stage.
        recombinationEnd.add(recombinationEndTable);

        // Four plain variants at indices 0 to 3, then the composite with the single
        // radio-telescope link at index 4.
        Array<Table> reionizationBeginning = new Array<Table>();
        reionizationBeginning.add(
                createTextTable("You died at the beginning of reionization, in a period called the Dark Ages of the universe. \n\n" +
                        "During about one billion years after recombination, the only light present in the universe came from the photons " +
                        "present in the early universe, that started to travel in straight lines at the end of recombination. This light " +
                        "was very far in the ultra-violet range and away from the visible range of frequencies. Thus, at that time, a " +
                        "hypothetical observer in the universe would have seen everything dark - none of the Dark Matter and ordinary matter " +
                        "emitted light."),
                createTextTable("You died at the beginning of reionization, in a period called the Dark Ages of the universe. \n\n" +
                        "There were no stars yet, and thus no nuclear reactions in the universe. Nuclear reactions are the only way " +
                        "to change the proportion of chemical elements in the universe (hydrogen, helium, carbon, oxygen, metals, etc.). " +
                        "Thus, between the very early universe and the end of the Dark Ages, the chemical composition of the universe " +
                        "remained completely frozen. With spectroscopy, we have been able to measure it, and to infer from that lots of " +
                        "useful information about the early universe.")
                ,
                createTextTable("You died at the beginning of reionization, in a period called the Dark Ages of the universe. \n\n" +
                        "At that time the frozen composition of chemical elements in the universe consisted of: about 15% of the mass in the " +
                        "form of hydrogen, 5% in helium, and 80% in Dark Matter (i.e. unknown particles not in the periodical table of elements).")
                ,
                createTextTable("You died at the beginning of reionization, in a period called the Dark Ages of the universe. \n\n" +
                        "Observing the universe during the Dark Ages would be very interesting for cosmologists, because we would learn " +
                        "interesting properties from the inhomogenities in ordinary and dark matter at that time. But it is incredibly " +
                        "difficult since the universe was so dark! In principle we need light to make observations...")
        );

        // The long prose row ends with "Future radio telescopes", and the link row below continues
        // that sentence.
        Table reionizationBeginningTable = new Table(skin);
        reionizationBeginningTable.add(
                createTextTable("You died at the beginning of reionization, in a period called the Dark Ages of the universe. \n\n" +
                        "Observing the universe during the Dark Ages should become possible in the future, thanks to the photons present " +
                        "in the early universe, and travelling in straight light since then. Hydrogen atoms could actually emit a tiny " +
                        "bit of electromagnetic radiation during the Dark Ages, because these primordial photons could hit them and excite " +
                        "them, resulting in the emission of new photons from the atoms. Future radio telescopes")
        ).row();
        // One link row framed by a label on each side. The leading "like " and the trailing text
        // keep the sentence readable around the linked name.
        reionizationBeginningTable.add(
                Utils.createLinkTable(
                        Utils.createTextLabel("like "),
                        new HyperlinkUrl("SKA", "https://www.skatelescope.org"),
                        Utils.createTextLabel(" are expected to observe these")
                )
        ).left().row();
        reionizationBeginningTable.add(
                createTextTable("re-emitted photons, and eventually to obtain the first maps of the universe in the Dark Ages.")
        );
        // Variant index 4 of the reionization beginning stage.
        reionizationBeginning.add(reionizationBeginningTable);

        // Only plain variants in this stage. Four come in one add call and the fifth in a second,
        // because Array.add takes at most four items.
        Array<Table> reionizationMiddle = new Array<Table>();
        reionizationMiddle.add(
                createTextTable("You died in the middle of reionization, when the first stars were quickly forming. \n\n" +
                        "This was the consequence of the Comic Web - filaments and clusters of Dark Matter gravitationally attracting " +
                        "the gas of hydrogen and helium. This gas concentrated so much in some places that it became very hot and " +
                        "some nuclear reactions switched on. A star is nothing but a nuclear reactor in open space!")
                ,
                createTextTable("You died in the middle of reionization, when the first stars were quickly forming. \n\n" +
                        "Inside each star, nuclear reactions produce an incredible amount of light, which is why we can see them. " +
                        "They also produced all atoms heavier than hydrogen and helium: carbon, oxygen, metals, etc. Today, all " +
                        "the matter in the universe which is not hydrogen or helium must have been created in stars and ejected from them. " +
                        "As Carl Sagan said, our own body is essentially made of star dust.")
                ,
                createTextTable("You died in the middle of reionization, when the first stars were quickly forming. \n\n" +
                        "The photons emitted by the stars interacted with the hydrogen and helium atoms of the cosmic gas, and " +
                        "ionized them again. This is why this stage is called reionization. It is essentially the contrary of " +
                        "recombination. It took place very gradually, about one billion years after the Big Bang, while recombination " +
                        "was much earlier, only about 400’000 years after the Big Bang.")
                ,
                createTextTable("You died in the middle of reionization, when the first stars were quickly forming. \n\n" +
                        "Some of the primordial gas of hydrogen and helium atoms still existed during that time (and even today) " +
                        "around galaxies: this is called the Intergalactic Medium. Star formation had two effects on this medium: " +
                        "ionising it and heating it up.")
        );
        // Fifth middle-stage variant, at index 4.
        reionizationMiddle.add(
                createTextTable("You died in the middle of reionization, when the first stars were quickly forming. \n\n" +
                        "We can date this epoch and measure its effects. Indeed we can see objects older than the time of reionization: " +
                        "either distant quasars (which are very bright active galaxies), or the Cosmic Microwave Background. The light " +
                        "travelling from these two categories of objects interacted with the Intergalactic Medium while it was heated " +
                        "and ionised, and this left an imprint on the image that we get of the quasars and the Cosmic Microwave Background.")
        );

        // Plain variants only, added as four and then one, giving indices 0 to 4.
        Array<Table> reionizationEnd = new Array<Table>();
        reionizationEnd.add(
                createTextTable("You died at the end of reionization, when the universe started to resemble what it is now. \n\n" +
                        "It is full of structures - density contrasts - thanks to Dark Matter clustering. It still contains photons " +
                        "carrying a preserved image of the early universe produced at the time of recombination. And since reionization, " +
                        "it is full of luminous stars.")
                ,
                createTextTable("You died at the end of reionization, when the universe started to resemble what it is now. \n\n" +
                        "The stars are mostly found near the center of galaxies. However, a galaxy is made up of several constituents: " +
                        "closer to the center it contains stars and a gas of various atoms called the Interstellar Medium, while the " +
                        "Dark Matter concentration that initially formed the galaxy makes up the galaxy halo.")
                ,
                createTextTable("You died at the end of reionization, when the universe started to resemble what it is now. \n\n" +
                        "Galaxies are made up of a big Dark Matter halo, stars and gas near the center of the halo, and in most cases " +
                        "a supermassive black hole at the very center.")
                ,
                createTextTable("You died at the end of reionization, when the universe started to resemble what it is now. \n\n" +
                        "Galaxies form clusters and superclusters living in mega-halos of Dark Matter, on a larger scale than the " +
                        "individual galaxy halos, and superimposed on them. In these clusters, one also finds some gas of mainly " +
                        "primeval hydrogen and helium called the Intergalactic Medium.")
        );
        // Variant index 4, so every stage list ends up with exactly five tables.
        reionizationEnd.add(
                createTextTable("You died at the end of reionization, when the universe started to resemble what it is now. \n\n" +
                        "On very large scales, clusters of galaxies form a structure of filaments called the Cosmic Web. Between " +
                        "these filaments, there are big voids, with a very low density of both Dark Matter and atoms.")
        );

        // Each level list holds its stages in the order beginning, middle, end. That order matches
        // the progress indices 0, 1 and 2 that getDeathText reads.
        Array<Array<Table>> darkMatterTexts = new Array<Array<Table>>();
        darkMatterTexts.add(darkMatterBeginning, darkMatterMiddle, darkMatterEnd);

        Array<Array<Table>> recombinationTexts = new Array<Array<Table>>();
        recombinationTexts.add(recombinationBeginning, recombinationMiddle, recombinationEnd);

        Array<Array<Table>> reionizationTexts = new Array<Array<Table>>();
        reionizationTexts.add(reionizationBeginning, reionizationMiddle, reionizationEnd);

        // Assigned last, after every table is built. If an exception is thrown earlier in init,
        // allTexts keeps its previous value.
        allTexts = new Array<Array<Array<Table>>>();
        allTexts.add(darkMatterTexts, recombinationTexts, reionizationTexts);

    }

    // Picks the text selected by the matching GameManager counter, then lets GameManager advance that counter.
    public static Table getDeathText(Utils.LevelType levelType, Utils.Progress progress) {

        // Fallback result: if either enum value has no matching case, the method returns this
        // empty table. A null levelType or progress throws NullPointerException when the switch
        // runs, before anything is returned.
        Table text = new Table();

        // Nine branches with the same shape. Each reads a fixed stage list, reads the matching
        // GameManager counter, then calls the matching increment. When adding a level or stage,
        // all three names in a branch must refer to the same stage.
        switch(levelType) {
            case DARK_MATTER:
                switch(progress) {
                    case BEGINNING:
                        // Level index 0 with stage index 0, the same order used when allTexts was
                        // filled at the end of init.
                        Array<Table> darkMatterBeginningTexts = instance.allTexts.get(0).get(0);
                        // The counter is read before it is incremented, so the first call shows
                        // the variant at the counter's current value. The counter must be between
                        // 0 and size minus 1, because libGDX Array.get throws
                        // IndexOutOfBoundsException otherwise. For example, with five variants and
                        // a counter of 5, this line throws.
                        text = darkMatterBeginningTexts.get(GameManager.INSTANCE.darkMatterBeginningCounter);
                        // Passes the list size (5 for every stage built in init) so GameManager
                        // knows how many variants exist when it advances this counter. It runs
                        // after get, so a failed get skips the increment.
                        GameManager.INSTANCE.incrementDarkMatterBeginningCounter(darkMatterBeginningTexts.size);
                        break;
                    case MIDDLE:
                        Array<Table> darkMatterMiddleTexts = instance.allTexts.get(0).get(1);
                        text = darkMatterMiddleTexts.get(GameManager.INSTANCE.darkMatterMiddleCounter);
                        GameManager.INSTANCE.incrementDarkMatterMiddleCounter(darkMatterMiddleTexts.size);
                        break;
                    case END:
                        Array<Table> darkMatterEndTexts = instance.allTexts.get(0).get(2);
                        text = darkMatterEndTexts.get(GameManager.INSTANCE.darkMatterEndCounter);
                        GameManager.INSTANCE.incrementDarkMatterEndCounter(darkMatterEndTexts.size);
                        break;
                }
                break;
            case RECOMBINATION:
                switch(progress) {
                    case BEGINNING:
                        // Level index 1 is recombination. The stage index and the counter pairing
                        // work the same as in the dark matter branches.
                        Array<Table> recombinationBeginningTexts = instance.allTexts.get(1).get(0);
                        text = recombinationBeginningTexts.get(GameManager.INSTANCE.recombinationBeginningCounter);
                        GameManager.INSTANCE.incrementRecombinationBeginningCounter(recombinationBeginningTexts.size);
                        break;
                    case MIDDLE:
                        Array<Table> recombinationMiddleTexts = instance.allTexts.get(1).get(1);
                        text = recombinationMiddleTexts.get(GameManager.INSTANCE.recombinationMiddleCounter);
                        GameManager.INSTANCE.incrementRecombinationMiddleCounter(recombinationMiddleTexts.size);
                        break;
                    case END:
                        Array<Table> recombinationEndTexts = instance.allTexts.get(1).get(2);
                        text = recombinationEndTexts.get(GameManager.INSTANCE.recombinationEndCounter);
                        GameManager.INSTANCE.incrementRecombinationEndCounter(recombinationEndTexts.size);
                        break;
                }
                break;
            case REIONIZATION:
                switch(progress) {
                    case BEGINNING:
                        // Level index 2 is reionization, the last entry added to allTexts.
                        Array<Table> reionizationBeginningTexts = instance.allTexts.get(2).get(0);
                        text = reionizationBeginningTexts.get(GameManager.INSTANCE.reionizationBeginningCounter);
                        GameManager.INSTANCE.incrementReionizationBeginningCounter(reionizationBeginningTexts.size);
                        break;
                    case MIDDLE:
                        Array<Table> reionizationMiddleTexts = instance.allTexts.get(2).get(1);
                        text = reionizationMiddleTexts.get(GameManager.INSTANCE.reionizationMiddleCounter);
                        GameManager.INSTANCE.incrementReionizationMiddleCounter(reionizationMiddleTexts.size);
                        break;
                    case END:
                        Array<Table> reionizationEndTexts = instance.allTexts.get(2).get(2);
                        text = reionizationEndTexts.get(GameManager.INSTANCE.reionizationEndCounter);
                        GameManager.INSTANCE.incrementReionizationEndCounter(reionizationEndTexts.size);
                        break;
                }
                break;
        }

        // Returns the Table stored in allTexts, not a copy, so the same actor object comes back
        // each time its counter returns to that index. In scene2d, adding it to a new parent takes
        // it out of its old parent.
        return text;
    }

    /**
     * Applies the shared end-screen width from Constants, so every prose block, including the rows
     * inside composite tables, wraps at the same width. Changing that constant changes where the
     * hand-split sentences break against the link rows.
     */
    public static Table createTextTable(String text) {
        return Utils.createTextTable(text, Constants.LEVEL_END_SCREEN_TEXT_WIDTH);
    }

    /**
     * Private, so instance is the only DeathTexts object. Its allTexts stays null until init is
     * called.
     */
    private DeathTexts() {

    }
}
