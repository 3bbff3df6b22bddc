/*
 * Tests the library tree model and config lookup with no workbench: head-file lookup across
 * packages, which libraries start checked, tree labels, and a missing tag in Utils.getXMLTagValue.
 */
package com.miritec.wizards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LibraryModelTest {

    /**
     * Builds a package holding a single library with the given head file, so each pack here has
     * one library per package.
     */
    private static LinkItOnePackageInfo packageWith(String library, String headfile) {
        LinkItOneLibraryInfo info = new LinkItOneLibraryInfo(library);
        info.setheadfile(headfile);
        LinkItOnePackageInfo onePackage = new LinkItOnePackageInfo("package of " + library);
        onePackage.getChildren().add(info);
        return onePackage;
    }

    @Test
    void headFileIsFoundAcrossPackagesIgnoringCase() {
        LinkItOnePackInfo pack = new LinkItOnePackInfo("MediaTek");
        pack.getChildren().add(packageWith("Memory", "vmmemory.h"));
        pack.getChildren().add(packageWith("Debug Support", "vmlog.h"));

        // The name differs from the stored one only in case, yet the second package's head file is
        // found; an unknown library yields a single space, not null.
        assertEquals("vmlog.h", pack.getheadfile("DEBUG support"));
        assertEquals(" ", pack.getheadfile("Audio"));
    }

    @Test
    void defaultLibrariesAreCheckedAndNodesLabelledByName() {
        // Default names are ';'-separated and match regardless of case; an empty name stays
        // unchecked even with the trailing ';'.
        checkStateProvider provider = new checkStateProvider("Memory;Debug Support;Command;");

        assertTrue(provider.isChecked(new LinkItOneLibraryInfo("debug support")));
        assertFalse(provider.isChecked(new LinkItOneLibraryInfo("Audio")));
        assertFalse(provider.isChecked(new LinkItOneLibraryInfo("")));
        assertEquals("Memory", new TreeLabelProvider().getText(new LinkItOneLibraryInfo("Memory")));
    }

    @Test
    void missingTagLeavesConfigTextAlone() {
        String text = "<config><appname>Blink</appname></config>";

        // getXMLTagValue returns "<developer>" here, which the text lacks, so the replace leaves
        // the text unchanged.
        assertEquals(text, text.replace(Utils.getXMLTagValue(text, "developer"), "<developer>Demo"));
    }
}
