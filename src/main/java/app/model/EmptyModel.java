package app.model;

/**
 * Empty model
 */
public class EmptyModel {
}
