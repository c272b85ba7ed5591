/*
 * Turns a ClientDto into the Client and FeatureFlags models: toClient copies fields one to one and
 * converts the account version enum, while toFeatureFlags hands each web view block to its own
 * converter.
 */
package app.norsanor.storelabcore.norsanor.mapper

import app.norsanor.storelabcore.norsanor.model.Client
import app.norsanor.storelabcore.norsanor.model.ClientDto
import app.norsanor.storelabcore.norsanor.model.FeatureFlags

/**
 * If shopifySettings or its customerAccountVersion is null, customerAccountVersion stays null
 * instead of falling back to either version.
 */
fun ClientDto.toClient(): Client {
    return Client(
        logo = logo,
        name = name,
        clientId = clientId,
        accessToken = accessToken,
        currency = currency,
        customerEmail = customerEmail,
        locale = locale,
        owner = owner,
        shopifyDomain = shopifyDomain,
        shopifyId = shopifyId,
        storefrontAccessToken = storefrontAccessToken,
        customerAccountVersion = shopifySettings?.customerAccountVersion?.toCustomerAccountVersion()
    )
}

/**
 * A null appSettings or featureFlags yields all-false booleans and null web views, equal to
 * FeatureFlags().
 */
fun ClientDto.toFeatureFlags(): FeatureFlags {
    val flags = appSettings?.featureFlags
    return FeatureFlags(
        addToCart = flags?.addToCart ?: false,
        checkoutSheetKit = flags?.checkoutSheetKit ?: false,
        blogWebView = flags?.blogWebView?.toBlogWebView(),
        productPageWebView = flags?.productPageWebView?.toProductPageWebView(),
        hidePDPQuantityButton = flags?.hidePDPQuantityButton ?: false
    )
}

/**
 * A present block whose enabled is null becomes isEnabled false, while its overrideCSS still
 * passes through.
 */
fun ClientDto.AppSettings.FeatureFlags.ProductPageWebView.toProductPageWebView(): FeatureFlags.FlagWebView {
    return FeatureFlags.FlagWebView(
        isEnabled = this.enabled ?: false,
        overrideCSS = this.overrideCSS
    )
}

fun ClientDto.AppSettings.FeatureFlags.BlogWebView.toBlogWebView(): FeatureFlags.FlagWebView {
    return FeatureFlags.FlagWebView(
        isEnabled = this.enabled ?: false,
        overrideCSS = this.overrideCSS
    )
}

/**
 * With no else branch this when must cover every DTO constant, so adding one breaks compilation
 * until it is mapped here.
 */
fun ClientDto.ShopifySettings.CustomerAccountVersion.toCustomerAccountVersion(): Client.CustomerAccountVersion = when(this) {
    ClientDto.ShopifySettings.CustomerAccountVersion.NEW -> Client.CustomerAccountVersion.NEW
    ClientDto.ShopifySettings.CustomerAccountVersion.CLASSIC -> Client.CustomerAccountVersion.CLASSIC
}
