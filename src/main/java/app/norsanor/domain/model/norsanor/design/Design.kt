/*
 * Serializable data model of one design, grouping button, cell, colour, font and image settings
 * with its theme.
 */
package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The images field defaults to null, so decoded input may leave that key out.
 */
@Serializable
data class Design(
    @SerialName("_id")
    val id: String,
    val buttons: Buttons,
    @SerialName("client_id")
    val clientId: String,
    val collectionCells: CollectionCells,
    val colours: Colours,
    val fontName: String?,
    val fonts: Fonts?,
    val isComplete: Int,
    val productCells: ProductCells,
    val theme: DesignTheme,
    val type: String,
    val images: Images? = null,
)
