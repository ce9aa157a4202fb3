/*
 * GO-model exception whose three constructors pass a message, a wrapped exception, or both
 * straight to GOException.
 */
package uk.ac.ebi.aristotle.model.go;

import uk.ac.ebi.interfaces.go.GOException;

public class AristotleGOException extends GOException {

    static final long serialVersionUID = -5897788728104736725L;

    public AristotleGOException(String s) { super(s); }
    public AristotleGOException(Exception e) { super(e); }
    public AristotleGOException(String s, Exception e) { super(s, e); }

}
