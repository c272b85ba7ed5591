/*
 * Gathers the string keys that name navigation arguments in one place, so the code that puts a
 * value into a route and the screen that reads it back agree on the same key.
 */
package app.norsanor.common.navigation

data object NavArgs {

    /***
     * All args for navigation
     */

    const val titleArg = "title"
    const val pageHandleArg = "pageHandle"
    const val htmlArg = "htmlContent"
    const val productIdArg = "productId"
    const val productSKUArg = "productSKU"
    const val productMediaArg = "productMedia"
    const val collectionIdArg = "collectionId"
    const val collectionNameArg = "collectionName"
    const val searchArg = "searchQuery"
    const val subShopArg = "subShop"
    const val filterArg = "filteredProducts"
    const val articleId = "articleId"
    const val blogHeading = "blogHeading"
    const val indexArg = "indexArg"
    const val openWebView = "openWebView"
    const val urlArg = "url"

}
