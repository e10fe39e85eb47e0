/*
 * Declares no members, so implementing it requires no methods.
 */
package model;

public interface Rect {}
