/*
 * Serves each provider's host with a handler that first checks the request's credentials against
 * the client integrations. It then answers from the store's products and collections or from the
 * provider records in the store's state. The filter handlers share one path: a base list from a
 * collection or a word search is narrowed by the chosen values, sorted and paged, and each facet
 * is counted with its own choice left out. The loyalty handlers read and change one shared list of
 * members, so a redemption through any provider lowers the same points balance. The review
 * handlers filter one list of reviews by SKU and average the ratings.
 */
@file:Suppress("UNCHECKED_CAST")

package app.norsanor.standin

import app.norsanor.standin.Store.Companion.gid
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Duration
import java.time.Instant
import java.util.Base64
import java.util.UUID

private typealias Record = Map<String, Any?>

/**
 * Stands in for the integration providers that storelabcore calls, over the demo store's catalogue
 * and the providers' own records (providers.json): filters (Boost, Searchanise, Globo Smart
 * Filter), loyalty (Smile, LoyaltyLion, Yotpo, Stamped), reviews (REVIEWS.io, Stamped, Trustpilot)
 * and Infinite Options' option sets on the shop's app proxy. A provider takes the credentials that
 * some client's integrations (service.json) give it; others get 401, an unknown store 404.
 */
class Providers(private val store: Store) {

    /** The handler of each provider's host; [optionSets] answers on the shop's own host. */
    val hosts: Map<String, Handler> = mapOf(
        "services.mybcapps.com" to Handler(::boost),
        "searchserverapi.com" to Handler(::searchanise),
        "filter-eu.globo.io" to Handler(::smart),
        "api.smile.io" to Handler(::smile),
        "api.loyaltylion.com" to Handler(::loyaltyLion),
        "loyalty.yotpo.com" to Handler(::yotpo),
        "stamped.io" to Handler(::stamped),
        "api.reviews.io" to Handler(::reviewsIo),
        "api.trustpilot.com" to Handler(::trustpilot),
    )

    private val data get() = store.state["providers"] as Record
    private val loyalty get() = data["loyalty"] as Record
    private val members get() = loyalty["customers"] as List<MutableMap<String, Any?>>
    private val rewards get() = loyalty["rewards"] as List<Record>

    /** Whether some client's integrations give the provider [key] all these values. */
    private fun granted(key: String, vararg values: Pair<String, String?>) =
        (store.service["integrations"] as Map<String, Record>).values.any { integrations ->
            val settings = integrations[key] as Record? ?: return@any false
            values.all { (field, value) -> value != null && settings[field] == value }
        }

    private fun unauthorized() = json(401, mapOf("error" to "Unauthorized"))

    private fun notFound(what: String) = json(404, mapOf("error" to "$what not found"))

    // Filters

    /** A filter over the catalogue: the values a product has for it; price is a range over each product's lowest price. */
    private class Facet(val id: String, val title: String, val values: (Record) -> List<String>)

    /** One filter's answer: each value with the products that have it, or the range's bounds. */
    private class Counted(val facet: Facet, val counts: Map<String, Int>, val range: List<BigDecimal>?)

    private val facets = listOf(
        Facet("vendor", "Vendor") { listOf(it["vendor"] as String) },
        Facet("product_type", "Product type") { listOf(it["productType"] as String) },
        Facet("size", "Size") { p -> (p["options"] as List<Record>).filter { it["name"] == "Size" }.flatMap { it["values"] as List<String> } },
        Facet("price", "Price") { emptyList() },
    )

    private fun price(product: Record) = (product["variants"] as List<Record>).minOf { it["price"] as BigDecimal }

    private fun number(product: Record) = (product["id"] as String).substringAfterLast('/').toLong()

    private fun collection(id: String?) = store.collections.firstOrNull { it["id"] == gid("Collection", id) }
        ?.let { c -> (c["productIds"] as List<String>).map { store.node(it)!! } }.orEmpty()

    /** The products whose title, vendor, type, tags or description hold every word of the query. */
    private fun searched(query: String?) = store.products.filter { p ->
        val text = listOf(p["title"], p["vendor"], p["productType"], p["tags"], p["description"]).joinToString(" ").lowercase()
        query.orEmpty().lowercase().split(' ').filter { it.isNotBlank() }.all { it in text }
    }

    /**
     * The products of [base] that every chosen filter but [except] keeps: any chosen value of a
     * filter, and for price a "from:to" (or "from,to") range.
     */
    private fun narrow(base: List<Record>, chosen: Map<String, List<String>>, except: String? = null) = base.filter { p ->
        chosen.all { (id, values) ->
            id == except || values.isEmpty() || if (id == "price") values.all { range ->
                val (from, to) = range.split(':', ',').map(::BigDecimal)
                price(p) in from..to
            } else facets.first { it.id == id }.values(p).any { it in values }
        }
    }

    /** Each filter counted over the products that the other filters keep, so a filter's own choice keeps its other values. */
    private fun counted(base: List<Record>, chosen: Map<String, List<String>>) = facets.map { facet ->
        val left = narrow(base, chosen, except = facet.id)
        if (facet.id == "price") Counted(facet, mapOf("" to left.size), left.map(::price).takeIf { it.isNotEmpty() }?.let { listOf(it.min(), it.max()) })
        else Counted(facet, left.flatMap(facet.values).groupingBy { it }.eachCount(), null)
    }.filter { it.counts.values.sum() > 0 }

    /** created (or created-descending), best-selling, price-ascending or price-descending; relevance and manual keep the collection's order. */
    private fun sorted(products: List<Record>, key: String?) = when (key) {
        "created", "created-descending" -> products.sortedByDescending { it["createdAt"] as String }
        "best-selling" -> products.sortedBy { it["bestSelling"] as Long }
        "price-ascending" -> products.sortedBy(::price)
        "price-descending" -> products.sortedByDescending(::price)
        else -> products
    }

    /** Boost: GET /bc-sf-filter/filter (collection_scope) and /bc-sf-filter/search (q), options as {filterOptionId}[]. */
    private fun boost(r: Request): Reply? {
        val base = when (r.path) {
            "/bc-sf-filter/filter" -> collection(r.query["collection_scope"])
            "/bc-sf-filter/search" -> searched(r.query["q"])
            else -> return null
        }
        if (!granted("boost_filters", "shop_domain" to r.query["shop"])) return notFound("Shop")
        val chosen = facets.associate { it.id to r.values("pf_${it.id}[]") }
        val found = sorted(narrow(base, chosen), r.query["sort"])
        val page = r.query["page"]?.toInt() ?: 1
        val limit = r.query["limit"]?.toInt() ?: 24
        return json(200, mapOf(
            "total_product" to found.size,
            "total_collection" to if (r.path.endsWith("search")) store.collections.count { c -> base.any { it["id"] in (c["productIds"] as List<*>) } } else 0,
            "total_page" to (found.size + limit - 1) / limit,
            "from_cache" to false,
            "products" to found.drop((page - 1) * limit).take(limit).map { mapOf("id" to number(it), "title" to it["title"], "handle" to it["handle"]) },
            "filter" to mapOf("options" to counted(base, chosen).mapIndexed { i, c ->
                mapOf(
                    "filterOptionId" to "pf_${c.facet.id}", "displayType" to if (c.range != null) "range" else "list",
                    "filterType" to c.facet.id, "label" to c.facet.title, "position" to i,
                    "selectType" to if (c.range != null) null else "multiple", "valueType" to if (c.range != null) null else "all",
                    "status" to "active",
                    "values" to (c.range?.let { mapOf("min" to it[0], "max" to it[1]) }
                        ?: c.counts.map { (value, count) -> mapOf("key" to value, "label" to value, "doc_count" to count) }),
                )
            }),
        ))
    }

    /** Searchanise: GET /getresults, the collection as restrictBy[collection_ids], options as restrictBy[attribute]=a|b. */
    private fun searchanise(r: Request): Reply? {
        if (r.path != "/getresults") return null
        if (!granted("searchanise_filters", "api_key" to r.query["apiKey"])) return unauthorized()
        val base = r.query["restrictBy[collection_ids]"]?.let(::collection) ?: searched(r.query["q"])
        val chosen = facets.associate { it.id to r.query["restrictBy[${it.id}]"]?.split('|').orEmpty() }
        val sort = when (r.query["sortBy"]) {
            "created" -> "created"
            "sales_amount" -> "best-selling"
            "price" -> if (r.query["sortOrder"] == "asc") "price-ascending" else "price-descending"
            else -> null
        }
        val found = sorted(narrow(base, chosen), sort)
        val start = r.query["startIndex"]?.toInt() ?: 0
        val max = r.query["maxResults"]?.toInt() ?: 10
        return json(200, mapOf(
            "totalItems" to found.size, "startIndex" to start, "itemsPerPage" to max,
            "items" to found.drop(start).take(max).map { mapOf("product_id" to number(it), "title" to it["title"], "link" to it["onlineStoreUrl"]) },
            "facets" to counted(base, chosen).map { c ->
                mapOf(
                    "attribute" to c.facet.id, "title" to c.facet.title, "type" to if (c.range != null) "slider" else "select",
                    "buckets" to (c.range?.let { listOf(mapOf("value" to "${it[0]},${it[1]}", "count" to c.counts[""], "from" to it[0], "to" to it[1])) }
                        ?: c.counts.map { (value, count) -> mapOf("value" to value, "title" to value, "count" to count) }),
                )
            },
        ))
    }

    /**
     * Globo Smart Filter: GET /filter, collection 0 for a search, options as filter[id][]. Globo picks
     * the page size; this one is small so that the demo catalogue pages.
     */
    private fun smart(r: Request): Reply? {
        if (r.path != "/filter") return null
        val zone = r.header("Host")?.substringBefore('.')?.removePrefix("filter-")
        if (!granted("smart_filters", "shop_domain" to r.query["shop"], "filter_id" to r.query["filter_id"], "filter_zone" to zone)) return unauthorized()
        val base = if (r.query["collection"] == "0") searched(r.query["q"]) else collection(r.query["collection"])
        val chosen = facets.associate { it.id to r.values("filter[${it.id}][]") }
        val found = sorted(narrow(base, chosen), r.query["sort_by"])
        val page = r.query["page"]?.toInt() ?: 1
        return json(200, mapOf(
            "filters" to counted(base, chosen).map { c ->
                mapOf(
                    "id" to c.facet.id, "label" to c.facet.title, "displayType" to if (c.range != null) "range" else "checkbox",
                    "values" to (c.range?.let { mapOf("min" to it[0], "max" to it[1]) }
                        ?: c.counts.map { (value, count) -> mapOf("value" to value, "label" to value, "count" to count) }),
                )
            },
            "products" to found.drop((page - 1) * SMART_PAGE).take(SMART_PAGE).map { mapOf("id" to number(it)) },
            "pagination" to mapOf("hasMorePages" to (page * SMART_PAGE < found.size), "currentPage" to page, "total" to found.size),
        ))
    }

    // Loyalty: one programme (providers.json), each provider in its own shape.

    private fun member(email: String?) = members.firstOrNull { it["email"].toString().equals(email, ignoreCase = true) }

    private fun memberById(id: Any?) = members.firstOrNull { it["id"].toString() == id.toString() }

    private fun reward(id: Any?) = rewards.firstOrNull { it["id"].toString() == id.toString() }

    /** Spends the reward's points and gives [answer] a fresh coupon code; 422 when the customer has too few points. */
    private fun redeem(customer: MutableMap<String, Any?>?, reward: Record?, answer: (String) -> Any?): Reply {
        customer ?: return notFound("Customer")
        reward ?: return notFound("Reward")
        val points = customer["points"] as Long
        val cost = reward["points"] as Long
        if (points < cost) return json(422, mapOf("error" to "Not enough points: the reward costs $cost and the customer has $points"))
        customer["points"] = points - cost
        // The coupon is only a string made of the reward's code and a random suffix. The real
        // loyalty services create a discount that the shop accepts, which nothing here does.
        return json(200, answer("${reward["code"]}-${UUID.randomUUID().toString().take(8).uppercase()}"))
    }

    private fun Request.bearer() = header("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")

    private fun Request.basic(): List<String?> = header("Authorization")?.takeIf { it.startsWith("Basic ") }
        ?.let { String(Base64.getDecoder().decode(it.removePrefix("Basic "))).split(':', limit = 2) }.orEmpty() + listOf(null, null)

    /** Smile (/v1): customers, points_products and their purchase, with the private key as bearer token. */
    private fun smile(r: Request): Reply? {
        if (!granted("smile_io_loyalty", "private_api_key" to r.bearer())) return unauthorized()
        val path = r.path.removePrefix("/v1/").split('/')
        return when {
            r.method == "GET" && path == listOf("customers") -> json(200, mapOf("customers" to listOfNotNull(member(r.query["email"])).map {
                mapOf(
                    "id" to it["id"], "first_name" to it["firstName"], "last_name" to it["lastName"], "email" to it["email"],
                    "points_balance" to it["points"], "referral_url" to it["referralUrl"], "state" to "member",
                )
            }))
            r.method == "GET" && path == listOf("points_products") -> json(200, mapOf("points_products" to rewards.map {
                mapOf(
                    "id" to it["id"], "exchange_type" to "fixed", "points_price" to it["points"], "exchange_description" to "${it["points"]} Points",
                    "reward" to mapOf("name" to it["title"], "description" to it["description"]),
                )
            }))
            r.method == "POST" && path.size == 3 && path[0] == "points_products" && path[2] == "purchase" ->
                redeem(memberById(r.fields["customer_id"]), reward(path[1])) { code ->
                    mapOf("points_purchase" to mapOf("points_product_id" to path[1].toLong(), "reward_fulfillment" to mapOf("code" to code)))
                }
            else -> null
        }
    }

    /** LoyaltyLion (/v2): customers by email, then by merchant id; the OAuth token as bearer, else token and secret as Basic. */
    private fun loyaltyLion(r: Request): Reply? {
        val (token, secret) = r.basic()
        val bearer = r.bearer()?.takeIf { it.isNotEmpty() }
        if (!granted("loyaltylion", "oauth_access_token" to bearer) && !granted("loyaltylion", "token" to token, "secret" to secret)) return unauthorized()
        val path = r.path.removePrefix("/v2/").split('/')
        if (r.method == "GET" && path == listOf("customers")) return json(200, mapOf("customers" to listOfNotNull(member(r.query["email"])).map {
            mapOf(
                "merchant_id" to it["id"].toString(), "email" to it["email"], "points_approved" to it["points"], "points_pending" to 0,
                "referral_url" to it["referralUrl"], "properties" to mapOf("first_name" to it["firstName"], "last_name" to it["lastName"]),
            )
        }))
        if (path.size != 3 || path[0] != "customers") return null
        val customer = memberById(path[1]) ?: return notFound("Customer")
        return when (r.method to path[2]) {
            "GET" to "available_rewards" -> json(200, mapOf("rewards" to rewards.map {
                mapOf("id" to it["id"], "title" to it["title"], "description" to it["description"], "kind" to it["kind"], "point_cost" to it["points"])
            }))
            "POST" to "claimed_rewards" -> redeem(customer, reward((r.fields["reward_id"] as Number?)?.toLong())) { code ->
                mapOf("claimed_reward" to mapOf("reward_id" to r.fields["reward_id"], "redeemable" to mapOf("code" to code)))
            }
            else -> null
        }
    }

    /** Yotpo (/api/v2): a customer by email, redemption_options and redemptions, with the x-guid and x-api-key headers. */
    private fun yotpo(r: Request): Reply? {
        if (!granted("yotpo_loyalty", "guId" to r.header("x-guid"), "api_key" to r.header("x-api-key"))) return unauthorized()
        return when (r.method to r.path) {
            "GET" to "/api/v2/customers" -> member(r.query["customer_email"])?.let {
                json(200, mapOf(
                    "email" to it["email"], "first_name" to it["firstName"], "last_name" to it["lastName"],
                    "points_balance" to it["points"], "referral_link" to it["referralUrl"],
                ))
            } ?: notFound("Customer")
            "GET" to "/api/v2/redemption_options" -> json(200, rewards.map {
                mapOf("id" to it["id"], "name" to it["title"], "description" to it["description"], "cost_text" to "${it["points"]} Points", "amount" to it["points"])
            })
            "POST" to "/api/v2/redemptions" -> redeem(member(r.fields["customer_email"] as String?), reward(r.fields["redemption_option_id"])) { code ->
                mapOf("redemption_option_id" to r.fields["redemption_option_id"], "reward_text" to code)
            }
            else -> null
        }
    }

    /** Stamped: loyalty under /api/v2/{store hash} with the keys as Basic credentials, and the reviews widget under /api/widget. */
    private fun stamped(r: Request): Reply? {
        if (r.path.startsWith("/api/widget/")) return stampedReviews(r)
        val path = r.path.removePrefix("/api/v2/").split('/')
        if (path.size < 3 || path[1] != "loyalty") return null
        val (public, private) = r.basic()
        if (!granted("stamped_loyalty", "store_hash" to path[0], "public_api_key" to public, "private_api_key" to private)) return unauthorized()
        return when (r.method to path.drop(2).joinToString("/")) {
            "GET" to "customers" -> member(r.query["email"])?.let {
                json(200, mapOf(
                    "customerId" to it["id"].toString(), "email" to it["email"], "firstName" to it["firstName"], "lastName" to it["lastName"],
                    "points" to it["points"], "referralUrl" to it["referralUrl"],
                ))
            } ?: notFound("Customer")
            "GET" to "rewards" -> json(200, rewards.map { mapOf("id" to it["id"].toString(), "title" to it["title"], "description" to it["description"], "points" to it["points"]) })
            "POST" to "rewards/redeem" -> redeem(memberById(r.fields["customerId"]), reward(r.fields["ruleCorrelationId"])) { code ->
                mapOf("customerId" to r.fields["customerId"], "ruleCorrelationId" to r.fields["ruleCorrelationId"], "reference" to mapOf("code" to code))
            }
            else -> null
        }
    }

    // Reviews: stored by SKU (providers.json), averaged here.

    private val reviews get() = data["reviews"] as List<Record>

    private fun reviewsOf(sku: String?) = reviews.filter { it["sku"] == sku }

    /** The reviews of any of the product's SKUs. */
    private fun reviewsOfProduct(productId: Any?): List<Record> {
        val skus = (store.node(gid("Product", productId))?.get("variants") as List<Record>?).orEmpty().map { it["sku"] }
        return reviews.filter { it["sku"] in skus }
    }

    private fun average(found: List<Record>): BigDecimal =
        if (found.isEmpty()) BigDecimal.ZERO else BigDecimal(found.sumOf { it["rating"] as Long }).divide(BigDecimal(found.size), 1, RoundingMode.HALF_UP)

    private fun ago(date: Any?): String {
        val days = Duration.between(Instant.parse(date as String), Instant.now()).toDays()
        val (n, unit) = when {
            days >= 365 -> days / 365 to "year"
            days >= 30 -> days / 30 to "month"
            else -> days to "day"
        }
        return "$n $unit${if (n == 1L) "" else "s"} ago"
    }

    /** REVIEWS.io: rating-batch for SKUs joined with ";" (those with reviews) and one SKU's reviews, by store name. */
    private fun reviewsIo(r: Request): Reply? {
        if (r.method != "GET" || r.path !in listOf("/product/rating-batch", "/product/review")) return null
        if (!granted("review_io", "store" to r.query["store"])) return notFound("Store")
        if (r.path == "/product/rating-batch") {
            return json(200, r.query["sku"].orEmpty().split(';').map { it to reviewsOf(it) }.filter { it.second.isNotEmpty() }.map { (sku, found) ->
                mapOf("sku" to sku, "average_rating" to average(found), "num_ratings" to found.size)
            })
        }
        val found = reviewsOf(r.query["sku"])
        return json(200, mapOf(
            "reviews" to found.map {
                mapOf(
                    "product_review_id" to it["id"], "date_created" to it["date"], "rating" to it["rating"], "title" to it["title"],
                    "comments" to it["body"], "author" to mapOf("name" to it["author"], "location" to it["location"]),
                    "sku" to it["sku"], "time_ago" to ago(it["date"]),
                )
            },
            "average_rating" to average(found).toPlainString(), "count" to found.size,
        ))
    }

    /** Stamped's widget: POST badges for product ids, GET one product's reviews, by public key and store URL. */
    private fun stampedReviews(r: Request): Reply? {
        val fields = if (r.method == "POST") r.fields else r.query
        if (!granted("stamped_reviews", "public_api_key" to fields["apiKey"] as String?, "store_url" to fields["storeUrl"] as String?)) return unauthorized()
        return when (r.method to r.path) {
            "POST" to "/api/widget/badges" -> json(200, (fields["productIds"] as List<Record>).map {
                val found = reviewsOfProduct(it["productId"])
                mapOf("productId" to it["productId"], "rating" to average(found), "count" to found.size)
            })
            "GET" to "/api/widget/reviews" -> json(200, mapOf("data" to reviewsOfProduct(r.query["productId"]).map {
                mapOf(
                    "id" to it["id"], "author" to it["author"], "dateCreated" to it["date"], "location" to it["location"],
                    "productSKU" to it["sku"], "reviewDate" to it["date"], "reviewMessage" to it["body"], "reviewRating" to it["rating"],
                    "reviewTitle" to it["title"], "reviewVerifiedType" to if (it["verified"] == true) 1 else 0,
                )
            }))
            else -> null
        }
    }

    /** Trustpilot product reviews: a summary and the reviews of one SKU under a business unit, with the apikey header. */
    private fun trustpilot(r: Request): Reply? {
        val prefix = "/v1/product-reviews/business-units/"
        val path = r.path.removePrefix(prefix).split('/')
        if (r.method != "GET" || !r.path.startsWith(prefix) || path.size > 2 || path.getOrNull(1) !in listOf(null, "reviews")) return null
        if (!granted("trustPilot_reviews", "api_key" to r.header("apikey"))) return unauthorized()
        if (!granted("trustPilot_reviews", "api_key" to r.header("apikey"), "business_unit_id" to path[0])) return notFound("Business unit")
        val found = reviewsOf(r.query["sku"])
        return if (path.size == 1) json(200, mapOf("starsAverage" to average(found), "numberOfReviews" to mapOf("total" to found.size)))
        else json(200, mapOf("productReviews" to found.map {
            mapOf("id" to it["id"].toString(), "stars" to it["rating"], "content" to it["body"], "createdAt" to it["date"], "consumer" to mapOf("displayName" to it["author"]))
        }))
    }

    // Infinite Options

    /**
     * GET /apps/customizery/option-sets.json on the shop's app proxy: the option sets with every
     * input setting filled in and each value's variant read from the catalogue.
     */
    fun optionSets(r: Request): Reply? {
        if (r.method != "GET" || r.path != "/apps/customizery/option-sets.json") return null
        if (!granted("infinite_options", "shop_domain" to r.query["shop"])) return notFound("Shop")
        return json(200, (data["optionSets"] as List<Record>).map { set ->
            set + ("inputs" to (set["inputs"] as List<Record>).map { input ->
                INPUT + input + ("values" to (input["values"] as List<Record>?)?.map { value ->
                    mapOf(
                        "label" to value["label"],
                        "swatch" to value["swatch"]?.let { mapOf("type" to "color", "value" to it) },
                        "variant" to value["variant"]?.let { variant(it) },
                    )
                })
            })
        })
    }

    private fun variant(id: Any?): Record {
        val variant = store.node(gid("ProductVariant", id))!!
        val product = store.node(variant["productId"] as String)!!
        return mapOf(
            "handle" to product["handle"], "id" to number(product), "price" to (variant["price"] as BigDecimal).setScale(2).toPlainString(),
            "title" to product["title"], "variantId" to id, "variantTitle" to variant["title"],
        )
    }

    private companion object {
        const val SMART_PAGE = 4

        /** The settings of an input that providers.json leaves out. */
        val INPUT = mapOf(
            "class" to "", "conditional" to mapOf("type" to "show", "logic" to "all", "rules" to null), "default" to "",
            "help_text" to "", "help_text_display" to "tooltip", "maxlength" to "", "multi" to false, "placeholder" to "",
            "required" to false, "stub" to false, "values" to null, "valuesmax" to "", "valuesmin" to "",
        )
    }
}
