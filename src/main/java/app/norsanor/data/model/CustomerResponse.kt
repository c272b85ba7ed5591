/*
 * Serializable customer response carrying an optional, nullable message string.
 */
package app.norsanor.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CustomerResponse(val message: String?)
