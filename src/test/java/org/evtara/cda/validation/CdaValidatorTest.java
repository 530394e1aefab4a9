/*
 * Checks that CdaValidator loads a Base64 CDA payload into an MDHT document. It also checks that a
 * well-formed payload of another kind gives null, with the failure reported as a single ERROR line
 * only when a response is passed.
 */
package org.evtara.cda.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.evtara.cda.TestData;
import org.evtara.cda.diagnostic.DiagnosticResponse;
import org.junit.jupiter.api.Test;
import org.openhealthtools.mdht.uml.cda.ClinicalDocument;

class CdaValidatorTest {

    @Test
    void loadsBase64CdaPayload() {
        ClinicalDocument document = CdaValidator.getClinicalDocument(TestData.base64(TestData.CDA));

        // The sample has id extension sample-1 and three sections, the three titles the redaction
        // tests expect.
        assertEquals("sample-1", document.getId().getExtension());
        assertEquals(3, document.getAllSections().size());
    }

    @Test
    void payloadThatIsNotCdaGivesNullAndOneErrorWithStackTrace() {
        String notCda = TestData.base64(TestData.VMR);
        DiagnosticResponse response = new DiagnosticResponse();

        assertNull(CdaValidator.getClinicalDocument(notCda));
        assertNull(CdaValidator.getClinicalDocument(notCda, response));

        // Only the call given a response adds a line. That line holds the exception and its stack
        // trace.
        assertEquals(1, response.getDiagnosticOutput().size());
        String line = response.getDiagnosticOutput().get(0);
        assertTrue(line.startsWith("ERROR: java.lang.ClassCastException"), line);
        assertTrue(line.contains("\tat org.evtara.cda.validation.CdaValidator.getClinicalDocument"), line);
    }
}
