/*
 * Loads store details into an observable settings state and handles leaving the store.
 * Construction starts one fetch on the IO dispatcher, and its result is merged into the state flow
 * the UI collects. exitStore wipes stored data and then restarts the activity task.
 */
package app.norsanor.headlockvintageclothingltd.presentation.settings

import android.content.Context
import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.norsanor.core.Resource
import app.norsanor.core.ResourceProvider
import app.norsanor.core.di.DefaultDispatcher
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.ShopifyRepository
import app.norsanor.headlockvintageclothingltd.presentation.MainActivity
import app.norsanor.resources.R

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
	private val repository: ShopifyRepository,
	private val dataStoreManager: DataStoreManager,
	@IoDispatcher private val ioDispatcher: CoroutineDispatcher,
	@DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
	private val resourceProvider: ResourceProvider
) : ViewModel() {

	private val _state: MutableStateFlow<SettingsState> = MutableStateFlow(SettingsState())
	val state = _state.asStateFlow()

	init {
		getShop()
	}

	private fun getShop() {
		viewModelScope.launch(ioDispatcher) {
			// Success with null data leaves the state untouched; an error keeps any earlier shop
			// and only sets the message, falling back to a localized string when the repository
			// gives none.
			when (val shop = repository.getStoreInfo()) {
				is Resource.Success -> shop.data?.let { shopDetails ->
					_state.update {
						it.copy(
							isLoading = false,
							shop = shopDetails
						)
					}
				}
				is Resource.Error -> {
					val errorMessage = shop.message ?: resourceProvider.getString(R.string.error_getting_shop_details)
					_state.update {
						it.copy(error = errorMessage)
					}
				}
			}
		}
	}

	fun exitStore(context: Context) {
		viewModelScope.launch(defaultDispatcher) {
			// Data is cleared before the restart so the new task starts without the old stored
			// values; context must be a MainActivity or the cast throws ClassCastException.
			dataStoreManager.clearData()
			(context as MainActivity).run {
				startActivity(
					Intent.makeRestartActivityTask(intent.component)
				)
			}
		}
	}
}
