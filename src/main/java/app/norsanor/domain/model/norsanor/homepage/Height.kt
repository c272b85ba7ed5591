package app.norsanor.domain.model.norsanor.homepage

/**
 * The height of a media cell; Adapt follows the media's own aspect ratio.
 */
enum class Height(val rawValue: Int) {
    Adapt(0),
    Medium(1),
    Large(2),
    FullScreen(3);

    companion object {
        operator fun invoke(rawValue: Int?) = values().firstOrNull { it.rawValue == rawValue } ?: Adapt
    }
}
