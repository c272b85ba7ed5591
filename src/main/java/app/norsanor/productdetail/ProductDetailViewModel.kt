/*
 * Runs a product detail screen by gathering everything it shows into one ProductDetailUiState
 * flow. It decodes a product id from saved state, loads the client's product page layout, and only
 * then loads the product, because the metafields it asks for come from that layout. After the
 * product arrives, custom options and selling plans are derived from it. Wishlist, reviews,
 * loading and message flows are collected alongside and merged into the same state. User actions
 * (variant choice, add to cart, subscriptions, notification prompt) update that state through the
 * same single flow.
 */
package app.norsanor.productdetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.norsanor.common.viewmodels.BaseProductViewModel
import app.norsanor.core.Resource
import app.norsanor.core.di.DefaultDispatcher
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.interactor.cart.AddToCart
import app.norsanor.domain.interactor.cart.GetCart
import app.norsanor.domain.interactor.products.AppendReviews
import app.norsanor.domain.interactor.products.GetInfiniteOptions
import app.norsanor.domain.interactor.products.GetVariantBySelectedOptions
import app.norsanor.domain.interactor.products.SubscribeToProduct
import app.norsanor.domain.interactor.wishlist.ToggleWishlist
import app.norsanor.domain.model.local.RecentlyViewed
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.model.norsanor.ProductPage
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.ClientRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.OneSignalManager
import app.norsanor.domain.repository.ProductRepository
import app.norsanor.domain.repository.SavedProductsRepository
import app.norsanor.domain.repository.SubscriptionRepository
import app.norsanor.domain.util.ObservableLoadingCounter
import app.norsanor.domain.util.UiMessage
import app.norsanor.domain.util.UiMessageManager
import app.norsanor.domain.util.doTagsSatisfyCondition
import app.norsanor.domain.util.fromBase64
import app.norsanor.productdetail.infiniteoptions.InfiniteOptionsState
import app.norsanor.productdetail.subscriptions.SubscriptionState
import app.norsanor.storelabcore.variantOptions.model.VariantsRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update

/**
 * toggleWishlist, getCart and savedStateHandle are not stored; the first two go only to the base
 * class and savedStateHandle is read once for productId.
 */
@HiltViewModel
class ProductDetailViewModel @Inject constructor(
    private val savedProductsRepository: SavedProductsRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val clientRepository: ClientRepository,
    private val repository: ProductRepository,
    private val dataStoreManager: DataStoreManager,
    private val addToCart: AddToCart,
    private val analytics: AnalyticsRepository,
    private val getInfiniteOptions: GetInfiniteOptions,
    private val getVariantBySelectedOptions: GetVariantBySelectedOptions,
    private val subscribeToProduct: SubscribeToProduct,
    private val oneSignalManager: OneSignalManager,
    val norsaNorCore: NorsaNorCoreManager,
    toggleWishlist: ToggleWishlist,
    getCart: GetCart,
    savedStateHandle: SavedStateHandle,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
) : BaseProductViewModel(
    toggleWishlist,
    dataStoreManager,
    getCart,
    savedProductsRepository,
    analytics,
    ioDispatcher,
    defaultDispatcher
) {
    /**
     * Use cases report messages here, and setupObservables copies each one into uiState.message.
     */
    private val uiMessageManager: UiMessageManager = UiMessageManager()
    /**
     * Passed to the use cases as their loading counter; its observable feeds uiState.isLoading.
     */
    private val loadingState: ObservableLoadingCounter = ObservableLoadingCounter()

    /**
     * A missing "productId" argument yields an empty string, which is still used for the product
     * lookup, wishlist matching and variant lookups.
     */
    private val productId = savedStateHandle.get<String>("productId")?.fromBase64() ?: ""

    private val _uiState = MutableStateFlow(ProductDetailUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Holds the collector started by checkProductSubscription so the next call can cancel it.
     */
    private var subscriptionJob: Job? = null

    /**
     * These launches run concurrently; updateReviewsState suspends until getProduct has stored a
     * product.
     */
    init {
        getProductPage()
        updateWishlistState()
        updateReviewsState()
        setupObservables()
    }

    private fun getProductPage() {
        viewModelScope.launch(ioDispatcher) {
            val clientId = dataStoreManager.clientId.first()
            val productPageResponse = clientRepository.getProductPage(clientId)
            // An error only sets a message and execution still reaches getProduct, so the product
            // loads even without a layout, just with no metafields requested.
            when (productPageResponse) {
                is Resource.Error -> {
                    _uiState.update { it.copy(message = UiMessage(productPageResponse.message ?: "")) }
                }
                is Resource.Success -> {
                    _uiState.update { it.copy(productPage = productPageResponse.data) }
                }
            }

            // Called after the page is written to state, so getProduct's metafield query can read
            // productPage.
            getProduct()
        }
    }

    private fun updateReviewsState() {
        viewModelScope.launch {
            // hasProductReviews is only ever set to true here and is never reset. The integrations
            // are read once the platform has loaded; the row shows when they hold reviews of the
            // product.
            norsaNorCore.platform.filterNotNull().first()
            // Suspends until a non-null product appears; if the product never loads, this waits
            // until viewModelScope is cancelled.
            val product = uiState.mapNotNull { it.product }.first()
            // The reviews are fetched for a one-element list, and only the first result's review
            // is checked.
            if (AppendReviews(norsaNorCore)(listOf(product)).first().review != null)
                _uiState.update { it.copy(hasProductReviews = true) }
        }

    }

    private fun setupObservables() {
        viewModelScope.launch(defaultDispatcher) {
            uiMessageManager.message.collectLatest { message ->
                _uiState.update {
                    it.copy(
                        message = message
                    )
                }
            }
        }

        viewModelScope.launch(defaultDispatcher) {
            loadingState.observable.collectLatest { isLoading ->
                _uiState.update {
                    it.copy(
                        isLoading = isLoading
                    )
                }
            }
        }

        // Writes back into the flow it collects, so each write triggers another pass over its own
        // output. Filtering an already filtered list keeps the same elements. Hidden elements are
        // removed from the stored productPage itself, not just from the view.
        viewModelScope.launch(defaultDispatcher) {
            uiState
                .collectLatest { productDetailState ->
                    val pageDetails =
                        productDetailState.productPage
                    val shopifyProduct = productDetailState.product

                    val updatedDetails = mutableListOf<ProductPage.ProductDetail>()

                    // Both the layout and the product must be present; before the product loads,
                    // no filtering happens.
                    if (pageDetails != null && shopifyProduct != null) {
                        val visibleDetailElements =
                            pageDetails.productDetails.filter { detailElement ->
                                shouldDisplayElement(detailElement, shopifyProduct.tags)
                            }
                        updatedDetails.addAll(visibleDetailElements)
                        _uiState.update {
                            it.copy(
                                productPage = pageDetails.copy(productDetails = updatedDetails),
                            )
                        }
                    }
                }
        }
    }

    private fun getProduct() {
        viewModelScope.launch(ioDispatcher) {
            // Builds a key-to-namespace map from the MetaField elements of the layout. With
            // duplicate keys, toMap keeps the last one: keys care/a and care/b give {care=b}.
            val metafieldsToQuery = _uiState.value
                .productPage?.productDetails?.filterIsInstance(ProductPage.MetaField::class.java)
                ?.map {
                    (it.key to it.namespace)
                }
                ?.toMap() ?: emptyMap()
            val productResponse = repository.getProductById(productId = productId, metafieldsToQuery)
            when (productResponse) {
                is Resource.Success -> {
                    // A Success with null data changes nothing and triggers no follow-up work.
                    productResponse.data?.let { product ->
                        _uiState.update { state ->
                            state.copy(
                                product = product,
                                selectedVariant = product.variants.firstOrNull()
                            )
                        }

                        savedProductsRepository.saveRecentlyViewedProduct(
                            RecentlyViewed(productId = this@ProductDetailViewModel.productId)
                        )
                        // Both calls read uiState.value.product and selectedVariant, so they must
                        // come after the update above.
                        getInfiniteOptions()
                        updateSellingPlans()
                    }
                }
                is Resource.Error -> {
                    _uiState.update { it.copy(message = UiMessage(productResponse.message ?: "")) }
                }
            }
        }
    }


    private fun updateWishlistState() {
        viewModelScope.launch(ioDispatcher) {
            // Each wishlist emission recomputes isInWishList by matching this screen's productId.
            wishlistProducts.collectLatest { products ->
                val wishlistProduct = products.firstOrNull { it.productId == productId }
                _uiState.update {
                    it.copy(
                        isInWishList = wishlistProduct != null,
                        savedProducts = products
                    )
                }

            }
        }
    }

    private fun getInfiniteOptions() {
        // Returns without launching when no product is stored yet.
        val product = uiState.value.product ?: return
        viewModelScope.launch(ioDispatcher) {
            // A fresh options state replaces any earlier one, dropping previous selections.
            val infiniteOptionsState = InfiniteOptionsState().apply {
                updateOptions(
                    getInfiniteOptions(
                        VariantsRequest(
                            product.tags,
                            product.vendor,
                            product.productType,
                            product.handle,
                            product.onlineStoreUrl
                        )
                    )
                )
            }
            _uiState.update { it.copy(infiniteOptionsState = infiniteOptionsState) }
        }
    }

    /**
     * Rebuilds the current variant's options with optionName replaced. For example, [Size=S,
     * Color=Red] with ("Size", "M") becomes [Color=Red, Size=M]. With no selected variant, the
     * lookup gets an empty list.
     */
    fun updateVariant(optionName: String, optionValue: String) {
        viewModelScope.launch(ioDispatcher) {
            // current selectedOptions
            val selectedOptions = uiState.value.selectedVariant?.selectedOptions?.toMutableList()
            // remove old option
            selectedOptions?.removeAll { option -> option.name == optionName }
            // add new value
            selectedOptions?.add(ProductVariant.SelectedOption(name = optionName, value = optionValue))


            // A null result leaves the current variant in place; the use case reports through
            // uiMessageManager and loadingState.
            getVariantBySelectedOptions(
                productId,
                selectedOptions?.toList() ?: listOf(),
                uiMessageManager,
                loadingState
            )?.let { variant ->
                _uiState.update {
                    it.copy(
                        selectedVariant = variant
                    )
                }

                // Once the chosen variant can be bought, any stored subscription for its id is
                // deleted.
                if (variant.availableForSale)
                    removeProductSubscription(variant.id.orEmpty())

                // Reruns plan filtering for the new variant, which also resets a subscription
                // choice the user made earlier.
                updateSellingPlans()
            }
        }
    }

    private fun updateSellingPlans() {

        // Keeps the groups that contain at least one plan listed on the selected variant. For
        // example, ids [p2] with groups G1{p1} and G2{p2,p3} keeps only G2.
        val planIds = uiState.value.selectedVariant?.sellingPlanIds ?: listOf()
        val sellingPlanGroups = uiState.value.product?.sellingPlanGroups ?: listOf()

        val filteredSellingPlanGroups = sellingPlanGroups.filter { group ->
            group.sellingPlans.any { plan ->
                planIds.any { id -> id == plan.id }
            }
        }

        // Only products that require a selling plan preselect one: the first plan of the first
        // kept group, with empty id and name when none remain. Otherwise the state falls back to
        // one-time payment.
        val subscriptionState = if (uiState.value.product?.requiresSellingPlan == true) {
            SubscriptionState.SubscriptionGroup(
                sellingGroupId = 0,
                sellingPlanId = filteredSellingPlanGroups.getOrNull(0)?.sellingPlans?.getOrNull(0)?.id ?: "",
                sellingPlanName = filteredSellingPlanGroups.getOrNull(0)?.sellingPlans?.getOrNull(0)?.name ?: ""
            )
        } else SubscriptionState.OneTimePayment


        _uiState.update {
            it.copy(
                subscriptionState = subscriptionState,
                sellingPlanGroups = filteredSellingPlanGroups
            )
        }
    }

    fun addItemToCart(quantity: Int, selectedVariant: ProductVariant?) {
        // Without a variant, nothing is launched.
        if (selectedVariant == null) return

        viewModelScope.launch(ioDispatcher) {
            // An invalid custom-option selection stops the add here with no state change.
            if (!uiState.value.infiniteOptionsState.validateVariantSelection()) {
                return@launch
            }

            val subscriptionState = uiState.value.subscriptionState

            val updatedOptions = uiState.value.infiniteOptionsState.optionsState.value

            // A sellingPlanId is passed only while a subscription plan is selected; otherwise the
            // one-time overload is used.
            val cart = if (subscriptionState is SubscriptionState.SubscriptionGroup) {
                addToCart(
                    variantId = selectedVariant.id.orEmpty(),
                    quantity = quantity,
                    optionsState = updatedOptions,
                    sellingPlanId = subscriptionState.sellingPlanId,
                    screenName = "PRODUCT_DETAIL",
                    uiMessageManager = uiMessageManager,
                    counter = loadingState
                )
            } else {
                addToCart(
                    variantId = selectedVariant.id.orEmpty(),
                    quantity = quantity,
                    optionsState = updatedOptions,
                    screenName = "PRODUCT_DETAIL",
                    uiMessageManager = uiMessageManager,
                    counter = loadingState
                )
            }

            // A null cart leaves itemAddedToCart unchanged.
            cart?.let {
                _uiState.update {
                    it.copy(itemAddedToCart = true)
                }
            }
        }
    }

    /**
     * Stays in effect only until updateSellingPlans runs again after the next variant change.
     */
    fun subscriptionStateChanged(subscriptionState: SubscriptionState) {
        _uiState.update {
            it.copy(subscriptionState = subscriptionState)
        }
    }

    fun subscribeToProduct(product: Product, variant: ProductVariant?) {
        viewModelScope.launch(ioDispatcher) {
            // The use case's result becomes the subscribed flag directly.
            val isSubscribed = subscribeToProduct(product, variant, uiMessageManager, loadingState)
            _uiState.update {
                it.copy(subscribed = isSubscribed)
            }
        }
    }

    private fun removeProductSubscription(productVariantId: String) {
        viewModelScope.launch(ioDispatcher) {
            // Runs in the background; nothing in uiState changes here.
            subscriptionRepository.deleteByProductVariantId(productVariantId)
        }
    }

    fun checkProductSubscription(productVariantId: String) {
        // Only the latest variant is followed: the collector of the previous one is cancelled.
        subscriptionJob?.cancel()
        subscriptionJob = viewModelScope.launch(ioDispatcher) {
            // Keeps collecting, so subscribed follows later changes to the stored subscription
            // for this variant.
            subscriptionRepository.getProduct(productVariantId).collectLatest { product ->
                _uiState.update {
                    it.copy(subscribed = product != null)
                }
            }
        }
    }

    fun logProductShare(id: String) {
        viewModelScope.launch(ioDispatcher) {
            analytics.logProductShareEvent(id)
        }
    }

    /**
     * Clearing goes through the manager, and the message collector then updates uiState.message.
     */
    fun clearMessage(id: Long) {
        viewModelScope.launch(defaultDispatcher) {
            uiMessageManager.clearMessage(id)
        }
    }

    /**
     * An element shows only when visible == 1. A Page with a condition also needs the product tags
     * to satisfy it. Other Pages and all other element types show. For example, visible 0 always
     * hides the element.
     */
    private fun shouldDisplayElement(
        productDetail: ProductPage.ProductDetail,
        tags: List<String>
    ) = if (productDetail.visible == 1) {
        if (productDetail is ProductPage.Page) {
            productDetail.condition?.let {
                doTagsSatisfyCondition(tags, it)
            } ?: true
        } else true
    } else false

    fun showNotificationPermissionDialog() {
        _uiState.update {
            it.copy(showNotificationPermissionDialog = true)
        }
    }

    /**
     * The flag drops 4000 ms later. A showNotificationPermissionDialog call inside that window is
     * overwritten when the delay ends.
     */
    fun hideNotificationPermissionDialog() {
        viewModelScope.launch(defaultDispatcher) {
            delay(4000)
            _uiState.update {
                it.copy(showNotificationPermissionDialog = false)
            }
        }
    }

    /**
     * Hides the dialog at once, then stores the player id only when one is returned.
     */
    fun savePlayerId() {
        viewModelScope.launch(ioDispatcher) {
            _uiState.update {
                it.copy(showNotificationPermissionDialog = false)
            }

            val currentPlayerId = oneSignalManager.getPlayerId()
            currentPlayerId?.let {
                dataStoreManager.setOneSignalPlayerId(it)
            }
        }
    }
}
