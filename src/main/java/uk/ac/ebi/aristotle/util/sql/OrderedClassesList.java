package uk.ac.ebi.aristotle.util.sql;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/********************************************************
 * An ordered list of ClassNodes.  This allows us to
 * order class objects in the database according to their
 * dependencies.
 *
 * To access the list of dependency-ordered class nodes
 * use the getClassList() method.
 ********************************************************/
public class OrderedClassesList {

    /**
     * Dependency tree built from the options and class list in the constructor.
     */
    private ClassTree tree;
    private DatabaseOptions dbo;
    /**
     * Nodes in output order; a node is appended only after everything it depends on.
     */
    private Vector classList = new Vector();

    /**********************************
     * Constructor.  Takes the database
     * options and class list, turns it
     * into a dependency graph, then
     * an ordered list of ClassNodes
     *********************************/
    public OrderedClassesList(DatabaseOptions dbo, List classes)
            throws DatabaseGenerationException {
        this.dbo = dbo;
        TreeGenerator geneTree = new TreeGenerator(dbo, classes);
        tree = geneTree.getTree();
        createNodesList();
    }

    /********************************
     * return an array full of ordered
     * ClassNode objects, dependencies
     * first.
     *******************************/
    public ClassNode[] getClassList() {
        ClassNode[] nodes = new ClassNode[classList.size()];
        classList.toArray(nodes);
        return nodes;
    }

    /*******************************************
     * Adds every node of the tree to the list,
     * each after the nodes it depends on.
     *******************************************/
    private void createNodesList() throws CycleException {
        // Roots are taken in the map's key order, which decides the order of classes that share no
        // dependency.
        Iterator it = tree.getClassNodes().keySet().iterator();
        //loop for all classes that are contained
        while (it.hasNext()) {
            ClassNode cn = (ClassNode) tree.getClassNodes().get(it.next());
            if (!classList.contains(cn)) {
                Vector addNodePath = new Vector();
                addNodePath.add(cn.getCurrent());
                addNodeToList(cn, addNodePath);
            }
        }
    }

    /**
     * Depth-first placement: the superclass first, then the classes of complicated-type fields,
     * then otherClasses, then this node. E.g. if B extends A and has a field of complicated type
     * C, the list gets A, C, B.
     */
    private void addNodeToList(ClassNode cn, Vector addNodePath)
            throws CycleException {
        ClassNode superClass = null;
        if (!cn.getSuperClass().getName().equals("java.lang.Object")) {
            superClass = tree.findNode(cn.getSuperClass());
            //insert this into the list first if its super objects
            //are not there yet
            if (!classList.contains(superClass)) {

                if (addNodePath.contains(superClass.getCurrent())) {
                    throw new CycleException();
                }
                addNodePath.add(superClass.getCurrent());

                addNodeToList(superClass, addNodePath);
            }

            //not the first of all if the superclass isn't
            if (!superClass.getSupersuperClass()) {
                cn.setSupersuperClass(false);
            }
        } else {
            //if this is Reference, it is first also of all.
            if (cn.getCurrent().getName()
                    .equals("uk.ac.ebi.aristotle.model.Reference")) {
                cn.setSupersuperClass(true);
            }
            //otherwise of course not.
            else {
                cn.setSupersuperClass(false);
            }
        }

        Field[] fields = cn.getCurrent().getDeclaredFields();

        //loop for all the fields of the class; fields of a
        //complicated type need their class inserted first

        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.getModifiers();

            if (dbo.getComplicatedTypes().contains(
                    field.getType().getName())) {
                ClassNode complicated = tree.findNode(field.getType());
                //insert me if the fields I refer to have not been inserted yet,
                //remember to avoid cycles otherwise
                if (!classList.contains(complicated)) {
                    if (addNodePath.contains(complicated.getCurrent())) {
                        throw new CycleException();
                    }
                    addNodePath.add(complicated.getCurrent());
                    addNodeToList(complicated, addNodePath);
                }
            }
        }

        // the same needs be done for "otherClasses"


        ArrayList otherClasses = cn.getOtherClasses();
        for (int i = 0; i < otherClasses.size(); i++) {
            Class aClass = (Class) otherClasses.get(i);
            ClassNode cc = tree.findNode(aClass);
            if (!classList.contains(cc)) {
                if (addNodePath.contains(cc.getCurrent())) {
                    throw new CycleException();
                }
                addNodePath.add(cc.getCurrent());
                addNodeToList(cc, addNodePath);
            }
        }
        classList.add(cn);
    }

    /**
     * Answers from the tree, not from the ordered list, so it is true for any class the tree has a
     * node for.
     */
    public boolean listContains(Class c) {
        ClassNode cn = tree.findNode(c);
        if (cn == null) {
            return false;
        } else {
            return true;
        }
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("Class list:\n");
        for (int i = 0; i < classList.size(); i++) {
            ClassNode node = (ClassNode) classList.elementAt(i);
            sb.append(node.toString());
            sb.append("\n");
        }
        return sb.toString();
    }
}
