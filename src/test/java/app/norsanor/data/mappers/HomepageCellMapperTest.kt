/*
 * Checks when a homepage cell is visible and how the numbered and string fields of a cell DTO map
 * to its domain model.
 */
package app.norsanor.data.mappers

import app.norsanor.data.model.homepage.ActionDto
import app.norsanor.data.model.homepage.ImageWithTextDto
import app.norsanor.data.model.homepage.RichTextDto
import app.norsanor.data.model.homepage.ScheduledUpdateDto
import app.norsanor.domain.model.norsanor.homepage.Action
import app.norsanor.domain.model.norsanor.homepage.Gravity
import app.norsanor.domain.model.norsanor.homepage.Height
import app.norsanor.domain.model.norsanor.homepage.ImageWithText
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class HomepageCellMapperTest {

    /**
     * Builds a schedule in the Europe/London zone from ISO date-time strings; a null end leaves
     * the schedule open-ended.
     */
    private fun schedule(start: LocalDateTime, end: LocalDateTime?) =
        ScheduledUpdateDto("cell", "Sale", "Europe/London", start.toString(), "", end?.toString())

    @Test
    fun aCellShowsWhenSwitchedOnAndWithinItsSchedule() {
        // Times are taken in the schedule's own zone and lie one or two days away, so the window
        // checks do not depend on the machine's zone.
        val now = LocalDateTime.now(java.time.ZoneId.of("Europe/London"))
        // With no schedule, visible 1 shows the cell and 0 hides it; a schedule that has not
        // started, or has already ended, hides the cell even when it is switched on.
        assertTrue(getVisibility(1, null))
        assertFalse(getVisibility(0, null))
        assertTrue(getVisibility(1, schedule(now.minusDays(1), now.plusDays(1))))
        assertFalse(getVisibility(1, schedule(now.plusDays(1), null)))
        assertFalse(getVisibility(1, schedule(now.minusDays(2), now.minusDays(1))))
    }

    @Test
    fun numberedSettingsAndActionsMapToTheirModels() {
        val cell = ImageWithTextDto(
            animation = 2, buttons = listOf(ActionDto("Shop", "COLLECTION", "gid://shopify/Collection/1"), ActionDto(null, "dance", null)),
            defaultAspectRatio = null, heading = "Hi", height = 3, imageAlignment = 0, overlayAlignment = 8,
            imageUrl = "https://img", message = null, layout = null, visible = 1, scheduledUpdate = null
        ).toHomepageCell() as ImageWithText
        assertEquals(ImageWithText.AnimationType.SlideUp, cell.animation)
        assertEquals(Height.FullScreen, cell.height)
        assertEquals(Gravity.TopLeft, cell.imageAlignment)
        assertEquals(Gravity.BottomRight, cell.overlayAlignment)
        assertEquals(Action.ActionType.Collection, cell.buttons!![0].type)
        assertEquals(Action.ActionType.None, cell.buttons!![1].type)
        // A rich-text cell built with these arguments maps to one that is not visible.
        assertFalse(RichTextDto("t", "m", 1, 0, null).toHomepageCell().isVisible())
    }
}
