package org.evtara.cda.diagnostic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds these fields directly rather than going through the getters and setters below.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DiagnosticResponse", propOrder = {"diagnosticOutput","inputPayloads", "redactedOutputPayloads", "unredactedOutputPayloads", "cdsInputPayload", "cdsOutputPayload"})
@XmlRootElement(name="diagnosticResponse")
public class DiagnosticResponse {

    // Each list item is written as its own diagnosticOutput element, with no wrapping element. An
    // empty list writes nothing.
    @XmlElement(name = "diagnosticOutput", required = true)
    protected List<String> diagnosticOutput;

    // The element name is singular, so every payload appears as a repeated inputPayload element.
    @XmlElement(name = "inputPayload", required = true)
    protected List<String> inputPayloads;

    // Each redacted payload is written as a repeated redactedOutputPayload element.
    @XmlElement(name = "redactedOutputPayload", required = true)
    protected List<String> redactedOutputPayloads;

    // Each unredacted payload is written as a repeated unredactedOutputPayload element.
    @XmlElement(name = "unredactedOutputPayload", required = true)
    protected List<String> unredactedOutputPayloads;

    // With no name given, the element takes the field name, cdsInputPayload.
    @XmlElement(required = true)
    protected String cdsInputPayload;

    @XmlElement(required = true)
    protected String cdsOutputPayload;

    /**
     * Gets the value of the diagnosticOutput property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the diagnosticOutput property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getDiagnosticOutput().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getDiagnosticOutput() {
        // The list is created on first access, so callers always get a non-null list they can add
        // to. Items added here are part of the object.
        if (diagnosticOutput == null) {
            diagnosticOutput = new ArrayList<>();
        }
        return this.diagnosticOutput;
    }

    /**
     * Gets the value of the inputPayloads property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the inputPayloads property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getInputPayloads().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getInputPayloads() {
        // Created on first access, as with diagnosticOutput.
        if (inputPayloads == null) {
            inputPayloads = new ArrayList<>();
        }
        return this.inputPayloads;
    }

    /**
     * Gets the value of the redactedOutputPayloads property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the redactedOutputPayloads property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getRedactedOutputPayloads().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getRedactedOutputPayloads() {
        if (redactedOutputPayloads == null) {
            redactedOutputPayloads = new ArrayList<>();
        }
        return this.redactedOutputPayloads;
    }

    /**
     * Gets the value of the unredactedOutputPayloads property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the unredactedOutputPayloads property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getUnredactedOutputPayloads().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getUnredactedOutputPayloads() {
        if (unredactedOutputPayloads == null) {
            unredactedOutputPayloads = new ArrayList<>();
        }
        return this.unredactedOutputPayloads;
    }

    /**
     * Gets the value of the cdsInputPayload property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCdsInputPayload() {
        return cdsInputPayload;
    }

    /**
     * Sets the value of the cdsInputPayload property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCdsInputPayload(String value) {
        this.cdsInputPayload = value;
    }

    /**
     * Gets the value of the cdsOutputPayload property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCdsOutputPayload() {
        return cdsOutputPayload;
    }

    /**
     * Sets the value of the cdsOutputPayload property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCdsOutputPayload(String value) {
        this.cdsOutputPayload = value;
    }
}
