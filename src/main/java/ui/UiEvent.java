/*
 * An empty interface whose implementers share only the common type.
 */
package ui;

public interface UiEvent {
}
