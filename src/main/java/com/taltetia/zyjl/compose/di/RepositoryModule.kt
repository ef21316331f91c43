/*
 * Tells Hilt how to build AboutCompanyRepository for the application-wide component. When
 * something requests the repository, Hilt supplies an HttpServiceNew and calls the provider below.
 */
package com.taltetia.zyjl.compose.di

import com.fenledex.jj.helper.httphelper.http.HttpServiceNew
import com.taltetia.zyjl.compose.ui.screens.about_company.AboutCompanyRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Repository依赖注入模块
 * 提供Repository实例的统一管理和创建
 */
@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    /**
     * 提供AboutCompanyRepository实例
     * 关于公司信息仓库，负责获取公司相关数据
     *
     * @param apiService HTTP服务实例
     * @return AboutCompanyRepository单例实例
     */
    @Provides
    @Singleton
    fun provideAboutCompanyRepository(
        apiService: HttpServiceNew
    ): AboutCompanyRepository {
        // Because of @Singleton, this constructor runs once per application component, and later
        // requests share that same instance.
        return AboutCompanyRepository(apiService)
    }

}
