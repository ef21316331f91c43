package com.taltetia.zyjl.compose.ui.screens.about_company

import androidx.lifecycle.ViewModel
import com.jj.common.utils.AppInfoProvider
import com.taltetia.zyjl.compose.global.DataState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The about screen's state: the app description, loading until the repository answers.
 */
@HiltViewModel
class AboutCompanyViewModel @Inject constructor(repository: AboutCompanyRepository) : ViewModel() {
    private val _appDesc = MutableStateFlow<DataState<String>>(DataState.Loading)
    val appDesc: StateFlow<DataState<String>> = _appDesc.asStateFlow()

    init {
        repository.fetchAppDesc({ _appDesc.value = DataState.Success(it) }, { _appDesc.value = DataState.Error(it) })
    }

    fun getAppVersionName(): String = AppInfoProvider.instance.versionName()
}
