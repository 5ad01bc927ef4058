/*
 * An abstract class with no members, usable only as a common supertype.
 */
package io.quarara;

public abstract class Tag {
}
