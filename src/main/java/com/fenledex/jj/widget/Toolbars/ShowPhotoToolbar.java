/*
 * Declares an empty class with no fields or methods.
 */
package com.fenledex.jj.widget.Toolbars;

public class ShowPhotoToolbar {
}
