package app.norsanor.headlockvintageclothingltd.presentation.navigation

/**
 * The screens inside the top-level roots. A route is "<root>/<leaf>" followed by the leaf's
 * arguments as path segments, so the same leaf can be registered under several roots; createRoute
 * with only the root gives the pattern, the other overloads a route to navigate to. A null argument
 * is sent as "null", which a nullable argument reads back as null.
 */
sealed class LeafScreen(private val route: String) {
    fun createRoute(root: Screen) = "${root.route}/$route"

    data object Home : LeafScreen("home")
    data object Shop : LeafScreen("shop")
    data object SubCollections : LeafScreen("subcollections")
    data object Cart : LeafScreen("cart")
    data object Wishlist : LeafScreen("wishlist")
    data object Account : LeafScreen("account")
    data object SignIn : LeafScreen("signin")
    data object SignUp : LeafScreen("signup")
    data object Settings : LeafScreen("settings")
    data object CountryLanguageCurrencyScreen : LeafScreen("locale")
    data object Orders : LeafScreen("orders")
    data object Notifications : LeafScreen("notifications")
    data object UserDetails : LeafScreen("userdetails")
    data object Rewards : LeafScreen("rewards")
    data object Slider : LeafScreen("slider")
    data object InfoScreen : LeafScreen("info")

    data object Search : LeafScreen("search/{searchQuery}") {
        fun createRoute(root: Screen, searchQuery: String) = "${root.route}/search/$searchQuery"
    }

    data object ShowCollection : LeafScreen("collection/{collectionId}/{collectionName}") {
        fun createRoute(root: Screen, collectionId: String?, collectionName: String?) =
            "${root.route}/collection/$collectionId/$collectionName"
    }

    data object Filter : LeafScreen("filter/{collectionId}/{searchQuery}") {
        fun createRoute(root: Screen, collectionId: String?, searchQuery: String?) =
            "${root.route}/filter/$collectionId/$searchQuery"
    }

    data object ShowProduct : LeafScreen("product/{productId}") {
        fun createRoute(root: Screen, productId: String) = "${root.route}/product/$productId"
    }

    data object ProductReview : LeafScreen("reviews/{productSKU}/{productId}") {
        fun createRoute(root: Screen, productId: String, sku: String) =
            "${root.route}/reviews/$sku/$productId"
    }

    data object PageScreen : LeafScreen("page/{title}/{pageHandle}") {
        fun createRoute(root: Screen, title: String, handle: String) =
            "${root.route}/page/$title/$handle"
    }

    data object ArticleDetailsScreen : LeafScreen("article/{articleId}") {
        fun createRoute(root: Screen, articleId: String) = "${root.route}/article/$articleId"
    }

    data object ArticlesScreen : LeafScreen("articles/{blogHeading}") {
        fun createRoute(root: Screen, blogHeading: String) = "${root.route}/articles/$blogHeading"
    }
}
