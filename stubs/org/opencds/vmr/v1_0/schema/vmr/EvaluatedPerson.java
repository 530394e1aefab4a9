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

@XmlAccessorType(XmlAccessType.FIELD)
public class EvaluatedPerson {

    protected ClinicalStatements clinicalStatements;

    public ClinicalStatements getClinicalStatements() {
        return clinicalStatements;
    }

    /**
     * This stub holds six statement lists, while the public OpenCDS class declares many more
     * kinds, such as goals and the order and proposal kinds. JAXB.unmarshal skips an element of a
     * kind not declared here rather than reading it.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class ClinicalStatements {

        protected AdverseEvents adverseEvents;
        protected EncounterEvents encounterEvents;
        protected ObservationResults observationResults;
        protected Problems problems;
        protected SubstanceAdministrationEvents substanceAdministrationEvents;
        protected ProcedureEvents procedureEvents;

        public AdverseEvents getAdverseEvents() {
            return adverseEvents;
        }

        public EncounterEvents getEncounterEvents() {
            return encounterEvents;
        }

        public ObservationResults getObservationResults() {
            return observationResults;
        }

        public Problems getProblems() {
            return problems;
        }

        public SubstanceAdministrationEvents getSubstanceAdministrationEvents() {
            return substanceAdministrationEvents;
        }

        public ProcedureEvents getProcedureEvents() {
            return procedureEvents;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class AdverseEvents {

            @XmlElement(name = "adverseEvent")
            protected List<AdverseEvent> adverseEvents;

            public List<AdverseEvent> getAdverseEvents() {
                if (adverseEvents == null) {
                    adverseEvents = new ArrayList<>();
                }
                return adverseEvents;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class EncounterEvents {

            @XmlElement(name = "encounterEvent")
            protected List<EncounterEvent> encounterEvents;

            public List<EncounterEvent> getEncounterEvents() {
                if (encounterEvents == null) {
                    encounterEvents = new ArrayList<>();
                }
                return encounterEvents;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class ObservationResults {

            @XmlElement(name = "observationResult")
            protected List<ObservationResult> observationResults;

            public List<ObservationResult> getObservationResults() {
                if (observationResults == null) {
                    observationResults = new ArrayList<>();
                }
                return observationResults;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class Problems {

            @XmlElement(name = "problem")
            protected List<Problem> problems;

            public List<Problem> getProblems() {
                if (problems == null) {
                    problems = new ArrayList<>();
                }
                return problems;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class SubstanceAdministrationEvents {

            @XmlElement(name = "substanceAdministrationEvent")
            protected List<SubstanceAdministrationEvent> substanceAdministrationEvents;

            public List<SubstanceAdministrationEvent> getSubstanceAdministrationEvents() {
                if (substanceAdministrationEvents == null) {
                    substanceAdministrationEvents = new ArrayList<>();
                }
                return substanceAdministrationEvents;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class ProcedureEvents {

            @XmlElement(name = "procedureEvent")
            protected List<ProcedureEvent> procedureEvents;

            public List<ProcedureEvent> getProcedureEvents() {
                if (procedureEvents == null) {
                    procedureEvents = new ArrayList<>();
                }
                return procedureEvents;
            }
        }
    }
}
