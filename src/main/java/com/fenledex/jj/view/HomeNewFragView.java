/*
 * One callback asking the new home fragment's layout to take focus.
 */
package com.fenledex.jj.view;

public interface HomeNewFragView {
    void layoutRequestFocus();
}
