/*
 * Represents an Ensembl cross reference as an accession id string plus a one-character organism
 * code, and translates that code to and from the forms its two interfaces use. setOrganism is the
 * single validation point: the constructors, selectSpecies and setPropertyValue all route organism
 * changes through it. selectSpecies and getSelectedSpecies map the code to and from an integer
 * species id. setPropertyValue and getPropertyValue map property 1 to and from a Latin species
 * name. equals, hashCode, reflect and the externalization pair each add these two fields after the
 * superclass state, and readExternal must read them in the order writeExternal writes them.
 */
package uk.ac.ebi.aristotle.model.xrefs;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.model.uniparc.AristotleUniparcException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.interfaces.sptr.SPTRException;
import uk.ac.ebi.interfaces.uniparc.UniParcCrossReference;
import uk.ac.ebi.interfaces.uniparc.UniParcException;

/**
 * Class for the cross reference for database: Ensembl.
 */
@SuppressWarnings("unchecked")
public class EnsemblReference extends Reference implements UniParcCrossReference,
        SPTRCrossReference {

    /** Serial version UID variable for the class. */
    static final long serialVersionUID = -8107671747707063571L;

    /**
     * One-character organism codes. Every value must stay distinct because several switch
     * statements use them as case labels, and a duplicate label does not compile. A new code only
     * becomes usable once it is added to setOrganism, selectSpecies, getSelectedSpecies,
     * setPropertyValue and getPropertyValue.
     */
    public static final char HOMO_SAPIENS = 'h';
    public static final char DROSOPHILA_MELANOGASTER = 'd';
    public static final char ANOPHELES_GAMBIAE = 'a';
    public static final char MUS_MUSCULUS = 'm';
    public static final char DANIO_RERIO = 'r';
    public static final char CAENORHABDITIS_BRIGGSAE = 'c';
    public static final char CAENORHABDITIS_ELEGANS = 'e';
    public static final char FUGU_RUBRIPES = 'f';
    public static final char RATTUS_NORVEGICUS = 'n';
    /**
     * A space marks an organism that has not been given. getSelectedSpecies reports it as
     * Integer.MIN_VALUE, and getPropertyValue reports it as "Unspecified".
     */
    public static final char UNSPECIFIED = ' ';
    public static final char PAN_TROGLODYTES = 'p';
    public static final char GALLUS_GALLUS = 'g';
    public static final char TETRAODON_NIGROVIRIDIS = 't';
    public static final char APIS_MELLIFERA = 'i';
    public static final char CANIS_FAMILIARIS = 's';
    public static final char XENOPUS_TROPICALIS = 'x';
    public static final char SACCHAROMYCES_CEREVISIAE = 'o';
    public static final char CIONA_INTERSTINALIS = 'b';
    public static final char BOS_TAURUS = 'u';
    public static final char MONODELPHIS_DOMESTICA = 'w';
    public static final char MACACA_MULATTA = 'y';
    /**
     * Digits are used here as codes alongside the letters. Matching is on the exact char, so '1'
     * and the letter codes never collide.
     */
    public static final char YF_MOSQUITO = '1';
    public static final char STICKLEBACK = '2';
    public static final char ELEPHANT = '3';
    public static final char RABBIT = '4';
    public static final char ARMADILLO = '5';
    public static final char HEDGEHOG = '6';
    
    /** Stores the organism for this cross reference. */
    protected char organism;

    /**
     * Stores the id of the reference (also known as a primary key for the
     * reference.
     */
    protected String id;

    /**
     * Default constructor for the class.
     */
    public EnsemblReference() {
        // Starting with an empty id rather than null keeps equals, hashCode and reflect from
        // dereferencing null on a default-built instance.
        id = "";
        // UNSPECIFIED is one of the codes setOrganism accepts, so a default instance already holds
        // a valid organism.
        organism = UNSPECIFIED;
    }

    /**
     * Constructor that takes an id and species.
     * 
     * @param id <code>String</code> containing the id
     * @param organism <code>char</code> containing the species abbreviation
     */
    public EnsemblReference(String id, char organism) throws ModelException {
        // Only the message of the SPTRException is carried into the ModelException, so callers of
        // this constructor see a single exception type.
        try {
            setAccessionNumber(id);
        } catch (SPTRException exception) {
            throw new ModelException(exception.getMessage());
        }

        // The organism is set after the id, so a null id fails first. An invalid code such as 'z'
        // makes setOrganism throw ModelException and construction fails.
        setOrganism(organism);
    }

    /**
     * Copy constructor.
     * 
     * @param ensemblReference the EnsemblReference to copy.
     */
    public EnsemblReference(EnsemblReference ensemblReference) {
        // Superclass state is copied first; the two getters used below hand back new String
        // objects.
        super(ensemblReference);

        organism = ensemblReference.getOrganism();
        id = ensemblReference.getAccessionNumber();
    }

    /**
     * @see uk.ac.ebi.interfaces.uniparc.UniParcCrossReference#setAccessionNumber(String)
     */
    public void setAccessionNumber(String id) throws SPTRException {
        // Null is rejected, but an empty string is accepted as an id.
        if (id == null)
            throw new AristotleSPTRException("EnsemblReference:setID => Cannot set null as ID");

        // Stores a fresh String object, so the field is never the same instance the caller passed
        // in.
        this.id = new String(id);
    }

    /**
     * @see uk.ac.ebi.interfaces.uniparc.UniParcCrossReference#getAccessionNumber()
     */
    public String getAccessionNumber() {
        // Returns a new String each time, so callers never receive the stored instance itself.
        return new String(id);
    }

    /**
     * Accepts exactly the 27 codes declared above and throws ModelException for anything else.
     * Matching is case-sensitive, so 'H' is rejected even though 'h' is accepted.
     */
    public void setOrganism(char organism) throws ModelException {
        switch (organism) {

            // Every case falls through to the single assignment below, so the order of the labels
            // has no effect.
            case YF_MOSQUITO:
            case STICKLEBACK:
            case ELEPHANT:
            case RABBIT:
            case ARMADILLO:
            case HEDGEHOG:
            
            case HOMO_SAPIENS:
            case DROSOPHILA_MELANOGASTER:
            case ANOPHELES_GAMBIAE:
            case MUS_MUSCULUS:
            case DANIO_RERIO:
            case CAENORHABDITIS_BRIGGSAE:
            case CAENORHABDITIS_ELEGANS:
            case FUGU_RUBRIPES:
            case RATTUS_NORVEGICUS:
            case UNSPECIFIED:
            case PAN_TROGLODYTES:
            case GALLUS_GALLUS:
            case TETRAODON_NIGROVIRIDIS:
            case APIS_MELLIFERA:
            case CANIS_FAMILIARIS:
            case XENOPUS_TROPICALIS:
            case SACCHAROMYCES_CEREVISIAE:
            case CIONA_INTERSTINALIS:
            case BOS_TAURUS:
            case MONODELPHIS_DOMESTICA:
            case MACACA_MULATTA:
                this.organism = organism;
                break;
            // Example: setOrganism('z') throws with a message ending in "abbreviation: z", and the
            // stored organism keeps its previous value.
            default:
                throw new ModelException(
                        "EnsemblReference:setOrganism => Unknown organism abbreviation: " + organism);
        }
    }

    public char getOrganism() {
        return organism;
    }

    /**
     * Maps a UniParc species id onto the organism abbreviation.
     * 
     * @see UniParcCrossReference#selectSpecies(int)
     */
    public void selectSpecies(int species) throws UniParcException {
        // Each known integer selects exactly one organism constant. The value 14 has no case, so
        // selectSpecies(14) reaches the default and throws "Unknown species: 14".
        try {
            switch (species) {
                case 4:
                    setOrganism(HOMO_SAPIENS);
                    break;
                case 3:
                    setOrganism(DROSOPHILA_MELANOGASTER);
                    break;
                case 5:
                    setOrganism(ANOPHELES_GAMBIAE);
                    break;
                case 1:
                    setOrganism(MUS_MUSCULUS);
                    break;
                case 0:
                    setOrganism(RATTUS_NORVEGICUS);
                    break;
                // Integer.MIN_VALUE stands for the unspecified organism, matching what
                // getSelectedSpecies returns for UNSPECIFIED, so the pair round-trips.
                case Integer.MIN_VALUE:
                    setOrganism(UNSPECIFIED);
                    break;
                case 6:
                    setOrganism(DANIO_RERIO);
                    break;
                case 7:
                    setOrganism(CAENORHABDITIS_BRIGGSAE);
                    break;
                case 2:
                    setOrganism(CAENORHABDITIS_ELEGANS);
                    break;
                case 8:
                    setOrganism(FUGU_RUBRIPES);
                    break;
                case 9:
                    setOrganism(PAN_TROGLODYTES);
                    break;
                case 10:
                    setOrganism(GALLUS_GALLUS);
                    break;
                case 11:
                    setOrganism(TETRAODON_NIGROVIRIDIS);
                    break;
                case 12:
                    setOrganism(APIS_MELLIFERA);
                    break;
                case 13:
                    setOrganism(CANIS_FAMILIARIS);
                    break;
                case 15:
                    setOrganism(XENOPUS_TROPICALIS);
                    break;
                case 16:
                    setOrganism(SACCHAROMYCES_CEREVISIAE);
                    break;
                case 17:
                    setOrganism(CIONA_INTERSTINALIS);
                    break;
                case 18:
                    setOrganism(BOS_TAURUS);
                    break;
                case 19:
                    setOrganism(MONODELPHIS_DOMESTICA);
                    break;
                case 20:
                    setOrganism(MACACA_MULATTA);
                    break;
                case 21:
                    setOrganism(YF_MOSQUITO);
                    break;
                case 22:
                    setOrganism(STICKLEBACK);
                    break;
                case 23:
                    setOrganism(ELEPHANT);
                    break;
                case 24:
                    setOrganism(RABBIT);
                    break;
                case 25:
                    setOrganism(ARMADILLO);
                    break;
                case 26:
                    setOrganism(HEDGEHOG);
                    break;
                default:
                    throw new AristotleUniparcException("Unknown species: " + species);
            }
        } catch (ModelException exception) {
            throw new AristotleUniparcException(exception);
        }
    }

    /**
     * Maps the organism abbreviation onto a UniParc species id.
     * 
     * @see UniParcCrossReference#getSelectedSpecies()
     */
    public int getSelectedSpecies() {
        // Inverse of selectSpecies: each case returns the integer that selectSpecies maps back to
        // the same code. For example, 'h' gives 4, and selectSpecies(4) sets 'h' again.
        switch (getOrganism()) {
            case EnsemblReference.HOMO_SAPIENS:
                return 4;
            case EnsemblReference.DROSOPHILA_MELANOGASTER:
                return 3;
            case EnsemblReference.ANOPHELES_GAMBIAE:
                return 5;
            case EnsemblReference.MUS_MUSCULUS:
                return 1;
            case EnsemblReference.RATTUS_NORVEGICUS:
                return 0;
            case EnsemblReference.UNSPECIFIED:
                return Integer.MIN_VALUE;
            case EnsemblReference.DANIO_RERIO:
                return 6;
            case EnsemblReference.CAENORHABDITIS_BRIGGSAE:
                return 7;
            case EnsemblReference.CAENORHABDITIS_ELEGANS:
                return 2;
            case EnsemblReference.FUGU_RUBRIPES:
                return 8;
            case EnsemblReference.PAN_TROGLODYTES:
                return 9;
            case EnsemblReference.GALLUS_GALLUS:
                return 10;
            case EnsemblReference.TETRAODON_NIGROVIRIDIS:
                return 11;
            case EnsemblReference.APIS_MELLIFERA:
                return 12;
            case EnsemblReference.CANIS_FAMILIARIS:
                return 13;
            case EnsemblReference.XENOPUS_TROPICALIS:
                return 15;
            case EnsemblReference.SACCHAROMYCES_CEREVISIAE:
                return 16;
            case EnsemblReference.CIONA_INTERSTINALIS:
                return 17;
            case EnsemblReference.BOS_TAURUS:
                return 18;
            case EnsemblReference.MONODELPHIS_DOMESTICA:
                return 19;
            case EnsemblReference.MACACA_MULATTA:
                return 20;
            case EnsemblReference.YF_MOSQUITO:
                return 21;
            case EnsemblReference.STICKLEBACK:
                return 22;
            case EnsemblReference.ELEPHANT:
                return 23;
            case EnsemblReference.RABBIT:
                return 24;
            case EnsemblReference.ARMADILLO:
                return 25;
            case EnsemblReference.HEDGEHOG:
                return 26;
            // Reached only when the field holds a char outside the known codes. readExternal, or a
            // subclass writing the protected field, can put one there without going through
            // setOrganism.
            default:
                return Integer.MIN_VALUE;
        }
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#getDatabaseName()
     */
    public String getDatabaseName() throws SPTRException {
        // Returns a fixed name, whatever the instance's state.
        return "Ensembl";
    }

    /**
     * @see SPTRCrossReference#setPropertyValue(int, String)
     */
    public void setPropertyValue(int propertyType, String propertyValue) throws SPTRException {
        try {
            // Lower-casing first makes the name match case-insensitive, so "Homo Sapiens" and
            // "HOMO SAPIENS" both select 'h'. A null value throws NullPointerException here,
            // before the property type is even examined.
            propertyValue = propertyValue.toLowerCase();

            // Only property type 1, the species, is handled. Every other type throws
            // UnsupportedOperationException, whereas getPropertyValue returns an empty string for
            // the same types.
            switch (propertyType) {

                // species property
                case 1:
                    // Compared against lower-case Latin names. Example: "Mus musculus" becomes
                    // "mus musculus" and matches the branch that sets MUS_MUSCULUS, i.e. 'm'.
                    if (propertyValue.equals("homo sapiens")) {
                        setOrganism(HOMO_SAPIENS);
                    } else if (propertyValue.equals("drosophila melanogaster")) {
                        setOrganism(DROSOPHILA_MELANOGASTER);
                    } else if (propertyValue.equals("anopheles gambiae")) {
                        setOrganism(ANOPHELES_GAMBIAE);
                    } else if (propertyValue.equals("mus musculus")) {
                        setOrganism(MUS_MUSCULUS);
                    } else if (propertyValue.equals("danio rerio")) {
                        setOrganism(DANIO_RERIO);
                    } else if (propertyValue.equals("caenorhabditis briggsae")) {
                        setOrganism(CAENORHABDITIS_BRIGGSAE);
                    } else if (propertyValue.equals("caenorhabditis elegans")) {
                        setOrganism(CAENORHABDITIS_ELEGANS);
                    } else if (propertyValue.equals("fugu rubripes")) {
                        setOrganism(FUGU_RUBRIPES);
                    } else if (propertyValue.equals("rattus norvegicus")) {
                        setOrganism(RATTUS_NORVEGICUS);
                    } else if (propertyValue.equals("pan troglodytes")) {
                        setOrganism(PAN_TROGLODYTES);
                    } else if (propertyValue.equals("gallus gallus")) {
                        setOrganism(GALLUS_GALLUS);
                    } else if (propertyValue.equals("apis mellifera")) {
                        setOrganism(APIS_MELLIFERA);
                    } else if (propertyValue.equals("unspecified")) {
                        setOrganism(UNSPECIFIED);
                    } else if (propertyValue.equals("tetraodon nigroviridis")) {
                        setOrganism(TETRAODON_NIGROVIRIDIS);
                    } else if (propertyValue.equals("canis familiaris")) {
                        setOrganism(CANIS_FAMILIARIS);
                    } else if (propertyValue.equals("xenopus tropicalis")) {
                        setOrganism(XENOPUS_TROPICALIS);
                    } else if (propertyValue.equals("saccharomyces cerevisiae")) {
                        setOrganism(SACCHAROMYCES_CEREVISIAE);
                    } else if (propertyValue.equals("ciona intestinalis")) {
                        // The name "ciona intestinalis" maps to the constant CIONA_INTERSTINALIS
                        // as that constant is spelled.
                        setOrganism(CIONA_INTERSTINALIS);
                    } else if (propertyValue.equals("bos taurus")) {
                        setOrganism(BOS_TAURUS);
                    } else if (propertyValue.equals("monodelphis domestica")) {
                        setOrganism(MONODELPHIS_DOMESTICA);
                    } else if (propertyValue.equals("macaca mulatta")) {
                        setOrganism(MACACA_MULATTA);
                    } else if (propertyValue.equals("aedes aegypti")) {
                        setOrganism(YF_MOSQUITO);
                    } else if (propertyValue.equals("gasterosteus aculeatus")) {
                        setOrganism(STICKLEBACK);
                    } else if (propertyValue.equals("loxodonta africana")) {
                        setOrganism(ELEPHANT);
                    } else if (propertyValue.equals("oryctolagus cuniculus")) {
                        setOrganism(RABBIT);
                    } else if (propertyValue.equals("dasypus novemcinctus")) {
                        setOrganism(ARMADILLO);
                    } else if (propertyValue.equals("echinops telfairi")) {
                        setOrganism(HEDGEHOG);
                    } else {
                        // The message quotes the lower-cased value, not the caller's original
                        // spelling.
                        throw new AristotleSPTRException("Unknown organism: '" + propertyValue
                                + "'");
                    }
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
        } catch (ModelException exception) {
            // A ModelException from setOrganism is rewrapped so that this method only propagates
            // SPTRException types.
            throw new AristotleSPTRException(exception);
        }
    }

    /**
     * @see SPTRCrossReference#hasProperty(int)
     */
    public boolean hasProperty(int propertyType) throws SPTRException {
        // Reports true only for the species property, the one type setPropertyValue and
        // getPropertyValue act on.
        return (propertyType == 1);
    }

    /**
     * @see SPTRCrossReference#getPropertyValue(int)
     */
    public String getPropertyValue(int propertyType) throws SPTRException {
        switch (propertyType) {
            // species property
            case 1:
                // The names returned for the earlier codes are capitalised and the later ones are
                // lower-case. Because setPropertyValue lower-cases its input, every returned name
                // feeds back to the same code. For example, 'u' gives "bos taurus", which sets 'u'
                // again, and "Unspecified" sets UNSPECIFIED.
                switch (getOrganism()) {
                    case EnsemblReference.HOMO_SAPIENS:
                        return "Homo sapiens";
                    case EnsemblReference.DROSOPHILA_MELANOGASTER:
                        return "Drosophila melanogaster";
                    case EnsemblReference.ANOPHELES_GAMBIAE:
                        return "Anopheles gambiae";
                    case EnsemblReference.MUS_MUSCULUS:
                        return "Mus musculus";
                    case EnsemblReference.DANIO_RERIO:
                        return "Danio rerio";
                    case EnsemblReference.CAENORHABDITIS_BRIGGSAE:
                        return "Caenorhabditis briggsae";
                    case EnsemblReference.CAENORHABDITIS_ELEGANS:
                        return "Caenorhabditis elegans";
                    case EnsemblReference.FUGU_RUBRIPES:
                        return "Fugu rubripes";
                    case EnsemblReference.RATTUS_NORVEGICUS:
                        return "Rattus norvegicus";
                    case EnsemblReference.UNSPECIFIED:
                        return "Unspecified";
                    case EnsemblReference.PAN_TROGLODYTES:
                        return "Pan troglodytes";
                    case EnsemblReference.GALLUS_GALLUS:
                        return "Gallus gallus";
                    case EnsemblReference.TETRAODON_NIGROVIRIDIS:
                        return "Tetraodon nigroviridis";
                    case EnsemblReference.APIS_MELLIFERA:
                        return "Apis mellifera";
                    case EnsemblReference.CANIS_FAMILIARIS:
                        return "Canis familiaris";
                    case EnsemblReference.XENOPUS_TROPICALIS:
                        return "Xenopus tropicalis";
                    case EnsemblReference.SACCHAROMYCES_CEREVISIAE:
                        return "Saccharomyces cerevisiae";
                    case EnsemblReference.CIONA_INTERSTINALIS:
                        return "ciona intestinalis";
                    case EnsemblReference.BOS_TAURUS:
                        return "bos taurus";
                    case EnsemblReference.MONODELPHIS_DOMESTICA:
                        return "monodelphis domestica";
                    case EnsemblReference.MACACA_MULATTA:
                        return "macaca mulatta";
                    case EnsemblReference.YF_MOSQUITO:
                        return "aedes aegypti";
                    case EnsemblReference.STICKLEBACK:
                        return "gasterosteus aculeatus";
                    case EnsemblReference.ELEPHANT:
                        return "loxodonta africana";
                    case EnsemblReference.RABBIT:
                        return "oryctolagus cuniculus";
                    case EnsemblReference.ARMADILLO:
                        return "dasypus novemcinctus";
                    case EnsemblReference.HEDGEHOG:
                        return "echinops telfairi";
                    default:
                        // Reachable only if the organism field holds a code outside this list, for
                        // instance one restored by readExternal without validation.
                        throw new AristotleSPTRException("Internal Error! Unknown organism: "
                                + getOrganism());
                }
            default:
                // Unsupported property types yield an empty string instead of an exception.
                return "";
        }
    }

    /**
     * Returns true if the object supplied is an instance of this class and if
     * all fields are equal (including ancestor and aggregated objects).
     * 
     * @param obj object to compare with.
     * @return <code>boolean</code> indicating whether the two objects are
     *         equal.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // The instanceof test also admits subclass instances, so symmetry with a subclass relies
        // on that subclass's own equals.
        if (!(obj instanceof EnsemblReference))
            return false;

        // Superclass fields are compared before the cast, so a mismatch in inherited state
        // short-circuits the field checks below.
        if (!super.equals(obj))
            return false;

        // All checks have been concluded so we can cast as we know that they
        // are
        // going to be of the same type.
        EnsemblReference ensemblReference = (EnsemblReference) obj;

        // The organism is compared as a raw char and the id with String.equals. These are the same
        // two fields hashCode mixes in, which keeps the two methods consistent.
        if (organism != ensemblReference.organism)
            return false;

        if (!id.equals(ensemblReference.id))
            return false;

        return true;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Folds in each field with multiplier 29, and the organism char widens to its int value.
        // Example: with a superclass hash of 0 and organism 'h' (104), result becomes 104, then
        // 3016 plus id.hashCode(). Overflow simply wraps in int arithmetic.
        int result = super.hashCode();
        result = 29 * result + organism;
        result = 29 * result + id.hashCode();

        return result;
    }

    /**
     * Reflects fields for the class.
     * 
     * @return <code>Vector</code> containing <code>String</code> objects
     *         which take the form field->string value.
     */
    public Vector reflect() {
        // The superclass entries come first, then "organism:" followed by the code char, then
        // "id:" followed by the id. An unspecified organism therefore appears as "organism: " with
        // a trailing space.
        Vector fields = super.reflect();
        StringBuffer fieldBuf;

        fieldBuf = new StringBuffer("organism:");
        fieldBuf.append(organism);
        fields.add(fieldBuf.toString());

        fieldBuf = new StringBuffer("id:");
        fieldBuf.append(id);
        fields.add(fieldBuf.toString());

        return fields;
    }

    /**
     * Support method for external writing.
     * 
     * @throws java.io.IOException when error writing to stream.
     */
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        // The write order is superclass state, then id, then organism as a two-byte char.
        // readExternal must consume them in exactly this order, or the fields will be misread.
        super.writeExternal(objectOutput);
        SerializationHelper.writeString(objectOutput, id);
        objectOutput.writeChar(organism);
    }

    /**
     * Support method for external reading.
     * 
     * @throws java.io.IOException when error reading from stream.
     * @throws java.lang.ClassNotFoundException when class cannot be found.
     */
    public void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
        // Mirrors writeExternal: the superclass state is restored before this class's fields.
        super.readExternal(objectInput);
        id = SerializationHelper.readString(objectInput);
        // The char is assigned directly rather than through setOrganism, so a code outside the
        // known set is stored without a check.
        organism = objectInput.readChar();
    }
}
