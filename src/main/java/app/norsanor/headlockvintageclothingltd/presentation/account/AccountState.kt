/*
 * Immutable account screen state; every field has a default, so AccountState() is the initial
 * state.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account

import app.norsanor.shopify.domain.model.Customer

data class AccountState(
    val error: String = "",
    val customer: Customer? = null,
    val hasLoyaltyIntegration: Boolean = false,
    val manageSubscriptionsUrl: String? = null,
    val hasSubscriptionsIntegration: Boolean = false
)
