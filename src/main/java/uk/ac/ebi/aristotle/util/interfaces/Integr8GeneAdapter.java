package uk.ac.ebi.aristotle.util.interfaces;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for an Integr8 Gene. It holds the same names and evidence tags as GeneAdapter.
 */
public class Integr8GeneAdapter extends GeneAdapter implements uk.ac.ebi.interfaces.integr8.Gene {

    public Integr8GeneAdapter() {
        super();
    }

    /**
     * Turns a gene into an Integr8 gene. Names, tags and internal IDs are copied from the given
     * gene; the new gene is attached to the given entries instead of the gene's own.
     *
     * @param geneAdapter the gene to copy.
     * @param entries the entries of the new gene.
     */
    public Integr8GeneAdapter(GeneAdapter geneAdapter, List entries) {
        super(geneAdapter);
        this.entries = new ArrayList(entries);
    }

    /**
     * Copy constructor.
     *
     * @param integr8GeneAdapter the Integr8 gene to copy.
     */
    public Integr8GeneAdapter(Integr8GeneAdapter integr8GeneAdapter) {
        super(integr8GeneAdapter);
    }
}
