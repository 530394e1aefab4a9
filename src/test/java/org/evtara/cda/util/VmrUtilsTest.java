package org.evtara.cda.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXB;

import org.evtara.cda.TestData;
import org.junit.jupiter.api.Test;
import org.opencds.vmr.v1_0.schema.vmr.Vmr;

class VmrUtilsTest {

    @Test
    void mapsEachStatementIdToTheClassificationsAtTheLevelsReadForItsType() {
        Vmr vmr = JAXB.unmarshal(TestData.open(TestData.VMR), Vmr.class);

        // Map.equals ignores key order, but each classification list is compared in order.
        Map<String, List<String>> map = VmrUtils.getVmrIdClassificationMap(vmr);

        // Encounters: second and third levels; substance administrations: first level; the others:
        // second level only. Each first-level value of another type (PROBLEM, ENCOUNTER) is not read,
        // and a related statement that holds no observation result (a procedure) adds nothing.
        assertEquals(Map.of(
                "2.16.840.1.113883.19.4.1", List.of("GENERAL", "MENTAL_HEALTH"),
                "2.16.840.1.113883.19.3.1", List.of("SUBSTANCE_ABUSE"),
                "2.16.840.1.113883.19.1.1", List.of("HIV"),
                "2.16.840.1.113883.19.1.2", List.of("HIV", "GENERAL"),
                "2.16.840.1.113883.19.2.1", List.of("PSYCHIATRY")), map);
    }

    @Test
    void missingVmrGivesEmptyMap() {
        // A null vMR and one without a patient both give an empty map, not null or an exception.
        assertTrue(VmrUtils.getVmrIdClassificationMap(null).isEmpty());
        assertTrue(VmrUtils.getVmrIdClassificationMap(new Vmr()).isEmpty());
    }
}
