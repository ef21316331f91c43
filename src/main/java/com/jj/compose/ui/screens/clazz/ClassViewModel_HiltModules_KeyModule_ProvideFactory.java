/*
 * Exposes KeyModule.provide as a Dagger factory for the view model key, and every create call
 * returns the same lazily created instance.
 */
package com.jj.compose.ui.screens.clazz;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ClassViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of letting a null key reach the multibound set.
    return Preconditions.checkNotNullFromProvides(ClassViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ClassViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ClassViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
