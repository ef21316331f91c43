package com.fenledex.jj.fragment;

/**
 * Holds a Home2Fragment reference. run() does nothing.
 */
class Home2Fragment$3 implements Runnable {
	final Home2Fragment fragment;

	Home2Fragment$3(final Home2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
	}
}
