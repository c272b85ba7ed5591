/*
 * Reads and spends Yotpo loyalty points through a Ktor client whose default request carries the
 * base URL and both auth headers. Each method wraps one call in requestCatching, maps the DTO
 * through the Yotpo mappers, and splits the Result into the shared value/error pair. Customers are
 * looked up by email and named by email when redeeming. A reward's id must be the numeric option
 * id that getRewards produced.
 */
package app.norsanor.storelabcore.loyalty.yotpo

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
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Yotpo Loyalty & Referrals API (public docs) at https://loyalty.yotpo.com/api/v2, authorised by
 * the x-guid and x-api-key headers.
 */
class YotPo(
    engine: HttpClientEngine,
    guId: String,
    apiKey: String,
    private val infoUrl: String,
) : CustomerLoyaltyIntegration() {

    override val loyaltyType: LoyaltyType = LoyaltyType.YOTPO

    private val client = HttpClient(engine) {
        // expectSuccess makes Ktor throw on any non-2xx status instead of handing back an error
        // body to decode.
        expectSuccess = true
        commonConfig()
        defaultRequest {
            url("https://loyalty.yotpo.com/api/v2/")
            header("x-guid", guId)
            header("x-api-key", apiKey)
        }
    }

    override suspend fun getCustomerDetails(email: String): CustomerResult = requestCatching {
        client.get("customers") {
            // The email is the only key for the lookup, and the mapper also uses it as the
            // customer id.
            parameter("customer_email", email)
            parameter("with_referral_code", true)
        }.body<YotPoCustomerDto>()
    }.map { it.toCustomer(infoUrl) }
        .run { CustomerResult(getOrNull(), exceptionOrNull()) }

    override suspend fun getRewards(loyaltyCustomer: LoyaltyCustomer): RewardsResult = requestCatching {
        // No customer data goes into this call, so each customer gets the same list of options.
        client.get("redemption_options").body<List<YotPoRedemptionOptionDto>>()
    }.map { options -> options.map { it.toReward() } }
        .run { RewardsResult(getOrNull(), exceptionOrNull()) }

    /**
     * The option's own cost is spent, so pointsToRedeem is not sent.
     */
    override suspend fun redeemReward(
        rewardId: String,
        pointsToRedeem: String,
        loyaltyCustomer: LoyaltyCustomer
    ): CouponResult = requestCatching {
        client.post("redemptions") {
            contentType(ContentType.Application.Json)
            // rewardId is parsed back to the option id; e.g. "42" from toReward gives 42. A
            // non-numeric id throws NumberFormatException before the request is made.
            setBody(YotPoRedeemRequest(loyaltyCustomer.email, rewardId.toLong()))
        }.body<YotPoRedemptionDto>()
    }.map { it.toCouponCode() }
        .run { CouponResult(getOrNull(), exceptionOrNull()) }
}
