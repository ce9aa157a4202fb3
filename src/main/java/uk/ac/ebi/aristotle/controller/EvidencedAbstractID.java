/*
 * Pairs an AbstractID with a Vector of EvidenceInfo items. Identity comes from the ID alone, and
 * reflect flattens the ID's reflect strings and each item's reflect strings into one tagged list.
 * The Externalizable methods stream a version byte, then the ID, a count and the items.
 */
package uk.ac.ebi.aristotle.controller;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.EvidenceInfo;

public class EvidencedAbstractID implements Externalizable {
	public AbstractID abstractID;
	public Vector evidences;

	/**
	 * Leaves both fields null for readExternal to fill; until then hashCode, equals and reflect
	 * throw NullPointerException on this instance.
	 */
	public EvidencedAbstractID(){
		abstractID = null;
		evidences = null;
	}

	public EvidencedAbstractID(AbstractID id){
		abstractID = id;
		evidences = new Vector();
	}

	public EvidencedAbstractID(AbstractID id, EvidenceInfo eInfo){
		abstractID = id;
		evidences = new Vector();
		evidences.add(eInfo);
	}

	/**
	 * Uses only abstractID, matching equals, so two instances whose abstractIDs are equal but
	 * whose evidence differs count as duplicates in a HashSet.
	 */
	public int hashCode(){
		return abstractID.hashCode();
	}
	
	public boolean equals(Object o){
		if (!(o instanceof EvidencedAbstractID))
			return false;
		
		return abstractID.equals(((EvidencedAbstractID)o).abstractID);
	}

	public Vector reflect(){
		Vector returnValue = new Vector();

		// Example: an ID string "x" becomes "$abstractID:x" and an evidence string "y" becomes
		// "$evidences:y", and all ID strings come before any evidence strings.
		String abstractIDIdentifier = "$abstractID:";
		String evidencesIdentifier = "$evidences:";

		// Process AbstractID
		Vector collX = abstractID.reflect();
		for (int i = 0; i < collX.size(); i++){
			String originalXX = (String)collX.elementAt(i);
			StringBuffer newX = new StringBuffer(abstractIDIdentifier);
			newX.append(originalXX);
			returnValue.add(newX.toString());
		}

		// Process Evidences
		for (int i = 0; i < evidences.size(); i++){
			Vector collXX = ((EvidenceInfo)evidences.elementAt(i)).reflect();
			for (int j = 0; j < collXX.size(); j++){
				String originalXX = (String)collXX.elementAt(j);
				StringBuffer newXX = new StringBuffer(evidencesIdentifier);
				newXX.append(originalXX);
				returnValue.add(newXX.toString());
			}
		}

		return returnValue;
	}	
	
	public void writeExternal(ObjectOutput out) throws IOException{
		// Marker 1 must come before the payload, because readExternal rejects any other first
		// byte, including -1 at the end of the stream.
		out.write(1);
		writeExternal1(out);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException{
		if (in.read() == 1){
			readExternal1(in);
		} else {
			throw new IOException("Can not find correct readExternal version!");
		}
	}

	private void writeExternal1(ObjectOutput out) throws IOException{
		out.writeObject(abstractID);

		out.writeInt(evidences.size());
		for (int i = 0; i < evidences.size(); i++){
			EvidenceInfo evidence = (EvidenceInfo)evidences.elementAt(i);
			out.writeObject(evidence);
		}
	}

	private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException{
		abstractID = (AbstractID)in.readObject();

		int size = in.readInt();
		evidences = new Vector(size);
		for (int i = 0; i < size; i++){
			EvidenceInfo evidence = (EvidenceInfo)in.readObject();
			evidences.add(evidence);
		}
	}
}
