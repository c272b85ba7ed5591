package app.norsanor.domain.model.norsanor.homepage

/**
 * Where an item sits in its box; rawValue is the number the homepage JSON uses.
 */
enum class Gravity(val rawValue: Int) {
    TopLeft(0),
    Top(1),
    TopRight(2),
    Left(3),
    Center(4),
    Right(5),
    BottomLeft(6),
    Bottom(7),
    BottomRight(8);

    companion object {
        /**
         * An unknown raw value is centred.
         */
        operator fun invoke(rawValue: Int?) = values().firstOrNull { it.rawValue == rawValue } ?: Center
    }
}
