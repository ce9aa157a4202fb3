package uk.ac.ebi.aristotle.controller;

import java.util.Iterator;
import java.util.List;
import uk.ac.ebi.aristotle.model.ECNumber;
import uk.ac.ebi.aristotle.model.ProteinName;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.model.sptr.SPTRGeneName;
import uk.ac.ebi.aristotle.util.interfaces.GeneAdapter;
import uk.ac.ebi.interfaces.sptr.Gene;
import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * Implements SPTREntry by forwarding to the controller. Every public method first rejects an entry
 * whose type is undefined, and it turns a ControllerException into an AristotleSPTRException so
 * callers only see SPTRException types.
 */
public class SPTREntryImpl
    implements SPTREntry
{
  /**
   * When entryType is 1, the VERSION 1 and VERSION 2 methods cast this to SwissprotController.
   */
  protected SPTRController controller;

  /**
   * Only the value 1 is tested here. It is the one that permits the SWISS-PROT version flags.
   */
  protected int entryType;
  
  /**
   * Keyed by evidence tag. Each tag maps to the reference IDs of the gene names that addGene
   * stored for it.
   */
  protected EvidenceMapping evidenceMapping = new EvidenceMapping();
  
  protected Aristotle currentAristotle;
  
  public void setProteinQualifier(int type) throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    try
    {
      // qualifier codes: 4 hypothetical, 5 possible, 6 probable, 7 putative, 8 none
      switch (type)
      {
        case 8 :
          controller.setNoFlag();
          break;
        case 4 :
          controller.setHypotheticalFlag();
          break;
        case 5 :
          controller.setPossibleFlag();
          break;
        case 6 :
          controller.setProbableFlag();
          break;
        case 7 :
          controller.setPutativeFlag();
          break;
        default :
          throw new AristotleSPTRException("Unknown protein qualifier!");
      }
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public int getProteinQualifier() throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    try
    {
      // The flags are tested in this order and the first one set decides the result. If several
      // are set, 8 (none) wins over all the others.
      if (controller.isNormal())
      {
        return 8;
      }
      else
        if (controller.isHypothetical())
        {
          return 4;
        }
        else
          if (controller.isPossible())
          {
            return 5;
          }
          else
            if (controller.isProbable())
            {
              return 6;
            }
            else
              if (controller.isPutative())
              {
                return 7;
              }
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }

    // Reached only when no qualifier flag is set, so an entry with no flag cannot report a
    // qualifier.
    throw new AristotleSPTRException("ERROR! Unknown protein qualifier!");
  }

  public void setFragment(boolean isFragment)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    try
    {
      if (isFragment)
      {
        controller.setFragmentFlag();
      }
      else
      {
        controller.removeFragmentFlag();
      }
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public boolean isFragment() throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }
    try
    {
      return controller.isFragment();
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public void setFragments(boolean isFragments) throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }
    try
    {
      if (isFragments)
      {
        controller.setFragmentsFlag();
      }
      else
      {
        controller.removeFragmentFlag();
      }
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public boolean isFragments() throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }
    try
    {
      return controller.isFragments();
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public void setVersion1(boolean isVersion1)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    // entry type 1 is SWISS-PROT
    if (entryType == 1)
    {
      try
      {
        ((SwissprotController) controller).setVersion1Flag();
      }
      catch (ControllerException e)
      {
        throw new AristotleSPTRException(e);
      }
    }
    else
    {
      throw new AristotleSPTRException("Can only set VERSION 1 to SWISS-PROT entries!");
    }
  }

  public boolean isVersion1() throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    // This check comes before the cast. For any other entry type the cast would throw
    // ClassCastException instead of the message below.
    if (entryType == 1)
    {
      try
      {
        return ((SwissprotController) controller).isVersion1();
      }
      catch (ControllerException e)
      {
        throw new AristotleSPTRException(e);
      }
    }
    else
    {
      throw new AristotleSPTRException("VERSION 1 is only assigned to SWISS-PROT entries!");
    }
  }

  public void setVersion2(boolean isVersion2)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    if (entryType == 1)
    {
      try
      {
        ((SwissprotController) controller).setVersion2Flag();
      }
      catch (ControllerException e)
      {
        throw new AristotleSPTRException(e);
      }
    }
    else
    {
      throw new AristotleSPTRException("Can only set VERSION 2 to SWISS-PROT entries!");
    }
  }

  public boolean isVersion2() throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    if (entryType == 1)
    {
      try
      {
        return ((SwissprotController) controller).isVersion2();
      }
      catch (ControllerException e)
      {
        throw new AristotleSPTRException(e);
      }
    }
    else
    {
      throw new AristotleSPTRException("VERSION 2 is only assigned to SWISS-PROT entries!");
    }
  }

  public void addContainsProtein(
    String primaryName,
    String ecNumber,
    String[] synonyms)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }
    try
    {
      // The new name's reference ID is kept so synonyms attach to this exact entry in the loop
      // below. The EC number is still set through the name.
      ReferenceID ppnContainsID = controller.addSPTRContains(primaryName);

      // Null or "" means no EC number, which is the same "" that getContainsProteinECNumber
      // returns when there is none.
      if ((ecNumber != null) && !(ecNumber.equals("")))
      {
        setContainsProteinECNumber(primaryName, ecNumber);
      }

      // A null synonyms array throws NullPointerException here after the name has already been
      // added. It is not wrapped, because only ControllerException is caught.
      for (int iii = 0; iii < synonyms.length; iii++)
      {
        controller.addSPTRContainsSynonym(ppnContainsID, synonyms[iii]);
      }
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public void addContainsProtein(String primaryName)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }
    try
    {
      controller.addSPTRContains(primaryName);
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public boolean removeContainsProtein(String primaryName)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    // The type check still runs first, so an undefined entry reports that instead of
    // UnsupportedOperationException.
    throw new UnsupportedOperationException();
  }

  public void setContainsProteinECNumber(String primaryName, String ecNumber)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    //we must remove the previus ones
    try
    {
      //remove previous ECs
      List existingECNumbers = controller.getSPTRContainsECNumbers(primaryName);

      if (existingECNumbers.size() > 0)
      {
        for (Iterator it = existingECNumbers.iterator(); it.hasNext();)
        {
          ECNumber existingECNumber = (ECNumber) it.next();
          controller.removeSPTRContainsECNumber(primaryName, existingECNumber.toString());
        }
      }
      // Added only after every earlier EC number for the name has been removed, so the name ends
      // up with just this one.
      controller.addSPTRContainsECNumber(primaryName, ecNumber);
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public boolean removeContainsProteinECNumber(String primaryName)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }
    try
    {
      // Removes only the first EC number reported for the name. When the name has none, "" is
      // passed to the controller and the result depends on it.
      return controller.removeSPTRContainsECNumber(
        primaryName,
        getContainsProteinECNumber(primaryName));
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public void addContainsProteinSynonym(String primaryName, String synonym)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    try
    {
      controller.addSPTRContainsSynonym(primaryName, synonym);
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public boolean removeContainsProteinSynonym(String primaryName, String synonym)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    throw new UnsupportedOperationException();
  }

  public boolean removeAllContainsProteinSynonyms(String primaryName)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    throw new UnsupportedOperationException();
  }

  public boolean removeContainsSection() throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    try
    {
      boolean returnValue = controller.removeSPTRContainsSection();
      // Runs after every section removal, even when the controller returns false. removeGene runs
      // it only on success.
      currentAristotle.gc();
      return returnValue;
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public String getContainsProteinECNumber(String proteinName)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    try
    {
      List ecNumbers = controller.getSPTRContainsECNumbers(proteinName);
      // "" is the "no EC number" value. When several exist, only the first in the controller's
      // list is returned.
      if (ecNumbers.size() == 0)
      {
        return "";
      }

      return ecNumbers.get(0).toString(); //TODO consider the case where we have more than one. make a list and join?
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public String[] getContainsProteinNames() throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    String[] returnArray = new String[0];
    try
    {
      List nameObjects = controller.getSPTRContainsNames();

      // The array is sized to the list and filled in its iteration order. An empty list gives an
      // empty array, never null.
      returnArray = new String[nameObjects.size()];
      int counter = 0;
      for (Iterator it = nameObjects.iterator(); it.hasNext();)
      {
        ProteinName proteinName = (ProteinName) it.next();
        returnArray[counter] = proteinName.getName();
        counter++;
      }
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }

    return returnArray;
  }

  public String[] getContainsProteinSynonyms(String proteinName)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    String[] returnArray = new String[0];
    try
    {
      List nameObjects = controller.getSPTRContainsSynonyms(proteinName);

      returnArray = new String[nameObjects.size()];
      int counter = 0;
      for (Iterator it = nameObjects.iterator(); it.hasNext();)
      {
        ProteinName synonymName = (ProteinName) it.next();
        returnArray[counter] = synonymName.getName();
        counter++;
      }
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }

    return returnArray;
  }

  public void addIncludesProtein(
    String primaryName,
    String ecNumber,
    String[] synonyms)
    throws SPTRException, UnsupportedOperationException
  {

    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    try
    {
      // Same order as addContainsProtein. The ID is kept for the synonyms, a null or empty EC
      // number is skipped, and a null synonyms array throws NullPointerException.
      ReferenceID ppnIncludesID = controller.addSPTRIncludes(primaryName);

      if ((ecNumber != null) && !(ecNumber.equals("")))
      {
        setIncludesProteinECNumber(primaryName, ecNumber);
      }

      for (int iii = 0; iii < synonyms.length; iii++)
      {
        controller.addSPTRIncludesSynonym(ppnIncludesID, synonyms[iii]);
      }
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public void addIncludesProtein(String primaryName)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }
    try
    {
      controller.addSPTRIncludes(primaryName);
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public String[] getIncludesProteinNames() throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    String[] returnArray = new String[0];
    try
    {
      List nameObjects = controller.getSPTRIncludesNames();

      returnArray = new String[nameObjects.size()];
      int counter = 0;
      for (Iterator it = nameObjects.iterator(); it.hasNext();)
      {
        ProteinName proteinName = (ProteinName) it.next();
        returnArray[counter] = proteinName.getName();
        counter++;
      }
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }

    return returnArray;
  }

  public boolean removeIncludesProtein(String primaryName)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    throw new UnsupportedOperationException();
  }

  public void setIncludesProteinECNumber(String primaryName, String ecNumber)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    //we must remove the previus ones
    try
    {
      //remove previous ECs
      List existingECNumbers = controller.getSPTRIncludesECNumbers(primaryName);

      if (existingECNumbers.size() > 0)
      {
        for (Iterator it = existingECNumbers.iterator(); it.hasNext();)
        {
          ECNumber existingNumber = (ECNumber) it.next();
          controller.removeSPTRIncludesECNumber(primaryName, existingNumber.toString());
        }
      }

      // Added after the removals, so the name keeps just this EC number.
      controller.addSPTRIncludesECNumber(primaryName, ecNumber);
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public String getIncludesProteinECNumber(String primaryName)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    try
    {
      List ecNumbers = controller.getSPTRIncludesECNumbers(primaryName);

      if (ecNumbers.size() == 0)
      {
        return "";
      }
      else
      {
        return ecNumbers.get(0).toString();
      }
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public boolean removeIncludesProteinECNumber(String primaryName)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }
    try
    {
      // As with contains, only the first EC number is removed, and "" is passed when there is
      // none.
      return controller.removeSPTRIncludesECNumber(
        primaryName,
        getIncludesProteinECNumber(primaryName));
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public void addIncludesProteinSynonym(String primaryName, String synonym)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    try
    {
      controller.addSPTRIncludesSynonym(primaryName, synonym);
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public String[] getIncludesProteinSynonyms(String proteinName)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    String[] returnArray = new String[0];
    try
    {
      List nameObjects = controller.getSPTRIncludesSynonyms(proteinName);

      returnArray = new String[nameObjects.size()];
      int counter = 0;
      for (Iterator it = nameObjects.iterator(); it.hasNext();)
      {
        ProteinName synonymName = (ProteinName) it.next();
        returnArray[counter] = synonymName.getName();
        counter++;
      }
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }

    return returnArray;
  }

  public boolean removeIncludesProteinSynonym(String primaryName, String synonym)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    throw new UnsupportedOperationException();
  }

  public boolean removeAllIncludesProteinSynonyms(String primaryName)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    throw new UnsupportedOperationException();
  }

  public boolean removeIncludesSection() throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    try
    {
      boolean returnValue = controller.removeSPTRIncludesSection();
      currentAristotle.gc();
      return returnValue;
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  //----------------------Gene Interface
  public void addGene(Gene gene) throws SPTRException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    // A null gene also fails this test and then throws NullPointerException at gene.getClass().
    if (!(gene instanceof GeneAdapter))
    {
      throw new AristotleSPTRException(
        "Unknown Gene implementation: " + gene.getClass().getName());
    }

    //the gene itself is only created if it has no internal id yet
    try
    {
      GeneAdapter geneAdapter = ((GeneAdapter) gene);
      BioobjectID geneID = geneAdapter.getInternalID(getAristotle());
      // The gene is created and linked to this entry only once per Aristotle instance. A gene that
      // already has an ID skips this block.
      if (geneID == null)
      {
        geneID = controller.addGene();
        geneAdapter.setInternalID(getAristotle(), geneID);
        geneAdapter.addEntry(this);
      }

      // The names and their evidence tags are added on every call, so adding the same gene twice
      // stores its names again.
      List geneNames = geneAdapter.getGeneNameLists();

      for (Iterator it = geneNames.iterator(); it.hasNext();)
      {
        SPTRGeneName sptrGeneName = (SPTRGeneName) it.next();
        ReferenceID refID = controller.addGeneName(geneID, sptrGeneName);

        String[] tags = new String[0];
        String geneNameString = sptrGeneName.getName();
        // name types: 'p' name, 's' synonym, 'l' locus name, 'o' ORF name
        switch (sptrGeneName.getType())
        {
          // A blank type is treated as the primary name.
          case ' ' :
          case 'p' :
            tags = geneAdapter.getNameEvidenceTags();
            break;
          case 's' :
            tags = geneAdapter.getSynonymEvidenceTags(geneNameString);
            break;
          case 'l' :
            tags = geneAdapter.getLocusNameEvidenceTags(geneNameString);
            break;
          case 'o' :
            tags = geneAdapter.getORFNameEvidenceTags(geneNameString);
            break;
          default :
            throw new AristotleSPTRException("Unknwon SPTR gene name type: " + sptrGeneName);
        }

        // Every tag is mapped to the reference ID of the name it supports. For example, two tags
        // on one synonym give two mappings to the same ID.
        for (int iii = 0; iii < tags.length; iii++)
        {
          String tag = tags[iii];

          evidenceMapping.addTag(tag, refID);
        }
      }
    }
    catch (Exception e)
    {
      // Catches Exception, so the unknown-type error above and any ClassCastException from the
      // list are wrapped once more in AristotleSPTRException.
      throw new AristotleSPTRException(e);
    }
  }

  /**
   * Removes the given gene from this entry. Returns false if the gene has no
   * internal id; otherwise returns the controller's result and runs the
   * garbage collection of Aristotle when the gene was removed.
   */
  public boolean removeGene(Gene gene) throws SPTRException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    if (!(gene instanceof GeneAdapter))
    {
      throw new AristotleSPTRException(
        "Unknown Gene implementation: " + gene.getClass().getName());
    }

    try
    {
      GeneAdapter geneAdapter = (GeneAdapter) gene;
      BioobjectID geneID = geneAdapter.getInternalID(getAristotle());

      if (geneID == null)
      {
        return false;
      }

      boolean returnValue = controller.removeGene(geneID);
      // The adapter is unlinked from this entry even when the controller reports that nothing was
      // removed.
      geneAdapter.removeEntry(this);

      // Garbage collection runs only after a successful removal.
      if (returnValue)
      {
        currentAristotle.gc();
      }

      return returnValue;
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }
};
