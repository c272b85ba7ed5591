package app.norsanor.domain.model.norsanor.homepage

/**
 * What a button or message does when tapped: value is a product or collection id, a link or the
 * text to copy.
 */
data class Action(
    val text: String?,
    val type: ActionType,
    val value: String
) {
    enum class ActionType {
        None,
        Product,
        Collection,
        Website,
        Copy;

        companion object {
            /**
             * Matches the JSON type ignoring case; an unknown type does nothing.
             */
            operator fun invoke(type: String?) = values().firstOrNull { it.name.equals(type, ignoreCase = true) } ?: None
        }
    }
}
