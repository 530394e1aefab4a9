/*
 * Checks that the DiagnosticUtils helpers add lines to a DiagnosticResponse in call order, each
 * prefixed with its severity. It also checks that JAXB writes the diagnostic list and the three
 * payload lists as repeated elements, in that element order.
 */
package org.evtara.cda.diagnostic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;
import java.util.List;

import javax.xml.bind.JAXB;

import org.evtara.cda.diagnostic.util.DiagnosticUtils;
import org.junit.jupiter.api.Test;

class DiagnosticResponseTest {

    @Test
    void diagnosticLinesMarshalAsRepeatedElements() {
        DiagnosticResponse response = new DiagnosticResponse();
        DiagnosticUtils.addErrorMessageToDiagnostics("broken", response);
        // A null message is kept and written as the text null rather than dropped.
        DiagnosticUtils.addWarningMessageToDiagnostics(null, response);
        DiagnosticUtils.addInforMessageToDiagnostics("counted", response);
        DiagnosticUtils.addCancelMessageToDiagnostics("stopped", response);
        DiagnosticUtils.addOkMessageToDiagnostics("done", response);
        response.getInputPayloads().add("in");
        response.getRedactedOutputPayloads().add("redacted");
        response.getUnredactedOutputPayloads().add("unredacted");

        assertEquals(List.of("ERROR: broken", "WARN: null", "INFO: counted", "CANCEL: stopped", "OK: done"),
                response.getDiagnosticOutput());

        StringWriter xml = new StringWriter();
        JAXB.marshal(response, xml);
        // Whitespace between tags is removed so the check does not depend on the marshaller's
        // indentation. The expected string then fixes the order of every element inside
        // diagnosticResponse.
        String text = xml.toString().replaceAll(">\\s+<", "><");
        assertTrue(text.contains("<diagnosticResponse><diagnosticOutput>ERROR: broken</diagnosticOutput>"
                + "<diagnosticOutput>WARN: null</diagnosticOutput><diagnosticOutput>INFO: counted</diagnosticOutput>"
                + "<diagnosticOutput>CANCEL: stopped</diagnosticOutput><diagnosticOutput>OK: done</diagnosticOutput>"
                + "<inputPayload>in</inputPayload><redactedOutputPayload>redacted</redactedOutputPayload>"
                + "<unredactedOutputPayload>unredacted</unredactedOutputPayload></diagnosticResponse>"), text);
    }
}
