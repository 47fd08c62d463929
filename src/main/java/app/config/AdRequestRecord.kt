/*
 * Describes one ad request, pairing an ad unit id and type with a request id and AppLovin MAX ad
 * info.
 */
package app.config

import com.applovin.mediation.MaxAd

/**
 * requestId and adInfo have defaults and stay mutable; adUnitId may be null.
 */
data class AdRequestRecord (
    val adUnitId : String?,
    val adType : String,
    var requestId : String = "",
    var adInfo : MaxAd? = null
)
