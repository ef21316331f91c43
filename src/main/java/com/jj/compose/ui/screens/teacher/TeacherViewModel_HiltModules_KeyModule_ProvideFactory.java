/*
 * Offers TeacherViewModel_HiltModules.KeyModule.provide as a Dagger factory of the key string,
 * handing every create caller the same lazily built instance.
 */
package com.jj.compose.ui.screens.teacher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TeacherViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TeacherViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide returns null, so no null key enters the set.
    return Preconditions.checkNotNullFromProvides(TeacherViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TeacherViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeacherViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
