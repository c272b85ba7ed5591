package app.norsanor.data.model.homepage

import kotlinx.serialization.Serializable

/**
 * The homepage as the data service sends it; each cell is decoded by its "type".
 */
@Serializable
data class HomepageDto(
    val cells: List<CellDto>,
    val hasExtendedEdges: Int = 0,
    val header: HeaderDto? = null,
    val message: ActionDto? = null,
    val type: String,
)
