/*
 * Represents one table row whose cells each record whether they are headings.
 */
package app.norsanor.html_parser.models

data class Row(
    val items: List<RowItem>
) {
    data class RowItem(
        val text: String,
        val isHeading: Boolean = false
    )
}
