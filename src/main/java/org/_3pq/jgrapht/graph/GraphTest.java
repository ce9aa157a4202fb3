/*
 * Builds a small directed weighted graph and prints it. Vertices are kept in an identity-keyed
 * map, and edges come from a factory that gives each edge its own list of items. The constructor
 * adds five vertices, two of them named "c", and connects them. It casts each returned edge to
 * MyEdge to attach a string, then prints the whole graph and the edges of one vertex.
 */
package org._3pq.jgrapht.graph;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

import org._3pq.jgrapht.DirectedGraph;
import org._3pq.jgrapht.Edge;
import org._3pq.jgrapht.EdgeFactory;
import org._3pq.jgrapht.edge.DirectedWeightedEdge;

import uk.ac.ebi.aristotle.model.GeneName;

/**
 * Small manual test that builds a directed graph whose vertices are kept by
 * identity and whose edges carry a list of items, then prints the result.
 */
public class GraphTest {

    public static class MyGraph extends DefaultDirectedWeightedGraph {
        private final GraphTest graphTest;

        public MyGraph(final GraphTest graphTest) {
            super();
            this.graphTest = graphTest;
            // vertices are compared by identity, so equal names stay separate vertices
            m_vertexMap = new IdentityHashMap();
        }

        public MyGraph(final GraphTest graphTest, EdgeFactory factory) {
            super(factory);
            this.graphTest = graphTest;
            // The map is set after super(factory) returns, so it replaces whatever map the
            // superclass constructor set up, before any vertex is added.
            m_vertexMap = new IdentityHashMap();
        }
    }



    /**
     * Non-static so it can hand the enclosing GraphTest to each edge through GraphTest.this, which
     * means it can only be created from a GraphTest instance.
     */
    public class MyEdgeFactory implements EdgeFactory {
        public Edge createEdge(final Object source, final Object target) {
            return new MyEdge(GraphTest.this, source, target);
        }
    }

    public static class MyEdge extends DirectedWeightedEdge {
        /**
         * Starts empty in both constructors, keeps insertion order and allows duplicates.
         */
        private List list;
        private final GraphTest graphTest;

        public MyEdge(final GraphTest graphTest, final Object source, final Object target) {
            super(source, target);
            this.graphTest = graphTest;
            list = new ArrayList();
        }

        public MyEdge(final GraphTest graphTest, final Object source, final Object target, double weight) {
            super(source, target, weight);
            this.graphTest = graphTest;
            list = new ArrayList();
        }

        public void addItem(final Object object) {
            list.add(object);
        }

        public List getItems() {
            return list;
        }

        /**
         * Removes only the first equal item and returns false when there is none.
         */
        public boolean removeItem(final Object object) {
            return list.remove(object);
        }

        /**
         * Appends the item list, so an edge holding "abc" ends with "([abc])".
         */
        public String toString() {
            return super.toString() + "(" + list + ")";
        }
    }

    public GraphTest() throws Exception {

        // Every edge this factory makes is a MyEdge, which the casts below rely on.
        DirectedGraph graph = new MyGraph(this, new MyEdgeFactory());

        GeneName a = new GeneName("a");
        GeneName b = new GeneName("b");
        GeneName c = new GeneName("c");
        GeneName d = new GeneName("d");
        GeneName e = new GeneName("c");
        // Prints the boolean result of each addVertex call.
        System.out.println(graph.addVertex(a));
        System.out.println(graph.addVertex(b));
        System.out.println(graph.addVertex(c));
        System.out.println(graph.addVertex(d));
        System.out.println(graph.addVertex(e));

        ((MyEdge) graph.addEdge(a, b)).addItem("abc");
        ((MyEdge) graph.addEdge(b, a)).addItem("def");
        ((MyEdge) graph.addEdge(a, c)).addItem("ghi");
        ((MyEdge) graph.addEdge(d, e)).addItem("vwx");

        ((MyEdge) graph.addEdge(e, a)).addItem("xyz");

        System.out.println(graph.toString());
        // Lists the edges touching e in either direction, here d to e and e to a.
        System.out.println("edges of e: " + graph.edgesOf(e));
    }

    public static void main(String args[]) throws Exception {
        new GraphTest();
    }
    
}
