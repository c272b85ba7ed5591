/*
 * Turns Storefront blog and article objects into the domain Blog and Article.
 */
package app.shopify.data.mapper

import app.norsanor.domain.model.shopify.Article
import app.norsanor.domain.model.shopify.Blog
import com.shopify.buy3.Storefront

/**
 * A blog whose articles connection is absent gives null articles, not an empty list.
 */
internal fun Storefront.Blog.toBlog() = Blog(
    id = this.id.toString(),
    title = this.title,
    articles = this.articles?.nodes?.map { it.toArticle() },
)

/**
 * publishedAt keeps the ISO-8601 text of the date.
 */
internal fun Storefront.Article.toArticle() = Article(
    id = this.id.toString(),
    content = this.content,
    contentHtml = this.contentHtml,
    blogTitle = this.blog.title,
    excerpt = this.excerpt ?: "",
    image = this.image?.url,
    publishedAt = this.publishedAt.toString(),
    title = this.title,
    author = this.authorV2?.name,
    url = this.onlineStoreUrl,
)
