package org.evtara.enumeration;

/**
 * The consolidated CDA section types whose entries are redacted, each with its LOINC section code.
 */
public enum ConsolCdaSectionType {

    ALLERGIES("48765-2"),
    ENCOUNTERS("46240-8"),
    IMMUNIZATIONS("11369-6"),
    MEDICATIONS("10160-0"),
    PROBLEMS("11450-4"),
    PROCEDURES("47519-4"),
    RESULTS("30954-2"),
    VITAL_SIGNS("8716-3"),
    /**
     * UNSUPPORTED has no code, so the lookup never matches it directly; it is only the fallback.
     */
    UNSUPPORTED(null);

    private final String code;

    ConsolCdaSectionType(String code) {
        this.code = code;
    }

    /**
     * Returns the type with the given section code, or UNSUPPORTED for any other code or null.
     */
    public static ConsolCdaSectionType getConsolCdaSectionTypeFromCode(String code) {
        for (ConsolCdaSectionType type : values()) {
            // The match is exact and case-sensitive. A null code equals no type's code, so it
            // gives UNSUPPORTED.
            if (type.code != null && type.code.equals(code)) {
                return type;
            }
        }
        return UNSUPPORTED;
    }
}
