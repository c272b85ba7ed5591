/*
 * Runs a customer-account OAuth login for one shop: it builds the browser authorize URL, turns the
 * returned authorization code or a refresh token into tokens, and builds the logout URL. Each
 * token request is a two-step chain: a form POST to the token endpoint gives a subject token, and
 * exchangeToken swaps that subject's access token for one scoped to the customer GraphQL API. The
 * PKCE verifier is created once per instance, so getAuthUrl and the later getAccessToken must run
 * on the same Auth object. Network and HTTP errors come back as Result.Failure, never as thrown
 * exceptions.
 */
package app.norsanor.shopify.data.customer

import app.norsanor.shopify.customer.GetStorefrontAccessTokenMutation
import app.norsanor.shopify.data.model.AccessTokenResponse
import app.norsanor.shopify.data.model.ErrorResponse
import app.norsanor.shopify.data.util.ApiException
import app.norsanor.shopify.data.util.LoggingApolloInterceptor
import app.norsanor.shopify.data.util.PKCE
import app.norsanor.shopify.data.util.Result
import app.norsanor.shopify.data.util.commonConfig
import app.norsanor.shopify.data.util.toSafeExecute

import com.apollographql.apollo3.ApolloClient

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.request.forms.submitForm
import io.ktor.http.ContentType
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.http.parameters

/**
 * Holds the per-login PKCE state and one HTTP client for all token calls, so it should live across
 * the browser round trip rather than be recreated.
 */
class Auth(
    engine: HttpClientEngine,
    private val shopId: Long,
    private val clientId: String
) {
    val scheme = "shop.$shopId.norsanor"
    val host = "auth"
    private val redirectUri = "${scheme}://auth"
    /**
     * Fixed for the instance's lifetime; a new Auth after the redirect would send a verifier that
     * does not match the challenge in the authorize URL.
     */
    private val codeVerifier = PKCE.generateCodeVerifier()

    private val client = HttpClient(engine) {
        commonConfig()
    }

    /**
     * Built fresh per call because the Authorization header carries the given access token as-is,
     * with no prefix added here.
     */
    private fun apolloClient(accessToken: String) =
        ApolloClient.Builder()
            .serverUrl("https://shopify.com/$shopId/account/customer/api/2024-07/graphql")
            .addHttpHeader("Authorization", accessToken)
            .addInterceptor(LoggingApolloInterceptor())
            .build()

    fun getAuthUrl(): String {
        // Derived from the instance verifier; with S256, the server later checks the code_verifier
        // sent in getSubjectTokenFromCode against this value.
        val codeChallenge = PKCE.generateCodeChallenge(codeVerifier)
        println("Code challenge: $codeChallenge")
        return URLBuilder(
            protocol = URLProtocol.HTTPS,
            host = "shopify.com/$shopId/auth/oauth/authorize",
            parameters = parameters {
                append("scope", "openid email https://api.customers.com/auth/customer.graphql")
                append("client_id", clientId)
                append("response_type", "code")
                append(
                    "redirect_uri",
                    redirectUri
                )
                append("state", "now")
                append("code_challenge_method", "S256")
                append("code_challenge", codeChallenge)
            }
        ).buildString()
    }

    // The exchanged token replaces the access token; id and refresh tokens come from the first response.
    suspend fun getAccessToken(code: String): Result<AccessTokenResponse> {
        // First step: the authorization code plus the PKCE verifier yield the initial token set.
        val subjectResult = getSubjectTokenFromCode(code)
        if (subjectResult is Result.Failure) return subjectResult
        val response = (subjectResult as Result.Success<AccessTokenResponse>).data
        // Second step: only the access token from the first response is exchanged; if either step
        // fails, its Failure is returned unchanged.
        val exchangeResult = exchangeToken(response.accessToken)
        if (exchangeResult is Result.Failure) return exchangeResult
        val data = (exchangeResult as Result.Success<AccessTokenResponse>).data
        // The exchanged response keeps its own access token, while idToken and refreshToken are
        // taken from the first response.
        return Result.Success(
            data.copy(
                idToken = response.idToken,
                refreshToken = response.refreshToken
            )
        )
    }

    /**
     * Same two-step chain as getAccessToken, except the first request uses the refresh_token
     * grant, so the idToken and refreshToken kept are the ones returned by the refresh response.
     */
    suspend fun refreshAccessToken(refreshToken: String): Result<AccessTokenResponse> {
        val subjectResult = getSubjectTokenFromRefreshToken(refreshToken)
        if (subjectResult is Result.Failure) return subjectResult
        val response = (subjectResult as Result.Success<AccessTokenResponse>).data
        val exchangeResult = exchangeToken(response.accessToken)
        if (exchangeResult is Result.Failure) return exchangeResult
        val data = (exchangeResult as Result.Success<AccessTokenResponse>).data
        return Result.Success(
            data.copy(
                idToken = response.idToken,
                refreshToken = response.refreshToken
            )
        )
    }

    /**
     * Expects an access token that has been through exchangeToken; the result is null whenever any
     * field on the path to customerAccessToken is null.
     */
    suspend fun getStorefrontAccessToken(accessToken: String): Result<String?> =
        apolloClient(accessToken).mutation(GetStorefrontAccessTokenMutation())
            .toSafeExecute { it?.storefrontCustomerAccessTokenCreate?.customerAccessToken }

    /**
     * The idToken is the one getAccessToken or refreshAccessToken kept from the subject-token
     * response.
     */
    fun getLogoutUrl(idToken: String) = URLBuilder(
        protocol = URLProtocol.HTTPS,
        host = "shopify.com/$shopId/auth/logout",
        parameters = parameters {
            append("id_token_hint", idToken)
        }
    ).buildString()

    private suspend fun getSubjectTokenFromCode(code: String): Result<AccessTokenResponse> {
        // Omitting code_verifier or changing redirect_uri from the authorize request makes the
        // server reject the code.
        val requestBody = parameters {
            append("grant_type", "authorization_code")
            append("client_id", clientId)
            append("redirect_uri", redirectUri)
            append("code", code)
            append("code_verifier", codeVerifier)
        }
        return try {
            client.submitForm(
                url = "https://shopify.com/$shopId/auth/oauth/token",
                formParameters = requestBody,
                encodeInQuery = false,
                block = { contentType(ContentType.Application.FormUrlEncoded) }
            ).let { response ->
                if (response.status.isSuccess()) {
                    Result.Success(response.body<AccessTokenResponse>())
                } else {
                    // On a non-success status the body is read as ErrorResponse, and the message
                    // falls back from errorDescription to error to the raw body text.
                    val error = response.body<ErrorResponse>()
                    Result.Failure(
                        ApiException(
                            response.status.value,
                            error.errorDescription ?: error.error ?: response.body<String>()
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Catches transport errors and also a failure to decode either the success or the
            // error body, so callers only ever see a Failure.
            Result.Failure(e)
        }
    }

    private suspend fun getSubjectTokenFromRefreshToken(refreshToken: String): Result<AccessTokenResponse> {
        val requestBody = parameters {
            // This request sends no redirect_uri or code_verifier; only the refresh token and
            // client_id identify the grant.
            append("grant_type", "refresh_token")
            append("client_id", clientId)
            append("refresh_token", refreshToken)
        }
        return try {
            client.submitForm(
                url = "https://shopify.com/$shopId/auth/oauth/token",
                formParameters = requestBody,
                encodeInQuery = false,
                block = { contentType(ContentType.Application.FormUrlEncoded) }
            ).let { response ->
                if (response.status.isSuccess()) {
                    Result.Success(response.body<AccessTokenResponse>())
                } else {
                    val error = response.body<ErrorResponse>()
                    Result.Failure(
                        ApiException(
                            response.status.value,
                            error.errorDescription ?: error.error ?: response.body<String>()
                        )
                    )
                }
            }
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    /**
     * Token exchange: swaps a subject access token for a token meant for the customer GraphQL API;
     * the audience value names the target the server issues the new token for.
     */
    private suspend fun exchangeToken(subjectToken: String): Result<AccessTokenResponse> {
        val requestBody = parameters {
            append("grant_type", "urn:ietf:params:oauth:grant-type:token-exchange")
            append("client_id", clientId)
            append("audience", "30243aa5-17c1-465a-8493-944bcc4e88aa")
            append("subject_token_type", "urn:ietf:params:oauth:token-type:access_token")
            append("scopes", "https://api.customers.com/auth/customer.graphql")
            // The subject token is the accessToken from either subject-token request, so this call
            // always runs second in the chain.
            append("subject_token", subjectToken)
        }
        return try {
            client.submitForm(
                url = "https://shopify.com/$shopId/auth/oauth/token",
                formParameters = requestBody,
                encodeInQuery = false,
                block = { contentType(ContentType.Application.FormUrlEncoded) }
            ).let { response ->
                if (response.status.isSuccess()) {
                    Result.Success(response.body<AccessTokenResponse>())
                } else {
                    val error = response.body<ErrorResponse>()
                    Result.Failure(
                        ApiException(
                            response.status.value,
                            error.errorDescription ?: error.error ?: response.body<String>()
                        )
                    )
                }
            }
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }
}
