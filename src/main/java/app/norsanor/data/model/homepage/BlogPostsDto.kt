/*
 * Blog post cell variant holding heading, blog ID, article limit, visibility, orientation and
 * optional scheduled update; its serial name "blog_posts" identifies it among polymorphic cells.
 */
package app.norsanor.data.model.homepage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("blog_posts")
data class BlogPostsDto(
    val heading: String?,
    val blogID: String,
    val articleLimit: Int,
    val visible: Int,
    val orientation: Int?,
    val scheduledUpdate: ScheduledUpdateDto?
) : CellDto()
