/*
 * Resolves the help URL for the key "manual", reads the whole resource it opens as UTF-8 text and
 * checks that the text holds the Manual heading.
 */
package de.telnetec.actions;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class HelpActionTest {

    @Test
    void manualIsTheShippedPage() throws Exception {
        URL url = HelpAction.getHelpUrl("manual");
        try (InputStream in = url.openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .contains("<h1>Manual</h1>"));
        }
    }
}
