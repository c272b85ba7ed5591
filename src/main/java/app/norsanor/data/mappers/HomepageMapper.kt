/*
 * Maps a HomepageDto to a Homepage, converting every cell; a null header or message stays null.
 */
package app.norsanor.data.mappers

import app.norsanor.data.model.homepage.HomepageDto
import app.norsanor.domain.model.norsanor.homepage.Homepage

fun HomepageDto.toHomepage() = Homepage(
    cells = cells.map { it.toHomepageCell() },
    hasExtendedEdges = hasExtendedEdges,
    header = header?.toHeader(),
    message = message?.toAction(),
    type = type
)
