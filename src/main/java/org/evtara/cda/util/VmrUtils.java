/*
 * Builds a map from the ID root of each clinical statement in a vMR patient record to the distinct
 * text values found on observation results nested under that statement. The public method walks
 * vmr, patient and clinical statements, then passes one shared result map to a helper for each
 * statement kind in a fixed order. Each helper puts a fresh list for every statement and fills it
 * through the common value extractor. How deep the nested observation results are read differs by
 * kind: one level for substance administration events, three for encounter events, two for the
 * others. A missing vmr, patient or clinical statements block yields an empty map and an error
 * log.
 */
package org.evtara.cda.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evtara.util.LogUtils;
import org.opencds.vmr.v1_0.schema.datatypes.II;
import org.opencds.vmr.v1_0.schema.datatypes.ST;
import org.opencds.vmr.v1_0.schema.vmr.AdverseEvent;
import org.opencds.vmr.v1_0.schema.vmr.EncounterEvent;
import org.opencds.vmr.v1_0.schema.vmr.EvaluatedPerson;
import org.opencds.vmr.v1_0.schema.vmr.ObservationResult;
import org.opencds.vmr.v1_0.schema.vmr.Problem;
import org.opencds.vmr.v1_0.schema.vmr.ProcedureEvent;
import org.opencds.vmr.v1_0.schema.vmr.RelatedClinicalStatement;
import org.opencds.vmr.v1_0.schema.vmr.SubstanceAdministrationEvent;
import org.opencds.vmr.v1_0.schema.vmr.Vmr;

public class VmrUtils {

    private static final LogUtils logger = LogUtils.getLogger(VmrUtils.class);

    /**
     * Adds the text value of one observation result to the list unless an equal value is already
     * there, so each list keeps distinct values in first-seen order. A null observation result,
     * observation value or text leaves the list unchanged, which lets callers pass
     * getObservationResult() of any related statement without checking it first.
     */
    private static void getClassificationValueFromObservationResult(
            ObservationResult observationResult,
            List<String> classificationList) {
        final String METHODNAME = "getClassificationValueFromObservationResult ";
        if (observationResult == null) {
            return;
        }
        ObservationResult.ObservationValue observationValue = observationResult.getObservationValue();
        if (observationValue != null) {
            ST text = observationValue.getText();
            if (text != null) {
                String value = text.getValue();
                logger.debug(METHODNAME, "found classification value: ", value);
                if (!classificationList.contains(value)) {
                    classificationList.add(value);
                }
            }
        }
    }

    /**
     * Maps VMR ID roots to the classification values of their clinical
     * statements.
     *
     * @param vmr the vmr to read
     * @return the classification values keyed by VMR ID root
     */
    public static Map<String, List<String>> getVmrIdClassificationMap(Vmr vmr) {
        final String METHODNAME = "getVmrIdClassificationMap ";
        // This map is returned on every path, so callers get a non-null map even when nothing
        // could be read.
        Map<String, List<String>> result = new HashMap<>();
        if (vmr != null) {
            EvaluatedPerson patient = vmr.getPatient();
            if (patient != null) {
                EvaluatedPerson.ClinicalStatements clinicalStatements = patient.getClinicalStatements();
                if (clinicalStatements != null) {
                    // The statement kinds are handled in this order. Because every helper uses
                    // put, a root shared by two statements keeps only the list of the one handled
                    // last; e.g. a problem and a procedure event both with root "R" leave only the
                    // procedure event's values under "R".
                    EvaluatedPerson.ClinicalStatements.AdverseEvents adverseEvents = clinicalStatements.getAdverseEvents();
                    if (adverseEvents != null) {
                        getAdverseEventIdClassificationMap(adverseEvents, result);
                    }
                    EvaluatedPerson.ClinicalStatements.EncounterEvents encounterEvents = clinicalStatements.getEncounterEvents();
                    if (encounterEvents != null) {
                        getEncounterEventIdClassificationMap(encounterEvents, result);
                    }
                    EvaluatedPerson.ClinicalStatements.ObservationResults observationResults = clinicalStatements.getObservationResults();
                    if (observationResults != null) {
                        getObservationResultIdClassificationMap(observationResults, result);
                    }
                    EvaluatedPerson.ClinicalStatements.Problems problems = clinicalStatements.getProblems();
                    if (problems != null) {
                        getProblemIdClassificationMap(problems, result);
                    }
                    EvaluatedPerson.ClinicalStatements.SubstanceAdministrationEvents substanceAdministrationEvents = clinicalStatements.getSubstanceAdministrationEvents();
                    if (substanceAdministrationEvents != null) {
                        getSubstanceAdministrationEventIdClassificationMap(substanceAdministrationEvents, result);
                    }
                    EvaluatedPerson.ClinicalStatements.ProcedureEvents procedureEvents = clinicalStatements.getProcedureEvents();
                    if (procedureEvents != null) {
                        getProcedureEventIdClassificationMap(procedureEvents, result);
                    }
                } else {
                    logger.error(METHODNAME, "clinicalStatements is null!");
                }
            } else {
                logger.error(METHODNAME, "patient is null!");
            }
        } else {
            logger.error(METHODNAME, "vmr is null!");
        }
        // Logs the whole map, including statements whose lists are empty.
        logger.info(METHODNAME, "vmrIdClassificationMap: ", result);
        return result;
    }

    /**
     * Reads two levels: each observation result related to the adverse event, then the observation
     * results related to that one. Only texts at the second level are gathered, so a text on the
     * first-level observation is not collected.
     */
    private static void getAdverseEventIdClassificationMap(EvaluatedPerson.ClinicalStatements.AdverseEvents adverseEvents, Map<String, List<String>> result) {
        final String METHODNAME = "getAdverseEventIdClassificationMap ";
        for (AdverseEvent adverseEvent : adverseEvents.getAdverseEvents()) {

            II adverseEventId = adverseEvent.getId();
            List<String> adverseEventClassificationList = new ArrayList<>();
            // The list is put into the map before it is filled, so a statement with no nested
            // values still maps to an empty list.
            result.put(adverseEventId.getRoot(), adverseEventClassificationList);

            for (RelatedClinicalStatement relatedClinicalStatement : adverseEvent.getRelatedClinicalStatements()) {
                ObservationResult observationResult = relatedClinicalStatement.getObservationResult();
                // Related statements that are not observation results have nothing to walk and are
                // skipped.
                if (observationResult == null) {
                    continue;
                }
                for (RelatedClinicalStatement relatedClinicalStatement2 : observationResult.getRelatedClinicalStatements()) {
                    getClassificationValueFromObservationResult(
                            relatedClinicalStatement2.getObservationResult(),
                            adverseEventClassificationList);
                }
            }

        }
    }

    /**
     * Same pattern as the other helpers but one level deeper, collecting texts from both the
     * second and the third level of related observation results into one list per encounter event.
     */
    private static void getEncounterEventIdClassificationMap(EvaluatedPerson.ClinicalStatements.EncounterEvents encounterEvents, Map<String, List<String>> result) {
        final String METHODNAME = "getEncounterEventIdClassificationMap ";
        // there are multiple levels of related clinical statements
        // we only care about the Terminologies to extract the clinical statement's classification
        // so the recursion level is currently set pretty low/naive

        for (EncounterEvent encounterEvent : encounterEvents.getEncounterEvents()) {

            II encounterEventId = encounterEvent.getId();
            List<String> encounterEventClassificationList = new ArrayList<>();
            result.put(encounterEventId.getRoot(), encounterEventClassificationList);

            for (RelatedClinicalStatement relatedClinicalStatement : encounterEvent.getRelatedClinicalStatements()) {
                ObservationResult observationResult = relatedClinicalStatement.getObservationResult();
                if (observationResult == null) {
                    continue;
                }
                for (RelatedClinicalStatement relatedClinicalStatement2 : observationResult.getRelatedClinicalStatements()) {
                    // Second-level texts are gathered first, then the third-level ones under the
                    // same result, so with a second-level "X" and third-level "Y" and "X" the list
                    // becomes ["X", "Y"].
                    getClassificationValueFromObservationResult(relatedClinicalStatement2.getObservationResult(), encounterEventClassificationList);
                    // The extractor tolerates null, but the next loop calls a method on the
                    // result, so a non-observation statement must be skipped here.
                    if (relatedClinicalStatement2.getObservationResult() == null) {
                        continue;
                    }
                    for (RelatedClinicalStatement relatedClinicalStatement3 : relatedClinicalStatement2.getObservationResult().getRelatedClinicalStatements()) {
                        getClassificationValueFromObservationResult(relatedClinicalStatement3.getObservationResult(), encounterEventClassificationList);
                    }
                }
            }
        }
    }

    private static void getObservationResultIdClassificationMap(EvaluatedPerson.ClinicalStatements.ObservationResults observationResults, Map<String, List<String>> result) {
        final String METHODNAME = "getObservationResultIdClassificationMap ";
        // Top-level observation results use the two-level walk; the top-level result's own text
        // and that of its directly related observations are not read, only those one step further
        // down.
        for (ObservationResult item : observationResults.getObservationResults()) {
            II observationResultId = item.getId();
            List<String> observationResultClassificationList = new ArrayList<>();
            // A later observation result with the same root replaces the list stored for the
            // earlier one.
            result.put(observationResultId.getRoot(), observationResultClassificationList);

            for (RelatedClinicalStatement relatedClinicalStatement : item.getRelatedClinicalStatements()) {
                ObservationResult observationResult2 = relatedClinicalStatement.getObservationResult();
                if (observationResult2 == null) {
                    continue;
                }
                for (RelatedClinicalStatement relatedClinicalStatement2 : observationResult2.getRelatedClinicalStatements()) {
                    getClassificationValueFromObservationResult(relatedClinicalStatement2.getObservationResult(), observationResultClassificationList);
                }
            }
        }
    }

    private static void getProblemIdClassificationMap(EvaluatedPerson.ClinicalStatements.Problems problems, Map<String, List<String>> result) {
        final String METHODNAME = "getProblemIdClassificationMap ";
        // Problems use the same two-level walk as adverse events, with one list per problem ID
        // root.
        for (Problem problem : problems.getProblems()) {
            II problemId = problem.getId();
            List<String> problemClassificationList = new ArrayList<>();
            result.put(problemId.getRoot(), problemClassificationList);

            for (RelatedClinicalStatement relatedClinicalStatement : problem.getRelatedClinicalStatements()) {
                ObservationResult observationResult = relatedClinicalStatement.getObservationResult();
                if (observationResult == null) {
                    continue;
                }
                for (RelatedClinicalStatement relatedClinicalStatement2 : observationResult.getRelatedClinicalStatements()) {
                    getClassificationValueFromObservationResult(relatedClinicalStatement2.getObservationResult(), problemClassificationList);
                }
            }
        }
    }

    private static void getSubstanceAdministrationEventIdClassificationMap(EvaluatedPerson.ClinicalStatements.SubstanceAdministrationEvents substanceAdministrationEvents, Map<String, List<String>> result) {
        final String METHODNAME = "getSubstanceAdministrationEventIdClassificationMap ";
        // Only one level is read here: texts come straight from observation results directly
        // related to the substance administration event. Related statements of other kinds give a
        // null observation result, which the extractor ignores.
        for (SubstanceAdministrationEvent substanceAdministrationEvent : substanceAdministrationEvents.getSubstanceAdministrationEvents()) {
            II substanceAdministrationEventId = substanceAdministrationEvent.getId();
            List<String> substanceAdministrationEventClassificationList = new ArrayList<>();
            result.put(substanceAdministrationEventId.getRoot(), substanceAdministrationEventClassificationList);
            for (RelatedClinicalStatement relatedClinicalStatement : substanceAdministrationEvent.getRelatedClinicalStatements()) {
                getClassificationValueFromObservationResult(relatedClinicalStatement.getObservationResult(), substanceAdministrationEventClassificationList);
            }
        }
    }

    private static void getProcedureEventIdClassificationMap(EvaluatedPerson.ClinicalStatements.ProcedureEvents procedureEvents, Map<String, List<String>> result) {
        final String METHODNAME = "getProcedureEventIdClassificationMap ";
        // Procedure events use the two-level walk, skipping related statements that are not
        // observation results at the first level.
        for (ProcedureEvent procedureEvent : procedureEvents.getProcedureEvents()) {
            II procedureEventId = procedureEvent.getId();
            List<String> procedureEventClassificationList = new ArrayList<>();
            result.put(procedureEventId.getRoot(), procedureEventClassificationList);
            for (RelatedClinicalStatement relatedClinicalStatement : procedureEvent.getRelatedClinicalStatements()) {
                ObservationResult observationResult = relatedClinicalStatement.getObservationResult();
                if (observationResult == null) {
                    continue;
                }
                for (RelatedClinicalStatement relatedClinicalStatement2 : observationResult.getRelatedClinicalStatements()) {
                    getClassificationValueFromObservationResult(relatedClinicalStatement2.getObservationResult(), procedureEventClassificationList);
                }
            }
        }
    }
}
