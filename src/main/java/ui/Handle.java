/*
 * Declares no members, so implementing it requires no methods.
 */
package ui;

public interface Handle {}
