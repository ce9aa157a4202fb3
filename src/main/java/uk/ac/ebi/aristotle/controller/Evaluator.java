package uk.ac.ebi.aristotle.controller;

/**
 * The class is a super class for all evaluators.
 *
 */
public abstract class Evaluator {

}
