/*
 * An empty class with no fields or methods, so only its type carries meaning.
 */
package com.fenledex.jj.remedial.ev;

public class PageSelectionChangedEvent2 {
}
