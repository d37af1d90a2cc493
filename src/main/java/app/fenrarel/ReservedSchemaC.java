/*
 * Empty final class with no fields, methods or declared constructors.
 */
package app.fenrarel;

public final class ReservedSchemaC {
}
