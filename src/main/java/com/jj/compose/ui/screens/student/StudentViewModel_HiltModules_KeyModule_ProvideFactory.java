/*
 * Presents StudentViewModel_HiltModules.KeyModule.provide as a Dagger factory for the key string,
 * and create always returns the one instance the holder class builds on first use.
 */
package com.jj.compose.ui.screens.student;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StudentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StudentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null key causes an exception here rather than later.
    return Preconditions.checkNotNullFromProvides(StudentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final StudentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StudentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
