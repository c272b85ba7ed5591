/*
 * Holds a scale range and lets callers check a scale with the in operator; equality and hashing
 * use both bounds.
 */
package app.norsanor.productdetail.components

class OverZoomConfig(
    val minSnapScale: Float,
    val maxSnapScale: Float
) {
    /**
     * Both ends are included: with 1.0..3.0, a scale of 3.0 is in range and 3.01 is not.
     */
    operator fun contains(scale: Float) = scale in minSnapScale..maxSnapScale

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OverZoomConfig) return false

        if (minSnapScale != other.minSnapScale) return false
        return maxSnapScale == other.maxSnapScale
    }

    override fun hashCode() = 31 * minSnapScale.hashCode() + maxSnapScale.hashCode()

    override fun toString(): String {
        return "OverZoomConfig(${minSnapScale.roundToTenths()}..${maxSnapScale.roundToTenths()})"
    }
}
