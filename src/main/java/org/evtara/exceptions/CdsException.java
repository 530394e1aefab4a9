package org.evtara.exceptions;

/**
 * The checked exception of the library's clinical decision support operations.
 */
public class CdsException extends Exception {

    /**
     * Exception is Serializable; a fixed id keeps serialized forms of this class compatible.
     */
    private static final long serialVersionUID = 1L;
}
