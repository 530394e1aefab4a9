/*
 * Stand-in for the OpenCDS vMR 1.0 schema classes, which no registry serves: only the members that
 * VmrUtils calls, bound by JAXB on their fields under the vMR's element names.
 */
package org.opencds.vmr.v1_0.schema.vmr;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class Vmr {

    protected EvaluatedPerson patient;

    public EvaluatedPerson getPatient() {
        return patient;
    }
}
