package com.jj.compose2.coin

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.jj.compose.network.NetworkModule

/**
 * Stands in for the base class that Hilt generates for @AndroidEntryPoint CoinActivity (the build runs no annotation
 * processing): hiltViewModel() in the activity takes this default factory, which builds CoinViewModel through its
 * generated factory with NetworkModule's ApiService.
 */
abstract class Hilt_CoinActivity : ComponentActivity() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory {
            initializer { CoinViewModel_Factory.newInstance(NetworkModule.provideApiService()) }
        }
}
