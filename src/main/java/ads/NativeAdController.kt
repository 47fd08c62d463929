/*
 * Loads, shows and tears down one native ad through the AppLovin MAX native loader, using a
 * subclass-supplied map of resource names to bind layout and view ids. initAd must run first: it
 * stores the context, creates the loader and registers the revenue and native-ad listeners. loadAd
 * then asks the loader to fill the single view that createNativeAdView builds and caches. On
 * success, the listener moves that view into the container given by setContainer. showAd later
 * reveals it, binds the close label and starts a countdown before the label can be clicked.
 * Clicking it runs closeAd, which destroys the ad, empties and forgets the container, and at once
 * requests the next ad.
 */
package ads

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads.ResourceIds
import app.config.FirstConfigRes
import ui.dimen.Strings as StringDecoder
import app.util.LogUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.mellevex.app.base.App
import kotlin.math.pow

/**
 * Native Ad Helper
 * 负责加载、展示和销毁原生广告
 */
abstract class NativeAdController : AdEventTracker() {
    
    private val logTag = StringDecoder.decode("", "")
    private var context: Context?=null

    /**
     * Created in initAd and registered as the loader's revenue listener; kept so it lives as long
     * as the loader.
     */
    private var revenueTracker: MaxRevenueTracker? = null
    private var nativeAdLoader: MaxNativeAdLoader? = null
    private var nativeAdView: MaxNativeAdView? = null
    /**
     * The ad currently held. A newer load destroys it before replacing it, and closeAd destroys it
     * and sets it to null.
     */
    private var loadedAd: MaxAd? = null
    /**
     * Becomes true only when a load succeeds and a cached ad view exists; failure and closeAd
     * reset it to false. isShowing is true from showAd to closeAd. It blocks a second show and
     * decides whether a load is reported at once.
     */
    private var adLoaded: Boolean = false
    private var isShowing: Boolean = false
    /**
     * Host view from setContainer. closeAd sets it to null, so the reloaded ad is attached only if
     * setContainer is called again before that load returns.
     */
    private var containerViewGroup: ViewGroup? = null
    /**
     * Only its visibility is changed here: visible in showAd, invisible in closeAd.
     */
    private var mainView: View? = null
    private var placeholderContainer: ViewGroup? = null

    private var callback: AdEventCallback? = null

    /**
     * Looked up again from the container by bindCloseButton and startCountdown, so it always
     * refers to the current container's label.
     */
    private var closeTextView: TextView? = null

    /**
     * Returns null when resourceNames is null, and returns the cached view when one exists.
     * Otherwise it resolves nine ids through ResourceIds using names taken from the map. If
     * context is null nothing is built, and the cached field, still null, is returned.
     */
    private fun createNativeAdView(): MaxNativeAdView? {
        resourceNames ?: run {
            LogUtils.e(getLogTag(), StringDecoder.decode("", ""))
            return null
        }
        nativeAdView?.let { return it }

        context?.let { c ->

            val adViewId = ResourceIds.getLayoutId(
                c,
                resourceNames?.get(StringDecoder.decode("", ""))
            )
            val titleTextViewId = ResourceIds.getViewId(
                c,
                resourceNames?.get(StringDecoder.decode("", ""))
            )
            val bodyTextViewId = ResourceIds.getViewId(
                c,
                resourceNames?.get(StringDecoder.decode("", ""))
            )
            val starRatingContentViewId = ResourceIds.getViewId(
                c,
                resourceNames?.get(StringDecoder.decode("", ""))
            )
            val advertiserTextViewId = ResourceIds.getViewId(
                c,
                resourceNames?.get(StringDecoder.decode("", ""))
            )
            val iconImageViewId = ResourceIds.getViewId(
                c,
                resourceNames?.get(StringDecoder.decode("", ""))
            )
            val mediaContentViewGroupId = ResourceIds.getViewId(
                c,
                resourceNames?.get(StringDecoder.decode("", ""))
            )
            val optionsContentViewGroupId = ResourceIds.getViewId(
                c,
                resourceNames?.get(StringDecoder.decode("", ""))
            )
            val callToActionButtonId = ResourceIds.getViewId(
                c,
                resourceNames?.get(StringDecoder.decode("", ""))
            )
            
            // Each id tells MAX which view in the inflated layout receives that part of the ad. A
            // key missing from resourceNames passes null to the id lookup.
            val binder: MaxNativeAdViewBinder =
                MaxNativeAdViewBinder
                    .Builder(adViewId)
                    .setTitleTextViewId(titleTextViewId)
                    .setBodyTextViewId(bodyTextViewId)
                    .setStarRatingContentViewGroupId(starRatingContentViewId)
                    .setAdvertiserTextViewId(advertiserTextViewId)
                    .setIconImageViewId(iconImageViewId)
                    .setMediaContentViewGroupId(mediaContentViewGroupId)
                    .setOptionsContentViewGroupId(optionsContentViewGroupId)
                    .setCallToActionButtonId(callToActionButtonId)
                    .build()

            // Cached, so every later load fills and re-attaches this same instance instead of
            // inflating a new one.
            nativeAdView = MaxNativeAdView(binder, c)
        }
        LogUtils.i(getLogTag(), StringDecoder.decode("", ""))
        return nativeAdView
    }

    /**
     * Needs context and resourceNames to be non-null because of the !! operators. A positive
     * server value overrides closeDelaySeconds, while zero or a missing config keeps the current
     * value (5 at start). The field lives in the companion, so an override lasts for all
     * instances.
     */
    private fun startCountdown() {
        val c = context!!

        // 查找关闭按钮
        val closeTextViewId = ResourceIds.getViewId(c, resourceNames!![StringDecoder.decode("", "")])
        closeTextView = containerViewGroup?.findViewById<TextView>(closeTextViewId)
        val configData = App.viewModel.serverConfig.value
        val intCloseDelayCount = configData?.commonDataMap?.nativeIntCloseDelayCount ?: 0
        if (intCloseDelayCount > 0) {
            closeDelaySeconds = intCloseDelayCount
        }

        closeTextView?.let { closeTv ->
            closeTv.isClickable = false
            closeTv.visibility = View.VISIBLE

            // Example: with 5 seconds, ticks i = 0..5 are posted at 0, 1200, … 6000 ms. The last
            // tick, i == 5, enables the close label.
            val totalSeconds = closeDelaySeconds + 1 // 包含结束时的一次更新

            // 每 1.2 秒更新一次倒计时
            for (i in 0 until totalSeconds) {
                // All ticks are scheduled up front on the inherited handler, so each one runs on
                // its own and none depends on another having run.
                handler.postDelayed({
                    updateCountdown(i)
                }, (i * 1200).toLong())
            }
        }
    }

    /**
     * secondsLeft = closeDelaySeconds − elapsedSeconds, so with 5 seconds tick 2 shows 3. Which
     * text style is used depends on a case-insensitive match of one resourceNames entry against a
     * decoded constant.
     */
    private fun updateCountdown(elapsedSeconds: Int) {
        val secondsLeft = closeDelaySeconds - elapsedSeconds

        if (StringDecoder.decode("", "").equals(resourceNames!![StringDecoder.decode("", "")], ignoreCase = true)) {
            closeTextView?.text = "Skip ads after $secondsLeft"
        } else {
            closeTextView?.text = "Close | $secondsLeft"
        }

        // 倒计时结束后允许用户点击关闭
        if (elapsedSeconds == closeDelaySeconds) {
            if (StringDecoder.decode("", "").equals(resourceNames!![StringDecoder.decode("", "")], ignoreCase = true)) {
                closeTextView?.text = StringDecoder.decode("", "")
            } else {
                closeTextView?.text = StringDecoder.decode("", "")
            }
            // Clicks become possible only here. bindCloseButton's setOnClickListener makes the
            // view clickable, but startCountdown then turns that off again.
            closeTextView?.isClickable = true
        }
    }

    /**
     * 设置原生广告视图的可见性
     */
    private fun setViewsVisible() {
        // Shows three views found in the container and hides the placeholder. The placeholder is
        // hidden even when there is no container. The second lookup uses a fixed decoded name
        // instead of the map.
        containerViewGroup?.let { container ->
            container.findViewById<View>(
                ResourceIds.getViewId(
                    context!!,
                    resourceNames?.get(StringDecoder.decode("", ""))
                )
            )?.visibility = View.VISIBLE

            container.findViewById<View>(
                ResourceIds.getViewId(
                    context!!,
                    StringDecoder.decode("", "")
                )
            )?.visibility = View.VISIBLE

            container.findViewById<View>(
                ResourceIds.getViewId(
                    context!!,
                    resourceNames?.get(StringDecoder.decode("", ""))
                )
            )?.visibility = View.VISIBLE
        }


        placeholderContainer?.visibility = View.GONE
    }

    fun isAdLoaded(): Boolean = adLoaded

    /**
     * Resets revenue and records the start time that the listener later subtracts to get load
     * duration. It does nothing until initAd has created a loader. createNativeAdView may hand the
     * loader null.
     */
    open fun loadAd() {
        revenue =
            0.0 // 重置 revenue
        nativeAdLoader?.let { loader ->
            setTimestamp(System.currentTimeMillis())
            reportBasicInfo()
            loader.loadAd(createNativeAdView())

        }
    }

    /**
     * Clears the flags and notifies before destroying the ad, so listeners already see the closed
     * state. The container is then emptied and dropped, the callback runs, and a fresh load starts
     * at once.
     */
    open fun closeAd() {
        LogUtils.i(getLogTag(), StringDecoder.decode("", ""))
        adLoaded = false
        isShowing = false
        notifyAdClose(StringDecoder.decode("", ""))
        // 追踪广告关闭
        loadedAd?.let { ad ->
            trackAdEvent(StringDecoder.decode("", ""), ad)
            // 销毁广告
            nativeAdLoader?.destroy(ad)
            loadedAd = null
        }
        LogUtils.i(getLogTag(), "NativeAd closeAd containerViewGroup: $containerViewGroup")
        containerViewGroup?.visibility = View.GONE
        containerViewGroup?.removeAllViews()
        containerViewGroup = null
        LogUtils.i(getLogTag(), "NativeAd closeAd mainView: $mainView")
        mainView?.visibility = View.INVISIBLE
        callback?.onAdClosed()
        // 重新加载广告
        loadAd()
    }

    /**
     * 设置容器视图
     */
    open fun setContainer(container: ViewGroup?) {
        this.containerViewGroup = container
    }

    /**
     * Applies an sp text size to one text view in the container, found by a fixed decoded name. It
     * only logs when context is null and does nothing when there is no container or no match.
     * setTextSize below works the same way for a different view.
     */
    fun setVerticalTextSize(size: Float) {
        LogUtils.i(getLogTag(), "updateVerticalTextSize: $size, containerViewGroup: $containerViewGroup")
        if (context==null){
            LogUtils.e(getLogTag(), StringDecoder.decode("", ""))
            return
        }
        containerViewGroup?.findViewById<TextView>(ResourceIds.getViewId(
            context !!,StringDecoder.decode("", "")))?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    fun getContainerView(): ViewGroup? = containerViewGroup
    
    override fun getAdFormat(): String = StringDecoder.decode("", "")

    /**
     * Supplied by subclasses; maps fixed keys to layout and view resource names. Null stops view
     * creation.
     */
    abstract val resourceNames: Map<String, String>?

    fun initAd(context: Context,adId:String?) {
        // A non-empty adId replaces the stored id, while a null or empty one keeps the existing
        // id. If that stored id is also empty, setup stops before any loader exists.
        this.context=context
        adId?.let {
            if(TextUtils.isEmpty(it)){
                return@let
            }
            setAdId(it)
        }
        if (TextUtils.isEmpty(getAdId())){
            LogUtils.e(getLogTag(), StringDecoder.decode("", ""))
            return
        }
        LogUtils.i(getLogTag(), "createNativeAd adId: ${getAdId()}")
        // Each call creates a new loader; the listeners below are attached to it.
        nativeAdLoader = MaxNativeAdLoader(getAdId())

        // The tracker is given an empty callback, so only its listener role on the loader is used
        // here.
        val maxRevenueTracker = MaxRevenueTracker(
            getAdType()
        ) { }
        revenueTracker = maxRevenueTracker
        nativeAdLoader?.setRevenueListener(maxRevenueTracker)
        nativeAdLoader?.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                retryCount = 0 // 加载成功，重置重试次数
                LogUtils
                    .i(
                        getLogTag(),
                        "NativeAd onNativeAdLoaded adUnitId: ${ad.adUnitId} revenue: ${ad.revenue} networkPlacement: ${ad.networkPlacement}"
                    )
                LogUtils.i(getLogTag(), "NativeAd onNativeAdLoaded ad: $ad")
                // Negative revenue becomes 0; otherwise it is scaled by 1000, e.g. 0.0025 becomes
                // 2.5.
                revenue = if (ad.revenue< 0){
                        0.0
                    }else{
                        ad.revenue*1000
                    }
                // 销毁之前的广告(如果有)
                nativeAdLoader?.let { loader ->
                    loadedAd?.let { prevAd ->
                        loader.destroy(prevAd)
                    }
                }
                // 记录宽高比
                if (ad.nativeAd != null) {
                    val  aspectRatio = ad.nativeAd?.mediaContentAspectRatio
                    LogUtils.i(getLogTag(), "NativeAd aspectRatio: $aspectRatio")
                }
                loadedAd = ad

                // Measured from the timestamp set in loadAd, e.g. started at 10 000 ms and loaded
                // at 10 850 ms gives 850.
                val costMs = System.currentTimeMillis() - getTimestamp()
                val params = HashMap<String, Any>(1)
                params[StringDecoder.decode("", "")] = costMs
                trackEvent(StringDecoder.decode("", ""), ad, params)

                // 显示广告
                nativeAdView?.let { adView ->
                    adLoaded = true
                    if (adView.titleTextView != null) {
                        LogUtils
                            .i(getLogTag(), "NativeAd titleText: ${adView.titleTextView.text}")
                    }
                    if (adView.bodyTextView != null) {
                        LogUtils
                            .i(getLogTag(), "NativeAd bodyText: ${adView.bodyTextView.text}")
                    }
                    containerViewGroup?.visibility = View.VISIBLE
                    // 移除之前的广告视图
                    containerViewGroup?.removeAllViews()

                    // 添加新的广告视图
                    val parentView = adView.parent as? ViewGroup
                    // A view can have only one parent; Android throws if it is added while still
                    // attached, so the old parent is emptied first.
                    parentView?.removeAllViews()
                    containerViewGroup?.addView(adView)

                    // 未在展示时上报
                    if (!isShowing && containerViewGroup != null){
                        // Reported at load time only when not yet showing and a container is
                        // present.
                        trackAdEvent(StringDecoder.decode("", ""), loadedAd)
                    }

                    // No countdown follows here, so the close label stays clickable after a
                    // background load.
                    bindCloseButton()
                    setViewsVisible()
                    return
                }
                // Reached only when no cached ad view exists; adLoaded is left unchanged.
                LogUtils.e(getLogTag(), StringDecoder.decode("", ""))
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                LogUtils
                    .i(
                        getLogTag(),
                        "NativeAd onNativeAdLoadFailed adUnitId: $adUnitId , errorCode: ${error.code}, errorMsg: ${error.message}"
                    )
                adLoaded = false
                // 上报加载失败埋点
                val costMs = System.currentTimeMillis() - getTimestamp()
                val params = HashMap<String, Any>(1)
                params[StringDecoder.decode("", "")] = costMs
                trackFailed(error,StringDecoder.decode("", ""), params)
                // 通知关闭 (加载失败视为关闭)
                notifyAdClose(StringDecoder.decode("", ""))
                
                // 实现指数退避重试
                // 2 ^ min(6, retryAttempt) 秒
                retryCount++

                if (retryCount <= 3){
                    // Delay = 2^min(6, retryCount) seconds. Only retries 1 to 3 run, giving 2000,
                    // 4000 and 8000 ms. After the third failure nothing retries until loadAd is
                    // called elsewhere, and only a success resets the count.
                    val delayMillis = java.util.concurrent.TimeUnit.SECONDS.toMillis(2.0.pow(kotlin.math.min(6, retryCount).toDouble()).toLong())
                    LogUtils.i(getLogTag(), "NativeAd onNativeAdLoadFailed delay ${delayMillis}ms try to load next ad, retryAttempt: $retryCount")
                    handler.postDelayed({ loadAd() }, delayMillis)
                }
            }

            override fun onNativeAdClicked(ad: MaxAd) {
                LogUtils.i(getLogTag(), "NativeAd onNativeAdClicked adUnitId: ${ad.adUnitId}")
                trackAdEvent(StringDecoder.decode("", ""), ad)
            }
        })

    }

    /**
     * Returns early if already showing. The callback is stored before the loaded check, so it is
     * kept even when nothing is shown.
     */
    open fun showAd(callback: AdEventCallback?) {
        LogUtils.i(getLogTag(), "NativeAd showAd nativeAdLoaded: $adLoaded")
        if (isShowing){
            LogUtils.e(getLogTag(), StringDecoder.decode("", ""))
            return
        }
        this.callback = callback

        if(isAdLoaded()){

            mainView?.visibility = View.VISIBLE

            isShowing = true


            LogUtils
                .i(getLogTag(), " NativeAd showAd containerViewGroup visibility: ${containerViewGroup?.visibility?.toString()}")
            containerViewGroup?.visibility = View.VISIBLE
            containerViewGroup?.bringToFront()
            // 将 containerViewGroup 本身作为广告的直接父视图添加到视图树
            containerViewGroup?.removeAllViews()
            // Moves the cached view out of whatever parent it had, such as an earlier container,
            // before adding it here.
            val adParent = nativeAdView?.parent as? ViewGroup
            adParent?.removeAllViews()
            containerViewGroup?.addView(nativeAdView)


            // 重置 UI 状态，准备倒计时
            // 1. 显示相关视图
            setViewsVisible()

            // 2. 绑定关闭按钮
            bindCloseButton()

            // 通知开始展示
            notifyAdStart(StringDecoder.decode("", ""))

            // Runs after bindCloseButton so that disabling clicks takes effect over the clickable
            // state the listener set.
            startCountdown()

            trackAdEvent(StringDecoder.decode("", ""), loadedAd)

            callback?.onAdShown()

        } else {
            LogUtils
                .e(
                    getLogTag(),
                    "nativeAdLoaded not finished, adId: ${getAdId()}"
                )
        }
    }

    fun setTextSize(size: Float) {
        LogUtils.i(getLogTag(), "updateTextSize: $size, containerViewGroup: $containerViewGroup")
        if (context==null){
            LogUtils.e(getLogTag(), StringDecoder.decode("", ""))
            return
        }
        containerViewGroup?.findViewById<TextView>(ResourceIds.getViewId(
            context !!,StringDecoder.decode("", "")))?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    /**
     * Shared by every instance, so a server override made by one controller changes the countdown
     * of all of them.
     */
    companion object {
        // 倒计时秒数，可由配置覆盖
        private var closeDelaySeconds=5
    }

    /**
     * The listener hides the label and then calls closeAd, which also starts the next load.
     */
    private fun bindCloseButton() {
        val closeTextViewId = ResourceIds.getViewId(
            context!!,
            resourceNames?.get(StringDecoder.decode("", ""))
        )
        closeTextView = containerViewGroup?.findViewById<TextView>(closeTextViewId)
        closeTextView?.visibility = View.VISIBLE
        closeTextView?.setOnClickListener {
            LogUtils.i(getLogTag(), StringDecoder.decode("", ""))
            closeTextView?.visibility=View.GONE
            closeAd()
        }
    }
}
