/*
 * Serializable request body carrying the email for a password reset.
 */
package app.norsanor.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordBody(val email: String)
