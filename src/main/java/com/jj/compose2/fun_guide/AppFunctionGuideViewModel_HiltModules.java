/*
 * Registers AppFunctionGuideViewModel with Hilt's ViewModel support in two halves: BindsModule
 * puts the instance into a map of ViewModels keyed by its class name, and KeyModule adds the same
 * name to a set of keys.
 */
package com.jj.compose2.fun_guide;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AppFunctionGuideViewModel_HiltModules {
  private AppFunctionGuideViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jj.compose2.fun_guide.AppFunctionGuideViewModel")
    public abstract ViewModel binds(AppFunctionGuideViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds exactly, since the key set and the ViewModel map are
      // matched by this string.
      return "com.jj.compose2.fun_guide.AppFunctionGuideViewModel";
    }
  }
}
