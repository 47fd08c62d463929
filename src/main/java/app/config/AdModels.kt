package app.config

class AdModels {

    data class MainConfigRes(
        val showBanner: Boolean,//是否显示banner广告/插屏广告
        val chatVideoAdd: Int,//聊天视频自动弹出时机
        val rolePhotoChatMinNum: Int,//首页rewardActivity最小金币
        val rolePhotoChatMaxNum: Int,//首页rewardActivity最大金币
        val signRewardVideo: Int,//签到，看视频奖励金币
        val signRewardBasic: Int,//签到，看视频奖励基本金币
        val pageCloseMinNum: Int,//首页返回小金币
        val pageCloseMaxNum: Int,//首页返回大金币
        val intAdCallInterval: Int,//全屏广告调用间隔（秒）
        val adNativeTemplateControl: Boolean,//模板广告开关
        val adNativeBannerControl: Boolean,//banner广告开关
        val useNativeFourInt: Boolean,//大图广告位用新插屏(原生插屏)
        val useNativeFourOtherInt: Boolean,//其它用新插屏(原生插屏)
        val skipRewardAd: Boolean,//跳过激励视频广告开关，true：跳过，false：不跳过
        val interstitialsPlayDailyLimit: Int,//插屏广告每日上限
        val adClickControlLimit: Int,//广告点击每日上限
        val interstitialsIntervalTime: Int,//应用在后台切前台时广告时间间隔
        val feedbackEmail: String,//反馈邮箱
        val shareSendContent: String,//分享内容及链接
        val rateGuideOnlineTime: Int,//应用上线多长时间开始评论引导弹窗
        val rateGuideOnlineNormalTime: Int,//应用上线多长时间开始评论引导弹窗非xxx版本
        val rateGuideDailyLimit: Int,//评论引导配置次数
        val rateGuideStoreStarNum: Int,//评论引导打开商店的星数
        val rateGuideStopStarNum: Int,//评论引导不再打开的星数
        val galleryImageNum: Int,//自定义相册广告每页显示多少广告
        val galleryHotId: List<Any>,//自定义相册我的相册热门图片spuId
        val galleryImageIds: List<Any>,//自定义相册图片id
        val galleryFreeIds: Set<Any>,//自定义相册免费图片id
        val commonImageIds: List<Any>,//每日一图广告spuId
        val signRewardEnable: Boolean,//签到（true）/激励视频广告（false）
        val roleBgVideo: Boolean,//视频背景视频广告开关
        val photoGuideOnlineTime: Int,//应用上线多长时间开始弹窗引导观看图片
        val photoGuideOnlineNormalTime: Int,//应用版本上线多长时间开始弹窗引导观看图片
        val photoGuideDailyLimit: Int,//弹窗引导观看图片每日上限
        val adNewGuideCloseControl: Boolean,//是否加载关闭引导页广告
        val adSignCloseControl: Boolean,//是否加载关闭签到页广告
        val photoViewControl: Boolean,//图片查看时插屏是否放金币悬浮窗
        val tagPhotoShowAd: Boolean,//tag图是否显示广告
        val showJuSdkIcon: Int,//显示无光源的图标
        val showJuPageUrl: String,//举报页面url
        val appCodeForJuSdk: String,//第三方易盾id
        val tagReportShow: Boolean,//tag,cn和video角色卡图片 展示 和按钮点击是否打开新的页展示h5页面(展示官方风控告知书)
    )

}
