/*
 * Abstract type with no members; Default is its empty concrete subclass.
 */
package app.base;

public abstract class Frame {
    public static final class Default extends Frame {}
}
