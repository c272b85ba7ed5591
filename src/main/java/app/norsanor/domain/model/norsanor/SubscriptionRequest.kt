/*
 * Serializable request where type and device may be omitted but data has no default and is
 * required.
 */
package app.norsanor.domain.model.norsanor

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionRequest(
    val type: String = "",
    val device: String = "",
    val data: ProductData,
)
