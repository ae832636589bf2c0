/*
 * Public interface with no members, so it serves only as a type.
 */
package io.realm;

public interface ObjectChangeSet {
}
