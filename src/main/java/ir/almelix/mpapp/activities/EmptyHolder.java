/*
 * Declares a final class with no members, no state and no behaviour.
 */
package ir.almelix.mpapp.activities;

public final class EmptyHolder {
}
