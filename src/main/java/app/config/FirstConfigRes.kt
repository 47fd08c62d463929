package app.config

data class FirstConfigRes(
    val gmDomain: String?,//域名
    val gmProtocol: String?,//协议
    val ttl: Int?,
    val privacyUrl: String?,//隐私协议地址
    val agreementUrl: String?,//协议地址
    val taServerUrl: String?,//TA上报地址
    val taAppId: String?,//TA AppId
    val country: String?,//国家
    val attrSdk: String?,
    val appLogStatus: Boolean,
    val adjustConfig: AdjustConfig?,//adjust配置
    val appsFlyerConfig: AppsFlyerConfig?,//appsflyer配置
    val commonDataMap: CommonDataMap,//公共配置
)
