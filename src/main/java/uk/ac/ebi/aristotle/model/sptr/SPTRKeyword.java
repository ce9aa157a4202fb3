/*
 * Protein reference carrying a keyword string. Its equality and hash depend on the keyword alone,
 * ignoring inherited state. Only setKeyword rejects null; the one-argument constructor stores its
 * argument as given. Externalization appends the keyword after the parent's state.
 */
package uk.ac.ebi.aristotle.model.sptr;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.ProteinReference;
import uk.ac.ebi.aristotle.util.SerializationHelper;

/***
 * A SwissProt keyword.
 */
public class SPTRKeyword extends ProteinReference {
    static final long serialVersionUID = 1681916872919940466L;

    protected String keyword;

    public SPTRKeyword(String keyword) {
        this.keyword = keyword;
    }

    public SPTRKeyword() {
        keyword = "";
    }

    public SPTRKeyword(SPTRKeyword keywordReference) {
        this.keyword = keywordReference.getKeyword();
    }

    /***
     * Gets keyword
     *
     * @return Textual keyword
     */
    public String getKeyword() {
        return keyword;
    }

    /***
     * Sets keyword
     *
     * @param keyword - Textual keyword
     * @throws ModelException if keyword is null.
     */
    public void setKeyword(String keyword) throws ModelException {
        if (keyword == null)
            throw new ModelException("SPTRKeyword:setKeyword => given " +
                    "keyword is set to null!");
        this.keyword = keyword;
    }


    public int hashCode() {
        // Uses only the keyword, consistent with equals.
        return keyword.hashCode();
    }

    public boolean equals(Object anObject) {
        // Any SPTRKeyword with the same keyword text matches, case-sensitively; the parent's state
        // is not compared.
        return (anObject instanceof SPTRKeyword) && keyword.equals(((SPTRKeyword) anObject).getKeyword());
    }

    public Vector reflect() {
        Vector v = super.reflect();
        StringBuffer sb = new StringBuffer("keyword:");
        sb.append(keyword);
        v.add(sb.toString());
        return v;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // Written after the parent state; readExternal must read it in the same position.
        SerializationHelper.writeString(out, keyword);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        keyword = SerializationHelper.readString(in);
    }
}
