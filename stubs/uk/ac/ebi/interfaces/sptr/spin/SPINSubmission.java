/*
 * Stands in for the outside interface library (uk.ac.ebi.interfaces), which can't be had here.
 * Called members only: just what this project uses.
 */
package uk.ac.ebi.interfaces.sptr.spin;

import uk.ac.ebi.interfaces.citation.Submission;

/**
 * A submission to SPIN.
 */
public interface SPINSubmission extends Submission {
}
