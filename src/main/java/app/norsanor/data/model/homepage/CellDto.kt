/*
 * Abstract polymorphic base type that serializable cell variants, such as blog posts, extend.
 */
package app.norsanor.data.model.homepage

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
abstract class CellDto
