/*
 * Fills one entry through the factory with a protein name and synonym, a gene, an organism, a
 * journal citation with one author, a comment, two features, two cross references, two keywords
 * and a sequence. Each part is made by the factory and then added to the entry, whose type is
 * fixed when it is created. The factory then copies the entry, and all printing reads from the
 * copy, so the output shows what the copy carries over.
 */
import uk.ac.ebi.aristotle.controller.SPTRInterfaceFactory;
import uk.ac.ebi.interfaces.Factory;
import uk.ac.ebi.interfaces.citation.Author;
import uk.ac.ebi.interfaces.citation.Citation;
import uk.ac.ebi.interfaces.citation.JournalArticle;
import uk.ac.ebi.interfaces.feature.Feature;
import uk.ac.ebi.interfaces.feature.FeatureLocation;
import uk.ac.ebi.interfaces.sptr.Gene;
import uk.ac.ebi.interfaces.sptr.SPTRComment;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.interfaces.sptr.SPTREntry;

/**
 * Builds a SwissProt entry through the factory, copies it through the factory and prints what the
 * copy holds. The optional argument is the entry type (1 SwissProt, 2 TrEMBL, 3 new TrEMBL); any
 * other value shows the factory's error.
 */
public class FactoryExample {

	public static void main(String[] args) throws Exception {
		Factory factory = new SPTRInterfaceFactory();
		// With no argument the type is 1; a non-numeric argument fails in Integer.parseInt before
		// the factory is called.
		SPTREntry entry = factory.newSPTREntryInstance(args.length > 0 ? Integer.parseInt(args[0]) : 1);

		entry.setProteinName("Hemoglobin subunit alpha");
		entry.addProteinSynonym("Alpha-globin");
		Gene gene = factory.newGeneInstance();
		gene.setName("HBA1");
		entry.addGene(gene);
		entry.addOrganism("Homo sapiens", true);

		JournalArticle article = factory.newJournalArticleInstance();
		article.setTitle("The structure of human hemoglobin.");
		article.setJournalName("Nature");
		Author author = factory.newAuthorInstance();
		author.setFullName("Perutz M.F.");
		article.addAuthor(author);
		entry.addCitation(article);

		SPTRComment comment = factory.newSPTRCommentInstance("SIMILARITY");
		// Property 0 is the same index the printing loop reads back from the copy.
		comment.setPropertyValue(0, "Belongs to the globin family.");
		entry.addComment(comment);

		entry.addFeature(feature(factory, "HELIX", 4, 17));
		// Begin and end are equal here, giving a location of a single position, printed as 59-59.
		entry.addFeature(feature(factory, "METAL", 59, 59));

		SPTRCrossReference embl = factory.newSPTRCrossReferenceInstance("EMBL");
		embl.setAccessionNumber("V00493");
		entry.addCrossReference(embl);
		SPTRCrossReference pdb = factory.newSPTRCrossReferenceInstance("PDB");
		pdb.setAccessionNumber("1A3N");
		entry.addCrossReference(pdb);

		entry.addKeyword("Oxygen transport");
		entry.addKeyword("Heme");
		entry.setSequence("MVLSPADKTNVKAAWGKVGAHAGEYGAEALERMFLSFPTTKTYFPHF");

		// Nothing is read from the original entry after this point.
		SPTREntry copy = factory.copySPTREntryInstance(entry);

		System.out.println("Protein name: " + copy.getProteinName());
		System.out.println("Synonyms:     " + String.join(", ", copy.getProteinSynonyms()));
		for (Gene g : copy.getGenes()) System.out.println("Gene:         " + g.getName());
		System.out.println("Organisms:    " + String.join(", ", copy.getOrganismNames()));
		for (Citation c : copy.getCitations()) {
			// The cast holds because the only citation added is a JournalArticle; any other
			// Citation kind would throw ClassCastException.
			JournalArticle a = (JournalArticle) c;
			// Index 0 needs at least one author, which the article was given.
			System.out.println("Citation:     " + a.getTitle() + " " + a.getJournalName() + ", by " + a.getAuthors()[0].getFullName());
		}
		for (SPTRComment c : copy.getAllComments()) System.out.println("Comment:      " + c.getPropertyValue(0));
		for (Feature f : copy.getFeatures())
			System.out.println("Feature:      " + f.getType() + " " + f.getLocation().getLocationBegin() + "-" + f.getLocation().getLocationEnd());
		for (SPTRCrossReference x : copy.getCrossReferences())
			System.out.println("Reference:    " + x.getDatabaseName() + " " + x.getAccessionNumber());
		System.out.println("Keywords:     " + String.join(", ", copy.getKeywords()));
		System.out.println("Sequence:     " + copy.getSequence());
	}

	/**
	 * Builds the location first and sets it on a feature of the given type.
	 */
	private static Feature feature(Factory factory, String type, int begin, int end) throws Exception {
		FeatureLocation location = factory.newFeatureLocationInstance();
		location.setLocationBegin(begin);
		location.setLocationEnd(end);
		Feature feature = factory.newFeatureInstance(type);
		feature.setLocation(location);
		return feature;
	}
}
