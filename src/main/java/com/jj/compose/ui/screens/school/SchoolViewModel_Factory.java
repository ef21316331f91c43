/*
 * Creates SchoolViewModel objects for Dagger: get pulls an ApiService from the stored provider and
 * passes it to newInstance, which calls the constructor.
 */
package com.jj.compose.ui.screens.school;

import com.jj.o5wang.http.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolViewModel_Factory implements Factory<SchoolViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public SchoolViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SchoolViewModel get() {
    return newInstance(apiServiceProvider.get());
  }

  public static SchoolViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new SchoolViewModel_Factory(apiServiceProvider);
  }

  /**
   * Lets callers that already hold an ApiService build the view model directly, without a factory
   * object.
   */
  public static SchoolViewModel newInstance(ApiService apiService) {
    return new SchoolViewModel(apiService);
  }
}
