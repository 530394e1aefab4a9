/*
 * Static helpers that append one severity-prefixed line to a response's diagnostic output list.
 * Each named helper fixes the severity label and delegates to the general method, so every line
 * has the shape "LABEL: message".
 */
package org.evtara.cda.diagnostic.util;

import org.evtara.cda.diagnostic.DiagnosticResponse;

public class DiagnosticUtils {

    public static void addErrorMessageToDiagnostics(String message, DiagnosticResponse diagnosticResponse) {
        addMessageToDiagnostics("ERROR", message, diagnosticResponse);
    }

    public static void addInforMessageToDiagnostics(String message, DiagnosticResponse diagnosticResponse) {
        addMessageToDiagnostics("INFO", message, diagnosticResponse);
    }

    public static void addWarningMessageToDiagnostics(String message, DiagnosticResponse diagnosticResponse) {
        addMessageToDiagnostics("WARN", message, diagnosticResponse);
    }

    public static void addCancelMessageToDiagnostics(String message, DiagnosticResponse diagnosticResponse) {
        addMessageToDiagnostics("CANCEL", message, diagnosticResponse);
    }

    public static void addOkMessageToDiagnostics(String message, DiagnosticResponse diagnosticResponse) {
        addMessageToDiagnostics("OK", message, diagnosticResponse);
    }

    /**
     * Appends through the lazily created live list, so the first call on a fresh response creates
     * that list; e.g. severity "WARN" and message "late" add "WARN: late", and a null message adds
     * "WARN: null" by string concatenation.
     */
    public static void addMessageToDiagnostics(String severity, String message, DiagnosticResponse diagnosticResponse) {
        diagnosticResponse.getDiagnosticOutput().add(severity + ": " + message);
    }

}
