/*
 * Registers CoinViewModel with Hilt: BindsModule places it in a ViewModel map under its full class
 * name, and KeyModule adds that name to a string set.
 */
package com.jj.compose2.coin;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CoinViewModel_HiltModules {
  private CoinViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jj.compose2.coin.CoinViewModel")
    public abstract ViewModel binds(CoinViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on BindsModule.binds exactly.
      return "com.jj.compose2.coin.CoinViewModel";
    }
  }
}
