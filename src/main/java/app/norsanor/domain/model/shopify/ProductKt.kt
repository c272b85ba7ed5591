/*
 * Price display helpers that parse Product's minimum prices as BigDecimal.
 */
@file:JvmName("ProductKt")

package app.norsanor.domain.model.shopify

import app.norsanor.core.toCurrencyString
import java.math.BigDecimal

/**
 * A null currencyCode is passed on as an empty string.
 */
fun Product.displayPrice(isFromCollections: Boolean = false) = BigDecimal(priceMin).toCurrencyString(currencyCode?:"",isFromCollections)

fun Product.displayCompareAtPrice(isFromCollections: Boolean = false) = BigDecimal(compareAtPriceMin).toCurrencyString(currencyCode?:"",isFromCollections)

/**
 * Only a strictly higher compare-at price returns true, so "10.0" against "10.00" gives false.
 */
fun Product.isComparePriceAvailable() = BigDecimal(compareAtPriceMin) > BigDecimal(priceMin)
