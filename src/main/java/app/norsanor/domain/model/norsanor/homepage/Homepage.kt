package app.norsanor.domain.model.norsanor.homepage

/**
 * Configuration of a Norsanor homepage.
 *
 * @property cells configurations of homepage cells.
 * @property hasExtendedEdges edge to edge homepage design flag.
 * @property header optional main header of homepage.
 * @property message optional Message configuration.
 * @property type type of Norsanor homepage.
 */
data class Homepage(
    val cells: List<HomepageCell>,
    val hasExtendedEdges: Int,
    val header: Header?,
    val message: Action?,
    val type: String,
)
