/*
 * Immutable state holder combining loaded design and homepage data with an error message, loading
 * and refresh flags, and splash and logging flags.
 */
package app.norsanor.homepage

import app.norsanor.domain.model.norsanor.design.Design
import app.norsanor.domain.model.norsanor.homepage.Homepage

/**
 * The defaults describe a fresh start: nothing loaded, no error, splash shown, nothing logged.
 */
data class HomeState(
    val clientId: String? = null,
     val error: String? = null,
    val design: Design? = null,
    val homepage: Homepage? = null,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val showSplash: Boolean = true,
    val isAppOpenLogged: Boolean = false,
    val isNotificationLogged: Boolean =false
)
