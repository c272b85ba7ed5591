/*
 * Models a collection tree that kotlinx.serialization decodes, reading child nodes from the JSON
 * key collections, and that Android can pass as a Parcelable.
 */
package app.norsanor.domain.model.norsanor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When input omits visible or isExpanded, they decode as 1 and false.
 */
@Parcelize
@Serializable
data class CollectionItem(
    val id: String?,
    val imageUrl: String?,
    val title: String,
    val handle: String?,
    val visible: Int? = 1,
    @SerialName("collections")
    val subCollections: List<CollectionItem>?,
    val isExpanded: Boolean = false
) : Parcelable
