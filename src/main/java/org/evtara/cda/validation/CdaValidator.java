/*
 * Decodes a Base64 payload and parses it into a ClinicalDocument with the MDHT CDA loader, without
 * collecting validation findings. Any failure returns null and, when a DiagnosticResponse is
 * given, adds the stack trace as an error message.
 */
package org.evtara.cda.validation;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.bind.DatatypeConverter;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.evtara.cda.diagnostic.DiagnosticResponse;
import org.evtara.cda.diagnostic.util.DiagnosticUtils;
import org.evtara.util.LogUtils;
import org.openhealthtools.mdht.uml.cda.ClinicalDocument;
import org.openhealthtools.mdht.uml.cda.util.CDAUtil;

public class CdaValidator {

    private static final LogUtils logger = LogUtils.getLogger(CdaValidator.class);

    /**
     * Delegates with no DiagnosticResponse, so failures are only logged.
     */
    public static ClinicalDocument getClinicalDocument(String payload) {
        return getClinicalDocument(payload, null);
    }

    /*
     * Returns null if there is an error.
     */
    public static ClinicalDocument getClinicalDocument(String payload, DiagnosticResponse diagnosticResponse) {
        String METHODNAME = "getClinicalDocumentFromInputStream ";
        long start = System.nanoTime();
        ClinicalDocument clinicalDocument = null;
        InputStream payloadInputStream = null;
        try {
            if (payload == null) {
                logger.error(METHODNAME, "payload is null!!!");
            }
            payloadInputStream = new ByteArrayInputStream(DatatypeConverter.parseBase64Binary(payload));
            clinicalDocument = CDAUtil.load(payloadInputStream);
        } catch (Exception e) {
            logger.error(e);
            // The response is optional here, unlike in the validators, so a null one is skipped.
            if (diagnosticResponse != null) {
                DiagnosticUtils.addErrorMessageToDiagnostics(ExceptionUtils.getStackTrace(e), diagnosticResponse);
            }
        } finally {
            // Close failures are ignored so that they cannot replace the parsed document or an
            // earlier error, and the parse duration is logged on every path.
            try {
                if (payloadInputStream != null) {
                    payloadInputStream.close();
                }
            } catch (Exception e) {
            }
            logger.logDuration("ClinicalDocument parse ", start);
        }
        return clinicalDocument;
    }
}
