/*
 * Callback pair for losing the network and for reconnecting with a NetUtils.NetType.
 */
package com.fenledex.jj.receiver;

public interface NetChangeObserver {
	public void onNetDisConnect();

	public void onNetConnected(NetUtils.NetType type);
}
