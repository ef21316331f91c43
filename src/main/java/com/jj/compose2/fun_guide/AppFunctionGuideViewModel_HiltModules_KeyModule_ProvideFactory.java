/*
 * Dagger factory for the key string contributed by KeyModule; it delegates to KeyModule.provide
 * and rejects a null return through checkNotNullFromProvides.
 */
package com.jj.compose2.fun_guide;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppFunctionGuideViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AppFunctionGuideViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AppFunctionGuideViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the shared stateless instance is built on the first create() call, made
   * thread-safe by JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final AppFunctionGuideViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppFunctionGuideViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
