/*
 * Runs each validator on the sample Base64 CDA with a fresh response and checks the order of the
 * lines. It also checks that a null payload is rejected without adding lines.
 */
package org.evtara.cda.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.evtara.cda.TestData;
import org.evtara.cda.diagnostic.DiagnosticResponse;
import org.junit.jupiter.api.Test;

/**
 * CcdValidator and ConsolValidator share their flow: the model's ERROR lines, then its WARN
 * lines, then the four INFO counts.
 */
class ValidatorsTest {

    /**
     * distinct gives the severities in first-seen order, which must be exactly ERROR, WARN, INFO,
     * so all three occur. A stable sort by that order must then leave the list unchanged, so no
     * line returns to an earlier severity. Example: ERROR, WARN, ERROR passes the first check but
     * sorts to ERROR, ERROR, WARN and fails the second.
     */
    private static void assertDiagnosticsThenCounts(List<String> lines, String errorPrefix) {
        List<String> order = List.of("ERROR", "WARN", "INFO");
        // Every line must contain ": ", or indexOf gives -1 and substring throws
        // StringIndexOutOfBoundsException.
        List<String> severities = lines.stream().map(line -> line.substring(0, line.indexOf(": "))).collect(Collectors.toList());
        assertEquals(order, severities.stream().distinct().collect(Collectors.toList()));
        assertEquals(severities.stream().sorted(Comparator.comparing(order::indexOf)).collect(Collectors.toList()), severities);
        // Exactly four INFO lines are allowed, so every INFO line must be one of the counts.
        assertEquals(4, Collections.frequency(severities, "INFO"));
        assertTrue(lines.get(0).startsWith(errorPrefix), lines.get(0));
        assertTrue(lines.get(lines.size() - 1).startsWith("INFO: Number of Total Diagnostics: "));
    }

    @Test
    void ccdValidationAddsDiagnosticsAndCounts() {
        DiagnosticResponse response = new DiagnosticResponse();

        assertTrue(CcdValidator.isValid(TestData.base64(TestData.CDA), response));

        // Once the Consol model is registered in the JVM, MDHT loads the document as Consol.
        assertDiagnosticsThenCounts(response.getDiagnosticOutput(), "ERROR: ");
    }

    @Test
    void consolValidationAddsConsolDiagnosticsAndCounts() {
        DiagnosticResponse response = new DiagnosticResponse();

        assertTrue(ConsolValidator.isValid(TestData.base64(TestData.CDA), response));

        assertDiagnosticsThenCounts(response.getDiagnosticOutput(), "ERROR: Consol ");
        // A known Consol SHOULD finding in the sample must appear as a WARN line.
        assertTrue(response.getDiagnosticOutput().contains("WARN: Consol Problem Concern Act effectiveTime SHOULD contain zero or one [0..1] high (CONF:9033)"));
    }

    @Test
    void nullPayloadIsNotValidAndAddsNothing() {
        DiagnosticResponse response = new DiagnosticResponse();

        assertFalse(CcdValidator.isValid(null, response));
        assertFalse(ConsolValidator.isValid(null, response));

        assertEquals(List.of(), response.getDiagnosticOutput());
    }
}
