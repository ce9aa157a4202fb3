package uk.ac.ebi.aristotle.util.sql;

import java.util.ArrayList;

/**
 * This class defines a node that can be contains in the ClassTree object
 *
 */
public class ClassNode
{
	/**
	 * Both lists hold Class objects, not ClassNode objects; to reach a linked node, look it up in
	 * ClassTree by the class name.
	 */
	private Class current; 		//current class
	private ArrayList subClasses; //references to children classes
	private Class superClass; 	//reference to the parent class
	/**
	 * Starts true and changes only through setSupersuperClass; nothing in this class computes it.
	 */
	private boolean supersuperClass = true; //boolean to know if it extends the Base class
	private ArrayList otherClasses; //references to the complicated classes of the current one
	
	public ClassNode(Class c)
	{
		this.current = c;
		this.subClasses = new ArrayList();
		this.otherClasses = new ArrayList();
		// Read once at construction; getSuperclass gives null for interfaces, primitive types and
		// java.lang.Object.
		this.superClass = current.getSuperclass(); 
	}
	
	public void setSupersuperClass(boolean b)
	{
		this.supersuperClass = b;	
	}
	
	/**
	* Method to get the superclass of the current node
	* @return A Class object that corresponds to the superclass
	*/
	public Class getSuperClass()
	{
		return this.superClass;	
	}
	
	/**
	* Method to get the subclasses of the current node
	* @return An ArrayList containing the subClasses 
	*/
	public ArrayList getSubClasses()
	{
		// Returns the live list, so changes made by the caller alter this node.
		return this.subClasses;
	}
	
	/**
	* Method that allows to add a subclass in the collection
	* @param s the Class that we want to add
	*/
	public void addSubClass(Class s)
	{
		// No duplicate check here; callers test containsSubClass first when the link may already
		// exist.
		this.subClasses.add(s);	
	}
	
	/**
	* Method to know if the current node contains the specified class
	* The Class s is compared to the references contained in this.subClasses
	* @param s the Class object we want to check for
	* @return true or false
	*/
	public boolean containsSubClass(Class s)
	{
		return this.subClasses.contains(s);
	}
	
	/**
	* Method to get the Class object referenced by the current node
	* @return A Class object that corresponds to the current node
	*/
	public Class getCurrent()
	{
		return this.current;	
	}
	
	/**
	* Method reserved to know if a Class object extends the Base class
	*/
	public boolean getSupersuperClass()
	{
		return this.supersuperClass;
	}
	
	/**
	* Method to get all complicated classes referenced by the current node
	* @return An ArrayList object containing reference to Class objects
	*/
	public ArrayList getOtherClasses()
	{
		return this.otherClasses;	
	}
	
	/**
	* Method to add one complicated class to the collection of the current node
	* @param o A Class object referenced as complicated 
	*/
	public void addOtherClass(Class o)
	{
		// Duplicates are kept, one entry for each field that references the class.
		this.otherClasses.add(o);
	}
	
	public String toString()
	{
		StringBuffer sb = new StringBuffer(); 
		sb.append("--* NAME OF THE CLASS : " + this.current.getName() + " *-------------" + "\n");
		sb.append("     ---@   SupersuperClass : " + this.supersuperClass + "\n");
		sb.append("     ---~   Name of the superclass : " + this.superClass.getName() + "\n");
		sb.append("     ---%   Subclasses : " + "\n");
		for(int i = 0; i < this.subClasses.size(); i++)
		{
			sb.append("          " + ((Class) subClasses.get(i)).getName() + "\n");
		}
		sb.append("     ---#   Otherclasses : " + "\n");
		for(int i = 0; i < this.otherClasses.size(); i++)
		{
			sb.append("          " + ((Class) otherClasses.get(i)).getName() + "\n");
		}
		return sb.toString();
	}
}
