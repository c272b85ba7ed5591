/*
 * Serializable holder for an action's text, type and value, all three nullable.
 */
package app.norsanor.data.model.homepage

import kotlinx.serialization.Serializable

@Serializable
data class ActionDto(
    val text: String?,
    val type: String?,
    val value: String?
)
