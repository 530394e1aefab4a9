/*
 * Stand-in for the OpenCDS vMR 1.0 schema classes, which no registry serves: only the members that
 * VmrUtils calls, bound by JAXB on their fields under the vMR's element names.
 */
package org.opencds.vmr.v1_0.schema.vmr;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

import org.opencds.vmr.v1_0.schema.datatypes.II;

/**
 * What the six kinds of clinical statement share: an id and the related clinical statements.
 */
@XmlTransient
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class ClinicalStatement {

    protected II id;

    @XmlElement(name = "relatedClinicalStatement")
    protected List<RelatedClinicalStatement> relatedClinicalStatements;

    public II getId() {
        return id;
    }

    public List<RelatedClinicalStatement> getRelatedClinicalStatements() {
        if (relatedClinicalStatements == null) {
            relatedClinicalStatements = new ArrayList<>();
        }
        return relatedClinicalStatements;
    }
}
