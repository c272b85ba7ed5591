/*
 * Looks up a loyalty customer by email, lists the rewards open to them and claims one for a coupon
 * code. One Ktor client serves all three calls, and its default request holds the base URL and
 * credentials. Each call wraps its HTTP exchange in requestCatching and folds the Result into a
 * result type holding either the value or the exception.
 */
package app.norsanor.storelabcore.loyalty.loyalty_lion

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
import io.ktor.client.request.basicAuth
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * LoyaltyLion Admin API v2 (public docs) at https://api.loyaltylion.com/v2. The OAuth token is
 * sent as a bearer token when there is one, otherwise token and secret as Basic credentials.
 * Customers are addressed by their merchant id.
 */
class LoyaltyLion(
    engine: HttpClientEngine,
    oAuthAccessToken: String,
    token: String,
    secret: String,
    private val infoUrl: String,
) : CustomerLoyaltyIntegration() {

    override val loyaltyType: LoyaltyType = LoyaltyType.LOYALTY_LION

    /**
     * Relative paths such as "customers" resolve under the base only because it ends with a slash.
     * The credentials are picked once, when the client is built.
     */
    private val client = HttpClient(engine) {
        expectSuccess = true
        commonConfig()
        defaultRequest {
            url("https://api.loyaltylion.com/v2/")
            if (oAuthAccessToken.isNotEmpty()) bearerAuth(oAuthAccessToken) else basicAuth(token, secret)
        }
    }

    /**
     * mapCatching turns an empty customers list, where first() throws, into a failed
     * CustomerResult.
     */
    override suspend fun getCustomerDetails(email: String): CustomerResult = requestCatching {
        client.get("customers") { parameter("email", email) }.body<LoyaltyLionCustomerDto>()
    }.mapCatching { it.customers.first().toCustomer(infoUrl) }
        .run { CustomerResult(getOrNull(), exceptionOrNull()) }

    /**
     * Unlike mapCatching, map rethrows anything thrown while mapping rewards instead of returning
     * it in the result.
     */
    override suspend fun getRewards(loyaltyCustomer: LoyaltyCustomer): RewardsResult = requestCatching {
        client.get("customers/${loyaltyCustomer.id}/available_rewards").body<LoyaltyLionRewardsDto>()
    }.map { dto -> dto.rewards.map { it.toReward() } }
        .run { RewardsResult(getOrNull(), exceptionOrNull()) }

    /**
     * The reward's own cost is spent, so pointsToRedeem is not sent.
     */
    override suspend fun redeemReward(
        rewardId: String,
        pointsToRedeem: String,
        loyaltyCustomer: LoyaltyCustomer
    ): CouponResult = requestCatching {
        client.post("customers/${loyaltyCustomer.id}/claimed_rewards") {
            contentType(ContentType.Application.Json)
            setBody(LoyaltyLionRedeemRequest(rewardId.toDouble()))
        }.body<LoyaltyLionRedeemDto>()
    }.map { it.toCouponCode() }
        .run { CouponResult(getOrNull(), exceptionOrNull()) }
}
