/*
 * Registers TeacherViewModel with Hilt: BindsModule maps its full class name to it in a ViewModel
 * map, and KeyModule adds the same name to a string set.
 */
package com.jj.compose.ui.screens.teacher;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TeacherViewModel_HiltModules {
  private TeacherViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jj.compose.ui.screens.teacher.TeacherViewModel")
    public abstract ViewModel binds(TeacherViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on BindsModule.binds exactly, or the two registrations name
      // different keys.
      return "com.jj.compose.ui.screens.teacher.TeacherViewModel";
    }
  }
}
