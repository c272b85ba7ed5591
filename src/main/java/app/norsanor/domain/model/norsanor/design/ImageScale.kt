/*
 * Enumerates two scale modes; SerialName makes them encode as lowercase strings.
 */
package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ImageScale {
    @SerialName("fit") FIT,
    @SerialName("fill") FILL,
}
