/*
 * Carries an AppsFlyer app key and an attrRevenueProb value, both as nullable strings.
 */
package app.config

data class AppsFlyerConfig(val appKey: String?,
                           val attrRevenueProb: String?)
