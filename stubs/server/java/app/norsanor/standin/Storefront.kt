/*
 * Answers Storefront GraphQL requests from the data in Store: graph binds each schema field to a
 * fetcher over the shared maps, and handle checks the path and token before running it. Prices are
 * worked out when read, in the market of @inContext or of the cart's country. Carts and customers
 * change in place in Store.
 */
@file:Suppress("UNCHECKED_CAST")

package app.norsanor.standin

import app.norsanor.standin.Graph.Companion.connection
import app.norsanor.standin.Graph.Companion.input
import app.norsanor.standin.Graph.Companion.source
import app.norsanor.standin.Graph.Companion.text
import app.norsanor.standin.Store.Companion.gid
import app.norsanor.standin.Store.Companion.now
import graphql.language.EnumValue
import graphql.language.StringValue
import graphql.language.VariableReference
import graphql.schema.DataFetchingEnvironment
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import java.util.UUID

private typealias Item = Map<String, Any?>

/**
 * Stands in for the demo store's Shopify Storefront API 2024-07 (POST /api/2024-07/graphql and
 * graphql.json, with X-Shopify-Storefront-Access-Token): catalogue, filters and search, content,
 * localisation with prices in each market's currency (@inContext), carts and classic customer
 * accounts with their orders.
 */
class Storefront(private val store: Store) : Handler {

    private val graph = Graph(File(store.dir, "storefront.graphqls")) {
        fields(
            "QueryRoot",
            "article" to { env -> typed(store.node(env.getArgument("id")), "Article") },
            "blog" to { env -> store.blogs.firstOrNull { it["id"] == env.getArgument("id") || it["handle"] == env.getArgument("handle") } },
            "cart" to { env -> store.carts[env.getArgument("id")]?.let(::view) },
            "collection" to { env -> store.collections.firstOrNull { it["id"] == env.getArgument("id") || it["handle"] == env.getArgument("handle") } },
            "customer" to { env -> store.customerFor(env.getArgument("customerAccessToken"), "storefront") },
            "localization" to { env -> localization(env) },
            "node" to { env -> node(env.getArgument("id")) },
            "nodes" to { env -> env.getArgument<List<String>>("ids")!!.map(::node) },
            "page" to { env -> store.pages.firstOrNull { it["id"] == env.getArgument("id") || it["handle"] == env.getArgument("handle") } },
            "product" to { env -> store.products.firstOrNull { it["id"] == env.getArgument("id") || it["handle"] == env.getArgument("handle") } },
            "productRecommendations" to { env -> recommendations(env.getArgument("productId"), env.getArgument("intent")) },
            "products" to { env ->
                val found = store.products.filter { matches(it, env.getArgument("query")) }
                connection(env, sorted(found, env.getArgument("sortKey"), env), mapOf("filters" to emptyList<Any>()))
            },
            "search" to { env -> search(env) },
            "shop" to { _ -> shop() },
        )
        fields(
            "Mutation",
            "cartCreate" to { env -> cartCreate(env) },
            "cartBuyerIdentityUpdate" to { env -> withCart(env) { cart -> identity(cart, env.input("buyerIdentity")) } },
            "cartLinesAdd" to { env -> withCart(env) { cart -> addLines(cart, env.getArgument("lines")!!) } },
            "cartLinesUpdate" to { env -> withCart(env) { cart -> updateLines(cart, env.getArgument("lines")!!) } },
            "cartLinesRemove" to { env -> withCart(env) { cart -> removeLines(cart, env.getArgument("lineIds")!!) } },
            "customerAccessTokenCreate" to { env -> signIn(env.input("input")) },
            "customerCreate" to { env -> signUp(env.input("input")) },
            "customerUpdate" to { env -> withCustomer(env) { c -> update(c, env.input("customer")) } },
            "customerAddressCreate" to { env -> withCustomer(env) { c -> addAddress(c, env.input("address")) } },
            "customerAddressUpdate" to { env -> withCustomer(env) { c -> updateAddress(c, env.getArgument("id"), env.input("address")) } },
            "customerAddressDelete" to { env -> withCustomer(env) { c -> deleteAddress(c, env.getArgument("id")) } },
            "customerDefaultAddressUpdate" to { env -> withCustomer(env) { c -> defaultAddress(c, env.getArgument("addressId")) } },
        )
        for (type in listOf("Product", "ProductVariant", "Collection")) {
            fields(
                type,
                "metafield" to { env -> metafields(env).firstOrNull { it["key"] == env.getArgument("key") && (env.getArgument<String>("namespace") ?: it["namespace"]) == it["namespace"] } },
                "metafields" to { env ->
                    env.getArgument<List<Item>>("identifiers")!!.map { id ->
                        metafields(env).firstOrNull { it["key"] == id["key"] && (id["namespace"] ?: it["namespace"]) == it["namespace"] }
                    }
                },
            )
        }
        // isGiftCard is always false here. Shopify answers it from the product.
        fields(
            "Product",
            "availableForSale" to { env -> available(env.source()) },
            "compareAtPriceRange" to { env -> range(env.source(), market(env)) { it["compareAtPrice"] as BigDecimal? ?: BigDecimal.ZERO } },
            "description" to { env -> text(env.source<Any?>()["description"], env.getArgument("truncateAt")) },
            "featuredImage" to { env -> env.source<List<Any?>>()["images"]!!.firstOrNull() },
            "images" to { env -> connection(env, env.source<List<Any?>>()["images"]!!) },
            "isGiftCard" to { _ -> false },
            "media" to { env -> connection(env, env.source<List<Any?>>()["media"]!!) },
            "options" to { env -> env.source<List<Any?>>()["options"]!!.take(env.getArgument<Int>("first") ?: 250) },
            "priceRange" to { env -> range(env.source(), market(env)) { it["price"] as BigDecimal } },
            "sellingPlanGroups" to { env -> connection(env, env.source<List<Any?>>()["sellingPlanGroups"]!!) },
            "totalInventory" to { env -> variants(env.source()).sumOf { it["stock"] as Long } },
            "variantBySelectedOptions" to { env -> variantFor(env) },
            "variants" to { env -> connection(env, variants(env.source())) },
        )
        fields(
            "ProductVariant",
            "availableForSale" to { env -> (env.source<Any?>()["stock"] as Long) > 0 },
            "compareAtPrice" to { env -> (env.source<Any?>()["compareAtPrice"] as BigDecimal?)?.let { store.money(it, market(env)) } },
            "currentlyNotInStock" to { _ -> false },
            "price" to { env -> store.money(env.source<Any?>()["price"] as BigDecimal, market(env)) },
            "product" to { env -> store.node(env.source<String>()["productId"]) },
            "quantityAvailable" to { env -> env.source<Any?>()["stock"] },
            "sellingPlanAllocations" to { env ->
                val variant = env.source<Any?>()
                connection(env, plans(variant).map { allocation(it, variant, market(env)) })
            },
        )
        fields("SellingPlanGroup", "sellingPlans" to { env -> connection(env, env.source<List<Any?>>()["sellingPlans"]!!) })
        fields(
            "Collection",
            "description" to { env -> text(env.source<Any?>()["description"], env.getArgument("truncateAt")) },
            "products" to { env ->
                val all = env.source<List<String>>()["productIds"]!!.map { store.node(it)!! }
                products(env, all, env.getArgument("filters"), "filters")
            },
        )
        fields(
            "Blog",
            "articleByHandle" to { env -> articles(env.source()).firstOrNull { it["handle"] == env.getArgument("handle") } },
            "articles" to { env ->
                val found = articles(env.source()).filter { matches(it, env.getArgument("query")) }
                connection(env, when (env.getArgument<String>("sortKey")) {
                    "PUBLISHED_AT" -> found.sortedBy { it["publishedAt"] as String }
                    "TITLE" -> found.sortedBy { it["title"] as String }
                    else -> found
                })
            },
        )
        fields(
            "Article",
            "blog" to { env -> store.node(env.source<String>()["blogId"]) },
            "content" to { env -> text(env.source<Any?>()["contentHtml"], env.getArgument("truncateAt")) },
            "excerpt" to { env -> text(env.source<Any?>()["excerptHtml"], env.getArgument("truncateAt")) },
        )
        fields("Page", "bodySummary" to { env -> text(env.source<Any?>()["body"], 150) })
        fields("Cart", "lines" to { env -> connection(env, env.source<List<Any?>>()["lineViews"]!!) })
        for (type in listOf("Cart", "CartLine")) {
            fields(type, "attribute" to { env -> env.source<List<Item>>()["attributes"]!!.firstOrNull { it["key"] == env.getArgument("key") } })
        }
        // tags is always an empty list here. Shopify returns the customer's own tags.
        fields(
            "Customer",
            "addresses" to { env -> connection(env, env.source<List<Any?>>()["addresses"]!!) },
            "defaultAddress" to { env -> defaultAddressOf(env.source()) },
            "displayName" to { env -> displayName(env.source()) },
            "numberOfOrders" to { env -> env.source<List<Any?>>()["orders"]!!.size.toString() },
            "orders" to { env -> connection(env, sortedOrders(env.source<List<Item>>()["orders"]!!, env.getArgument("sortKey"))) },
            "tags" to { _ -> emptyList<String>() },
        )
        fields(
            "MailingAddress",
            "formatted" to { env ->
                val a = env.source<Any?>()
                listOfNotNull(
                    a["name"].takeIf { env.getArgument<Boolean>("withName") == true },
                    a["company"].takeIf { env.getArgument<Boolean>("withCompany") != false },
                    a["address1"], a["address2"], listOfNotNull(a["city"], a["province"], a["zip"]).joinToString(" "), a["country"],
                ).map { it.toString() }.filter { it.isNotBlank() }
            },
        )
        fields("Order", "lineItems" to { env -> connection(env, env.source<List<Any?>>()["lineItems"]!!) })
        fields("OrderLineItem", "variant" to { env -> store.node(env.source<String>()["variantId"]) })
        fields(
            "Shop",
            "paymentSettings" to { _ ->
                mapOf(
                    "countryCode" to store.markets.first()["isoCode"], "currencyCode" to currency(store.markets.first()),
                    "enabledPresentmentCurrencies" to store.markets.map(::currency).distinct(),
                )
            },
            "primaryDomain" to { env -> env.source<Any?>()["domain"].let { mapOf("host" to it, "sslEnabled" to true, "url" to "https://$it") } },
            "shipsToCountries" to { _ -> store.markets.map { it["isoCode"] } },
        )
    }

    override fun handle(request: Request): Reply? {
        if (request.method != "POST" || request.path !in PATHS) return null
        // Only the public X-Shopify-Storefront-Access-Token header is accepted. Shopify also takes
        // a private token in the Shopify-Storefront-Private-Token header.
        if (request.header("X-Shopify-Storefront-Access-Token") != store.shop["storefrontAccessToken"]) {
            return json(401, mapOf("errors" to "[API] Invalid API key or access token (unrecognized login or wrong password)"))
        }
        return graph.execute(request)
    }

    private fun typed(item: Item?, typename: String) = item?.takeIf { it["__typename"] == typename }

    private fun node(id: String?): Item? = store.node(id) ?: store.carts[id]?.let(::view)

    private fun shop() = store.shop + ("id" to gid("Shop", store.shop["shopId"]))

    private fun currency(market: Item) = (market["currency"] as Item)["isoCode"]

    /** The market of the operation's @inContext country. */
    private fun market(env: DataFetchingEnvironment) = store.market(inContext(env, "country"))

    // Only the country and language arguments of @inContext are read, and any other argument is
    // ignored. The language only chooses Localization.language: no text is translated, unlike
    // Shopify, which returns translated content for the language.
    private fun inContext(env: DataFetchingEnvironment, name: String): String? =
        when (val value = env.operationDefinition.getDirectives("inContext").firstOrNull()?.getArgument(name)?.value) {
            is EnumValue -> value.name
            is StringValue -> value.value
            is VariableReference -> env.variables[value.name] as String?
            else -> null
        }

    private fun localization(env: DataFetchingEnvironment): Item {
        val country = market(env)
        val languages = country["availableLanguages"] as List<Item>
        return mapOf(
            "availableCountries" to store.markets, "availableLanguages" to languages, "country" to country,
            "language" to (languages.firstOrNull { it["isoCode"] == inContext(env, "language") } ?: languages.first()),
        )
    }

    private fun metafields(env: DataFetchingEnvironment) = env.source<Any?>()["metafields"] as List<Item>? ?: emptyList()

    private fun variants(product: Item) = product["variants"] as List<Item>

    private fun articles(blog: Item) = blog["articles"] as List<Item>

    private fun available(product: Item) = variants(product).any { (it["stock"] as Long) > 0 }

    private fun range(product: Item, market: Item, price: (Item) -> BigDecimal): Item {
        val prices = variants(product).map(price)
        return mapOf("minVariantPrice" to store.money(prices.min(), market), "maxVariantPrice" to store.money(prices.max(), market))
    }

    private fun variantFor(env: DataFetchingEnvironment): Item? {
        val wanted = env.getArgument<List<Item>>("selectedOptions")!!
        val ignoreCase = env.getArgument<Boolean>("caseInsensitiveMatch") == true
        val names = (env.source<List<Item>>()["options"]!!).map { it["name"] as String }
        val known = if (env.getArgument<Boolean>("ignoreUnknownOptions") == true) wanted.filter { it["name"] in names } else wanted
        return variants(env.source()).firstOrNull { variant ->
            val options = variant["selectedOptions"] as List<Item>
            known.all { w -> options.any { it["name"] == w["name"] && (it["value"] as String).equals(w["value"] as String, ignoreCase) } }
        }
    }

    private fun plans(variant: Item): List<Item> =
        (store.node(variant["productId"] as String)!!["sellingPlanGroups"] as List<Item>).flatMap { it["sellingPlans"] as List<Item> }

    /** The variant's price under a selling plan's percentage adjustment. */
    private fun planPrice(variant: Item, plan: Item?): BigDecimal {
        val price = variant["price"] as BigDecimal
        val percentage = ((plan?.get("priceAdjustments") as List<Item>?)?.firstOrNull()?.get("adjustmentValue") as Item?)
            ?.get("adjustmentPercentage") as Long? ?: return price
        return price.multiply(BigDecimal(100 - percentage)).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
    }

    private fun allocation(plan: Item, variant: Item, market: Item): Item {
        val price = store.money(planPrice(variant, plan), market)
        return mapOf(
            "sellingPlan" to plan, "checkoutChargeAmount" to price, "remainingBalanceChargeAmount" to store.money(BigDecimal.ZERO, market),
            "priceAdjustments" to listOf(mapOf(
                "price" to price, "perDeliveryPrice" to price, "unitPrice" to null,
                "compareAtPrice" to store.money(variant["price"] as BigDecimal, market),
            )),
        )
    }

    /** RELATED: products sharing a collection, best sellers first; COMPLEMENTARY: those the data pairs with it. */
    private fun recommendations(productId: String?, intent: String?): List<Item>? {
        val product = typed(store.node(productId), "Product") ?: return null
        if (intent == "COMPLEMENTARY") return (product["complementary"] as List<*>?).orEmpty().mapNotNull { store.node(gid("Product", it)) }
        val collections = product["collectionIds"] as List<*>
        return store.products.filter { it !== product && (it["collectionIds"] as List<*>).any(collections::contains) }
            .sortedBy { it["bestSelling"] as Long }
    }

    /**
     * Shopify's search syntax in part: words that each must appear in the title, vendor, type, tags
     * or text, "field:value" terms (title, tag, product_type, vendor, handle) and OR between groups.
     */
    private fun matches(item: Item, query: String?): Boolean {
        if (query.isNullOrBlank()) return true
        return query.split(" OR ").any { group ->
            group.trim().split(Regex("\\s+")).all { term ->
                val field = term.substringBefore(':', "").lowercase()
                val word = term.substringAfter(':').trim('"', '*').lowercase()
                val values = when (field) {
                    "title", "handle", "vendor" -> listOf(item[field])
                    "product_type" -> listOf(item["productType"])
                    "tag" -> item["tags"] as List<*>? ?: emptyList<Any>()
                    else -> listOf(item["title"], item["vendor"], item["productType"], item["description"], item["contentHtml"], item["body"]) +
                        (item["tags"] as List<*>? ?: emptyList<Any>())
                }
                values.any { it != null && it.toString().lowercase().let { v -> if (field == "tag") v == word else word in v } }
            }
        }
    }

    // RELEVANCE only puts products whose title contains the query ahead of the rest, keeping each
    // part in its given order. Shopify ranks by its own relevance.
    private fun sorted(products: List<Item>, key: String?, env: DataFetchingEnvironment): List<Item> = when (key) {
        "TITLE" -> products.sortedBy { it["title"] as String }
        "PRICE" -> products.sortedBy { variants(it).minOf { v -> v["price"] as BigDecimal } }
        "BEST_SELLING" -> products.sortedBy { it["bestSelling"] as Long }
        "CREATED", "CREATED_AT" -> products.sortedBy { it["createdAt"] as String }
        "UPDATED_AT" -> products.sortedBy { it["updatedAt"] as String }
        "ID" -> products.sortedBy { (it["id"] as String).substringAfterLast('/').toLong() }
        "VENDOR" -> products.sortedBy { it["vendor"] as String }
        "PRODUCT_TYPE" -> products.sortedBy { it["productType"] as String }
        "RELEVANCE" -> env.getArgument<String>("query")?.lowercase()?.let { q -> products.sortedBy { if (q in (it["title"] as String).lowercase()) 0 else 1 } } ?: products
        else -> products
    }

    /** A product connection over the products that pass the filters, with the filters' values counted. */
    private fun products(env: DataFetchingEnvironment, all: List<Item>, filters: List<Item>?, filtersKey: String): Item {
        val market = market(env)
        val passing = all.filter { p -> groups(filters).values.all { group -> group.any { test(p, it, market) } } }
        return connection(env, sorted(passing, env.getArgument("sortKey"), env), mapOf(filtersKey to facets(all, filters, market)))
    }

    private fun search(env: DataFetchingEnvironment): Item {
        val query = env.getArgument<String>("query")
        val types = env.getArgument<List<String>>("types") ?: listOf("PRODUCT", "PAGE", "ARTICLE")
        var products = sorted(store.products.filter { matches(it, query) }, env.getArgument("sortKey"), env)
        if (env.getArgument<Boolean>("reverse") == true) products = products.reversed()
        products = when (env.getArgument<String>("unavailableProducts")) {
            "HIDE" -> products.filter(::available)
            "SHOW" -> products
            else -> products.sortedBy { if (available(it)) 0 else 1 }
        }
        val market = market(env)
        val filters = env.getArgument<List<Item>>("productFilters")
        val passing = products.filter { p -> groups(filters).values.all { group -> group.any { test(p, it, market) } } }
        // Products come first, in their order (reverse is theirs), then pages and articles.
        val items = (if ("PRODUCT" in types) passing else emptyList()) +
            (if ("PAGE" in types) store.pages.filter { matches(it, query) } else emptyList()) +
            (if ("ARTICLE" in types) store.blogs.flatMap(::articles).filter { matches(it, query) } else emptyList())
        return connection(env, items, mapOf("productFilters" to facets(products, filters, market)), reversible = false)
    }

    /** Filters of one kind (one option name) are ORed, kinds are ANDed. */
    private fun groups(filters: List<Item>?): Map<String, List<Item>> =
        filters.orEmpty().map { f -> f.filterValues { it != null } }.filter { it.isNotEmpty() }.groupBy { f ->
            val key = f.keys.first()
            if (key == "variantOption") "option:" + ((f[key] as Item)["name"] as String).lowercase() else key
        }

    private fun test(product: Item, filter: Item, market: Item): Boolean {
        val (key, value) = filter.entries.first { it.value != null }
        return when (key) {
            "available" -> available(product) == value
            "productType" -> (product["productType"] as String).equals(value as String, true)
            "productVendor" -> (product["vendor"] as String).equals(value as String, true)
            "tag" -> (product["tags"] as List<String>).any { it.equals(value as String, true) }
            "variantOption" -> variants(product).any { v ->
                (v["selectedOptions"] as List<Item>).any {
                    (it["name"] as String).equals((value as Item)["name"] as String, true) && (it["value"] as String).equals(value["value"] as String, true)
                }
            }
            "price" -> variants(product).any { v ->
                val price = BigDecimal(store.money(v["price"] as BigDecimal, market)["amount"] as String).toDouble()
                price >= ((value as Item)["min"] as Number? ?: 0).toDouble() && price <= ((value["max"] as Number?)?.toDouble() ?: Double.MAX_VALUE)
            }
            "productMetafield" -> (product["metafields"] as List<Item>).any { m -> (value as Item).all { (k, v) -> m[k] == v } }
            else -> false
        }
    }

    /** Shopify's filters over a product set: each value counted over the products that pass the other kinds of filter. */
    private fun facets(all: List<Item>, active: List<Item>?, market: Item): List<Item> {
        val groups = groups(active)
        fun values(kind: String, entries: List<Pair<String, Item>>, id: (String) -> String): List<Item> {
            val base = all.filter { p -> groups.filterKeys { it != kind }.values.all { group -> group.any { test(p, it, market) } } }
            return entries.map { (label, input) ->
                mapOf("id" to id(label), "label" to label, "count" to base.count { test(it, input, market) }, "input" to toJson(input).toString())
            }
        }
        fun filter(id: String, label: String, type: String, values: List<Item>) = mapOf("id" to id, "label" to label, "type" to type, "values" to values)
        val maxPrice = all.flatMap(::variants).maxOfOrNull { BigDecimal(store.money(it["price"] as BigDecimal, market)["amount"] as String) } ?: BigDecimal.ZERO
        val options = all.flatMap { it["options"] as List<Item> }.map { it["name"] as String }.distinct().filter { it != "Title" }
        return listOf(
            filter("filter.v.availability", "Availability", "LIST", values("available", listOf("In stock" to mapOf("available" to true), "Out of stock" to mapOf("available" to false))) {
                if (it == "In stock") "filter.v.availability.1" else "filter.v.availability.0"
            }),
            filter("filter.v.price", "Price", "PRICE_RANGE", listOf(mapOf(
                "id" to "filter.v.price", "label" to "Price", "count" to 0,
                "input" to toJson(mapOf("price" to mapOf("min" to 0, "max" to maxPrice))).toString(),
            ))),
            filter("filter.p.product_type", "Product type", "LIST", values("productType", all.map { it["productType"] as String }.distinct().sorted().map { it to mapOf("productType" to it) }) {
                "filter.p.product_type.$it"
            }),
            filter("filter.p.vendor", "Brand", "LIST", values("productVendor", all.map { it["vendor"] as String }.distinct().sorted().map { it to mapOf("productVendor" to it) }) {
                "filter.p.vendor.$it"
            }),
        ) + options.map { name ->
            val key = name.lowercase(Locale.ROOT)
            val entries = all.flatMap { p -> (p["options"] as List<Item>).filter { it["name"] == name }.flatMap { it["values"] as List<String> } }.distinct()
                .map { it to mapOf("variantOption" to mapOf("name" to key, "value" to it)) }
            filter("filter.v.option.$key", name, "LIST", values("option:$key", entries) { "filter.v.option.$key.$it" })
        }
    }

    // Carts: a cart keeps its lines' merchandise ids and quantities; what it costs is worked out
    // when it is read, in the currency of its buyer's country.

    private fun view(cart: Item): Item {
        val market = store.market(cart["countryCode"] as String?)
        val lines = (cart["lines"] as List<Item>).map { line ->
            val variant = store.node(line["merchandiseId"] as String)!!
            val plan = plans(variant).firstOrNull { it["id"] == line["sellingPlanId"] }
            val unit = store.money(planPrice(variant, plan), market)
            val total = BigDecimal(unit["amount"] as String).multiply(BigDecimal(line["quantity"] as Int))
            val compareAt = (variant["compareAtPrice"] as BigDecimal?) ?: (variant["price"] as BigDecimal).takeIf { plan != null }
            line + mapOf(
                "__typename" to "CartLine", "merchandise" to variant, "sellingPlanAllocation" to plan?.let { allocation(it, variant, market) },
                "cost" to mapOf(
                    "amountPerQuantity" to unit, "compareAtAmountPerQuantity" to compareAt?.let { store.money(it, market) },
                    "subtotalAmount" to amount(total, market), "totalAmount" to amount(total, market),
                ),
                "_total" to total,
            )
        }
        val subtotal = amount(lines.fold(BigDecimal.ZERO) { sum, line -> sum + line["_total"] as BigDecimal }, market)
        val customer = store.customer(cart["customerId"])
        // discountCodes is always empty, and totalTaxAmount and totalDutyAmount are always null.
        // The totals are the sum of the lines, with nothing added for tax.
        return cart + mapOf(
            "__typename" to "Cart", "lineViews" to lines, "totalQuantity" to lines.sumOf { it["quantity"] as Int },
            "checkoutUrl" to "https://${store.shop["domain"]}/cart/c/${cart["token"]}?key=${cart["key"]}",
            "discountCodes" to emptyList<Any>(),
            "buyerIdentity" to mapOf(
                "countryCode" to market["isoCode"], "customer" to customer,
                "email" to (cart["email"] ?: customer?.get("email")), "phone" to (cart["phone"] ?: customer?.get("phone")),
            ),
            "cost" to mapOf(
                "subtotalAmount" to subtotal, "totalAmount" to subtotal, "checkoutChargeAmount" to subtotal,
                "subtotalAmountEstimated" to false, "totalAmountEstimated" to false, "totalTaxAmount" to null, "totalDutyAmount" to null,
            ),
        )
    }

    private fun amount(value: BigDecimal, market: Item) = mapOf("amount" to Store.decimal(value), "currencyCode" to currency(market))

    private fun cartError(code: String, field: List<Any?>, message: String) =
        mapOf("code" to code, "field" to field.map { it.toString() }, "message" to message)

    private fun cartCreate(env: DataFetchingEnvironment): Item {
        val input = env.input("input")
        val token = UUID.randomUUID().toString().replace("-", "")
        val key = UUID.randomUUID().toString().replace("-", "").take(16)
        val cart: MutableMap<String, Any?> = linkedMapOf(
            "id" to gid("Cart", "c1-$token") + "?key=$key", "token" to "c1-$token", "key" to key, "lines" to emptyList<Item>(),
            "attributes" to (input["attributes"] ?: emptyList<Any>()), "note" to input["note"],
            "countryCode" to store.market(inContext(env, "country"))["isoCode"], "createdAt" to now(), "updatedAt" to now(),
        )
        val errors = identity(cart, input["buyerIdentity"] as Item? ?: emptyMap()) +
            addLines(cart, input["lines"] as List<Item>? ?: emptyList(), "input")
        if (errors.isNotEmpty()) return mapOf("cart" to null, "userErrors" to errors)
        store.carts[cart["id"] as String] = cart
        return mapOf("cart" to view(cart), "userErrors" to emptyList<Any>())
    }

    /** Runs a change on the cart of the cartId argument; a change that finds errors leaves the cart as it was. */
    private fun withCart(env: DataFetchingEnvironment, change: (MutableMap<String, Any?>) -> List<Item>): Item {
        val cart = store.carts[env.getArgument("cartId")]
            ?: return mapOf("cart" to null, "userErrors" to listOf(cartError("INVALID", listOf("cartId"), "The specified cart does not exist.")))
        val copy = LinkedHashMap(cart)
        val errors = change(copy)
        if (errors.isEmpty()) {
            copy["updatedAt"] = now()
            cart.putAll(copy)
        }
        return mapOf("cart" to view(cart), "userErrors" to errors)
    }

    private fun identity(cart: MutableMap<String, Any?>, input: Item): List<Item> {
        input["customerAccessToken"]?.let { token ->
            val customer = store.customerFor(token as String, "storefront")
                ?: return listOf(cartError("INVALID", listOf("buyerIdentity", "customerAccessToken"), "Customer access token is invalid"))
            cart["customerId"] = customer["id"]
        }
        input["countryCode"]?.let { cart["countryCode"] = it }
        input["email"]?.let { cart["email"] = it }
        input["phone"]?.let { cart["phone"] = it }
        return emptyList()
    }

    private fun newLine(input: Item, cart: Item) = mapOf(
        "id" to gid("CartLine", UUID.randomUUID()) + "?cart=${cart["token"]}", "merchandiseId" to input["merchandiseId"],
        "quantity" to input["quantity"], "attributes" to (input["attributes"] ?: emptyList<Any>()), "sellingPlanId" to input["sellingPlanId"],
    )

    /** Checks the merchandise and selling plan of line input i. */
    private fun merchandiseError(input: Item, i: Int, prefix: List<String>): Item? {
        val variant = typed(store.node(input["merchandiseId"] as String?), "ProductVariant")
            ?: return cartError("INVALID", prefix + listOf("lines", i, "merchandiseId"), "The merchandise with id ${input["merchandiseId"]} does not exist.")
        val plan = input["sellingPlanId"] ?: return null
        return if (plans(variant).none { it["id"] == plan }) {
            cartError("INVALID", prefix + listOf("lines", i, "sellingPlanId"), "The selling plan with id $plan does not exist for this merchandise.")
        } else null
    }

    /** The stock rule for every variant among the lines: none sold out, none above what is left. */
    private fun stockError(lines: List<Item>, variantId: Any?, field: List<Any?>): Item? {
        val variant = store.node(variantId as String)!!
        val stock = variant["stock"] as Long
        val wanted = lines.filter { it["merchandiseId"] == variantId }.sumOf { it["quantity"] as Int }
        val title = store.node(variant["productId"] as String)!!["title"]
        return when {
            wanted == 0 -> null
            stock == 0L -> cartError("MERCHANDISE_OUT_OF_STOCK", field, "The product '$title' is already sold out.")
            wanted > stock -> cartError("MERCHANDISE_NOT_ENOUGH_STOCK", field, "Only $stock of '$title' are left in stock.")
            else -> null
        }
    }

    private fun addLines(cart: MutableMap<String, Any?>, inputs: List<Item>, prefix: String? = null): List<Item> {
        val path = listOfNotNull(prefix)
        val lines = (cart["lines"] as List<Item>).toMutableList()
        inputs.forEachIndexed { i, input ->
            merchandiseError(input, i, path)?.let { return listOf(it) }
            if ((input["quantity"] as Int) <= 0) return listOf(cartError("INVALID", path + listOf("lines", i, "quantity"), "The quantity must be greater than 0."))
            val same = lines.indexOfFirst {
                it["merchandiseId"] == input["merchandiseId"] && it["sellingPlanId"] == input["sellingPlanId"] &&
                    it["attributes"] == (input["attributes"] ?: emptyList<Any>())
            }
            if (same >= 0) lines[same] = lines[same] + ("quantity" to (lines[same]["quantity"] as Int) + (input["quantity"] as Int))
            else lines += newLine(input, cart)
            stockError(lines, input["merchandiseId"], path + listOf("lines", i, "quantity"))?.let { return listOf(it) }
        }
        cart["lines"] = lines
        return emptyList()
    }

    private fun updateLines(cart: MutableMap<String, Any?>, inputs: List<Item>): List<Item> {
        val lines = (cart["lines"] as List<Item>).toMutableList()
        inputs.forEachIndexed { i, input ->
            val at = lines.indexOfFirst { it["id"] == input["id"] }
            if (at < 0) return listOf(cartError("INVALID_MERCHANDISE_LINE", listOf("lines", i, "id"), "The merchandise line with id ${input["id"]} does not exist."))
            val line = lines[at] + input.filterValues { it != null }.filterKeys { it != "id" }
            merchandiseError(line, i, emptyList())?.let { return listOf(it) }
            if ((line["quantity"] as Int) < 0) return listOf(cartError("LESS_THAN", listOf("lines", i, "quantity"), "The quantity must not be negative."))
            lines[at] = line
            stockError(lines, line["merchandiseId"], listOf("lines", i, "quantity"))?.let { return listOf(it) }
        }
        cart["lines"] = lines.filter { it["quantity"] != 0 }
        return emptyList()
    }

    private fun removeLines(cart: MutableMap<String, Any?>, ids: List<String>): List<Item> {
        val lines = cart["lines"] as List<Item>
        ids.forEachIndexed { i, id ->
            if (lines.none { it["id"] == id }) return listOf(cartError("INVALID_MERCHANDISE_LINE", listOf("lineIds", i), "The merchandise line with id $id does not exist."))
        }
        cart["lines"] = lines.filter { it["id"] !in ids }
        return emptyList()
    }

    // Classic customer accounts: email and password sign-in, tokens valid for 30 days.

    private fun customerError(code: String, field: List<String>?, message: String) = mapOf("code" to code, "field" to field, "message" to message)

    private fun customerPayload(key: String, value: Any?, errors: List<Item>, extra: Item = emptyMap()) =
        extra + mapOf(key to value.takeIf { errors.isEmpty() }, "customerUserErrors" to errors, "userErrors" to errors.map { it - "code" })

    private fun accessToken(customerId: Any?): Item {
        val token = store.issue("storefront", customerId, TOKEN_SECONDS)
        val expires = (store.tokens[token]!!["expiresAt"] as Long) / 1000
        return mapOf("accessToken" to token, "expiresAt" to java.time.Instant.ofEpochSecond(expires).toString())
    }

    private fun signIn(input: Item): Item {
        val customer = store.customers.firstOrNull {
            (it["email"] as String).equals(input["email"] as String, true) && it["password"] == input["password"]
        } ?: return customerPayload("customerAccessToken", null, listOf(customerError("UNIDENTIFIED_CUSTOMER", listOf("input"), "Unidentified customer")))
        return customerPayload("customerAccessToken", accessToken(customer["id"]), emptyList())
    }

    /** The rules for customer fields: a valid, unused email, a password of 5 or more, names without HTML. */
    private fun fieldErrors(input: Item, prefix: String, self: Item?): List<Item> = listOfNotNull(
        (input["email"] as String?)?.let { email ->
            when {
                !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email) -> customerError("INVALID", listOf(prefix, "email"), "Email is invalid")
                store.customers.any { it !== self && (it["email"] as String).equals(email, true) } ->
                    customerError("TAKEN", listOf(prefix, "email"), "Email has already been taken")
                else -> null
            }
        },
        (input["password"] as String?)?.takeIf { it.length < 5 }
            ?.let { customerError("TOO_SHORT", listOf(prefix, "password"), "Password is too short (minimum is 5 characters)") },
    ) + listOf("firstName", "lastName").mapNotNull { name ->
        (input[name] as String?)?.takeIf { '<' in it || '>' in it }
            ?.let { customerError("CONTAINS_HTML_TAGS", listOf(prefix, name), "${if (name == "firstName") "First" else "Last"} name contains HTML tags") }
    }

    private fun signUp(input: Item): Item {
        val errors = fieldErrors(input, "input", null)
        if (errors.isNotEmpty()) return customerPayload("customer", null, errors)
        val customer = linkedMapOf<String, Any?>(
            "id" to gid("Customer", store.nextId()), "firstName" to input["firstName"], "lastName" to input["lastName"],
            "email" to input["email"], "phone" to input["phone"], "password" to input["password"],
            "acceptsMarketing" to (input["acceptsMarketing"] ?: false), "createdAt" to now(), "updatedAt" to now(),
            "addresses" to ArrayList<Any?>(), "defaultAddressId" to null, "orders" to emptyList<Any>(),
        )
        store.customers += customer
        return customerPayload("customer", customer, emptyList())
    }

    private fun withCustomer(env: DataFetchingEnvironment, change: (MutableMap<String, Any?>) -> Item): Item {
        val customer = store.customerFor(env.getArgument("customerAccessToken"), "storefront")
            ?: return customerPayload("customer", null, listOf(customerError("TOKEN_INVALID", listOf("customerAccessToken"), "Customer access token is invalid")))
        return change(customer)
    }

    private fun update(customer: MutableMap<String, Any?>, input: Item): Item {
        val errors = fieldErrors(input, "customer", customer)
        if (errors.isNotEmpty()) return customerPayload("customer", null, errors, mapOf("customerAccessToken" to null))
        customer.putAll(input.filterKeys { it in CUSTOMER_FIELDS })
        customer["updatedAt"] = now()
        // A new password ends every session of the customer and starts a new one.
        val token = input["password"]?.let {
            store.tokens.values.removeIf { grant -> grant["kind"] == "storefront" && grant["customerId"] == customer["id"] }
            accessToken(customer["id"])
        }
        return customerPayload("customer", customer, emptyList(), mapOf("customerAccessToken" to token))
    }

    private fun addresses(customer: Item) = customer["addresses"] as MutableList<MutableMap<String, Any?>>

    private fun defaultAddressOf(customer: Item) = addresses(customer).firstOrNull { it["id"] == customer["defaultAddressId"] }

    // Only the country is checked, by code or English name. Shopify also checks other fields, such
    // as the zip, against the country.
    private fun addressErrors(input: Item): List<Item> = listOfNotNull(
        (input["country"] as String?)?.takeIf { Store.countryCode(it) == null }?.let { customerError("INVALID", listOf("address", "country"), "Country is not a valid country") },
    )

    private fun addAddress(customer: MutableMap<String, Any?>, input: Item): Item {
        val errors = addressErrors(input)
        if (errors.isNotEmpty()) return customerPayload("customerAddress", null, errors)
        val address = store.address(input, store.nextId())
        addresses(customer) += address
        if (customer["defaultAddressId"] == null) customer["defaultAddressId"] = address["id"]
        return customerPayload("customerAddress", address, emptyList())
    }

    private fun notFound(field: String) = listOf(customerError("NOT_FOUND", listOf(field), "Address does not exist"))

    private fun updateAddress(customer: MutableMap<String, Any?>, id: String?, input: Item): Item {
        val at = addresses(customer).indexOfFirst { it["id"] == id }
        val errors = if (at < 0) notFound("id") else addressErrors(input)
        if (errors.isNotEmpty()) return customerPayload("customerAddress", null, errors)
        val address = store.address(addresses(customer)[at] + input, id!!.substringAfterLast('/').substringBefore('?'))
        addresses(customer)[at] = address
        return customerPayload("customerAddress", address, emptyList())
    }

    private fun deleteAddress(customer: MutableMap<String, Any?>, id: String?): Item {
        if (!addresses(customer).removeIf { it["id"] == id }) return customerPayload("deletedCustomerAddressId", null, notFound("id"))
        if (customer["defaultAddressId"] == id) customer["defaultAddressId"] = addresses(customer).firstOrNull()?.get("id")
        return customerPayload("deletedCustomerAddressId", id, emptyList())
    }

    private fun defaultAddress(customer: MutableMap<String, Any?>, id: String?): Item {
        if (addresses(customer).none { it["id"] == id }) return customerPayload("customer", null, notFound("addressId"))
        customer["defaultAddressId"] = id
        return customerPayload("customer", customer, emptyList())
    }

    companion object {
        /**
         * Only API version 2024-07 is answered; a request to any other version path gets no reply
         * from this handler.
         */
        private val PATHS = setOf("/api/2024-07/graphql", "/api/2024-07/graphql.json")
        private const val TOKEN_SECONDS = 30L * 24 * 3600
        private val CUSTOMER_FIELDS = setOf("firstName", "lastName", "email", "phone", "password", "acceptsMarketing")

        fun displayName(customer: Item): String =
            listOfNotNull(customer["firstName"], customer["lastName"]).joinToString(" ").trim().ifEmpty { customer["email"].toString() }

        /** Orders by a Shopify OrderSortKeys value (reverse is the connection's). */
        fun sortedOrders(orders: List<Item>, key: String?): List<Item> = when (key) {
            "PROCESSED_AT", "CREATED_AT", "UPDATED_AT" -> orders.sortedBy { it["processedAt"] as String }
            "TOTAL_PRICE" -> orders.sortedBy { BigDecimal((it["totalPrice"] as Item)["amount"] as String) }
            "ID" -> orders.sortedBy { (it["id"] as String).substringAfterLast('/').toLong() }
            else -> orders
        }
    }
}
