/*
 * Talks to Smile through a Ktor client whose default request sets the base URL and the bearer
 * token, and turns each answer into the shared loyalty models. Each method wraps one call in
 * requestCatching and maps the decoded DTO through the Smile mappers. It then splits the Result
 * into the shared value/error pair. A customer is found by email, and a redemption sends that
 * customer's id as a number.
 */
package app.norsanor.storelabcore.loyalty.smile_io

import app.norsanor.storelabcore.loyalty.CustomerLoyaltyIntegration
import app.norsanor.storelabcore.loyalty.model.CouponResult
import app.norsanor.storelabcore.loyalty.model.CustomerResult
import app.norsanor.storelabcore.loyalty.model.LoyaltyCustomer
import app.norsanor.storelabcore.loyalty.model.LoyaltyType
import app.norsanor.storelabcore.loyalty.model.RewardsResult
import app.norsanor.storelabcore.util.commonConfig
import app.norsanor.storelabcore.util.requestCatching
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Smile REST API (public docs) at https://api.smile.io/v1, authorised with the private key as a
 * bearer token.
 */
class SmileIO(
    engine: HttpClientEngine,
    privateApiKey: String,
    private val infoUrl: String,
) : CustomerLoyaltyIntegration() {

    override val loyaltyType: LoyaltyType = LoyaltyType.SMILE_IO

    private val client = HttpClient(engine) {
        // With expectSuccess, Ktor throws on any non-2xx status, so an HTTP error surfaces as an
        // exception instead of a body that would fail to decode.
        expectSuccess = true
        commonConfig()
        defaultRequest {
            url("https://api.smile.io/v1/")
            bearerAuth(privateApiKey)
        }
    }

    override suspend fun getCustomerDetails(email: String): CustomerResult = requestCatching {
        // An email with no Smile customer gives an empty list. first() then throws
        // NoSuchElementException, and mapCatching turns it into a failed result with a null
        // customer.
        client.get("customers") { parameter("email", email) }.body<SmileDto>()
    }.mapCatching { it.customers.first().toCustomer(infoUrl) }
        .run { CustomerResult(getOrNull(), exceptionOrNull()) }

    override suspend fun getRewards(loyaltyCustomer: LoyaltyCustomer): RewardsResult = requestCatching {
        client.get("points_products").body<SmileRewardsDto>()
    }.map { dto -> dto.pointsProducts.map { it.toReward() } }
        .run { RewardsResult(getOrNull(), exceptionOrNull()) }

    override suspend fun redeemReward(
        rewardId: String,
        pointsToRedeem: String,
        loyaltyCustomer: LoyaltyCustomer
    ): CouponResult = requestCatching {
        client.post("points_products/$rewardId/purchase") {
            contentType(ContentType.Application.Json)
            // Both strings are parsed here; e.g. id "8812" and points "500" become 8812 and 500. A
            // non-numeric value throws NumberFormatException before the request is sent.
            setBody(SmileRedeemRequest(loyaltyCustomer.id.toLong(), pointsToRedeem.toLong()))
        }.body<SmileRedeemResponseDto>()
    }.map { it.toCouponCode() }
        .run { CouponResult(getOrNull(), exceptionOrNull()) }
}
