package app.norsanor.homepage.blogs

import app.norsanor.domain.model.shopify.Article
import app.norsanor.domain.model.shopify.Blog

/**
 * viewAll is true only when the blog holds more articles than the given limit; error is the
 * message of the last failed load.
 */
data class BlogsState(
    val blog: Blog? = null,
    val article: Article? = null,
    val viewAll: Boolean = false,
    val error: String? = null,
)
