/*
 * Decodes a Base64 payload and loads it as a CCD document through the MDHT CDA loader, collecting
 * the loader's validation findings into a caller-supplied DiagnosticResponse. The boolean result
 * only reports whether loading finished without an exception. Errors and warnings found during
 * loading become messages and do not turn the result false. Diagnostics are copied whenever a
 * ValidationResult was created, including after a failed load.
 */
package org.evtara.cda.validation;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.bind.DatatypeConverter;

import org.evtara.cda.diagnostic.DiagnosticResponse;
import org.evtara.cda.diagnostic.util.DiagnosticUtils;
import org.evtara.util.LogUtils;
import org.eclipse.emf.common.util.Diagnostic;
import org.openhealthtools.mdht.uml.cda.ClinicalDocument;
import org.openhealthtools.mdht.uml.cda.ccd.CCDPackage;
import org.openhealthtools.mdht.uml.cda.util.CDAUtil;
import org.openhealthtools.mdht.uml.cda.util.ValidationResult;

public class CcdValidator {

    private static final LogUtils logger = LogUtils.getLogger(CcdValidator.class);
    
    /**
     * Returns true once the load call returns, so a document with validation errors can still
     * yield true; for example, a payload that loads with two error diagnostics returns true and
     * adds two error messages.
     */
    public static boolean isValid(String payload, DiagnosticResponse diagnosticResponse) {
        String METHODNAME = "isValid ";
        boolean result = false;
        
        ValidationResult validationResult = null;
        try {
            // A null payload is only logged, and execution still continues into decoding.
            if (payload == null) {
                logger.error(METHODNAME, "payload is null!!!");
            }
            InputStream payloadInputStream = new ByteArrayInputStream(DatatypeConverter.parseBase64Binary(payload));
            //initialize the ccd package
            CCDPackage.eINSTANCE.eClass();
            //create the validation object
            validationResult = new ValidationResult();
            //load the input stream with the validation call
            ClinicalDocument clinicalDocument = CDAUtil.load(payloadInputStream, validationResult);
            logger.info(METHODNAME, "clinicalDocument result: ", clinicalDocument);
            result = true;
        } catch (Exception e) {
            logger.warn(METHODNAME, "unable to parse as a ccd...");
        }
        
        // This is null only when an exception came before the ValidationResult was created, so a
        // decode failure adds no messages while a failing load still reports whatever it had
        // collected.
        if (validationResult != null) {
            logger.info(METHODNAME, "***** validation results *****");
            for (Diagnostic d : validationResult.getErrorDiagnostics()) {
                DiagnosticUtils.addErrorMessageToDiagnostics(d.getMessage(), diagnosticResponse);
                logger.info(METHODNAME, "ERROR: ", d.getMessage());
            }
            for (Diagnostic d : validationResult.getWarningDiagnostics()) {
                DiagnosticUtils.addWarningMessageToDiagnostics(d.getMessage(), diagnosticResponse);
                logger.info(METHODNAME, "WARNING: ", d.getMessage());
            }

            // These four counts are added as info messages every time this block runs, even when
            // all of them are zero.
            DiagnosticUtils.addInforMessageToDiagnostics("Number of Schema Validation Diagnostics: " + validationResult.getSchemaValidationDiagnostics().size(), diagnosticResponse);
            DiagnosticUtils.addInforMessageToDiagnostics("Number of EMF Resource Diagnostics: " + validationResult.getEMFResourceDiagnostics().size(), diagnosticResponse);
            DiagnosticUtils.addInforMessageToDiagnostics("Number of EMF Validation Diagnostics: " + validationResult.getEMFValidationDiagnostics().size(), diagnosticResponse);
            DiagnosticUtils.addInforMessageToDiagnostics("Number of Total Diagnostics: " + validationResult.getAllDiagnostics().size(), diagnosticResponse);
        }
        return result;
    }
}
