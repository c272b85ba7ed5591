package app.norsanor.domain.model.local

/**
 * A received push as stored for the inbox; fields the push lacked are "".
 */
data class Notification(
    val notificationId: String,
    val title: String,
    val description: String,
    val image: String,
    val promotionName: String,
    val contentType: String,
    val itemId: String,
    val scheduledFor: String,
    val promotionId: String
)
