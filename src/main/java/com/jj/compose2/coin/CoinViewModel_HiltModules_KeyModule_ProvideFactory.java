/*
 * Exposes CoinViewModel_HiltModules.KeyModule.provide as a Dagger factory of the key string, and
 * create returns one shared instance the holder builds on first use.
 */
package com.jj.compose2.coin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoinViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CoinViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws on a null key instead of passing it on.
    return Preconditions.checkNotNullFromProvides(CoinViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CoinViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CoinViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
