/*
 * Carries one scheduled update as it is decoded from JSON: the element_name and end_datetime keys
 * map to camelCase properties, and the times stay unparsed strings.
 */
package app.norsanor.data.model.homepage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScheduledUpdateDto(
    val element: String,
    @SerialName("element_name") val elementName: String,
    val timezone: String,
    val datetime: String,
    val message: String,
    @SerialName("end_datetime") val endDatetime: String?
)
