package org.evtara.cda.util;

import java.util.List;

import org.openhealthtools.mdht.uml.hl7.datatypes.II;

/**
 * Helpers for CDA identifiers.
 */
public class IdentifierUtils {

    /**
     * Returns the first id of the list, or null for a null or empty list.
     */
    public static II getSingleII(List<II> ids) {
        if (ids == null || ids.isEmpty()) {
            return null;
        }
        // Any ids after the first are ignored, and a null first element is returned as null.
        return ids.get(0);
    }
}
