/*
 * Builds each store's integration providers by initialising NorsaNorCore with a StandInServer
 * client id and reading shopify.integrations. The providers are then called against the server
 * behind StandInServer.rule. Shared helpers hold the checks for each category: filters covers
 * collection, filter, sort, search and paging results; loyalty covers customer, rewards and
 * balance; reviews covers batch and per-product reviews. Each test passes one platform's provider
 * to a helper and asserts what differs between providers. It then builds that provider directly
 * with settings the server rejects and checks the error. All calls run under runBlocking, over one
 * shared OkHttp engine.
 */
package app.norsanor.storelabcore

import app.norsanor.standin.StandInServer
import app.norsanor.storelabcore.filters.FiltersIntegration
import app.norsanor.storelabcore.filters.boost.BoostFilters
import app.norsanor.storelabcore.filters.model.CollectionRequest
import app.norsanor.storelabcore.filters.model.FilterOptionsType
import app.norsanor.storelabcore.filters.model.FiltersRequest
import app.norsanor.storelabcore.filters.model.SearchRequest
import app.norsanor.storelabcore.filters.model.SortOption
import app.norsanor.storelabcore.filters.searchanise.Searchanise
import app.norsanor.storelabcore.filters.smart.SmartFilters
import app.norsanor.storelabcore.loyalty.CustomerLoyaltyIntegration
import app.norsanor.storelabcore.loyalty.loyalty_lion.LoyaltyLion
import app.norsanor.storelabcore.loyalty.smile_io.SmileIO
import app.norsanor.storelabcore.loyalty.stamped.StampedLoyalty
import app.norsanor.storelabcore.loyalty.yotpo.YotPo
import app.norsanor.storelabcore.reviews.ReviewsIntegration
import app.norsanor.storelabcore.reviews.model.ReviewsRequest
import app.norsanor.storelabcore.reviews.reviews_io.ReviewsIO
import app.norsanor.storelabcore.reviews.stamped.StampedReviews
import app.norsanor.storelabcore.reviews.trustpilot.TrustPilot
import app.norsanor.storelabcore.subscriptions.Recharge
import app.norsanor.storelabcore.util.ApiEnvironment
import app.norsanor.storelabcore.variantOptions.infiniteOptions.InfiniteOptions
import app.norsanor.storelabcore.variantOptions.model.VariantOptionType
import app.norsanor.storelabcore.variantOptions.model.VariantsRequest
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
/**
 * Each integration provider as the platform of a store that names it builds it, against the
 * provider's endpoint on the stand-in server.
 */
class IntegrationsTest {
    @get:Rule val server = StandInServer.rule
    /**
     * One engine serves every client built here, both the platforms and the providers constructed
     * directly.
     */
    private val engine = OkHttp.create()
    private val shop = StandInServer.SHOP_DOMAIN
    /**
     * The jackets collection request that every filters call starts from. Tests copy it to change
     * only sortBy.
     */
    private val jackets = CollectionRequest("gid://shopify/Collection/3001", "jackets")
    /**
     * The info URL passed to each directly built loyalty provider; no assertion reads it.
     */
    private val info = "https://headlockvintageclothingltd.myshopify.com/pages/rewards"

    /**
     * Turns bare numbers into product global ids so expected lists stay short; ids(1002) gives a
     * one-element list.
     */
    private fun ids(vararg n: Int) = n.map { "gid://shopify/Product/$it" }

    /**
     * Builds a new core for each call and returns its Shopify integrations. runBlocking lets the
     * suspending initialise run inside a plain test method.
     */
    private fun platform(clientId: String) = runBlocking {
        NorsaNorCore("data-service-token-0000000000000001", clientId, engine, ApiEnvironment.PRODUCTION).initialise().shopify.integrations
    }

    @Test
    fun clientsNameTheirProviders() {
        // Each client id selects a different set of providers. Only the categories a client sets
        // are checked; the others are left unasserted.
        platform(StandInServer.CLIENT_ID_BOOST).let {
            assertTrue(it.filtersIntegration is BoostFilters); assertTrue(it.reviewsIntegration is ReviewsIO)
            assertTrue(it.customerLoyaltyIntegration is SmileIO); assertTrue(it.variantOptionsIntegration is InfiniteOptions)
        }
        platform(StandInServer.CLIENT_ID_SEARCHANISE).let {
            assertTrue(it.filtersIntegration is Searchanise); assertTrue(it.reviewsIntegration is StampedReviews)
            assertTrue(it.customerLoyaltyIntegration is StampedLoyalty)
        }
        platform(StandInServer.CLIENT_ID_SMART).let {
            assertTrue(it.filtersIntegration is SmartFilters); assertTrue(it.reviewsIntegration is TrustPilot)
            assertTrue(it.customerLoyaltyIntegration is LoyaltyLion); assertTrue(it.subscriptionsIntegration is Recharge)
        }
        platform(StandInServer.CLIENT_ID_YOTPO).let {
            assertTrue(it.customerLoyaltyIntegration is YotPo); assertTrue(it.reviewsIntegration is ReviewsIO)
        }
    }

    /**
     * Runs the same filter checks on any filters provider and returns the second search page,
     * whose paging differs by provider, for the caller to assert. size is the option label picked
     * from the Size filter. price formats a min and max into the price filter's value. Every
     * caller passes "$a:$b", so price(50f, 70f) gives "50.0:70.0".
     */
    private fun filters(f: FiltersIntegration, size: String, price: (Float, Float) -> String) = runBlocking {
        val all = f.collectionFiltersAndProducts(jackets, null)
        // The error is checked first, so a provider failure shows up here and not as a mismatched
        // id list.
        assertNull(all.error)
        assertEquals(ids(1001, 1002, 1003), all.productIds)
        assertEquals(3, all.totalItems)
        val sizes = all.filters.first { it.title == "Size" }
        // Counts are per option across the three jackets: M and L are on all three, while S and XL
        // are on one each.
        assertEquals(listOf("S" to 1, "M" to 3, "L" to 3, "XL" to 1), sizes.options.map { it.optionLabel to it.optionCount })
        val vendor = all.filters.first { it.title == "Vendor" }
        assertEquals(listOf("Headlock Vintage" to 2, "Northern Leather Co" to 1), vendor.options.map { it.optionLabel to it.optionCount })
        val priceFilter = all.filters.first { it.title == "Price" }
        assertEquals(FilterOptionsType.SLIDER, priceFilter.type)
        // XL keeps only 1002, so the high-to-low sort has a single product to order.
        val xl = f.collectionFiltersAndProducts(jackets.copy(sortBy = SortOption.HIGH_TO_LOW), listOf(FiltersRequest(sizes.id, listOf(size))))
        assertEquals(ids(1002), xl.productIds)
        // size facet keeps its other values; vendor counts narrowed by size
        assertEquals(4, xl.filters.first { it.title == "Size" }.options.size)
        assertEquals(listOf("Headlock Vintage" to 1), xl.filters.first { it.title == "Vendor" }.options.map { it.optionLabel to it.optionCount })
        // The range 50 to 70 keeps 1001 and 1002, and low-to-high order puts 1002 first.
        val sorted = f.collectionFiltersAndProducts(jackets.copy(sortBy = SortOption.LOW_TO_HIGH), listOf(FiltersRequest(priceFilter.id, listOf(price(50f, 70f)))))
        assertEquals(ids(1002, 1001), sorted.productIds)
        val search = f.searchFiltersAndProducts(SearchRequest("denim", SortOption.WHATS_NEW), null)
        assertEquals(ids(1004, 1005, 1001), search.productIds)
        // An empty query with the unfiltered collection's cursor asks for the following page.
        val second = f.searchFiltersAndProducts(SearchRequest("", nextCursor = all.nextCursor), null)
        // As the block's last expression, this page becomes the helper's return value.
        second
    }

    @Test
    fun boost() {
        val second = filters(platform(StandInServer.CLIENT_ID_BOOST).filtersIntegration!!, "XL") { a, b -> "$a:$b" }
        // BoostFilters returns no products on that page and no next page, yet still reports 8 in
        // totalItems.
        assertEquals(emptyList<String>(), second.productIds); assertFalse(second.hasNextPage); assertEquals(8, second.totalItems)
        // A provider built for a shop domain the server doesn't know must return a result carrying
        // an error, not throw.
        val wrong = runBlocking { BoostFilters(engine, "other.myshopify.com").collectionFiltersAndProducts(jackets, null) }
        assertNotNull(wrong.error)
    }

    @Test
    fun searchanise() {
        val second = filters(platform(StandInServer.CLIENT_ID_SEARCHANISE).filtersIntegration!!, "XL") { a, b -> "$a:$b" }
        assertEquals(emptyList<String>(), second.productIds); assertFalse(second.hasNextPage)
        val wrong = runBlocking { Searchanise(engine, "nope").collectionFiltersAndProducts(jackets, null) }
        // The status is read from the start of the error message, so the provider's error text
        // must begin with the HTTP status code.
        assertTrue(wrong.error!!.message!!.startsWith("401"))
    }

    @Test
    fun smart() {
        val f = platform(StandInServer.CLIENT_ID_SMART).filtersIntegration!!
        val second = filters(f, "XL") { a, b -> "$a:$b" }
        // SmartFilters pages by cursor. The second page holds 1005 to 1008, with currentCursor "2"
        // and no page after it. The first empty-query page holds 1001 to 1004 and does have a next
        // page.
        assertEquals(ids(1005, 1006, 1007, 1008), second.productIds); assertFalse(second.hasNextPage); assertEquals("2", second.currentCursor)
        val first = runBlocking { f.searchFiltersAndProducts(SearchRequest(""), null) }
        assertTrue(first.hasNextPage); assertEquals(ids(1001, 1002, 1003, 1004), first.productIds)
        // Built directly with settings the server rejects, the provider must answer with a 401
        // error.
        val wrong = runBlocking { SmartFilters(engine, shop, "1", "eu").collectionFiltersAndProducts(jackets, null) }
        assertTrue(wrong.error!!.message!!.startsWith("401"))
    }

    /**
     * Shared loyalty checks. They depend on server state changing across calls, so the order
     * matters. The customer starts with 1250 points, and two redemptions of the 500-point reward
     * leave 250 (1250 − 2 × 500). After that, the 1500-point reward must fail with 422. An unknown
     * email must return an error, not a customer.
     */
    private fun loyalty(l: CustomerLoyaltyIntegration) = runBlocking {
        val customer = l.getCustomerDetails(StandInServer.CUSTOMER_EMAIL)
        val c = customer.loyaltyCustomer!!
        assertEquals("1250", c.availablePoints); assertNotNull(c.referralUrl); assertEquals("Alex", c.firstName)
        val rewards = l.getRewards(c)
        val five = rewards.rewards!!.first { it.pointsToPurchase == "500" }
        val coupon = l.redeemReward(five.id, five.pointsToPurchase!!, c)
        val coupon2 = l.redeemReward(five.id, five.pointsToPurchase!!, c)
        // Both coupons must start with HV5-, and the two redemptions must not return equal coupon
        // objects.
        assertTrue(coupon.coupon!!.couponCode.startsWith("HV5-")); assertTrue(coupon.coupon != coupon2.coupon)
        assertEquals("250", l.getCustomerDetails(StandInServer.CUSTOMER_EMAIL).loyaltyCustomer!!.availablePoints)
        val beanie = rewards.rewards!!.first { it.pointsToPurchase == "1500" }
        val fail = l.redeemReward(beanie.id, beanie.pointsToPurchase!!, c)
        assertNull(fail.coupon); assertTrue(fail.error!!.message!!.startsWith("422"))
        val none = l.getCustomerDetails("nobody@example.com")
        assertNotNull(none.error)
    }

    @Test fun smile() {
        loyalty(platform(StandInServer.CLIENT_ID_BOOST).customerLoyaltyIntegration!!)
        val wrong = runBlocking { SmileIO(engine, "x", info).getCustomerDetails(StandInServer.CUSTOMER_EMAIL) }
        assertTrue(wrong.error!!.message!!.startsWith("401"))
    }

    @Test fun loyaltyLion() {
        loyalty(platform(StandInServer.CLIENT_ID_SMART).customerLoyaltyIntegration!!)
        // Two direct constructions with different credential arguments must each get a 401.
        val wrong = runBlocking { LoyaltyLion(engine, "", "loyaltylion-token-0001", "x", info).getCustomerDetails(StandInServer.CUSTOMER_EMAIL) }
        assertTrue(wrong.error!!.message!!.startsWith("401"))
        val bearer = runBlocking { LoyaltyLion(engine, "some-token", "", "", info).getCustomerDetails(StandInServer.CUSTOMER_EMAIL) }
        assertTrue(bearer.error!!.message!!.startsWith("401"))
    }

    @Test fun yotpo() {
        loyalty(platform(StandInServer.CLIENT_ID_YOTPO).customerLoyaltyIntegration!!)
        val wrong = runBlocking { YotPo(engine, "yotpo-guid-0000000000000001", "x", info).getCustomerDetails(StandInServer.CUSTOMER_EMAIL) }
        assertTrue(wrong.error!!.message!!.startsWith("401"))
    }

    @Test fun stampedLoyalty() {
        loyalty(platform(StandInServer.CLIENT_ID_SEARCHANISE).customerLoyaltyIntegration!!)
        val wrong = runBlocking { StampedLoyalty(engine, "999", "key-3e9c5a1f7b2d4068", "pubkey-7Hq4D2s9Vb3x8L1m", info).getCustomerDetails(StandInServer.CUSTOMER_EMAIL) }
        assertTrue(wrong.error!!.message!!.startsWith("401"))
    }

    /**
     * Four SKU and product id pairs shared by every reviews provider. Index 0 has three reviews
     * and index 2 has none.
     */
    private val requests = listOf(
        ReviewsRequest("HV-TRK-S-IND", "1001"), ReviewsRequest("HV-COR-M", "1002"), ReviewsRequest("NL-SUE-M", "1003"), ReviewsRequest("HV-BEA", "1006"),
    )

    /**
     * Checks batch and single-product reviews, then returns the batch keyed by SKU. Each test then
     * checks NL-SUE-M, which providers report differently: ReviewsIO leaves it out, while
     * StampedReviews and TrustPilot give a count of "0". associateBy keeps the last entry when a
     * SKU repeats.
     */
    private fun reviews(r: ReviewsIntegration) = runBlocking {
        val batch = r.getBatchReviews(requests)
        val bySku = batch.batchReviews!!.associateBy { it.sku }
        assertEquals(4.3f, bySku["HV-TRK-S-IND"]!!.rating); assertEquals("3", bySku["HV-TRK-S-IND"]!!.numberOfRatings)
        assertEquals(4.0f, bySku["HV-COR-M"]!!.rating); assertEquals("2", bySku["HV-COR-M"]!!.numberOfRatings)
        assertEquals(5.0f, bySku["HV-BEA"]!!.rating)
        val product = r.getProductReviews(requests[0])
        // List equality checks the order as well, so the reviews must arrive as 5, 4, 4.
        assertEquals(listOf(5f, 4f, 4f), product.reviews!!.map { it.rating })
        assertEquals("Jamie L.", product.reviews!![0].reviewer!!.name)
        val empty = r.getProductReviews(requests[2])
        assertEquals(0, empty.reviews!!.size)
        bySku
    }

    @Test fun reviewsIo() {
        val bySku = reviews(platform(StandInServer.CLIENT_ID_BOOST).reviewsIntegration!!)
        assertNull(bySku["NL-SUE-M"])
        val wrong = runBlocking { ReviewsIO(engine, "x").getBatchReviews(requests) }
        // For ReviewsIO, a wrong first argument yields 404, not 401.
        assertTrue(wrong.error!!.message!!.startsWith("404"))
    }

    @Test fun stampedReviews() {
        val bySku = reviews(platform(StandInServer.CLIENT_ID_SEARCHANISE).reviewsIntegration!!)
        assertEquals("0", bySku["NL-SUE-M"]!!.numberOfRatings)
        val verified = runBlocking { StampedReviews(engine, "pubkey-7Hq4D2s9Vb3x8L1m", shop).getProductReviews(requests[0]) }
        // Verified-buyer flags come per review: true, true, false for the three reviews of
        // requests[0].
        assertEquals(listOf(true, true, false), verified.reviews!!.map { it.reviewer!!.verifiedBuyer })
        val wrong = runBlocking { StampedReviews(engine, "x", shop).getBatchReviews(requests) }
        assertTrue(wrong.error!!.message!!.startsWith("401"))
    }

    @Test fun trustpilot() {
        val bySku = reviews(platform(StandInServer.CLIENT_ID_SMART).reviewsIntegration!!)
        assertEquals("0", bySku["NL-SUE-M"]!!.numberOfRatings)
        val wrong = runBlocking { TrustPilot(engine, "5f9a3c2b1e0d4a0001b2c3d4", "x").getBatchReviews(requests) }
        assertTrue(wrong.error!!.message!!.startsWith("401"))
        // Which argument is wrong changes the status: "x" as the second argument gives 401, while
        // "other" as the first gives 404.
        val bu = runBlocking { TrustPilot(engine, "other", "trustpilot-api-key-0000000000000001").getProductReviews(requests[0]) }
        assertTrue(bu.error!!.message!!.startsWith("404"))
    }

    /**
     * runBlocking as the expression body lets the test call suspending functions directly. The
     * block ends on an assertion, so the method returns Unit, as a JUnit test method must.
     */
    @Test fun infiniteOptions() = runBlocking {
        val io = platform(StandInServer.CLIENT_ID_BOOST).variantOptionsIntegration!!
        val loaded = io.loadOptions()
        val options = loaded.variantOptions!!
        assertEquals(4, options.size)
        // getOptionsForProduct takes the loaded option sets as an argument. It matches a product
        // by its tags, vendor, type, handle and URL.
        val jacket = io.getOptionsForProduct(VariantsRequest(listOf("denim", "outerwear", "90s"), "Headlock Vintage", "Jackets", "washed-denim-trucker-jacket", "https://$shop/products/washed-denim-trucker-jacket"), options)
        assertEquals(listOf("Jacket extras"), jacket.map { it.title })
        // The second value of the first item in the jacket extras links to beanie variant 2051.
        val beanie = jacket[0].variantOptionItems[0].optionValues[1].variant!!
        assertEquals("2051", beanie.variantId); assertEquals("wool-beanie", beanie.variantHandle)
        assertTrue(jacket[0].variantOptionItems[2].optionType is VariantOptionType.TextInput)
        val belt = io.getOptionsForProduct(VariantsRequest(listOf("accessories", "leather"), "Northern Leather Co", "Belts", "leather-belt", ""), options)
        assertEquals(listOf("Leather engraving"), belt.map { it.title })
        // The placeholder is set to null on the actual value before comparing, so it stays
        // unchecked while the other fields must match.
        assertEquals(VariantOptionType.NumberInput(null, "0", 0, 3), belt[0].variantOptionItems[1].optionType.let { (it as VariantOptionType.NumberInput).copy(placeholder = null) })
        // The bomber gets the same Jacket extras set as the trucker jacket, despite a different
        // vendor and tags.
        val bomber = io.getOptionsForProduct(VariantsRequest(listOf("suede", "outerwear", "80s"), "Northern Leather Co", "Jackets", "suede-bomber-jacket", ""), options)
        assertEquals(listOf("Jacket extras"), bomber.map { it.title })
        val jeans = io.getOptionsForProduct(VariantsRequest(listOf("denim", "jeans"), "Headlock Vintage", "Jeans", "straight-leg-selvedge-jeans", ""), options)
        // mapNotNull drops option values that have no linked variant, so only 2061 and 2062 are
        // compared.
        assertEquals(listOf("2061", "2062"), jeans.single().variantOptionItems[0].optionValues.mapNotNull { it.variant?.variantId })
        val wrong = InfiniteOptions(engine, "other.myshopify.com").loadOptions()
        assertNotNull(wrong.error)
    }
}
