/*
 * Registers StudentViewModel for Hilt lookup: BindsModule binds it into a string-keyed ViewModel
 * map, and KeyModule adds the same full class name to a string set.
 */
package com.jj.compose.ui.screens.student;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StudentViewModel_HiltModules {
  private StudentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jj.compose.ui.screens.student.StudentViewModel")
    public abstract ViewModel binds(StudentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep equal to the StringKey on BindsModule.binds, since both name the same view model.
      return "com.jj.compose.ui.screens.student.StudentViewModel";
    }
  }
}
