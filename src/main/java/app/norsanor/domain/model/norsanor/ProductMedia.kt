/*
 * Wraps a list of media items, both serializable and Parcelable for Android.
 */
package app.norsanor.domain.model.norsanor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ProductMedia(val media: List<ProductMediaItem>) : Parcelable
