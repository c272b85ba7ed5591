package app.norsanor.homepage.blogs

import app.norsanor.domain.model.shopify.Article
import app.norsanor.domain.model.shopify.Blog

/**
 * viewAll is true only when the blog holds more articles than the given limit.
 */
data class BlogsState(
    val blog: Blog? = null,
    val article: Article? = null,
    val viewAll: Boolean = false,
)
