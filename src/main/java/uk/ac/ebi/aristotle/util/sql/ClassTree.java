package uk.ac.ebi.aristotle.util.sql;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This class defines a tree object that represents the graph associated with 
 * the classes hierarchy
 *
 */
public class ClassTree
{
	/**
	 * Keys are full class names such as "a.b.Gene"; createNewNode rejects a second class with the
	 * same simple name, so each simple name has at most one node.
	 */
	private HashMap classNodes; //references the nodes found in this tree, indexed by the class names

	public ClassTree()
	{
		this.classNodes = new HashMap();
	}
	
	/**
	* Method to get the all nodes contained in this tree
	* @return An HashMap
	*/
	public HashMap getClassNodes()
	{
		return this.classNodes;	
	}
	
	/**
	* Method that checks if another class with the same last part of its name is already in the collection
	* @param c the Class we want to check for
	* @return true or false
	*/
	public boolean haveSameName(Class c)
	{
		// Only the part after the last dot is compared, so a.b.Gene and c.d.Gene clash; a nested
		// class keeps its '$', giving Outer$Gene. A node with the very same full name is skipped
		// and never counts as a clash.
		Iterator it = classNodes.keySet().iterator();
		int i = c.getName().lastIndexOf('.');
		String nameC =  (c.getName()).substring(i+1);
		
		while(it.hasNext())
		{
			ClassNode cn = (ClassNode)classNodes.get(it.next());
			if(!c.getName().equals(cn.getCurrent().getName()))
			{
				i = cn.getCurrent().getName().lastIndexOf('.');
				String nameClass =  (cn.getCurrent().getName()).substring(i+1);
				if(nameC.equals(nameClass)) return true;
			}
		}
		return false;
	}
	
	/**
	* Method to create a new node and add it to the list of other nodes
	* @param c the Class object that this new node will represent
	* @return A new ClassNode
	*/
	public ClassNode createNewNode(Class c) throws DatabaseGenerationException
	{
		ClassNode node = null;
		// Adding the same full name again passes this check, and put then replaces the stored
		// node.
		if(!this.haveSameName(c)) 
		{
			node = new ClassNode(c);
			classNodes.put(c.getName(),node);
			return node;
		}
		else throw new DatabaseGenerationException("it already exists another class than " + c.getName() + " with the same java name");
	}	
	
	/**
	* Method to find a node that contains a specified Class object
	* @param c the Class object representing the ClassNode we want to retrieve
	* @return The found ClassNode
	*/
	public ClassNode findNode(Class c)
	{
		// Returns null when the class has no node yet.
		ClassNode n = null;
		if(this.classNodes.containsKey(c.getName())) n = (ClassNode)classNodes.get(c.getName());
		return n;
	}
	
	/**
	* Method to copy all the Class objects contained in a List in an HashMap and create 
	* the appropriate nodes for them
	* @param classes A List object containing the Class objects
	*/ 
	public void addAllClasses(DatabaseOptions dbo, List classes) throws DatabaseGenerationException 
	{
		Iterator it = classes.iterator();
		while(it.hasNext())
		{
	  	 	Class c = (Class)it.next();
	  	 	// Skips interfaces and classes whose direct superclass name contains "Exception"; only
	  	 	// the direct superclass is tested.
	  	 	if((!c.isInterface()) && (c.getSuperclass().getName().indexOf("Exception") <= -1))
	  	 	{
				// Exclusions match on the full class name.
				if(!dbo.getExcludeClasses().contains(c.getName()))
			  	{
		  			// Throws on a simple-name clash, which stops the whole pass.
		  			ClassNode cn = createNewNode(c);
		  			Vector nv = this.complicatedFields(dbo, cn);
		  			for(int j = 0; j < nv.size(); j++)
		  				nv.addAll(this.complicatedFields(dbo, (ClassNode)classNodes.get(nv.elementAt(j))));
		  		}
	  	 	}
		} 
	}
	
	/**
	* Method to find complicated fields corresponding to data structure in a class
	* This method creates new ClassNodes for yet unknown classes
	* @param cn The ClassNode we want to find all associated complicated classes for
	* @param dbo A DatabaseOptions object contains translation informations
	* @return A Vector
	*/
	public Vector complicatedFields(DatabaseOptions dbo, ClassNode cn) throws DatabaseGenerationException
	{	
		// Holds the full names of nodes created during this call, so the caller can process them
		// too; classes that already had a node are not listed.
		Vector v = new Vector();
		// Declared fields only, whatever their visibility; inherited fields are handled when
		// createLinks runs this method on the superclass node.
		Field[] fields = cn.getCurrent().getDeclaredFields();
		for(int i = 0; i < fields.length; i++)
		{
			Field field = fields[i];
			
			// field with complicated type
			if(dbo.getComplicatedTypes().contains(field.getType().getName()))
			{
				// A type listed as complicated gets its own node but is not added to this node's
				// otherClasses.
				ClassNode found = this.findNode(field.getType());
				if(found == null)
				{
					ClassNode n = this.createNewNode(field.getType());
					v.add(n.getCurrent().getName());
				}
			}
			// field with a specified type
			else
			{
				// Translations are keyed by the field's Java type name, then matched on owning
				// class and field name.
				Vector ve = (Vector)dbo.getTranslations().get(field.getType().getName());
				if(ve != null)
				{
					boolean found = false;
					Iterator it = ve.iterator();
					TypeTranslation tt = null;
					// Stops at the first match; tt keeps the last entry examined, so found must be
					// checked before tt is used.
					while(it.hasNext() && !found)
					{
						tt = (TypeTranslation)it.next();
						if(tt.getClassName().equals(cn.getCurrent().getName()) && tt.getField().equals(field.getName())) found = true;
					}
					
					// we create a node for the complicated class if needed
					if(found && tt.isComplicatedClass()) 
					{
						try
						{
							Class cc = Class.forName(tt.getComplicatedClass());
							// Recorded even when the class already has a node, once for each
							// referencing field.
							cn.addOtherClass(cc);
							ClassNode ccn = this.findNode(cc);
							if(ccn == null)
							{
								ccn = this.createNewNode(cc);
								v.add(ccn.getCurrent().getName());	
							}
						}
						catch(Exception e)
						{
							throw new DatabaseGenerationException("The complicated class " + tt.getComplicatedClass() + " to build the class " + cn.getCurrent().getName() + " cannot be found.");	
						}
					}
				}
			}
		}
		return v;
	}


	/**
	* Method to find all the subclasses of a specified class
	* @param c the Class object we want to check for
	* @return A Vector
	*/
	public Vector getSubClassesOf(Class c)
	{
		// Direct subclasses only, judged by the superclass stored in each node.
		Vector v = new Vector(); 		
		Iterator it = classNodes.keySet().iterator();
		
		while(it.hasNext())
		{
			ClassNode node = (ClassNode)classNodes.get(it.next());
			Class temp = node.getSuperClass();
			if(c.equals(temp)) v.add(node.getCurrent());
		}
		return v;
	}
	
	/**
	* Method to implement the hierarchy between all the nodes
	* This method will create the links in both directions: 
	* - parent -> children
	* - parent <- child
	* It will also create nodes for the superclasses
	* @param dbo A DatabaseOptions object contains translation informations
	*/
	public void createLinks(DatabaseOptions dbo) throws DatabaseGenerationException
	{
		// First pass links every parent and child pair already in the map; this is quadratic in
		// the number of nodes.
		Iterator it = classNodes.keySet().iterator();
		ClassNode current = null; //we create the links between parent and children
		
		while(it.hasNext())
		{
			// current is the parent, we want to find its children 
		 	current = (ClassNode)classNodes.get(it.next());
			
			// iterator to browse the collection of all classes
			Iterator itBis = classNodes.keySet().iterator();
	
			while(itBis.hasNext())
			{
				ClassNode subClass = (ClassNode)classNodes.get(itBis.next());
				if(current.getCurrent().equals(subClass.getSuperClass())) current.addSubClass(subClass.getCurrent());
			}
		}
		
		// Loops over a copy of the keys that grows as superclass nodes are added, so each chain is
		// climbed up to java.lang.Object. For example, with only C listed and C extends B extends
		// A, the loop creates B, then reaches B and creates A.
		Vector v = new Vector(classNodes.keySet());
		for(int i=0; i < v.size(); i++)
		{
			current = (ClassNode)classNodes.get(v.elementAt(i));
			Class superClass = current.getSuperClass();
			// No node is made for java.lang.Object.
			if(superClass != null && !superClass.getName().equals("java.lang.Object")) 
			{
				ClassNode foundSuperClass = this.findNode(superClass);
				if(foundSuperClass == null) 
				{
					foundSuperClass = this.createNewNode(superClass);
					if(foundSuperClass != null) 
					{
						Vector nv = this.complicatedFields(dbo, foundSuperClass);
						v.add(superClass.getName());	
						v.addAll(nv);
					}
				}
				// Checked because the first pass may already have linked this pair.
				if(!foundSuperClass.containsSubClass(current.getCurrent())) foundSuperClass.addSubClass(current.getCurrent());
				current = foundSuperClass;
			}
		}
	}	
	
	/**
	* Method to regroup all steps to complete the creation of the tree nodes
	* @param v A List object containing the Class objects to be copied
	* @param dbo A DatabaseOptions object contains translation informations
	*/
	public void generateTree(DatabaseOptions dbo, List v) throws DatabaseGenerationException
	{
		// Order matters: the first pass of createLinks only links classes that already have nodes.
		this.addAllClasses(dbo, v);
		this.createLinks(dbo);
	}
	
	public String toString()
	{
		int count = 0;
		StringBuffer sb = new StringBuffer();
		Iterator it = classNodes.keySet().iterator();
		while(it.hasNext())
		{
			ClassNode current = (ClassNode)classNodes.get(it.next());
			count++;
			sb.append(current.toString());
			sb.append("\n");
		}
		sb.append("number of nodes : " + count + "\n");
		return sb.toString();
	}
}
