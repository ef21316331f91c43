/*
 * Creates CoinViewModel objects for Dagger by fetching an ApiService from the stored provider on
 * each get and passing it to the constructor.
 */
package com.jj.compose2.coin;

import com.jj.o5wang.http.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoinViewModel_Factory implements Factory<CoinViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public CoinViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CoinViewModel get() {
    // Each call yields a new view model, and whether the service is shared follows the provider's
    // binding.
    return newInstance(apiServiceProvider.get());
  }

  public static CoinViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new CoinViewModel_Factory(apiServiceProvider);
  }

  public static CoinViewModel newInstance(ApiService apiService) {
    return new CoinViewModel(apiService);
  }
}
