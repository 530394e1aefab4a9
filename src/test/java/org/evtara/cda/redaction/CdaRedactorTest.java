/*
 * Redacts the sample CDA document against the classifications read from the sample vMR. It
 * compares, per section title, the ids of the entries left, once with a flag map and once with a
 * null map.
 */
package org.evtara.cda.redaction;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.xml.bind.JAXB;

import org.evtara.cda.TestData;
import org.evtara.cda.util.IdentifierUtils;
import org.evtara.cda.util.VmrUtils;
import org.evtara.cda.validation.CdaValidator;
import org.junit.jupiter.api.Test;
import org.openhealthtools.mdht.uml.cda.ClinicalDocument;
import org.openhealthtools.mdht.uml.cda.Entry;
import org.openhealthtools.mdht.uml.cda.Section;
import org.openhealthtools.mdht.uml.hl7.datatypes.II;
import org.opencds.vmr.v1_0.schema.vmr.Vmr;

class CdaRedactorTest {

    /**
     * Built once for the class. Each call to redact reloads the document, because redaction
     * changes it in place and the sections are read back afterwards.
     */
    private static final Map<String, List<String>> CLASSIFICATIONS =
            VmrUtils.getVmrIdClassificationMap(JAXB.unmarshal(TestData.open(TestData.VMR), Vmr.class));

    /** The entry id roots left in each section, by section title. */
    private static Map<String, List<String>> redact(Map<String, Boolean> redactionMap) throws Exception {
        ClinicalDocument document = CdaValidator.getClinicalDocument(TestData.base64(TestData.CDA));
        CdaRedactor.redactClinicalDocument(document, CLASSIFICATIONS, redactionMap);
        // Collectors.toMap throws IllegalStateException if two sections share a title. Each
        // expected map holds exactly these three titles, so any section added or lost fails the
        // test.
        return document.getAllSections().stream().collect(Collectors.toMap(
                section -> section.getTitle().getText(), CdaRedactorTest::entryIds));
    }

    private static List<String> entryIds(Section section) {
        return section.getEntries().stream().map(CdaRedactorTest::entryId).collect(Collectors.toList());
    }

    private static String entryId(Entry entry) {
        // An entry's id comes from its act, else its substance administration, else its
        // observation. The first id's root is the key, the same form as the statement ids in the
        // vMR map.
        List<II> ids = entry.getAct() != null ? entry.getAct().getIds()
                : entry.getSubstanceAdministration() != null ? entry.getSubstanceAdministration().getIds()
                : entry.getObservation().getIds();
        return IdentifierUtils.getSingleII(ids).getRoot();
    }

    @Test
    void removesClassifiedEntriesThatNoFalseFlagDiscloses() throws Exception {
        // 19.1.1 [HIV] and 19.2.1 [PSYCHIATRY] go; 19.1.2 [HIV, GENERAL] is disclosed by GENERAL,
        // 19.1.3 has no classifications, and the social history section is not supported.
        assertEquals(Map.of(
                "Problems", List.of("2.16.840.1.113883.19.1.2", "2.16.840.1.113883.19.1.3"),
                "Medications", List.of(),
                "Social History", List.of("2.16.840.1.113883.19.3.1")),
                redact(Map.of("GENERAL", false, "HIV", true)));
    }

    @Test
    void nullRedactionMapRemovesEveryClassifiedEntry() throws Exception {
        // With no flags, every classified entry in a supported section is removed, including
        // 19.1.2, which GENERAL disclosed above. The social history entry stays even though the
        // vMR gives it SUBSTANCE_ABUSE.
        assertEquals(Map.of(
                "Problems", List.of("2.16.840.1.113883.19.1.3"),
                "Medications", List.of(),
                "Social History", List.of("2.16.840.1.113883.19.3.1")),
                redact(null));
    }
}
