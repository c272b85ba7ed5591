/*
 * Request body for a Smile points redemption; kotlinx.serialization writes the fields as
 * customer_id and points_to_spend.
 */
package app.norsanor.storelabcore.loyalty.smile_io

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmileRedeemRequest(
    @SerialName("customer_id")
    val customerId: Long,

    @SerialName("points_to_spend")
    val pointsToSpend: Long,
)
