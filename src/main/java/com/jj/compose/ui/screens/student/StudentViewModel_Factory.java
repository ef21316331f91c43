/*
 * Produces StudentViewModel objects for Dagger; each get asks the stored provider for an
 * ApiService and constructs a new view model with it.
 */
package com.jj.compose.ui.screens.student;

import com.jj.o5wang.http.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudentViewModel_Factory implements Factory<StudentViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public StudentViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public StudentViewModel get() {
    // The provider is consulted on each call, so whether the service is shared follows the
    // provider's own binding.
    return newInstance(apiServiceProvider.get());
  }

  public static StudentViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new StudentViewModel_Factory(apiServiceProvider);
  }

  public static StudentViewModel newInstance(ApiService apiService) {
    return new StudentViewModel(apiService);
  }
}
