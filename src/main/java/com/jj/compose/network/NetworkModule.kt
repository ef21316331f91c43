package com.jj.compose.network

import com.jj.o5wang.http.ApiService
import com.jj.o5wang.http.HttpManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Provides the app's ApiService to the headmaster view models: the Retrofit service of HttpManager,
 * which shares the app's client and cookies.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    @Provides
    @Singleton
    fun provideApiService(): ApiService {
        return HttpManager.instance.apiService()
    }
}
