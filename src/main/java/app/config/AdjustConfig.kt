/*
 * Holds two nullable Adjust settings, nested in FirstConfigRes as its adjustConfig field.
 */
package app.config

data class AdjustConfig(
    val appKey: String?,
    val attrRevenueProb: String?
)
