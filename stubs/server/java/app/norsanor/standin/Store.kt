@file:Suppress("UNCHECKED_CAST")

package app.norsanor.standin

import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.UUID

/**
 * Stands in for the databases behind the demo store, the maker's service and the integration
 * providers: the files of stubs/server/data loaded into plain JDK values (maps, lists, strings,
 * numbers), so that code on any class loader can read them, and what the app's calls change in
 * them. Every request holds
 * the lock of [state].
 */
class Store(val dir: File) {

    val state: MutableMap<String, Any?> = LinkedHashMap()

    init {
        state["reset"] = Runnable { synchronized(state) { load() } }
        load()
    }

    val service get() = state["service"] as Map<String, Any?>
    val shop get() = state["shop"] as Map<String, Any?>
    val markets get() = state["markets"] as List<Map<String, Any?>>
    val products get() = state["products"] as List<Map<String, Any?>>
    val collections get() = state["collections"] as List<Map<String, Any?>>
    val blogs get() = state["blogs"] as List<Map<String, Any?>>
    val pages get() = state["pages"] as List<Map<String, Any?>>
    val customers get() = state["customers"] as MutableList<MutableMap<String, Any?>>
    val carts get() = state["carts"] as MutableMap<String, MutableMap<String, Any?>>
    val tokens get() = state["tokens"] as MutableMap<String, Map<String, Any?>>
    val codes get() = state["codes"] as MutableMap<String, Any?>
    val activity get() = state["activity"] as MutableList<Any?>
    val subscriptions get() = state["subscriptions"] as MutableList<Any?>
    private val nodes get() = state["nodes"] as Map<String, Map<String, Any?>>

    fun node(id: String?): Map<String, Any?>? = nodes[id]

    /** The market of a country code, else the shop's own (the first). */
    fun market(country: String?): Map<String, Any?> = markets.firstOrNull { it["isoCode"] == country } ?: markets.first()

    /** An amount of the shop's currency, in the market's currency. */
    fun money(amount: BigDecimal, market: Map<String, Any?>): Map<String, Any?> = mapOf(
        "amount" to decimal(amount.multiply(BigDecimal(market["rate"].toString())).setScale(2, RoundingMode.HALF_UP)),
        "currencyCode" to (market["currency"] as Map<*, *>)["isoCode"],
    )

    fun customer(id: Any?) = customers.firstOrNull { it["id"] == id }

    /** The customer of a token of the given kind that has not expired. */
    fun customerFor(token: String?, kind: String): MutableMap<String, Any?>? {
        val grant = tokens[token] ?: return null
        if (grant["kind"] != kind || (grant["expiresAt"] as Long) < System.currentTimeMillis()) return null
        return customer(grant["customerId"])
    }

    /** Issues a token of a kind for a customer, valid for the given seconds. */
    fun issue(kind: String, customerId: Any?, seconds: Long, prefix: String = ""): String {
        val token = prefix + UUID.randomUUID().toString().replace("-", "")
        tokens[token] = mapOf("kind" to kind, "customerId" to customerId, "expiresAt" to System.currentTimeMillis() + seconds * 1000)
        return token
    }

    fun nextId(): Long = ((state["nextId"] as Long) + 1).also { state["nextId"] = it }

    private fun read(name: String) = fromJson(File(dir, name).readText()) as Map<String, Any?>

    private fun load() {
        val catalogue = read("catalogue.json")
        val people = read("customers.json")
        state["service"] = read("service.json")
        state["providers"] = read("providers.json")
        state["push"] = read("push.json")
        state["shop"] = catalogue["shop"]
        state["markets"] = catalogue["markets"]
        val domain = shop["domain"]
        val images = catalogue["images"] as String
        val collections = (catalogue["collections"] as List<Map<String, Any?>>).map { c ->
            c + mapOf(
                "__typename" to "Collection", "id" to gid("Collection", c["id"]),
                "descriptionHtml" to "<p>${c["description"]}</p>", "image" to image(images, c["image"], "CollectionImage/${c["id"]}"),
                "onlineStoreUrl" to "https://$domain/collections/${c["handle"]}",
                "productIds" to (c["products"] as List<*>).map { gid("Product", it) },
            )
        }
        val products = (catalogue["products"] as List<Map<String, Any?>>).map { product(it, images, domain, collections) }
        val blogs = (catalogue["blogs"] as List<Map<String, Any?>>).map { b ->
            val id = gid("Blog", b["id"])
            b + mapOf(
                "__typename" to "Blog", "id" to id, "onlineStoreUrl" to "https://$domain/blogs/${b["handle"]}",
                "articles" to (b["articles"] as List<Map<String, Any?>>).map { a ->
                    a + mapOf(
                        "__typename" to "Article", "id" to gid("Article", a["id"]), "blogId" to id,
                        "image" to image(images, a["image"], "ArticleImage/${a["id"]}"), "authorV2" to mapOf("name" to a["author"]),
                        "onlineStoreUrl" to "https://$domain/blogs/${b["handle"]}/${a["handle"]}",
                    )
                },
            )
        }
        val pages = (catalogue["pages"] as List<Map<String, Any?>>).map { p ->
            p + mapOf("__typename" to "Page", "id" to gid("Page", p["id"]), "onlineStoreUrl" to "https://$domain/pages/${p["handle"]}")
        }
        state["collections"] = collections
        state["products"] = products
        state["blogs"] = blogs
        state["pages"] = pages
        val all = collections + products + products.flatMap { it["variants"] as List<Map<String, Any?>> } +
            products.flatMap { it["media"] as List<Map<String, Any?>> } + blogs + pages +
            blogs.flatMap { it["articles"] as List<Map<String, Any?>> }
        state["nodes"] = all.associateBy { it["id"] as String }
        state["customers"] = (people["customers"] as List<Map<String, Any?>>).mapTo(ArrayList()) { customer(it) }
        state["nextId"] = 100000L
        state["carts"] = LinkedHashMap<String, Any?>()
        state["tokens"] = LinkedHashMap<String, Any?>()
        state["codes"] = LinkedHashMap<String, Any?>()
        state["activity"] = ArrayList<Any?>()
        state["subscriptions"] = ArrayList<Any?>()
    }

    private fun product(p: Map<String, Any?>, images: String, domain: Any?, collections: List<Map<String, Any?>>): Map<String, Any?> {
        val id = gid("Product", p["id"])
        val pictures = (p["images"] as List<*>).mapIndexed { i, name -> image(images, name, "ProductImage/${p["id"]}$i")!! }
        val options = p["options"] as List<Map<String, Any?>>
        val variants = (p["variants"] as List<Map<String, Any?>>).map { v ->
            val values = v["options"] as List<*>
            // Each variant gets a fixed null barcode, requiresShipping true and weightUnit
            // KILOGRAMS. Shopify gives every variant its own values for these.
            mapOf(
                "__typename" to "ProductVariant", "id" to gid("ProductVariant", v["id"]), "productId" to id,
                "title" to values.joinToString(" / "), "sku" to v["sku"], "barcode" to null,
                "price" to BigDecimal(v["price"] as String), "compareAtPrice" to (v["compareAtPrice"] as String?)?.let(::BigDecimal),
                "stock" to v["stock"], "requiresShipping" to true, "weight" to v["weight"], "weightUnit" to "KILOGRAMS",
                "selectedOptions" to options.mapIndexed { i, o -> mapOf("name" to o["name"], "value" to values[i]) },
                "image" to pictures.getOrNull(((v["image"] as Long?) ?: 0L).toInt()),
            )
        }
        // A video gets a single mp4 source at a fixed 1280 by 720. Shopify lists several sources
        // for a video, in more than one format and size.
        val media = pictures.map { picture ->
            mapOf(
                "__typename" to "MediaImage", "id" to (picture["id"] as String).replace("ProductImage", "MediaImage"),
                "mediaContentType" to "IMAGE", "alt" to picture["altText"], "image" to picture, "previewImage" to picture,
            )
        } + listOfNotNull(p["video"]).map { name ->
            mapOf(
                "__typename" to "Video", "id" to gid("Video", p["id"]), "mediaContentType" to "VIDEO", "alt" to p["title"],
                "previewImage" to pictures.first(), "sources" to listOf(
                    mapOf("url" to "https://cdn.shopify.com/videos/c/o/v/$name", "mimeType" to "video/mp4", "format" to "mp4", "width" to 1280, "height" to 720)
                ),
            )
        }
        val groups = (p["sellingPlanGroups"] as List<Map<String, Any?>>?).orEmpty().map { g ->
            g + mapOf("sellingPlans" to (g["sellingPlans"] as List<Map<String, Any?>>).map { plan ->
                plan + mapOf(
                    "id" to gid("SellingPlan", plan["id"]),
                    "options" to (g["options"] as List<Map<String, Any?>>).mapIndexed { i, o ->
                        mapOf("name" to o["name"], "value" to (plan["options"] as List<*>)[i])
                    },
                    "priceAdjustments" to listOf(mapOf("orderCount" to null, "adjustmentValue" to mapOf(
                        "__typename" to "SellingPlanPercentagePriceAdjustment", "adjustmentPercentage" to plan["percentage"],
                    ))),
                )
            })
        }
        // updatedAt and publishedAt both copy createdAt, while Shopify keeps the three apart.
        return p + mapOf(
            "__typename" to "Product", "id" to id, "descriptionHtml" to "<p>${p["description"]}</p>",
            "onlineStoreUrl" to "https://$domain/products/${p["handle"]}", "updatedAt" to p["createdAt"], "publishedAt" to p["createdAt"],
            "requiresSellingPlan" to (p["requiresSellingPlan"] ?: false), "images" to pictures, "media" to media,
            "variants" to variants, "sellingPlanGroups" to groups,
            "metafields" to (p["metafields"] as List<Map<String, Any?>>?).orEmpty().mapIndexed { i, m ->
                m + mapOf("id" to gid("Metafield", "${p["id"]}$i"), "type" to "single_line_text_field")
            },
            "options" to options.mapIndexed { i, o ->
                o + mapOf("id" to gid("ProductOption", "${p["id"]}$i"), "optionValues" to (o["values"] as List<*>).map { mapOf("name" to it) })
            },
            "collectionIds" to collections.filter { id in (it["productIds"] as List<*>) }.map { it["id"] },
        )
    }

    private fun customer(c: Map<String, Any?>): MutableMap<String, Any?> {
        val id = gid("Customer", c["id"])
        val addresses = (c["addresses"] as List<Map<String, Any?>>).mapTo(ArrayList()) { address(it, it["id"]) }
        val orders = (c["orders"] as List<Map<String, Any?>>).map { order(it, c, addresses.first()) }
        return LinkedHashMap(c + mapOf(
            "id" to id, "updatedAt" to c["createdAt"], "addresses" to addresses,
            "defaultAddressId" to gid("MailingAddress", c["defaultAddress"]) + ADDRESS, "orders" to orders,
        ))
    }

    /** A MailingAddress from its input fields. */
    fun address(input: Map<String, Any?>, number: Any?): MutableMap<String, Any?> {
        val a = LinkedHashMap(input.filterKeys { it in ADDRESS_FIELDS })
        a["id"] = gid("MailingAddress", number) + ADDRESS
        a["name"] = listOfNotNull(a["firstName"], a["lastName"]).joinToString(" ")
        a["countryCodeV2"] = countryCode(a["country"] as String?)
        return a
    }

    private fun order(o: Map<String, Any?>, c: Map<String, Any?>, address: Map<String, Any?>): Map<String, Any?> {
        val gbp = markets.first()
        val lines = (o["lines"] as List<List<Any?>>).mapIndexed { i, (variantId, quantity) ->
            val variant = node(gid("ProductVariant", variantId))!!
            val product = node(variant["productId"] as String)!!
            val total = (variant["price"] as BigDecimal).multiply(BigDecimal(quantity as Long))
            mapOf(
                "id" to gid("LineItem", "${o["id"]}$i"), "title" to product["title"], "name" to "${product["title"]} - ${variant["title"]}", "quantity" to quantity,
                "currentQuantity" to quantity, "variantId" to variant["id"], "productId" to product["id"],
                "originalTotalPrice" to money(total, gbp), "discountedTotalPrice" to money(total, gbp), "customAttributes" to emptyList<Any>(),
                "_total" to total,
            )
        }
        val subtotal = lines.fold(BigDecimal.ZERO) { sum, line -> sum + line["_total"] as BigDecimal }
        val shipping = BigDecimal(o["shipping"] as String)
        // UK prices include 20% VAT.
        val tax = subtotal.multiply(BigDecimal(20)).divide(BigDecimal(120), 2, RoundingMode.HALF_UP)
        val number = o["number"]
        val status = "https://${shop["domain"]}/${shop["shopId"]}/orders/${UUID.nameUUIDFromBytes("$number".toByteArray()).toString().replace("-", "")}/authenticate"
        // totalRefunded is always zero and edited is always false, whatever the order. Shopify
        // reports the order's own refunds and edits.
        return mapOf(
            "__typename" to "Order", "id" to gid("Order", o["id"]), "name" to "#$number", "orderNumber" to number, "number" to number,
            "email" to c["email"], "phone" to c["phone"], "processedAt" to o["processedAt"], "createdAt" to o["processedAt"],
            "cancelReason" to o["cancelReason"], "canceledAt" to o["cancelledAt"], "cancelledAt" to o["cancelledAt"],
            "fulfillmentStatus" to o["fulfillment"], "financialStatus" to o["financial"], "statusUrl" to status, "statusPageUrl" to status,
            "currencyCode" to "GBP", "subtotalPrice" to money(subtotal, gbp), "subtotal" to money(subtotal, gbp),
            "totalShippingPrice" to money(shipping, gbp), "totalShipping" to money(shipping, gbp), "totalTax" to money(tax, gbp),
            "totalPrice" to money(subtotal + shipping, gbp), "totalRefunded" to money(BigDecimal.ZERO, gbp),
            "edited" to false, "shippingAddress" to address, "lineItems" to lines,
        )
    }

    /**
     * Every image is reported as 1200 by 1600 with a null altText, whatever the file is. Shopify
     * gives each image its own size.
     */
    private fun image(base: String, name: Any?, id: String) = name?.let {
        mapOf("id" to "gid://shopify/$id", "url" to "$base$it?v=1700000000", "altText" to null, "width" to 1200, "height" to 1600)
    }

    companion object {
        private const val ADDRESS = "?model_name=CustomerAddress"
        private val ADDRESS_FIELDS = setOf(
            "address1", "address2", "city", "company", "country", "firstName", "lastName", "phone", "province", "zip",
        )

        fun gid(type: String, id: Any?) = "gid://shopify/$type/$id"

        /** The ISO code of a country given by code or English name. */
        fun countryCode(country: String?): String? = Locale.getISOCountries()
            .firstOrNull { it.equals(country, true) || Locale("", it).getDisplayCountry(Locale.ENGLISH).equals(country, true) }

        fun now(): String = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()

        /** Shopify's Decimal: no trailing zeros beyond the first decimal place ("65.0", "19.99"). */
        fun decimal(amount: BigDecimal): String =
            amount.stripTrailingZeros().let { if (it.scale() < 1) it.setScale(1) else it }.toPlainString()
    }
}
