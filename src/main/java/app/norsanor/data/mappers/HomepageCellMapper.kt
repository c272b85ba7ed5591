/*
 * Converts homepage data objects from the data service into domain models. toHomepageCell picks
 * the domain cell type from the data object's subclass and copies its fields. It wraps raw
 * integers in Height, Gravity and Action.ActionType, and maps nested collections and buttons with
 * the helpers below; any other subclass throws IllegalArgumentException. Each cell's visibility
 * comes from getVisibility, which combines the on/off flag with an optional time window. A missing
 * blog posts orientation selects enum index 1 and a missing grid orientation selects index 0,
 * while product recommendations match their type by name ignoring case and default to
 * RECENTLY_VIEWED.
 */
package app.norsanor.data.mappers

import app.norsanor.data.model.homepage.ActionDto
import app.norsanor.data.model.homepage.BlogPostsDto
import app.norsanor.data.model.homepage.CellDto
import app.norsanor.data.model.homepage.CollectionDto
import app.norsanor.data.model.homepage.CollectionGridDto
import app.norsanor.data.model.homepage.CollectionListDto
import app.norsanor.data.model.homepage.FeaturedCollectionDto
import app.norsanor.data.model.homepage.HeaderDto
import app.norsanor.data.model.homepage.ImageWithTextDto
import app.norsanor.data.model.homepage.ProductRecommendationsDto
import app.norsanor.data.model.homepage.RichTextDto
import app.norsanor.data.model.homepage.ScheduledUpdateDto
import app.norsanor.data.model.homepage.SlideshowDto
import app.norsanor.data.model.homepage.VideoDto
import app.norsanor.domain.model.norsanor.homepage.Action
import app.norsanor.domain.model.norsanor.homepage.BlogPosts
import app.norsanor.domain.model.norsanor.homepage.Collection
import app.norsanor.domain.model.norsanor.homepage.CollectionGrid
import app.norsanor.domain.model.norsanor.homepage.CollectionList
import app.norsanor.domain.model.norsanor.homepage.Gravity
import app.norsanor.domain.model.norsanor.homepage.Header
import app.norsanor.domain.model.norsanor.homepage.Height
import app.norsanor.domain.model.norsanor.homepage.HomepageCell
import app.norsanor.domain.model.norsanor.homepage.ImageWithText
import app.norsanor.domain.model.norsanor.homepage.ProductRecommendations
import app.norsanor.domain.model.norsanor.homepage.RichText
import app.norsanor.domain.model.norsanor.homepage.Slideshow
import app.norsanor.domain.model.norsanor.homepage.Video
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Numbered settings (orientation, height, animation) are taken by their position in each enum;
 * an unknown number falls back to the first.
 */
fun CellDto.toHomepageCell(): HomepageCell = when (this) {
    is BlogPostsDto -> BlogPosts(
        blogID = blogID,
        heading = heading,
        articleLimit = articleLimit,
        orientation = BlogPosts.Orientation.values().getOrElse(orientation ?: 1) { BlogPosts.Orientation.HORIZONTAL },
        isVisible = getVisibility(visible, scheduledUpdate)
    )
    is CollectionGridDto -> CollectionGrid(
        collections = collections.map { it.toCollection() },
        orientation = CollectionGrid.Orientation.values().getOrElse(orientation ?: 0) { CollectionGrid.Orientation.VERTICAL },
        isVisible = getVisibility(visible, scheduledUpdate)
    )
    is CollectionListDto -> CollectionList(
        heading = heading.orEmpty(),
        collections = collections.map { it.toCollection() },
        isVisible = getVisibility(visible, scheduledUpdate)
    )
    is FeaturedCollectionDto -> toFeaturedCollection()
    is ImageWithTextDto -> ImageWithText(
        animation = ImageWithText.AnimationType.values().getOrElse(animation) { ImageWithText.AnimationType.None },
        heading = heading,
        message = message,
        height = Height(height),
        imageAlignment = Gravity(imageAlignment),
        imageUrl = imageUrl,
        overlayAlignment = Gravity(overlayAlignment),
        layout = layout,
        buttons = buttons?.map { it.toAction() },
        defaultAspectRatio = defaultAspectRatio ?: 1.0,
        isVisible = getVisibility(visible, scheduledUpdate)
    )
    is ProductRecommendationsDto -> ProductRecommendations(
        heading = heading,
        productsPerRow = productsPerRow,
        viewAll = viewAll,
        productsType = ProductRecommendations.ProductsType.values()
            .firstOrNull { it.name.equals(productsType, ignoreCase = true) }
            ?: ProductRecommendations.ProductsType.RECENTLY_VIEWED,
        isVisible = getVisibility(visible, scheduledUpdate)
    )
    is RichTextDto -> RichText(
        title = title,
        message = message,
        alignment = alignment,
        isVisible = getVisibility(visible, scheduledUpdate)
    )
    is SlideshowDto -> Slideshow(
        height = Height(height),
        defaultAspectRatio = defaultAspectRatio,
        timeInterval = timeInterval,
        imagePaths = imagePaths,
        isVisible = getVisibility(visible, scheduledUpdate)
    )
    is VideoDto -> Video(
        videoUrl = videoUrl,
        thumbnails = thumbnails,
        height = Height(height),
        defaultAspectRatio = defaultAspectRatio,
        isVisible = getVisibility(visible, scheduledUpdate)
    )
    else -> throw IllegalArgumentException("Unknown homepage cell ${this::class.simpleName}")
}

/**
 * useLogo becomes true only for 1; 0, 2 or any other number gives false. The alignment stays a raw
 * value wrapped in Gravity.
 */
fun HeaderDto.toHeader() = Header(
    logoAlignment = Gravity(logoAlignment),
    logoSize = logoSize,
    logo = logo,
    useLogo = useLogo == 1,
    logoAspectRatio = logoAspectRatio
)

/**
 * A missing value becomes an empty string, while the type number is wrapped unchanged in
 * ActionType.
 */
fun ActionDto.toAction() = Action(
    text = text,
    type = Action.ActionType(type),
    value = value.orEmpty()
)

/**
 * Copies the four fields one to one; nothing is defaulted here.
 */
fun CollectionDto.toCollection() = Collection(
    id = id,
    title = title,
    imageUrl = imageUrl,
    handle = handle
)

/**
 * A cell shows when its flag is 1 and, if it is scheduled, the current time lies between its
 * start and its optional end (ISO local date-times in the schedule's time zone). A schedule that
 * can't be read is ignored.
 */
fun getVisibility(visible: Int, scheduledUpdate: ScheduledUpdateDto?): Boolean {
    // The flag wins over any schedule: 0, or any value but 1, hides the cell even inside its
    // window.
    if (visible != 1) return false
    // Without a schedule, a cell whose flag is 1 is always shown.
    if (scheduledUpdate == null) return true
    // Any failure inside, such as an unknown zone id or a date-time that doesn't parse, makes
    // getOrDefault return true, so the cell stays shown.
    return runCatching {
        val zone = ZoneId.of(scheduledUpdate.timezone)
        // Taking now in the schedule's own zone means start, end and now are compared in one zone,
        // whatever the device's zone is.
        val now = ZonedDateTime.now(zone)
        val start = LocalDateTime.parse(scheduledUpdate.datetime).atZone(zone)
        // A missing end leaves the window open after its start.
        val end = scheduledUpdate.endDatetime?.let { LocalDateTime.parse(it).atZone(zone) }
        // Start is inclusive and end exclusive: with start 10:00 and end 12:00, now at 10:00 or
        // 11:59 shows the cell, while 12:00 or 09:59 hides it.
        !now.isBefore(start) && (end == null || now.isBefore(end))
    }.getOrDefault(true)
}
