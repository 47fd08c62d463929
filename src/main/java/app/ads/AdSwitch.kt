/*
 * Holds one process-wide flag, off until some code sets it.
 */
package app.ads

/**
 * Global switch: while it is on, roles that are not open are kept too (JsonConfigCallback).
 */
object AdSwitch {
    @JvmField
    var isEnabled: Boolean = false

    fun isEnabled(): Boolean = isEnabled
}
