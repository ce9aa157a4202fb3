package uk.ac.ebi.aristotle.model.pir;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.aristotle.util.sptr.TypeTranslator;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * <code>Reference</code> class to PIR.
 *
 * @see <a href="http://www.pir.georgetown.edu/">PIR</a>
 */
public class PIRReference extends Reference implements SPTRCrossReference {

    /**
     * Changing this value makes streams written with the old value unreadable by this class.
     */
    static final long serialVersionUID = 1505341686779782483L;

    /**
     * PIR accession number.
     * @serial
     * @see #getAccessionNumber()
     * @see #setAccessionNumber(String)
     */
    protected String accessionNumber;


    /**
     * PIR entry name.
     *
     * @serial
     * @see #getEntryName()
     * @see #setEntryName(String)
     */
    protected String entryName;


    /**
     * Default constructor.
     *
     * Sets both PIR accession number and PIR entry name
     * to <code>""</code>.
     */
    public PIRReference() {
        // Both fields start as empty strings rather than null, so equals, hashCode and reflect can
        // dereference them without checks.
        this.accessionNumber = "";
        this.entryName = "";
    }

    
    /**
     * Constructor taking PIR accession number and entry name as parameter.
     */
    public PIRReference(String accessionNumber, String entryName) throws ModelException {
        try
        {
            // The accession setter reports null as an SPTRException. It is converted here so this
            // constructor only declares ModelException. Only the message is carried over.
            setAccessionNumber(accessionNumber);
        }
        catch(SPTRException e)
        {
            throw new ModelException(e.getMessage());
        }
        // The entry-name setter already throws ModelException, so no conversion is needed.
        setEntryName(entryName);
    }


    /**
     * Copy constructor.
     */
    public PIRReference(PIRReference pirReference) {
        super(pirReference);

        // The getters hand back new String instances, so the copy shares no String object with the
        // source.
        this.accessionNumber = pirReference.getAccessionNumber();
        this.entryName = pirReference.getEntryName();
    }


    /**
     * Get PIR accession number.
     * @return the PIR accession number.
     */
    public String getAccessionNumber() {
        // Returns a new instance each time, so callers never get the stored reference itself.
        return new String(accessionNumber);
    }

    /**
     * Set PIR accession number.
     *  
     * @param accessionNumber the PIR accession number to set.
     */
    public void setAccessionNumber(String accessionNumber) throws SPTRException
    {
        // Only null is rejected. An empty accession number is accepted.
        if(accessionNumber == null)
            throw new AristotleSPTRException("PIRReference:setAccessionNumber => Cannot set accession number to null!");

        this.accessionNumber = new String(accessionNumber);
    }

    /**
     * Get PIR entry name.
     * @return the PIR entry name.
     */
    public String getEntryName() {
        return new String(entryName);
    }


    /**
     * Set PIR entry name.
     * @param entryName the PIR entry name to set.
     */
    public void setEntryName(String entryName) throws ModelException {
        if(entryName == null)
            throw new ModelException("PIRReference:setEntryName => Cannot set entry name to null!");

        this.entryName = new String(entryName);
    }
    
    
    



    /**
     * Sets property to a specific value.
     */
    public void setPropertyValue(int property, String value) throws SPTRException
    {
        try
        {
            // Property code 1 is the entry name, the only property reachable through this
            // interface. The accession number has no property code here.
            switch(property)
            {
                case 1: // entry name
                    setEntryName(value);
                    break;
                default:
                    // Thrown inside the try, but it is not a ModelException, so it passes out
                    // unchanged.
                    throw new AristotleSPTRException("Property value not supported!");
            }
        }
        catch(ModelException e)
        {
            // A null value rejected by setEntryName leaves this method as an SPTRException, as the
            // interface requires.
            throw new AristotleSPTRException(e);
        }
    }


    /**
     * Get property value.
     */
    public String getPropertyValue(int property) throws SPTRException
    {
        // Mirrors setPropertyValue: code 1 reads the entry name, and every other code throws.
        switch(property)
        {
            case 1: // entry name
                return getEntryName();
            default:
                throw new AristotleSPTRException("Property value not supported!");
        }
    }
    
    
    /**
     * Returns true if <code>this</code> has a given property.
     */
    public boolean hasProperty(int property) throws SPTRException
    {
        // only the entry name property is supported
        return (property == 1) ? true : false;
    }
    

    /**
     * Returns the name of the database this entry refers to.
     */
    public String getDatabaseName() throws SPTRException
    {
        // The abbreviation is worked out by TypeTranslator from this object.
        return TypeTranslator.createDatabaseAbbreviation(this);
    }
    

    /**
     * Object equality.
     * Two PIRReference entries a regarded as being equal, if
     *  <ul>
     *  <li> their base classes<code>Reference</code> are equal,
     *  <li> they have the same PIR accession number,
     *  <li> and they have the same PIR entry name.
     *  </ul>
     */
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof PIRReference)) return false;
        if(!super.equals(o)) return false;

        // we can now safely assume that the cast works
        PIRReference pirReference = (PIRReference) o;

        // Both fields are kept non-null by the constructors and setters, so they can be
        // dereferenced directly.
        if(!accessionNumber.equals(pirReference.accessionNumber))
            return false;

        if(!entryName.equals(pirReference.entryName))
            return false;

        return true;

    }


    /**
     * Hash code.
     *
     * Two classes contributing to the hashcode exist: The <code>Reference</code>
     * and the <code>PIRReference</code>. From the former we take
     * a hashcode. From the latter we take the two <code>String</code>s
     * representing the PIR accession number, and the PIR entry name.
     */
    public int hashCode() {
        int result = super.hashCode(); // <code>Reference</code>
        // 'PIRReference'
        result = 29*result + accessionNumber.hashCode(); // String hashcode
        result = 29*result + entryName.hashCode(); // String hashcode

        return result;

    }


    /**
     * Reflection facility. Simply
     * returns a textual representation of the object.
     */
    public Vector reflect() {
        Vector v = super.reflect();

        // Each field becomes one "name:value" line appended to the base-class lines.
        StringBuffer sb = new StringBuffer("accessionNumber:");
        sb.append(accessionNumber);
        v.add(sb.toString());

        sb = new StringBuffer("entryName:");
        sb.append(entryName);
        v.add(sb.toString());

        return v;
    }


    /* Stuff needed for serialisation */


    /**
     * Writes these objects to the given output stream.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // super class handles its stuff, then we take care of ourselves ...
        super.writeExternal(out);
        // use our own writeString method!
        SerializationHelper.writeString(out, accessionNumber);
        // readExternal must read the fields in exactly this order: base state, accession number,
        // then entry name.
        SerializationHelper.writeString(out, entryName);
    }

    /**
     * Reads these objects from the given input stream.
     */
    public void readExternal(ObjectInput in) throws IOException,ClassNotFoundException
    {
        // super class handles its stuff, then we take care of ourselves ...
        super.readExternal(in);
        // use our own readString method!
        accessionNumber = SerializationHelper.readString(in);
        // Must mirror the write order in writeExternal, otherwise the two strings end up swapped.
        entryName = SerializationHelper.readString(in);
    }



}
