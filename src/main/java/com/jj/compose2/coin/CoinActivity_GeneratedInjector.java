/*
 * Declares the hook Dagger calls to inject a CoinActivity's fields.
 */
package com.jj.compose2.coin;

public interface CoinActivity_GeneratedInjector {
  void injectCoinActivity(CoinActivity coinActivity);
}
