/*
 * Hilt module that provides ZyjlApiClient's lazily created service as an app-wide singleton, so
 * injected and direct users share one instance.
 */
package com.taltetia.zyjl.http

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ZyjlNetworkModule {
    @Provides
    @Singleton
    fun provideZyjlApiService(): ZyjlApiService {
        return ZyjlApiClient.zyjlApiService
    }
}
