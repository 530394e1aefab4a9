/*
 * Loads the classpath sample files the tests share, as a stream or as the Base64 string the
 * validators take as a CDA payload.
 */
package org.evtara.cda;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Base64;

/**
 * Reads the sample files that the tests share from src/test/resources.
 */
public final class TestData {

    public static final String CDA = "/sample-consol-cda.xml";
    public static final String VMR = "/sample-vmr.xml";

    private TestData() {
    }

    public static InputStream open(String resource) {
        return TestData.class.getResourceAsStream(resource);
    }

    public static String base64(String resource) {
        try (InputStream in = open(resource)) {
            // A missing resource makes open return null, so readAllBytes throws
            // NullPointerException; an IOException is rethrown unchecked, so tests need no throws
            // clause.
            return Base64.getEncoder().encodeToString(in.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
