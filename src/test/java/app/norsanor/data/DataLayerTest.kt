/*
 * Each test first calls connect, which stores the StandInServer client id and waits for the
 * platform the core manager loads for it. It then exercises repositories and use cases looked up
 * from the graph by provider name. Results are checked against the data StandInServer serves. The
 * wishlist, recently viewed and analytics results are checked against the app's Room database.
 */
package app.norsanor.data

import app.norsanor.core.Resource
import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.interactor.cart.AddToCart
import app.norsanor.domain.interactor.cart.DeleteCartItem
import app.norsanor.domain.interactor.cart.UpdateCartItemQuantity
import app.norsanor.domain.interactor.wishlist.ToggleWishlist
import app.norsanor.domain.model.local.RecentlyViewed
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.CartRepository
import app.norsanor.domain.repository.CustomerRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.ProductRepository
import app.norsanor.domain.repository.SavedProductsRepository
import app.norsanor.domain.util.ObservableLoadingCounter
import app.norsanor.domain.util.UiMessageManager
import app.norsanor.headlockvintageclothingltd.AppTest.Companion.graph
import app.norsanor.room.AppDatabase
import app.norsanor.standin.StandInServer
import app.norsanor.storelabcore.emptyPlatform
import app.norsanor.storelabcore.filters.shopify.ShopifyFilters
import app.norsanor.storelabcore.norsanor.model.Client
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The data layer as the app's own Dagger component joins it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    @get:Rule
    val server = StandInServer.rule

    /**
     * The lookups are lazy, so the graph is first read inside a test body, after the rule has been
     * applied.
     */
    private val dataStore by lazy { graph<DataStoreManager>("provideDataStoreManagerProvider") }
    private val core by lazy { graph<NorsaNorCoreManager>("provideNorsaNorCoreManagerProvider") }
    private val analytics by lazy { graph<AnalyticsRepository>("provideAnalyticsRepositoryProvider") }
    private val carts by lazy { graph<CartRepository>("provideCartRepositoryProvider") }
    private val customers by lazy { graph<CustomerRepository>("provideCustomerRepositoryProvider") }

    /**
     * Setting the client id makes the core manager load a platform; filterNotNull skips null
     * values, so first returns only once a platform has been loaded.
     */
    private fun connect(clientId: String = StandInServer.CLIENT_ID) = runBlocking {
        dataStore.setClientId(clientId)
        core.platform.filterNotNull().first()
    }

    @Test
    fun theDemoStoresPlatformLoadsAndAnUnknownOneIsEmpty() = runBlocking {
        val platform = connect()
        assertEquals(StandInServer.SHOP_DOMAIN, platform.client.shopifyDomain)
        assertTrue(platform.shopify.integrations.filtersIntegration is ShopifyFilters)
        assertEquals(StandInServer.STOREFRONT_TOKEN, dataStore.storefrontAccessToken.first())
        assertEquals(Client.CustomerAccountVersion.CLASSIC, core.accountVersion)
        dataStore.setClientId("no-such-store")
        // An unknown client id gives the shared emptyPlatform instance; first skips any platform
        // still carrying the demo domain.
        assertSame(emptyPlatform, core.platform.first { it?.client?.shopifyDomain != StandInServer.SHOP_DOMAIN })
    }

    @Test
    fun aCartIsCreatedAddedToChangedAndEmptiedWithItsTotals() = runBlocking {
        connect()
        val add = AddToCart(carts, dataStore, analytics)
        val messages = UiMessageManager()
        val variant = "gid://shopify/ProductVariant/2001"
        add(variant, quantity = 1, screenName = "test")
        // After one 2001 at £65.00, two of 2051 bring the total to £89.00, so each 2051 costs
        // £12.00 and the count is 1 plus 2, which is 3.
        val cart = add("gid://shopify/ProductVariant/2051", quantity = 2, screenName = "test")!!
        assertEquals(cart.id, dataStore.cartId.first())
        assertEquals(3, dataStore.cartCount.first())
        assertEquals(89.0, cart.total.amount.toDouble(), 0.001)
        val line = cart.products.first { it.variantId == variant }
        // Raising the 2001 line to 2 gives a subtotal of 2 times £65.00 plus £24.00, which is
        // £154.00.
        val changed = UpdateCartItemQuantity(dataStore, carts)(line.lineId, 2, counter = ObservableLoadingCounter(), uiMessageManager = messages)!!
        assertEquals(154.0, changed.subtotal.amount.toDouble(), 0.001)
        // More than the 3 in stock is the cart's user error, and the cart stays as it was.
        assertNull(UpdateCartItemQuantity(dataStore, carts)(line.lineId, 9, counter = ObservableLoadingCounter(), uiMessageManager = messages))
        // The refused change is reported through the UiMessageManager in place of a cart.
        assertNotNull(messages.message.value)
        val delete = DeleteCartItem(carts, dataStore, analytics)
        // Deleting every line of the changed cart brings the count to 0 and leaves an empty cart,
        // which can still be fetched by its id.
        changed.products.forEach { delete(it) }
        assertEquals(0, dataStore.cartCount.first())
        assertTrue(carts.fetchCart(cart.id).data!!.products.isEmpty())
    }

    @Test
    fun aNewCustomerSignsUpThenInAndAWrongPasswordFails() = runBlocking {
        connect()
        // Sign-up returns the customer, and sign-in returns a token whose expiresAt is a future
        // epoch time in milliseconds; that token then reads the display name as first and last
        // name.
        val created = customers.signUpCustomer("Sam", "Lee", "sam.lee@example.com", "Secret-123")
        assertEquals("sam.lee@example.com", created.data?.email)
        val token = customers.signInCustomer("sam.lee@example.com", "Secret-123")
        assertTrue(token.data!!.expiresAt > System.currentTimeMillis())
        assertEquals("Sam Lee", customers.getCustomerDetails(token.data!!.accessToken).data?.displayName)
        // The same email with another password gives an Error, not a token.
        assertTrue(customers.signInCustomer("sam.lee@example.com", "wrong-one") is Resource.Error)
    }

    @Test
    fun ordersArePagedNewestFirst() = runBlocking {
        connect()
        val token = customers.signInCustomer(StandInServer.CUSTOMER_EMAIL, StandInServer.CUSTOMER_PASSWORD).data!!.accessToken
        // A null cursor asks for the first page, which starts with order 1012; its nextCursor
        // reaches the rest.
        val first = customers.getCustomerOrders(token, null).data!!
        assertEquals(listOf(1012, 1011, 1010), first.orders.take(3).map { it.orderNo })
        val rest = customers.getCustomerOrders(token, first.nextCursor).data!!
        // The two pages together hold 12 orders, and a null nextCursor on the second shows there
        // is no third page.
        assertEquals(12, first.orders.size + rest.orders.size)
        assertNull(rest.nextCursor)
    }

    @Test
    fun aCustomersAddressesAreReadWithTheDefaultOne() = runBlocking {
        connect()
        val token = customers.signInCustomer(StandInServer.CUSTOMER_EMAIL, StandInServer.CUSTOMER_PASSWORD).data!!.accessToken
        // Asks for up to 10 addresses from the start; the two come back in the order Manchester,
        // London, and the default address is read separately.
        val customer = customers.fetchCustomerAddresses(token, 10, null).data!!
        assertEquals(listOf("Manchester", "London"), customer.addresses?.map { it.city })
        assertEquals("12 Oldham Street", customer.defaultAddress?.address1)
    }

    @Test
    fun aProductLoadsWithItsRecommendations() = runBlocking {
        connect()
        val products = graph<ProductRepository>("provideProductsRepositoryProvider")
        // An empty map asks for no metafields.
        val product = products.getProductById("gid://shopify/Product/1001", emptyMap()).data!!
        assertEquals("Washed Denim Trucker Jacket", product.title)
        assertEquals(65.0, product.variants.first().price.amount.toDouble(), 0.001)
        val recommended = products.getProductRecommendationsByID(product.id).data!!
        // Recommendations must not be empty and must not include the product itself.
        assertTrue(recommended.isNotEmpty() && recommended.none { it.id == product.id })
    }

    @Test
    fun theWishlistAndRecentlyViewedAreKeptOnTheDevice() = runBlocking {
        connect()
        val saved = graph<SavedProductsRepository>("provideSaveProductsRepositoryProvider")
        val products = graph<ProductRepository>("provideProductsRepositoryProvider")
        val toggle = ToggleWishlist(saved, analytics)
        val jacket = products.getProductById("gid://shopify/Product/1001", emptyMap()).data!!
        // Toggling with true stores the product id on the device, and toggling with false removes
        // it.
        toggle(jacket, true)
        assertEquals(listOf(jacket.id), saved.getWishlistProducts().first().map { it.productId })
        toggle(jacket, false)
        assertTrue(saved.getWishlistProducts().first().isEmpty())
        saved.saveRecentlyViewedProduct(RecentlyViewed("gid://shopify/Product/1002"))
        // Rows are ordered by the time of viewing: the second view comes later, as a user's would.
        delay(5)
        saved.saveRecentlyViewedProduct(RecentlyViewed("gid://shopify/Product/1004"))
        // The later view is returned first.
        assertEquals("gid://shopify/Product/1004", saved.getRecentlyViewedProduct().first()?.productId)
    }

    @Test
    fun anAnalyticsEventIsQueuedOnTheDevice() = runBlocking {
        connect()
        analytics.logLoginEvent()
        val rows = graph<AppDatabase>("provideAppDatabaseProvider").openHelper.readableDatabase
            .query("SELECT event FROM analytics_events").use { cursor ->
                generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
            }
        // The login event is the only row, so connect itself queues none.
        assertEquals(listOf("login"), rows)
    }
}
