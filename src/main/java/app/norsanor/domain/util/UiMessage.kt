package app.norsanor.domain.util

import java.util.UUID

/**
 * A message for the UI; the id tells two messages with the same text apart when one is cleared.
 */
data class UiMessage(
    val message: String,
    val id: Long = UUID.randomUUID().mostSignificantBits,
)
