/*
 * Implements the cart repository against the Shopify Storefront GraphQL API, mapping each cart
 * operation onto a mutation. Creating a cart, adding lines, changing a line's quantity or variant,
 * removing a line, and fetching a cart through a buyer identity update all follow the same path.
 * Each reads the current store language, store country and graph client from their flows, builds
 * the mutation with buildMutation, enqueues it, and bridges the callback into a suspend result
 * with suspendCancellableCoroutine. Outcomes become Resource.Success with a domain Cart from
 * toCart, or Resource.Error with the first user error, the first GraphQL error, the transport
 * failure message, or UNKNOWN_ERROR_MESSAGE. createCart and addProduct share optionLines, which
 * adds extra lines for chosen options that carry their own variant ID.
 */
package app.shopify.data.repository

import app.shopify.data.GraphClientManager
import app.shopify.data.helpers.buildMutation
import app.shopify.data.helpers.fragmentForCart
import app.shopify.data.mapper.toCart
import app.shopify.data.mapper.toStoreFrontAttributeInputs
import app.norsanor.core.Resource
import app.norsanor.domain.interactor.customer.GetStorefrontAccessToken
import app.norsanor.domain.interactor.products.SelectedInfiniteOption
import app.norsanor.domain.model.shopify.Attribute
import app.norsanor.domain.model.shopify.Cart
import app.norsanor.domain.repository.CartRepository
import app.norsanor.domain.repository.DataStoreManager
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID
import com.shopify.graphql.support.Input
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import javax.inject.Inject

/**
 * Holds only its injected collaborators and keeps no cart state between calls, so every method
 * sends the full cart ID or input it needs on each request.
 */
class CartRepositoryImpl @Inject constructor(
    private val graphClientManager: GraphClientManager,
    private val dataStoreManager: DataStoreManager,
    private val getStorefrontAccessToken: GetStorefrontAccessToken
) : CartRepository {

    /**
     * Creates a new cart whose first line is the chosen variant with its quantity, attributes and
     * optional selling plan, followed by one line per option variant. The buyer identity carries
     * the customer token and, when set, the store country.
     */
    override suspend fun createCart(
        quantity: Int,
        variantId: String,
        sellingPlanId: String?,
        attributes: Map<String, String>,
        optionsState: Map<String, SelectedInfiniteOption>
    ): Resource<Cart> {
        // first() takes only the current value of each settings flow and stops collecting, so
        // later changes do not affect a request already being built. These reads come before
        // suspendCancellableCoroutine because its block is not a suspend context.
        val selectedLanguage = dataStoreManager.storeLanguage.first()
        val selectedCountry = dataStoreManager.getStoreCountry().first()
        val client = graphClientManager.getGraphClient().first()

        // The token is fetched here, outside the continuation block, for the same reason: the
        // block cannot call suspending functions.
        val accessToken = getStorefrontAccessToken()

        // Bridges the enqueue callback into a suspend result. Each branch resumes exactly once,
        // since a second resume on the same continuation throws.
        return suspendCancellableCoroutine { continuation ->
            val lineItem = Storefront.CartLineInput(ID(variantId)).apply {
                // Each map entry becomes one AttributeInput with the same key and value. An empty
                // map gives an empty attribute list.
                setAttributes(attributes.map { entry ->
                    Storefront.AttributeInput(entry.key, entry.value)
                })
                setQuantity(quantity)

                // The selling plan is set only when one is given, so a line without a plan leaves
                // the field out of the request.
                sellingPlanId?.let {
                    setSellingPlanId(ID(it))
                }
            }

            // Attaches the customer access token and the store country to the new cart at creation
            // time.
            val cartBuyerIdentityInput = Storefront.CartBuyerIdentityInput().apply {
                setCustomerAccessToken(accessToken)

                // Storefront.CountryCode.valueOf needs the exact name of an enum constant, such as
                // "US", and throws IllegalArgumentException for anything else. The empty check
                // keeps an unset country from reaching it.
                if (selectedCountry.isNotEmpty()) {
                    setCountryCode(Storefront.CountryCode.valueOf(selectedCountry))
                }
            }

            val cartInput = Storefront.CartInput().apply {
                // The product line always comes first. For example, one product plus two options
                // that both carry variant IDs gives three lines, and options without variant IDs
                // add none.
                setLinesInput(Input.value(listOf(lineItem) + optionLines(optionsState)))
                setBuyerIdentity(cartBuyerIdentityInput)
            }

            val query = buildMutation(
                selectedCountry = selectedCountry,
                selectedLanguage = selectedLanguage,
                mutation = cartCreateQuery(input = cartInput)
            )

            // enqueue runs the request asynchronously and invokes this callback once with either
            // Success or Failure. Each branch below resumes the continuation so the suspended
            // caller gets its Resource.
            client.mutateGraph(query)
                .enqueue { result ->
                    when (result) {
                        is GraphCallResult.Success -> {
                            // A Success result can still lack data or the cartCreate payload. Both
                            // are checked so that either missing case falls through to the GraphQL
                            // error branch below.
                            val cart = result.response.data?.cartCreate
                            if (cart != null && result.response.data != null) {
                                // Only the first user error is reported. With two user errors, the
                                // caller sees just the first message.
                                if (cart.userErrors.firstOrNull() != null) {
                                    continuation.resume(
                                        Resource.Error(
                                            message = cart.userErrors.first().message
                                        )
                                    )
                                } else {
                                    // The payload may carry no cart even when there are no user
                                    // errors, so the mapped cart is null-checked before it is
                                    // reported as a success.
                                    val uiCart = cart.cart?.toCart()

                                    if (uiCart != null) {
                                        continuation.resume(
                                            Resource.Success(
                                                data = uiCart
                                            )
                                        )
                                    } else {
                                        continuation.resume(
                                            Resource.Error(
                                                message = "Unable to add product with selected options"
                                            )
                                        )
                                    }
                                }
                            } else {
                                // Reached when data or the payload is absent. The first top-level
                                // GraphQL error is used, or UNKNOWN_ERROR_MESSAGE when the list is
                                // empty.
                                continuation.resume(
                                    Resource.Error(
                                        message = result.response.errors.firstOrNull()?.message()
                                            ?: UNKNOWN_ERROR_MESSAGE
                                    )
                                )
                            }
                        }

                        is GraphCallResult.Failure -> {
                            // Transport-level failure. The throwable's message can be null, in
                            // which case UNKNOWN_ERROR_MESSAGE is used instead.
                            continuation.resume(
                                Resource.Error(
                                    message = result.error.message ?: UNKNOWN_ERROR_MESSAGE
                                )
                            )
                        }
                    }
                }
        }
    }

    /**
     * Fetches a cart by running cartBuyerIdentityUpdate rather than a plain query, so each fetch
     * also rewrites the cart's customer token and country and returns the updated cart. The result
     * type allows Success(null) when the response holds no cart.
     */
    override suspend fun fetchCart(
        id: String
    ): Resource<Cart?> {
        val selectedLanguage = dataStoreManager.storeLanguage.first()
        val selectedCountry = dataStoreManager.getStoreCountry().first()

        val accessToken = getStorefrontAccessToken()

        // The client is read before entering the continuation block, like the other settings,
        // because the block cannot suspend.
        val client = graphClientManager.getGraphClient().first()

        val cartBuyerIdentityInput = Storefront.CartBuyerIdentityInput().apply {
            setCustomerAccessToken(accessToken)

            // Same guard as in createCart: an empty country skips valueOf, which would throw on an
            // empty string.
            if (selectedCountry.isNotEmpty()) {
                setCountryCode(Storefront.CountryCode.valueOf(selectedCountry))
            }
        }

        return suspendCancellableCoroutine { continuation ->
            val query = buildMutation(
                selectedCountry = selectedCountry,
                selectedLanguage = selectedLanguage
            ) { mutation ->
                mutation.cartBuyerIdentityUpdate(
                    ID(id),
                    cartBuyerIdentityInput
                ) { payload ->
                    payload.userErrors { error ->
                        error.message()
                    }

                    // The cart is selected with the fields given by fragmentForCart, and the
                    // callback maps them with toCart.
                    payload.cart(
                        fragmentForCart()
                    )
                }
            }

            client.mutateGraph(query)
                .enqueue { result ->
                    when (result) {
                        is GraphCallResult.Failure -> {
                            // Transport failure, reported with the throwable's message or
                            // UNKNOWN_ERROR_MESSAGE when that is null.
                            continuation.resume(Resource.Error(result.error.message ?: UNKNOWN_ERROR_MESSAGE))
                        }

                        is GraphCallResult.Success -> {
                            // Here top-level GraphQL errors are checked first and take precedence
                            // even when data is present, unlike the other methods, which check the
                            // payload first.
                            val error = result.response.errors.firstOrNull()
                            if (error != null) {
                                continuation.resume(Resource.Error(error.message()))
                            } else {
                                // Any missing link in the chain (data, payload or cart) yields
                                // null, and that null is still wrapped in Success.
                                val cart = result.response.data?.cartBuyerIdentityUpdate?.cart?.toCart()

                                continuation.resume(Resource.Success(cart))
                            }
                        }
                    }
                }
        }
    }

    /**
     * Adds a variant to an existing cart. The chosen options become attributes on the main line,
     * and options with their own variant ID are added as separate lines.
     */
    override suspend fun addProduct(
        quantity: Int,
        cartId: String,
        variantId: String,
        sellingPlanId: String?,
        optionsState: Map<String, SelectedInfiniteOption>,
    ): Resource<Cart> {
        val selectedLanguage = dataStoreManager.storeLanguage.first()
        val selectedCountry = dataStoreManager.getStoreCountry().first()
        val client = graphClientManager.getGraphClient().first()

        return suspendCancellableCoroutine { continuation ->
            val cartLines = mutableListOf<Storefront.CartLineInput>()

            // Create attribute storage
            val attributes: List<Storefront.AttributeInput> = optionsState.map { (key, value) ->
                Storefront.AttributeInput(
                    key,
                    when (value) {
                        is SelectedInfiniteOption.OptionValue -> value.value.label
                        is SelectedInfiniteOption.TextInput -> value.text
                    }
                )
            }

            // The quantity is wrapped in Input.value so it is sent as an explicitly defined field.
            val parentProduct = Storefront.CartLineInput(ID(variantId))
                .setQuantityInput(Input.value(quantity))
                .setAttributes(attributes)

            // The selling plan is set only when present, matching createCart.
            if (sellingPlanId != null) {
                parentProduct.setSellingPlanId(ID(sellingPlanId))
            }

            // The parent line is added before the option lines, so in the request the product
            // always comes first and the option variants follow it.
            cartLines.add(parentProduct)

            cartLines.addAll(optionLines(optionsState))

            val query = buildMutation(
                mutation = cartLinesAddQuery(lines = cartLines, cartId = cartId),
                selectedCountry = selectedCountry,
                selectedLanguage = selectedLanguage,
            )

            client.mutateGraph(query)
                .enqueue { result ->
                    when (result) {
                        is GraphCallResult.Success -> {
                            val cart = result.response.data?.cartLinesAdd
                            if (cart != null && result.response.data != null) {
                                // Only the first user error is surfaced, as in createCart.
                                if (cart.userErrors.isNotEmpty()) {
                                    continuation.resume(
                                        Resource.Error(
                                            message = cart.userErrors.first().message
                                        )
                                    )
                                } else {
                                    // A missing cart in the payload is reported with the same
                                    // fixed message as createCart rather than as a success.
                                    val uiCart = cart.cart?.toCart()

                                    if (uiCart != null) {
                                        continuation.resume(
                                            Resource.Success(
                                                data = uiCart
                                            )
                                        )
                                    } else {
                                        continuation.resume(
                                            Resource.Error(
                                                message = "Unable to add product with selected options"
                                            )
                                        )
                                    }
                                }
                            } else {
                                // Reached when data or the cartLinesAdd payload is missing. The
                                // first GraphQL error is used, or UNKNOWN_ERROR_MESSAGE when there
                                // is none.
                                continuation.resume(
                                    Resource.Error(
                                        message = result.response.errors.firstOrNull()?.message()
                                            ?: UNKNOWN_ERROR_MESSAGE
                                    )
                                )
                            }
                        }

                        is GraphCallResult.Failure -> {
                            continuation.resume(
                                Resource.Error(
                                    message = result.error.message ?: UNKNOWN_ERROR_MESSAGE
                                )
                            )
                        }
                    }
                }
        }
    }

    /**
     * Changes the quantity of one existing line and sends that line's attributes with the same
     * update.
     */
    override suspend fun updateProductQuantity(
        cartId: String,
        lineId: String,
        quantity: Int,
        attributes: List<Attribute>
    ): Resource<Cart> {
        val selectedLanguage = dataStoreManager.storeLanguage.first()
        val selectedCountry = dataStoreManager.getStoreCountry().first()
        val client = graphClientManager.getGraphClient().first()

        return suspendCancellableCoroutine { continuation ->
            val query = buildMutation(
                mutation = cartLinesUpdateQuery(
                    cartId = cartId,
                    lines = listOf(
                        Storefront.CartLineUpdateInput(
                            ID(lineId)
                        ).setQuantityInput(
                            Input.value(quantity)
                        ).setAttributes(
                            attributes.toStoreFrontAttributeInputs()
                        )
                    )
                ),
                selectedCountry = selectedCountry,
                selectedLanguage = selectedLanguage,
            )

            client.mutateGraph(query)
                .enqueue { result ->
                    when (result) {
                        is GraphCallResult.Success -> {
                            // The response is read from the cartLinesUpdate payload, and both it
                            // and data must be present to reach the success path.
                            val cart = result.response.data?.cartLinesUpdate
                            if (cart != null && result.response.data != null) {
                                if (cart.userErrors.firstOrNull() != null) {
                                    continuation.resume(
                                        Resource.Error(
                                            message = cart.userErrors.first().message
                                        )
                                    )
                                } else {
                                    // The cart is mapped with toCart straight away, with no
                                    // separate null check and fixed message as in createCart and
                                    // addProduct.
                                    continuation.resume(
                                        Resource.Success(
                                            data = cart.cart.toCart()
                                        )
                                    )
                                }
                            } else {
                                // Falls back to the first top-level GraphQL error, then to
                                // UNKNOWN_ERROR_MESSAGE.
                                continuation.resume(
                                    Resource.Error(
                                        message = result.response.errors.firstOrNull()?.message()
                                            ?: UNKNOWN_ERROR_MESSAGE
                                    )
                                )
                            }
                        }

                        is GraphCallResult.Failure -> {
                            continuation.resume(
                                Resource.Error(
                                    message = result.error.message ?: UNKNOWN_ERROR_MESSAGE
                                )
                            )
                        }
                    }
                }
        }
    }

    /**
     * Points an existing line at a different variant by setting its merchandise ID, keeping the
     * given attributes. No quantity is set in this update.
     */
    override suspend fun updateProductVariant(
        cartId: String,
        lineId: String,
        variantId: String,
        attributes: List<Attribute>,
    ): Resource<Cart> {
        val selectedLanguage = dataStoreManager.storeLanguage.first()
        val selectedCountry = dataStoreManager.getStoreCountry().first()
        val client = graphClientManager.getGraphClient().first()

        return suspendCancellableCoroutine { continuation ->
            val query = buildMutation(
                mutation = cartLinesUpdateVariantQuery(
                    cartId = cartId,
                    lines = listOf(
                        Storefront.CartLineUpdateInput(
                            ID(lineId)
                        ).setMerchandiseId(
                            ID(variantId)
                        ).setAttributes(
                            attributes.toStoreFrontAttributeInputs()
                        )
                    )
                ),
                selectedCountry = selectedCountry,
                selectedLanguage = selectedLanguage,
            )

            client.mutateGraph(query)
                .enqueue { result ->
                    when (result) {
                        is GraphCallResult.Success -> {
                            // The response is read from the cartLinesUpdate field, so the mutation
                            // from cartLinesUpdateVariantQuery must select that same field for
                            // this path to find a payload.
                            val cart = result.response.data?.cartLinesUpdate
                            if (cart != null && result.response.data != null) {
                                if (cart.userErrors.firstOrNull() != null) {
                                    continuation.resume(
                                        Resource.Error(
                                            message = cart.userErrors.first().message
                                        )
                                    )
                                } else {
                                    continuation.resume(
                                        Resource.Success(
                                            data = cart.cart.toCart()
                                        )
                                    )
                                }
                            } else {
                                // A missing payload or missing data leads here, with the first
                                // GraphQL error or UNKNOWN_ERROR_MESSAGE.
                                continuation.resume(
                                    Resource.Error(
                                        message = result.response.errors.firstOrNull()?.message()
                                            ?: UNKNOWN_ERROR_MESSAGE
                                    )
                                )
                            }
                        }

                        is GraphCallResult.Failure -> {
                            continuation.resume(
                                Resource.Error(
                                    message = result.error.message ?: UNKNOWN_ERROR_MESSAGE
                                )
                            )
                        }
                    }
                }
        }
    }

    /**
     * Removes a single line, given by its ID, from the cart and returns the cart as it stands
     * after the removal.
     */
    override suspend fun deleteProduct(cartId: String, lineId: String): Resource<Cart> {
        val selectedLanguage = dataStoreManager.storeLanguage.first()
        val selectedCountry = dataStoreManager.getStoreCountry().first()
        val client = graphClientManager.getGraphClient().first()

        return suspendCancellableCoroutine { continuation ->
            val query = buildMutation(
                mutation = cartLinesRemoveQuery(
                    cartId = cartId,
                    lineIds = listOf(ID(lineId))
                ),
                selectedCountry = selectedCountry,
                selectedLanguage = selectedLanguage,
            )

            client.mutateGraph(query)
                .enqueue { result ->
                    when (result) {
                        is GraphCallResult.Success -> {
                            // The remove result is read from the cartLinesRemove payload.
                            val cart = result.response.data?.cartLinesRemove
                            if (cart != null && result.response.data != null) {
                                // The first user error, if any, wins over the returned cart.
                                if (cart.userErrors.firstOrNull() != null) {
                                    continuation.resume(
                                        Resource.Error(
                                            message = cart.userErrors.first().message
                                        )
                                    )
                                } else {
                                    continuation.resume(
                                        Resource.Success(
                                            data = cart.cart.toCart()
                                        )
                                    )
                                }
                            } else {
                                // When data or the payload is absent, the first GraphQL error or
                                // UNKNOWN_ERROR_MESSAGE is reported.
                                continuation.resume(
                                    Resource.Error(
                                        message = result.response.errors.firstOrNull()?.message()
                                            ?: UNKNOWN_ERROR_MESSAGE
                                    )
                                )
                            }
                        }

                        is GraphCallResult.Failure -> {
                            continuation.resume(
                                Resource.Error(
                                    message = result.error.message ?: UNKNOWN_ERROR_MESSAGE
                                )
                            )
                        }
                    }
                }
        }
    }

    /**
     * The option variants that have a variant ID, each as a line of its own.
     */
    private fun optionLines(optionsState: Map<String, SelectedInfiniteOption>): List<Storefront.CartLineInput> {
        // Lines are collected here in the map's iteration order. Each added line carries only a
        // merchandise ID, with no quantity or attributes set.
        val cartLines = mutableListOf<Storefront.CartLineInput>()
        // Add the option variants that have a variant ID to cart
        optionsState.map { (_, value) ->
            val optionVariant = when (value) {
                is SelectedInfiniteOption.OptionValue -> value.value.variant
                is SelectedInfiniteOption.TextInput -> null
            }

            optionVariant?.let {
                val optionVariantId = it.variantId

                if (!optionVariantId.isNullOrEmpty() && optionVariantId != "null") {
                    cartLines.add(
                        Storefront.CartLineInput(ID("gid://shopify/ProductVariant/$optionVariantId"))
                    )
                }
            }
        }
        // Returns an empty list when no option carries a usable variant ID, so callers then send
        // only the main product line.
        return cartLines
    }
}
