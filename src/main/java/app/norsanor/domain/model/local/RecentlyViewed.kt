/*
 * Holds only the id of a product the customer has looked at.
 */
package app.norsanor.domain.model.local

data class RecentlyViewed(
    val productId: String
)
