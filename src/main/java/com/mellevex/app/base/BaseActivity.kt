/*
 * Common base for view-binding screens: onCreate sets up insets, bar styling, portrait orientation
 * and the binding, then runs the subclass hooks in a fixed order. Ad behaviour depends on the
 * shared App.viewModel: a validity observer can raise an exit dialog, a repeating AdPollTask
 * offers rating and guide prompts, and an interstitial observer shows ads while the gate is open.
 * The back key is swallowed while an ad layout or mask is visible, and MainActivity asks for
 * confirmation instead of closing.
 */
package com.mellevex.app.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import app.ads.InterstitialAds
import app.ads.LocaleManager
import ads.ThemeConfig
import app.dialog.ExitAppDialog
import app.dialog.ExitDialog
import app.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.mellevex.app.R
import ui.dimen.Strings
import ui.dimen2.DpConverter
import androidx.viewbinding.ViewBinding
import app.config.CheckValidResponse
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {

    val tag: String = Strings.cipher("", "")
    lateinit var binding: T


    /**
     * Receives each new interstitial count from the view model and forwards it to InterstitialAds,
     * but only while App.viewModel.isGateOpen() is true, so updates that arrive while the gate is
     * closed are dropped.
     */
    val eventObserver = { interstitialCount: Int ->
        LogUtils.i(tag, "initObserve call showInAd... " + " " + interstitialCount + "   " + this + "  ")
        if (App.viewModel.isGateOpen()) {
            InterstitialAds.showInterstitialAd(this@BaseActivity, interstitialCount)
        }
    }

    // 创建视图绑定
    abstract fun createBinding(): T

    protected open fun onInitData() {}

    /**
     * Returns silently if the layout lacks either ad view. Otherwise it sets the top padding to
     * the system-bar inset plus 8dp and overwrites the other three sides with 0: a 24px inset at
     * density 2 gives 24 + 16 = 40px.
     */
    protected open fun applyTopInset(insets: Insets) {
        val adLayoutDialog =
            binding.root.findViewById<View>(R.id.ad_layout_dialog) ?: return
        val adLayout = adLayoutDialog.findViewById<View>(R.id.ad_layout) ?: return

        // 设置顶部内边距
        adLayout.setPadding(0, insets.top + DpConverter.dpToPxInt(8), 0, 0) // 考虑系统栏和额外padding
    }

    /**
     * Uses the legacy systemUiVisibility flags, which act on the navigation bar's icon shade; the
     * status bar is touched only in the dark branch.
     */
    fun setLightStatusBar(window: Window, isLight: Boolean) {
        val decorView = window.decorView
        var systemUiVisibility = decorView.systemUiVisibility

        if (isLight) {
            // 设置亮色导航栏图标
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            systemUiVisibility = systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()

            // On API 31 and above it also clears the light-status-bar appearance through the
            // insets controller.
            if (Build.VERSION.SDK_INT > 30) {
                val insetsController = window.insetsController
                insetsController?.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
        }
        decorView.systemUiVisibility = systemUiVisibility
    }

    protected open fun observeAppState() {
        // Binding to this activity as lifecycle owner lets LiveData stop delivering to
        // eventObserver once the activity is destroyed.
        App.viewModel.interstitialCount.observe(this, Observer(eventObserver))
    }

    // 语言设置
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager.applySavedLocale(newBase));
    }

    //管理广告数据刷新
    private var timer: Timer? = null
    private var refreshTask: TimerTask? = null

    protected open fun startAdTimer() {

        App.viewModel.checkValid.observe(
            this,
            Observer<CheckValidResponse> {
                // An exit dialog appears only when the code differs from 200 and a message is
                // present: code 403 with a non-empty message shows it, while code 200 or a blank
                // message does nothing.
                if (it.validCode != 200 && !TextUtils.isEmpty(it.invalidMsg)) {
                    ExitAppDialog(it.invalidMsg ?: "").showDialogSafely(this, Strings.cipher("", ""))
                }
            }
        )

        // The first run happens 1 s after scheduling and then repeats every 10 s on the Timer's
        // own background thread, not on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            AdPollTask(this@BaseActivity).also {
                refreshTask = it
                timer = Timer()
                timer?.schedule(it, 1000, 10000)
            }
        }
    }

    protected open fun onPreCreate() {}

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //侧滑系统沉浸栏
        if (Build.VERSION.SDK_INT > 30) {
            ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, insets ->
                // 获取系统栏侧滑区域尺寸
                val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                applyTopInset(systemBarsInsets)
                insets
            }
            // 如果是浅色状态栏图标
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
                ThemeConfig.isLightStatusBar().not()
            // 禁止系统自动处理窗口内边距
            WindowCompat.setDecorFitsSystemWindows(window, false)
            enableEdgeToEdge()
        }
        // createBinding must not return before the binding is assigned, because setContentView,
        // applyTopInset and onKeyDown all read the lateinit binding.
        binding = createBinding() // 调用者需正确实现方法

        setContentView(binding.root)

        //设置状态栏颜色
        setLightStatusBar(window, ThemeConfig.isLightStatusBar())

        // 初始化沉浸式状态栏
        initImmersionBar()
        // 竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Hook order is fixed: onPreCreate, then the ad timer, then onInitData, then onViewReady,
        // so subclasses can rely on data having been initialised before onViewReady runs.
        onPreCreate()

        // 管理本地一些数据刷新
        startAdTimer()
        // 自定义数据初始化，视图初始化，列表更新
        onInitData()

        onViewReady()
    }

    protected open fun onViewReady() {}

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling both the task and the timer stops further polling with this destroyed
        // activity.
        refreshTask?.cancel()
        timer?.cancel()
    }

    // 点击返回键处理
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // If either ad view is missing, its visibility check is simply false and the back key
        // falls through to the exit logic.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 查找视图
            val adLayoutDialog = binding.root.findViewById<View>(R.id.ad_layout_dialog)
            val adLayout = adLayoutDialog?.findViewById<View>(R.id.ad_layout)
            val flMask = adLayoutDialog?.findViewById<View>(R.id.fl_mask)

            // 检查广告布局可见性
            val isAdLayoutVisible = adLayout?.visibility == View.VISIBLE
            val isMaskVisible = flMask?.visibility == View.VISIBLE

            // 合并条件判断
            if (isAdLayoutVisible || isMaskVisible) {
                // 如果当前有广告显示，则不执行退出动作
                return true
            }
            // MainActivity consumes the back key and shows a confirmation dialog. Any other
            // activity finishes and still passes the event to super.onKeyDown.
            if (this is MainActivity) {
                ExitDialog().showNow(this.supportFragmentManager, Strings.cipher("", ""))
                return true
            } else
                this.finish()
        }
        return super.onKeyDown(keyCode, event)
    }


    // 初始化系统管理
    protected open fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .navigationBarDarkIcon(false)
            .init()
    }

    /**
     * Shrinks the view to 80% around its centre and back again, 500 ms each way, repeating
     * forever. fillAfter keeps the last frame once the animation stops.
     */
    fun scaleAnimation(view: View) {
        val animation = ScaleAnimation(
            1.0f, 0.8f, 1.0f, 0.8f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 500
            fillAfter = true
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
        view.startAnimation(animation)
    }

    /**
     * Clearing first replaces any running animation, and the view then spins one turn every 2 s
     * indefinitely.
     */
    fun startLoading(view: View) {
        view.clearAnimation()
        val animation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 2000
        animation.repeatCount = Animation.INFINITE
        view.startAnimation(animation)
    }
}
