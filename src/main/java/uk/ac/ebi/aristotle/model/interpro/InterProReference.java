package uk.ac.ebi.aristotle.model.interpro;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.UniqueEntity;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.aristotle.util.sptr.TypeTranslator;
import uk.ac.ebi.interfaces.interpro.InterProException;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * This class is responsible for simulating an InterPro entry.
 * <p>Each instance owns a list of secondary accession numbers.
 */
public class InterProReference extends UniqueEntity
        implements SPTRCrossReference {

    // version for serialization
    static final long serialVersionUID = 8431022153114666095L;

    /**
     * The accession number.
     */
    protected String accessionNumber;
    /**
     * The ID (short name).
     */
    protected String shortName;
    /**
     * The description.
     */
    protected String description;
    /**
     * The checked flag.
     */
    protected boolean checked;
    /**
     * The type of entry: FAMILY, DOMAIN, etc.
     */
    protected int entryType;
    /**
     * The creation date.
     */
    protected Date created;
    /**
     * The list of secondary accessions.
     */
    protected List secondaryAccessions;

    /**
     * Default constructor.
     */
    public InterProReference() {
        // An empty instance uses empty strings, not null, so equals and hashCode can call methods
        // on every field without null checks.
        this.accessionNumber = "";
        this.shortName = "";
        this.checked = false;
        this.description = "";
        this.entryType = 0;
        // The field points at the shared constant itself; getCreationDate hands out copies, so
        // that object is not exposed for change through this class.
        this.created = Reference.DATE_VALUE_UNKNOWN;
        // Kept in insertion order; addSecondaryAccession keeps the entries unique.
        this.secondaryAccessions = new ArrayList();
    }


    /**
     * Creates and initializes a reference to an InterPro
     * database entry.
     *
     * @param accessionNumber The accession number.
     * @param shortName       The ID (short name).
     * @param description     The description.
     * @param checked         The checked flag.
     * @param entryType       The type of entry (family, domain, etc.).
     * @param created         The creation date.
     * @param accessions      The list of secondary accessions.
     * @throws ModelException Thrown when any of the parameters is not valid.
     * It is wrapping the original exception.
     */
    public InterProReference(String accessionNumber, String shortName, String description, boolean checked,
                             int entryType, Date created, List accessions) throws ModelException {
        // The accession number is set first, so a null accession fails before any other field is
        // touched. Only the message of a caught exception goes into the ModelException; the
        // original stack trace is lost.
        try {
            // process the accession number
            this.setAccessionNumber(accessionNumber);
            // The setters in this block throw InterProException rather than SPTRException, hence
            // the nested try. setEntryType below throws ModelException itself and needs no
            // wrapping.
            try {
                // process the short name
                this.setShortName(shortName);
                // process the description
                this.setDescription(description);
                // set creation date
                this.setCreationDate(created);
                // process the secondary accessions
                Iterator it = accessions.iterator();
                while (it.hasNext()) {
                    String ac = (String) (it.next());
                    this.addSecondaryAccession(ac);
                }
            } catch (InterProException ex) {
                throw new ModelException(ex.getMessage());
            }
            // set the checked flag
            this.setChecked(checked);
            // set type/category
            this.setEntryType(entryType);
        } catch (SPTRException ex) {
            throw new ModelException(ex.getMessage());
        }
    }


    /**
     * Creates and initializes a reference from another instance.
     *
     * @param ref The other instance to be cloned.
     */
    public InterProReference(InterProReference ref) {
        // Reads through the getters, so the strings and the date are fresh copies.
        // secondaryAccessions is read directly because its getter returns an array.
        super(ref);
        this.accessionNumber = ref.getAccessionNumber();
        this.shortName = ref.getShortName();
        this.description = ref.getDescription();
        this.checked = ref.isChecked();
        this.entryType = ref.getEntryType();
        this.created = ref.getCreationDate();
        // copy the list of accessions; the strings are immutable,
        // so a shallow copy of the list is enough
        this.secondaryAccessions = new ArrayList(
                ref.secondaryAccessions);
    }


    //////////////////////////////
    // SPTRCrossReference methods
    //////////////////////////////

    /**
     * Gets the accession number.
     *
     * @return The accession number.
     */
    public String getAccessionNumber() {
        // A new String each call: == against the field or an earlier result is false, so compare
        // with equals.
        return new String(this.accessionNumber);
    }


    /**
     * Sets the accession number.
     *
     * @param accessionNumber The new accession number.
     * @throws SPTRException Thrown when parameter is null.
     */
    public void setAccessionNumber(String accessionNumber)
            throws SPTRException {
        // Only null is rejected; an empty string is accepted.
        if (accessionNumber == null)
            throw new AristotleSPTRException(
                    "InterProReference:setAccessionNumber => Cannot set accession number to null!");
        else
            this.accessionNumber = new String(accessionNumber);
    }


    /**
     * Gets the short name (ID).
     *
     * @return The short name.
     */
    public String getShortName() {
        return new String(this.shortName);
    }


    /**
     * Sets the short name (ID).
     *
     * @param shortName The new short name.
     * @throws InterProException Thrown when parameter is null.
     */
    public void setShortName(String shortName)
            throws InterProException {
        // Only null is rejected; an empty short name is accepted.
        if (shortName == null)
            throw new AristotleInterProException(
                    "InterProReference:setShortName => Cannot set short name to null!");
        else
            this.shortName = new String(shortName);
    }


    /**
     * Gets the description.
     *
     * @return The description.
     */
    public String getDescription() {
        return new String(this.description);
    }


    /**
     * Sets the description.
     *
     * @param description The new description.
     * @throws InterProException Thrown when parameter is null.
     */
    public void setDescription(String description)
            throws InterProException {
        if (description == null)
            throw new AristotleInterProException(
                    "InterProReference:setDescription => Cannot set description to null!");
        else
            this.description = new String(description);
    }


    /**
     * Checks if the reference is checked.
     *
     * @return TRUE if checked and FALSE otherwise.
     */
    public boolean isChecked() {
        return this.checked;
    }


    /**
     * Sets the checked flag.
     *
     * @param checked The new flag value.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }


    /**
     * Gets the type of entry(Family, Domain, etc).
     *
     * @return The type of entry.
     */
    public int getEntryType() {
        return this.entryType;
    }


    /**
     * Sets the entry type (Family, Domain, etc).
     *
     * @param type The new type.
     * @throws ModelException Thrown when type is unknown.
     */
    public void setEntryType(int type) throws ModelException {
        // Only 0 to 6 are accepted. getEntryTypeString names 1 to 6 and reports 0 as UNKNOWN, so
        // the two switches must change together. A rejected value leaves the old type in place.
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                this.entryType = type;
                break;
            default:
                throw new ModelException(
                        "InterProReference:setEntryType => Unknown entry type: " + type);
        }
    }


    /**
     * Returns a string representation of the entry type (Family, Domain, etc).
     *
     * @return The type of entry.
     */
    public String getEntryTypeString() {
        // Any value outside 1 to 6 reads as UNKNOWN, including a value that readExternal loaded
        // without the range check.
        String ret = "";
        switch (this.entryType) {
            case 1:
                ret = "FAMILY";
                break;
            case 2:
                ret = "DOMAIN";
                break;
            case 3:
                ret = "PTM";
                break;
            case 4:
                ret = "REPEAT";
                break;
            case 5:
                ret = "BINDING SITE";
                break;
            case 6:
                ret = "ACTIVE SITE";
                break;
            case 0:
            default:
                ret = "UNKNOWN";
                break;
        }
        return ret;
    }


    /////////////////
    // Identifier and type methods.
    /////////////////

    /**
     * Gets the identifier (accession number).
     *
     * @return The identifier.
     */
    public String getID() throws InterProException {
        // Same value as getAccessionNumber; nothing on this path actually throws.
        return this.getAccessionNumber();
    }


    /**
     * Sets the identifier (accession number).
     *
     * @param s The new identifier.
     * @throws InterProException Thrown when any of the parameters is not valid.
     */
    public void setID(String s)
            throws InterProException {
        try {
            // Turns the SPTRException from the null check into an InterProException, keeping only
            // its message.
            this.setAccessionNumber(s);
        } catch (SPTRException ex) {
            throw new AristotleInterProException(ex.getMessage());
        }
    }


    /**
     * Gets the type of entry (Family, Domain, etc.).
     *
     * @return The type of entry (family, domain, etc.).
     */
    public int getType() throws InterProException {
        return this.getEntryType();
    }


    /**
     * Sets the entry type (family, domain, etc.).
     *
     * @param i The new entry type.
     * @throws InterProException Thrown when any of the parameters is not valid.
     */
    public void setType(int i)
            throws InterProException {
        try {
            // Turns the ModelException for an out-of-range type into an InterProException, keeping
            // only its message.
            this.setEntryType(i);
        } catch (ModelException ex) {
            throw new AristotleInterProException(ex.getMessage());
        }
    }


    /**
     * Sets the creation date.
     *
     * @param date The creation date.
     * @throws InterProException Thrown when date is null.
     */
    public void setCreationDate(Date date)
            throws InterProException {
        // Stores a copy of the time, so later changes to the caller's Date do not reach this
        // entry.
        if (date == null)
            throw new AristotleInterProException(
                    "InterProReference:setCreationDate => Cannot set date to null!");
        else
            this.created = new Date(date.getTime());
    }


    /**
     * Gets the creation date.
     *
     * @return The creation date.
     */
    public Date getCreationDate() {
        // Returns a copy; changing it leaves the stored date unchanged.
        return new Date(this.created.getTime());
    }


    /**
     * Adds a new secondary accession to the list of accessions.
     *
     * @param accession The accession to be added.
     * @throws InterProException Thrown when accession is not valid (e.g. null).
     */
    public void addSecondaryAccession(String accession)
            throws InterProException {
        // Null is rejected here, so this method only ever adds non-null strings.
        if (accession == null)
            throw new AristotleInterProException(
                    "InterProReference:addSecondaryAccession => Cannot add null!");

        // Duplicates by String.equals are silently ignored. The contains scan is linear, so adding
        // n accessions costs O(n²) comparisons.
        if (!this.secondaryAccessions.contains(accession))
            this.secondaryAccessions.add(accession);
    }


    /**
     * Removes a secondary accession.
     *
     * @param accession The accession to be removed.
     * @return TRUE if removed, FALSE if not in list.
     * @throws InterProException Thrown when accession is not valid (e.g. null).
     */
    public boolean removeSecondaryAccession(String accession)
            throws InterProException {
        if (accession == null)
            throw new AristotleInterProException(
                    "InterProReference:removeSecondaryAccession => Cannot remove null!");

        // Returns false when the accession is absent. Because this class never adds duplicates, at
        // most one entry is removed.
        return this.secondaryAccessions.remove(accession);
    }


    /**
     * Gets an array of secondary accessions.
     *
     * @return The array of secondary accessions.
     */
    public String[] getSecondaryAccessions() {
        // Sized to the list, so toArray fills this array instead of allocating another. The result
        // is separate from the list, so changing it does not affect this entry.
        String[] returnArray = new String[this.secondaryAccessions.size()];

        this.secondaryAccessions.toArray(returnArray);

        return returnArray;
    }


    /**
     * Sets the value of a specific property.
     *
     * @param property The property to be set.
     * @param value    The new value of the property.
     * @throws SPTRException Thrown when property is not supported.
     */
    public void setPropertyValue(int property, String value) throws SPTRException {
        // Only property 1, the short name, is supported. getPropertyValue and hasProperty accept
        // the same single key and must stay in step.
        switch (property) {
            case 1:
                try {
                    this.setShortName(value);
                } catch (InterProException ex) {
                    throw new AristotleSPTRException(ex.getMessage());
                }
                break;
            default:
                throw new AristotleSPTRException("Property value not supported!");
        }
    }


    /**
     * Gets the value of a specific property.
     *
     * @param property The property to be returned.
     * @return The value of the property.
     * @throws SPTRException Thrown when property is not supported.
     */
    public String getPropertyValue(int property) throws SPTRException {
        String ret = "";
        switch (property) {
            case 1:
                ret = this.getShortName();
                break;
            default:
                throw new AristotleSPTRException("Proerty value not supported!");
        }
        return ret;
    }


    /**
     * Checks if the reference has a specific property.
     *
     * @param property The property.
     * @return TRUE if it has the property and FALSE otherwise.
     * @throws SPTRException
     */
    public boolean hasProperty(int property) throws SPTRException {
        // True only for 1, the one key that setPropertyValue and getPropertyValue handle.
        return (property == 1);
    }


    /**
     * Returns the database name (a.k.a abbreviation or type).
     *
     * @return The database name.
     */
    public String getDatabaseName() throws SPTRException {
        // The abbreviation is derived by TypeTranslator from this object.
        return TypeTranslator.createDatabaseAbbreviation(this);
    }


    /**
     * Compares this object with another object based on member data.
     *
     * @param other The other object to compare to.
     * @return TRUE if equal and FALSE if different.
     */
    public boolean equals(Object other) {
        // compare references
        if (this == other)
            return true;
        // compare instance type
        if ((other instanceof InterProReference) == false)
            return false;
        // compare super class data
        if (super.equals(other) == false)
            return false;

        // compare each data member
        InterProReference rhs = (InterProReference) other;
        // check the checked
        if (this.checked != rhs.checked)
            return false;
        // check the entry type
        if (this.entryType != rhs.entryType)
            return false;
        // check the accession number
        if (this.accessionNumber.equals(rhs.accessionNumber) == false)
            return false;
        // check the creation date
        if (this.created.equals(rhs.created) == false)
            return false;
        // check the description
        if (this.description.equals(rhs.description) == false)
            return false;
        // check the list of secondary accessions
        if (this.secondaryAccessions.equals(rhs.secondaryAccessions) == false)
            return false;
        // check the short name
        if (this.shortName.equals(rhs.shortName) == false)
            return false;

        // The secondary accession lists are compared with List.equals, which is order-sensitive.
        // The same accessions added in a different order make two entries unequal.
        return true;
    }


    /**
     * It returns the hash code for this instance.
     * <p>Uses a prime number for multiplication.
     *
     * @return The hash code.
     */
    public int hashCode() {
        // make a hash out of the super class one
        int kHash = super.hashCode();

        // mix in the other data members
        kHash = 29 * kHash
                + this.accessionNumber.hashCode();
        // Each step is kHash = 29 * kHash + field hash, and int overflow simply wraps. With a
        // super hash of 1 and an accession hash of 2, kHash is 31 before this line.
        kHash = 29 * kHash
                + this.shortName.hashCode();
        kHash = 29 * kHash
                + this.description.hashCode();
        // checked adds 1 when true and 0 when false.
        kHash = 29 * kHash
                + (this.checked == true ? 1 : 0);
        kHash = 29 * kHash
                + this.entryType;
        kHash = 29 * kHash
                + this.created.hashCode();
        // List.hashCode depends on element order, which matches the order-sensitive comparison in
        // equals.
        kHash = 29 * kHash
                + this.secondaryAccessions.hashCode();

        // Mixes exactly the fields that equals compares, so equal entries get equal hashes.
        return kHash;
    }


    /**
     * Returns a vector of string objects, each completely
     * identifying the internal state of this object.
     *
     * @return a Vector list with class data.
     */
    public Vector reflect() {
        // let super class do the job
        StringBuffer buf = null;
        // Superclass lines come first; this class appends its own after them.
        Vector ret = super.reflect();

        // assemble individual class data
        buf = new StringBuffer("accessionNumber:");
        buf.append(this.accessionNumber);
        ret.add(buf.toString());

        buf = new StringBuffer("shortName:");
        buf.append(this.shortName);
        ret.add(buf.toString());

        buf = new StringBuffer("description:");
        buf.append(this.description);
        ret.add(buf.toString());

        buf = new StringBuffer("checked:");
        buf.append(this.checked);
        ret.add(buf.toString());

        // The entry type is reported twice under the same label, first as its number and then as
        // its name from getEntryTypeString.
        buf = new StringBuffer("entryType:");
        buf.append(this.entryType);
        ret.add(buf.toString());
        buf = new StringBuffer("entryType:");
        buf.append(this.getEntryTypeString());
        ret.add(buf.toString());

        buf = new StringBuffer("created:");
        // A new formatter per call, since SimpleDateFormat is not thread-safe. The pattern keeps
        // only day, month and year and uses the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        buf.append(formatter.format(this.created));
        ret.add(buf.toString());

        // One line per secondary accession in list order; no lines when the list is empty.
        Iterator it = this.secondaryAccessions.iterator();
        while (it.hasNext()) {
            String ac = (String) it.next();

            buf = new StringBuffer("seondaryAccessions:");
            buf.append(ac);
            ret.add(buf.toString());
        }

        // that's all
        return ret;
    }


    // Serialization methods

    /**
     * Writes the external data of this class to the object output stream.
     *
     * @param out The stream to write to.
     * @throws IOException
     */
    public void writeExternal(ObjectOutput out)
            throws IOException {
        // let super class do the job
        super.writeExternal(out);

        // write my members
        SerializationHelper.writeString(out, this.accessionNumber);
        // Field order here must match readExternal exactly, because the stream carries no field
        // names.
        SerializationHelper.writeString(out, this.shortName);
        SerializationHelper.writeString(out, this.description);
        out.writeBoolean(this.checked);
        out.writeInt(this.entryType);
        // The date is written as milliseconds since the epoch.
        out.writeLong(this.created.getTime());
        // write the list
        out.writeInt(this.secondaryAccessions.size());
        // The count written just before this lets readExternal know how many strings follow.
        Iterator it = this.secondaryAccessions.iterator();
        while (it.hasNext()) {
            String s = (String) it.next();
            SerializationHelper.writeString(out, s);
        }
    }


    /**
     * Reads the external data of this class from the object input stream.
     *
     * @param in The stream to read from.
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public void readExternal(ObjectInput in)
            throws IOException, ClassNotFoundException {
        // let super class do the job
        super.readExternal(in);

        // read my members
        this.accessionNumber = SerializationHelper.readString(in);
        // Reads in the same order that writeExternal wrote.
        this.shortName = SerializationHelper.readString(in);
        this.description = SerializationHelper.readString(in);
        this.checked = in.readBoolean();
        // Read without the range check of setEntryType.
        this.entryType = in.readInt();
        // Rebuilt from the millisecond value written by writeExternal.
        this.created = new Date(in.readLong());

        // create the list
        int size = in.readInt();
        // The count is used as the initial capacity; a negative count makes ArrayList throw
        // IllegalArgumentException.
        this.secondaryAccessions = new ArrayList(size);

        // Strings are added as read, without the null or duplicate checks of
        // addSecondaryAccession.
        for (int iii = 0; iii < size; iii++)
            this.secondaryAccessions.add(SerializationHelper.readString(in));
    }
}
