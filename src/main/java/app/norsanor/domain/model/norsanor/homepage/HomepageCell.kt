package app.norsanor.domain.model.norsanor.homepage

/**
 * A cell of the homepage. Always call [isVisible] before showing it: a cell can be switched off or
 * scheduled.
 */
abstract class HomepageCell {
    abstract fun isVisible(): Boolean
}
