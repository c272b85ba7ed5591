/*
 * Serializable subscription where type and device both default to empty, so either may be absent.
 */
package app.norsanor.domain.model.norsanor

import kotlinx.serialization.Serializable

@Serializable
data class Subscription(
    val type: String = "",
    val device: String = "",
)
