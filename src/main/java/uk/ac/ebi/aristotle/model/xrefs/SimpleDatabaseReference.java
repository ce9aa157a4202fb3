package uk.ac.ebi.aristotle.model.xrefs;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.aristotle.util.sptr.TypeTranslator;
import uk.ac.ebi.interfaces.sptr.SPTRComment;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * This implements SPTRComment, not SPTRCrossReference. getType supplies the comment abbreviation,
 * and getDatabaseName is a plain field getter that throws nothing.
 */
public class SimpleDatabaseReference extends Reference implements SPTRComment {
    /**
     * Keep this value fixed. Changing it makes streams written with the current value unreadable.
     */
    static final long serialVersionUID = -1912379143561924472L;
    /**
     * The name of the Database.
     */
    protected String databaseName;

    /**
     * Description of the reference
     */
    protected String description;

    /**
     * An url to the database
     */
    protected String url;

    /**
     * An ftp site  of the database
     */
    protected String ftp;

    /**
     * Make an empty SimpleDatabaseReference
     */
    public SimpleDatabaseReference() {
        // All four fields start as empty strings, never null, so equals, hashCode and reflect can
        // dereference them. The setters reject null to keep this true.
        databaseName = "";
        description = "";
        url = "";
        ftp = "";
    }

    /**
     * Make a new SimpleDatabaseReference
     *
     * @param databaseName           The databaseName
     * @param description The description.
     * @param url       The url .
     * @param ftp         The ftp site
     * @throws ModelException
     */
    public SimpleDatabaseReference(String databaseName, String description, String url, String ftp) throws ModelException {
        // Setters run in field order, and the first null argument stops construction with that
        // setter's ModelException. No wrapping is needed because they already throw
        // ModelException.
        setDatabaseName(databaseName);
        setDescription(description);
        setURL(url);
        setFTP(ftp);
    }

    /**
     * Copy construtor.
     * Makes a deep copy of the parameter.
     *
     * @param simpleDatabaseReference the reference to copy
     */
    public SimpleDatabaseReference(SimpleDatabaseReference simpleDatabaseReference) {
        super(simpleDatabaseReference);
        // Each field is read through its getter, so the new object holds its own String instances.
        databaseName = simpleDatabaseReference.getDatabaseName();
        description = simpleDatabaseReference.getDescription();
        url = simpleDatabaseReference.getURL();
        ftp = simpleDatabaseReference.getFTP();
    }

    /**
     * @return A copy of the databaseName
     */
    public String getDatabaseName() {
        return new String(databaseName);
    }

    /**
     * @param databaseName cannot be null.
     * @throws ModelException
     */
    public void setDatabaseName(String databaseName) throws ModelException {
        if (databaseName == null) {
            throw new ModelException("SimpleDatabaseReference:setDatabaseName => Cannot set null as database name!");
        }
        this.databaseName = new String(databaseName);
    }

    /**
     * @return A copy of the description
     */
    public String getDescription() {
        return new String(description);
    }

    /**
     * @param description cannot be null.
     * @throws ModelException
     */
    public void setDescription(String description) throws ModelException {
        if (description == null) {
            throw new ModelException("SimpleDatabaseReference:setDescription => Cannot set null as description!");
        }
        this.description = new String(description);
    }

    /**
     * @return A copy of the url
     */
    public String getURL() {
        return new String(url);
    }

    /**
     * @param url cannot be null.
     * @throws ModelException
     */
    public void setURL(String url) throws ModelException {
        if (url == null) {
            throw new ModelException("SimpleDatabaseReference:setURL => Cannot set url to null!");
        }
        this.url = new String(url);
    }

    /**
     * @return A copy of the ftp site
     */
    public String getFTP() {
        return new String(ftp);
    }

    /**
     * @param ftp cannot be null.
     * @throws ModelException
     */
    public void setFTP(String ftp) throws ModelException {
        if (ftp == null) {
            throw new ModelException("SimpleDatabaseReference:setFTP => Cannot set ftp to null!");
        }
        this.ftp = new String(ftp);
    }

    /**
     * Implementations must return their corresponding abbreviation.
     *
     * @return the comment abbreviation
     * @throws SPTRException
     * @throws UnsupportedOperationException
     */
    public String getType() throws SPTRException, UnsupportedOperationException {
        // The abbreviation is computed by TypeTranslator from this instance.
        return TypeTranslator.createCommentAbbreviation(this);
    }

    /**
     * Sets the value of the property. Property can be any of the known property keys.
     * Throws an exception if not supported.
     *
     * @param property The property
     * @param value    The value of the property.
     * @throws SPTRException
     * @throws UnsupportedOperationException
     */
    public void setPropertyValue(int property, String value) throws SPTRException, UnsupportedOperationException {
        // Keys 6 to 9 map to database name, description, url and ftp. A null value makes the
        // setter throw ModelException, which is rethrown as AristotleSPTRException because this
        // method declares SPTRException.
        try {
            switch (property) {
                case 6: // database name
                    setDatabaseName(value);
                    break;

                case 7: // description
                    setDescription(value);
                    break;

                case 8: // url
                    setURL(value);
                    break;

                case 9: // ftp
                    setFTP(value);
                    break;

                default:
                    throw new AristotleSPTRException("Property not supported!");
            }
        } catch (ModelException e) {
            throw new AristotleSPTRException(e);
        }

    }

    /**
     * Gets the value of the property. Property can be any of the known property keys.
     * Throws an exception if not supported.
     *
     * @param property The property
     * @return The value of the property.
     * @throws SPTRException
     * @throws UnsupportedOperationException
     */
    public String getPropertyValue(int property) throws SPTRException, UnsupportedOperationException {
        switch (property) {
            case 6: // database name
                return getDatabaseName();

            case 7: // description
                return getDescription();

            case 8: // url
                return getURL();

            case 9: // ftp
                return getFTP();

            // Keys 0 and 1 read as an empty string but are not settable: setPropertyValue throws
            // for them.
            case 0:
            case 1:
                return "";

            default:
                // Any key other than 0, 1 and 6 to 9 is refused.
                throw new AristotleSPTRException("Property not supported!");

        }
    }

    /**
     * Tests equality of SimpleDatabaseReference objects
     *
     * @param o the caller of the method could be anything
     * @return true iff o is a SimpleDatabaseReference and their fields
     *         have equal values.
     * @see Object#equals(Object)
     * @see SimpleDatabaseReference#equals(Object)
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SimpleDatabaseReference)) return false;
        if (!super.equals(o)) return false;

        SimpleDatabaseReference simpleDatabaseReference = (SimpleDatabaseReference) o;

        // All four fields must match. Comparing ftp before url, unlike hashCode's order, does not
        // change the result.
        if (!databaseName.equals(simpleDatabaseReference.databaseName)) return false;
        if (!description.equals(simpleDatabaseReference.description)) return false;
        if (!ftp.equals(simpleDatabaseReference.ftp)) return false;
        if (!url.equals(simpleDatabaseReference.url)) return false;

        return true;
    }

    /**
     * @return a hashCode for this object.
     * @see Object#hashCode()
     * @see SimpleDatabaseReference#hashCode()
     */
    public int hashCode() {
        int result = super.hashCode();
        // After four steps the result is 707281*h + 24389*n + 841*d + 29*u + f, wrapping on
        // overflow. For example, with every component hash equal to 1 the result is 707281 + 24389
        // + 841 + 29 + 1 = 732541.
        result = 29 * result + databaseName.hashCode();
        result = 29 * result + description.hashCode();
        result = 29 * result + url.hashCode();
        result = 29 * result + ftp.hashCode();

        return result;
    }

    /**
     * @return a vector containing the values of the fields of this object.
     * @see SimpleDatabaseReference#reflect()
     */
    public Vector reflect() {
        // One "name:value" entry per field is appended after Reference's entries, in the order
        // database name, description, url, ftp.
        Vector v = super.reflect();

        StringBuffer sb = new StringBuffer("databaseName:");
        sb.append(databaseName);
        v.add(sb.toString());

        sb = new StringBuffer("description:");
        sb.append(description);
        v.add(sb.toString());

        sb = new StringBuffer("url:");
        sb.append(url);
        v.add(sb.toString());

        sb = new StringBuffer("ftp:");
        sb.append(ftp);
        v.add(sb.toString());

        return v;
    }

    /**
     * Serialize object to ObjectOutput
     *
     * @param out the ObjectOutput to write state to
     * @throws IOException if something not good happens
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // The write order is Reference, database name, description, url, ftp. readExternal must
        // read the same sequence or values land in the wrong fields.
        super.writeExternal(out);
        SerializationHelper.writeString(out, databaseName);
        SerializationHelper.writeString(out, description);
        SerializationHelper.writeString(out, url);
        SerializationHelper.writeString(out, ftp);
    }

    /**
     * Deserialize object from ObjectInput
     *
     * @param in the ObjectInput to read state from
     * @throws java.io.IOException            if something not good happens
     * @throws java.lang.ClassNotFoundException
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        // Values are assigned straight from the stream, bypassing the setters' null checks.
        databaseName = SerializationHelper.readString(in);
        description = SerializationHelper.readString(in);
        url = SerializationHelper.readString(in);
        ftp = SerializationHelper.readString(in);
    }
}
