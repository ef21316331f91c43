/*
 * Supplies the ZyjlApiService for Dagger. get() and the static provideZyjlApiService both ask
 * ZyjlNetworkModule.INSTANCE for the service and reject a null result. create() always hands back
 * the one factory instance, which the nested holder class builds on first use.
 */
package com.taltetia.zyjl.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZyjlNetworkModule_ProvideZyjlApiServiceFactory implements Factory<ZyjlApiService> {
  @Override
  public ZyjlApiService get() {
    return provideZyjlApiService();
  }

  public static ZyjlNetworkModule_ProvideZyjlApiServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ZyjlApiService provideZyjlApiService() {
    return Preconditions.checkNotNullFromProvides(ZyjlNetworkModule.INSTANCE.provideZyjlApiService());
  }

  private static final class InstanceHolder {
    private static final ZyjlNetworkModule_ProvideZyjlApiServiceFactory INSTANCE = new ZyjlNetworkModule_ProvideZyjlApiServiceFactory();
  }
}
