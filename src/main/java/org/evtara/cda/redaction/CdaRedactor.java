package org.evtara.cda.redaction;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.evtara.cda.util.IdentifierUtils;
import org.evtara.enumeration.ConsolCdaSectionType;
import org.evtara.exceptions.CdsException;
import org.evtara.util.LogUtils;
import org.openhealthtools.mdht.uml.cda.ClinicalDocument;
import org.openhealthtools.mdht.uml.cda.Entry;
import org.openhealthtools.mdht.uml.cda.Section;
import org.openhealthtools.mdht.uml.hl7.datatypes.II;

/**
 * Removes entries from a CDA document in place, based on the classification values attached to
 * their IDs.
 */
public class CdaRedactor {

    private static final LogUtils logger = LogUtils.getLogger(CdaRedactor.class);

    /**
     * Walks the supported Consol sections of the document and removes the
     * entries that are not disclosed based on their VMR ID classifications.
     *
     * @param clinicalDocument the document to redact in place
     * @param vmrIdClassificationMap classification values keyed by VMR ID root
     * @param redactionMap disclosure flags keyed by classification value
     * @throws CdsException
     */
    public static void redactClinicalDocument(ClinicalDocument clinicalDocument, Map<String, List<String>> vmrIdClassificationMap,
            Map<String, Boolean> redactionMap) throws CdsException {
        final String METHODNAME = "redactClinicalDocument ";

        // There is nothing to redact, so the method returns without logging anything further.
        if (clinicalDocument == null) {
            logger.error(METHODNAME, "clinicalDocument is null!");
            return;
        }
        // A null map is replaced with an empty one, as a missing vMR gives: no ID then has
        // classifications, and every entry is kept.
        if (vmrIdClassificationMap == null) {
            logger.error(METHODNAME, "vmrIdClassificationMap is null!");
            vmrIdClassificationMap = Collections.emptyMap();
        }
        if (redactionMap == null) {
            logger.error(METHODNAME, "redactionMap is null!");
            // Replacing a null map with an empty one means no classification can permit
            // disclosure. Every entry whose ID has classifications is then removed.
            redactionMap = Collections.emptyMap();
        } else if (redactionMap.isEmpty()) {
            logger.error(METHODNAME, "redactionMap is empty!");
        }

        ConsolCdaSectionType cdaSectionType;
        for (Section section : clinicalDocument.getAllSections()) {
            // Sections that are null, have no code, or have no entries are skipped and left as
            // they are.
            if (section == null || section.getCode() == null || section.getEntries() == null || section.getEntries().isEmpty()) {
                logger.error(METHODNAME, "section or section.getCode() or entries is null!", section);
                continue;
            }
            cdaSectionType = ConsolCdaSectionType.getConsolCdaSectionTypeFromCode(section.getCode().getCode());
            // Sections of unsupported types are kept whole, with none of their entries redacted.
            if (cdaSectionType != ConsolCdaSectionType.UNSUPPORTED) {
                logger.debug(METHODNAME, "redacting " + cdaSectionType.name() + " section...");
                // The live iterator is passed on, so a removal through it changes the section's
                // own entry list.
                redactEntries(section.getEntries().iterator(), vmrIdClassificationMap, redactionMap);
            } else {
                logger.warn(METHODNAME, "skipping redaction of unsupported section: " + cdaSectionType.name());
            }
        }

    }

    private static void redactEntries(Iterator<Entry> iterator, Map<String, List<String>> vmrIdClassificationMap, Map<String, Boolean> redactionMap) {
        final String METHODNAME = "redactEntries ";
        II ii;

        while (iterator.hasNext()) {

            // Each kind of clinical statement the entry holds is checked separately, using the ID
            // taken from that statement's ids.
            Entry entry = iterator.next();

            if (entry.getOrganizer() != null) {
                ii = IdentifierUtils.getSingleII(entry.getOrganizer().getIds());
                discloseOnIdClassification(ii, vmrIdClassificationMap, redactionMap, iterator);
            }

            if (entry.getProcedure() != null) {
                ii = IdentifierUtils.getSingleII(entry.getProcedure().getIds());
                discloseOnIdClassification(ii, vmrIdClassificationMap, redactionMap, iterator);
            }

            if (entry.getAct() != null) {
                ii = IdentifierUtils.getSingleII(entry.getAct().getIds());
                discloseOnIdClassification(ii, vmrIdClassificationMap, redactionMap, iterator);
            }

            if (entry.getSubstanceAdministration() != null) {
                ii = IdentifierUtils.getSingleII(entry.getSubstanceAdministration().getIds());
                discloseOnIdClassification(ii, vmrIdClassificationMap, redactionMap, iterator);
            }

            if (entry.getEncounter() != null) {
                ii = IdentifierUtils.getSingleII(entry.getEncounter().getIds());
                discloseOnIdClassification(ii, vmrIdClassificationMap, redactionMap, iterator);
            }

            if (entry.getObservation() != null) {
                ii = IdentifierUtils.getSingleII(entry.getObservation().getIds());
                discloseOnIdClassification(ii, vmrIdClassificationMap, redactionMap, iterator);
            }

            if (entry.getSupply() != null) {
                ii = IdentifierUtils.getSingleII(entry.getSupply().getIds());
                discloseOnIdClassification(ii, vmrIdClassificationMap, redactionMap, iterator);
            }

        }
    }

    /**
     * If the ID has classifications in the vmrIdClassificationMap, the entry is
     * disclosed only when one of them is mapped to false in redactionMap;
     * otherwise it is removed. Entries with a null ID or without
     * classifications are kept.
     *
     * @param ii the identifier of the entry
     * @param vmrIdClassificationMap classification values keyed by VMR ID root
     * @param redactionMap disclosure flags keyed by classification value
     * @param iterator references the entry that is being considered/disclosed
     */
    public static void discloseOnIdClassification(II ii, Map<String, List<String>> vmrIdClassificationMap,
            Map<String, Boolean> redactionMap, Iterator<Entry> iterator) {
        final String METHODNAME = "redactOnIdClassification ";
        // The default is to keep the entry. A null ID, an ID missing from the map, or an empty
        // classification list never removes it.
        boolean result = true;
        if (ii != null) {
            List<String> classificationList = vmrIdClassificationMap.get(ii.getRoot());
            if (classificationList != null && !classificationList.isEmpty()) {
                result = false; // redact unless a classification permits disclosure
                for (String classificationName : classificationList) {
                    // Classifications missing from redactionMap, or mapped to true, do not permit
                    // disclosure; only a false value does. With classifications [A, B], {A=true,
                    // B=false} keeps the entry, while {A=true} removes it.
                    if (redactionMap.containsKey(classificationName)) {
                        if (!redactionMap.get(classificationName)) {
                            result = true;
                            break;
                        }
                    }
                }
                if (result == true) {
                    logger.info(METHODNAME, "disclosing ID ", ii.getRoot(), " based on consent");
                }

            }
        }
        if (result == false) {
            // This removes the whole entry last returned by the iterator, not just the one
            // statement.
            iterator.remove();
            logger.info(METHODNAME, "redacted: ", ii);
        }
    }

}
