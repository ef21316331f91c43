/*
 * Builds ClassViewModel objects for Dagger by taking an ApiService from the stored provider on
 * each get and handing it to the constructor.
 */
package com.jj.compose.ui.screens.clazz;

import com.jj.o5wang.http.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClassViewModel_Factory implements Factory<ClassViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public ClassViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ClassViewModel get() {
    // The provider is queried on every call, so whether view models share one ApiService depends
    // on that provider's binding.
    return newInstance(apiServiceProvider.get());
  }

  public static ClassViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ClassViewModel_Factory(apiServiceProvider);
  }

  public static ClassViewModel newInstance(ApiService apiService) {
    return new ClassViewModel(apiService);
  }
}
