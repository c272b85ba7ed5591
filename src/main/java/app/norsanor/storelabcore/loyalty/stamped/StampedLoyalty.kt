/*
 * Reads and spends Stamped loyalty points for one store through a Ktor client whose default
 * request fixes the store's base path and the Basic credentials. Customer lookup, the reward list
 * and redemption each wrap one call in requestCatching and split the Result into the shared
 * value/error pair. The id that lookup returns goes into the rewards query and the redeem body. A
 * reward's id goes back as the ruleCorrelationId. The redeem answer is first taken as raw JSON and
 * then decoded through a custom serializer before a coupon is picked out.
 */
package app.norsanor.storelabcore.loyalty.stamped

import app.norsanor.storelabcore.loyalty.CustomerLoyaltyIntegration
import app.norsanor.storelabcore.loyalty.model.CouponCode
import app.norsanor.storelabcore.loyalty.model.CouponResult
import app.norsanor.storelabcore.loyalty.model.CustomerResult
import app.norsanor.storelabcore.loyalty.model.LoyaltyCustomer
import app.norsanor.storelabcore.loyalty.model.LoyaltyType
import app.norsanor.storelabcore.loyalty.model.RewardsResult
import app.norsanor.storelabcore.util.commonConfig
import app.norsanor.storelabcore.util.lenientJson
import app.norsanor.storelabcore.util.requestCatching
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.basicAuth
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonElement

/**
 * Stamped loyalty on https://stamped.io/api/v2/{storeHash}/ with the public and private keys as
 * Basic credentials. The loyalty paths and fields are inferred from the DTO names; no public
 * reference for them was at hand.
 */
class StampedLoyalty(
    engine: HttpClientEngine,
    storeHash: String,
    privateApiKey: String,
    publicApiKey: String,
    private val infoUrl: String,
) : CustomerLoyaltyIntegration() {

    override val loyaltyType: LoyaltyType = LoyaltyType.STAMPED

    private val client = HttpClient(engine) {
        expectSuccess = true
        commonConfig()
        defaultRequest {
            url("https://stamped.io/api/v2/$storeHash/")
            // The public key is the user name of the Basic header and the private key is its
            // password, and both are sent with every request.
            basicAuth(publicApiKey, privateApiKey)
        }
    }

    override suspend fun getCustomerDetails(email: String): CustomerResult = requestCatching {
        client.get("loyalty/customers") { parameter("email", email) }.body<StampedLoyaltyCustomerDto>()
    }.map { it.toCustomer(infoUrl) }
        .run { CustomerResult(getOrNull(), exceptionOrNull()) }

    override suspend fun getRewards(loyaltyCustomer: LoyaltyCustomer): RewardsResult = requestCatching {
        client.get("loyalty/rewards") {
            // Rewards are asked for per customer, using the id that the customer lookup returned.
            parameter("customerId", loyaltyCustomer.id)
        }.body<List<StampedRewardDto>>()
    }.map { rewards -> rewards.map { it.toReward() } }
        .run { RewardsResult(getOrNull(), exceptionOrNull()) }

    /**
     * Only an object answer carries a coupon; any other JSON value fails the redemption.
     */
    override suspend fun redeemReward(
        rewardId: String,
        pointsToRedeem: String,
        loyaltyCustomer: LoyaltyCustomer
    ): CouponResult = requestCatching {
        client.post("loyalty/rewards/redeem") {
            contentType(ContentType.Application.Json)
            // Points are parsed from the string, e.g. "300" becomes 300. A non-numeric value
            // throws NumberFormatException before anything is sent.
            setBody(
                StampedRedeemRequest(
                    customerId = loyaltyCustomer.id,
                    customerEmail = loyaltyCustomer.email,
                    ruleCorrelationId = rewardId,
                    points = pointsToRedeem.toLong(),
                )
            )
        }.body<JsonElement>()
    }.mapCatching { element ->
        val item = lenientJson.decodeFromJsonElement(StampedRedeemRewardItemSerializer, element)
        // Decoding errors and the throw below both happen inside mapCatching. They become a failed
        // result with a null coupon instead of escaping the method.
        val redeemed = item as? StampedRedeemRewardItem.StampedRedeemRewardObjDto
            ?: throw Throwable("No coupon in the redeem response")
        CouponCode(redeemed.reference.code)
    }.run { CouponResult(getOrNull(), exceptionOrNull()) }
}
