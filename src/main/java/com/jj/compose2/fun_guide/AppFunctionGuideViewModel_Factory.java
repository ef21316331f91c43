/*
 * Supplies AppFunctionGuideViewModel instances to Dagger. The factory keeps a provider of
 * ApiService, and each get() call asks that provider for an ApiService and passes it to the static
 * newInstance, which other injection code can also call directly.
 */
package com.jj.compose2.fun_guide;

import com.jj.o5wang.http.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFunctionGuideViewModel_Factory implements Factory<AppFunctionGuideViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public AppFunctionGuideViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AppFunctionGuideViewModel get() {
    // The provider is asked again on every call, so whether ApiService is shared is decided by its
    // binding, not here.
    return newInstance(apiServiceProvider.get());
  }

  public static AppFunctionGuideViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new AppFunctionGuideViewModel_Factory(apiServiceProvider);
  }

  public static AppFunctionGuideViewModel newInstance(ApiService apiService) {
    return new AppFunctionGuideViewModel(apiService);
  }
}
