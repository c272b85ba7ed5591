/*
 * Returns a Hilt-injected ViewModel of type VM, stored in the current ViewModelStoreOwner under a
 * caller-chosen key, so one owner can hold several instances of the same class. A Hilt factory is
 * built only when the owner is a navigation back-stack entry. Otherwise the factory is null and
 * viewModel() uses the owner's default factory.
 */
package app.norsanor.common.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.HiltViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry

@Composable
inline fun <reified VM : ViewModel> hiltViewModel(key: String): VM {
    val viewModelStoreOwner =
        checkNotNull(LocalViewModelStoreOwner.current) { "Required value was null." }

    val hiltViewModelFactory =
        if (viewModelStoreOwner is NavBackStackEntry) {
            HiltViewModelFactory(
                LocalContext.current,
                viewModelStoreOwner.defaultViewModelProviderFactory,
            )
        } else {
            null
        }

    // Reads the same composition local again, with its own error message; it yields the same owner
    // checked above.
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // Creation extras carry values such as saved-state arguments to the factory. Owners without
    // defaults supply none.
    val defaultExtras = if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty // Use if the default extras are not available
    }
    
    // Create/obtain the ViewModel with the Hilt factory
    return viewModel(
        key = key,
        viewModelStoreOwner = owner,
        factory = hiltViewModelFactory,
        extras = defaultExtras
    )
}
