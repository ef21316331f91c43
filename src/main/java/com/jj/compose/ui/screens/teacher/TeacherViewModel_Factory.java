/*
 * Builds TeacherViewModel objects for Dagger: the stored ApiService provider is asked for a
 * service on every get, and newInstance passes it to the constructor.
 */
package com.jj.compose.ui.screens.teacher;

import com.jj.o5wang.http.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeacherViewModel_Factory implements Factory<TeacherViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public TeacherViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TeacherViewModel get() {
    return newInstance(apiServiceProvider.get());
  }

  public static TeacherViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new TeacherViewModel_Factory(apiServiceProvider);
  }

  /**
   * A static route for callers that already have an ApiService and need no factory.
   */
  public static TeacherViewModel newInstance(ApiService apiService) {
    return new TeacherViewModel(apiService);
  }
}
