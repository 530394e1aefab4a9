/*
 * The CDA file travels as one Base64 string. It is stored as the input payload and given to both
 * validators, which add their lines to the same response. It is then loaded into an MDHT document
 * that the redactor changes in place, and that document is saved back as Base64.
 */
package org.evtara.cda.example;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.JAXB;

import org.evtara.cda.diagnostic.DiagnosticResponse;
import org.evtara.cda.redaction.CdaRedactor;
import org.evtara.cda.util.VmrUtils;
import org.evtara.cda.validation.CcdValidator;
import org.evtara.cda.validation.CdaValidator;
import org.evtara.cda.validation.ConsolValidator;
import org.openhealthtools.mdht.uml.cda.ClinicalDocument;
import org.openhealthtools.mdht.uml.cda.util.CDAUtil;
import org.opencds.vmr.v1_0.schema.vmr.Vmr;

/**
 * Runs the library's jobs on a user's files: validates and loads a CDA document, reads the
 * classifications of a vMR, redacts the document under the given flags and prints the response.
 *
 * Arguments: a CDA XML file, a vMR XML file, and any number of CLASSIFICATION=true|false flags.
 */
public class RedactionExample {

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: RedactionExample CDA_FILE VMR_FILE [CLASSIFICATION=true|false ...]");
            System.exit(2);
        }
        Map<String, Boolean> redactionMap = new HashMap<>();
        for (int i = 2; i < args.length; i++) {
            // The split is at the first = only, so a value may itself contain =. An argument with
            // no = gives a one-element array, and flag[1] throws ArrayIndexOutOfBoundsException.
            // Boolean.valueOf is true only for true in any case, so HIV=yes stores false. A
            // repeated classification keeps its last value.
            String[] flag = args[i].split("=", 2);
            redactionMap.put(flag[0], Boolean.valueOf(flag[1]));
        }

        DiagnosticResponse response = new DiagnosticResponse();
        String payload = DatatypeConverter.printBase64Binary(Files.readAllBytes(new File(args[0]).toPath()));
        response.getInputPayloads().add(payload);

        // Both validators write to the same response, so their lines collect in it in this order.
        System.out.println("ConsolValidator.isValid: " + ConsolValidator.isValid(payload, response));
        System.out.println("CcdValidator.isValid: " + CcdValidator.isValid(payload, response));

        ClinicalDocument clinicalDocument = CdaValidator.getClinicalDocument(payload, response);
        Vmr vmr = JAXB.unmarshal(new File(args[1]), Vmr.class);
        Map<String, List<String>> vmrIdClassificationMap = VmrUtils.getVmrIdClassificationMap(vmr);
        // Redaction runs even when loading gave null. Only the check below keeps a null document
        // from being saved.
        CdaRedactor.redactClinicalDocument(clinicalDocument, vmrIdClassificationMap, redactionMap);

        if (clinicalDocument != null) {
            ByteArrayOutputStream redacted = new ByteArrayOutputStream();
            CDAUtil.save(clinicalDocument, redacted);
            response.getRedactedOutputPayloads().add(DatatypeConverter.printBase64Binary(redacted.toByteArray()));
        }
        JAXB.marshal(response, System.out);
    }
}
