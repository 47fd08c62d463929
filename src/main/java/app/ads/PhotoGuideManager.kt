/*
 * Decides whether to show the photo-guide image dialog and which role and role id to show it with.
 * tryShowGuide returns early while another overlay is up, picks a random role that still has a
 * free id, then applies a daily limit and minimum waits read from mainConfig. lastShowTime and
 * todayCount live in memory and are mirrored in RoleCache. The dialog is posted to the main
 * thread, and its callback writes the show time back. The first show of a day restarts the count
 * at 1; later shows that day increment it before the dialog opens.
 */
package app.ads

import ads.GatedPage
import ads.RestrictedPage
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.config.ImageItem
import app.dialog.ImageDialogFragment
import app.util.DateUtils
import app.util.LogUtils
import com.mellevex.app.base.App
import com.mellevex.app.base.AppBase
import java.util.Random
import ui.dimen.Strings

/**
 * 拍照引导管理类
 * 负责在合适时机弹出拍照引导弹窗
 */
object PhotoGuideManager {
    private val TAG = Strings.cipher("", "")
    /**
     * Millis of the last recorded show; 0 means not yet loaded from RoleCache in this process.
     */
    var lastShowTime: Long = 0L
    /**
     * When true, tryShowGuide returns at once.
     */
    var shown: Boolean = false
    /**
     * Shows counted for the current day; 0 triggers a reload from RoleCache.
     */
    private var todayCount: Int = 0

    fun tryShowGuide(activity: FragmentActivity, basePath: String) {
        if (AdLaunchManager.ratingShowing || shown || AppBase.instance.isAppOpenAdShowing) {
            LogUtils.i(
                TAG,
                "return GuideEvaluateUtils.mShow:" + AdLaunchManager.ratingShowing + "  mShow:" + shown + "  appOpenIsShow:" + AppBase.instance.isAppOpenAdShowing
            )
            return
        }

        // 读取角色配置
        val mJsonConfig = App.viewModel.jsonConfig.getValue()
        val isDebugLog = false
        val roleInfos =
            mJsonConfig?.roleInfoList?.filter { it.type != 2 } // 只选择类型不为 2 的角色
        if (roleInfos.isNullOrEmpty()) {
            LogUtils.i(TAG, Strings.cipher("", ""))
            return
        }
        val availableList =
            ArrayList(roleInfos ?: emptyList())
        var mSelectRoleInfo: ImageItem? = null
        var mSelectRoleId: String? = null

        // 随机尝试 role，选出有可用 roleId 的
        while (!availableList.isEmpty() && mSelectRoleInfo == null) {
            // Each role is drawn at random and removed, so every role is tried at most once and
            // the loop ends when the list empties.
            val idx = Random().nextInt(availableList.size)
            val roleInfo = availableList[idx]
            // 已尝试过的 role 不再重复选择
            availableList.removeAt(idx)

            // 已标记的 roleId
            val cacheRoleIds: Set<String?> =
                RoleCache.loadRoleIds(roleInfo.id.toString())

            // 已使用的 roleId
            val roleIds: Set<String?> = RoleCache.getRoleIds(roleInfo.id.toString())

            // 本地生成的 roleId
            val localRoleIds = ArrayList<String?>()
            // Only the first id not in cacheRoleIds is kept, so localRoleIds holds at most one
            // entry: count 3 with cache {5_1} gives 5_2; a count of 0 or less yields none.
            for (i in 1..roleInfo.count) {
                val s1 = roleInfo.id.toString() + "_" + i
                // 已标记的就跳过
                if (cacheRoleIds.contains(s1)) {
                    continue
                } else {
                    localRoleIds.add(s1)
                    break
                }
            }
            //本地生成 roleId
            for (localRoleId in localRoleIds) {
                //已经存在的 roleId 就跳过
                val isContains = roleIds.contains(localRoleId)
                // If that single candidate is already in roleIds, the role is dropped and the
                // while loop draws another.
                if (!isContains) {
                    mSelectRoleInfo = roleInfo
                    mSelectRoleId = localRoleId
                    break
                }
            }
        }
        // Reached when no role offered an unused id.
        if (mSelectRoleInfo == null || TextUtils.isEmpty(mSelectRoleId)) {
            LogUtils.i(
                TAG,
                "return  mSelectRoleInfo == null:" + (mSelectRoleInfo == null || isDebugLog) + "" + mSelectRoleId
            )
            return
        }

        // When nothing is stored the value becomes -1, not 0, so this reload does not repeat.
        if (lastShowTime == 0L)// 内存中没有时从缓存读取
            lastShowTime = RoleCache.getLong(Strings.cipher("", ""), -1)
        if (todayCount == 0) // 内存中没有时从缓存读取
            todayCount = RoleCache.getInt(Strings.cipher("", ""), 0)

        val config = App.viewModel.mainConfig.getValue()
        // 每日弹窗上限
        val photoGuideDailyLimit = config?.photoGuideDailyLimit ?: 0
        val sameDay = DateUtils.isSameDay(lastShowTime, System.currentTimeMillis())
        // 同一天
        if (sameDay) {
            // A missing config gives a limit of 0, which makes every same-day call return here.
            if (photoGuideDailyLimit <= todayCount) {
                LogUtils.i(
                    TAG,
                    "return photoGuideDailyLimit:" + photoGuideDailyLimit + " todayCount:" + todayCount
                )
                return
            }
            // 2 次间隔时间
            val photoGuideOnlineNormalTime =
                App.viewModel.mainConfig.getValue()?.photoGuideOnlineNormalTime ?: 0
            // 取最近的一次时间  来判断  今天内是否达到  2次间隔时间
            var startTime = if (lastShowTime < AppBase.instance.lastRefresh) {
                // The wait is measured from the later of the last show and the last refresh.
                AppBase.instance.lastRefresh
            } else {
                lastShowTime
            }
            // Example: lastShowTime 10:00, lastRefresh 10:05 and an interval of 600 seconds mean a
            // dialog only after 10:15.
            val isAction = System.currentTimeMillis() > startTime + photoGuideOnlineNormalTime * 1000
            LogUtils.i(TAG, "check " + (isAction || isDebugLog))
            LogUtils.i(
                TAG,
                "startTime:" + startTime + "  photoGuideOnlineNormalTime:" + photoGuideOnlineNormalTime + " System.currentTimeMillis():" + System.currentTimeMillis()
            )
            // 今天内  间隔 2 次弹窗

            if (System.currentTimeMillis() > startTime + photoGuideOnlineNormalTime * 1000) {
                // Counted and saved before the dialog is posted, so the count rises even if the
                // dialog never appears.
                todayCount++
                //今天第几次
                RoleCache.putInt(Strings.cipher("", ""), todayCount)
                // Captured before posting so addElapsedTime can measure the time until the
                // callback runs.
                val currentTimeMillis = System.currentTimeMillis()
                MainHandler.postToMain(Runnable {
                    showGuideDialogDelayed(activity, basePath, mSelectRoleInfo, mSelectRoleId, currentTimeMillis)
                })
            }
        } else {
            // 不是同一天
            // 距上次刷新超过配置的时间才弹窗
            val photoGuideOnlineTime =
                App.viewModel.mainConfig.getValue()?.photoGuideOnlineTime ?: 0

            val value = photoGuideOnlineTime * 1000
            val currentTimeMillis = System.currentTimeMillis()
            // Example: photoGuideOnlineTime 30 requires more than 30000 ms since lastRefresh.
            val b = currentTimeMillis > AppBase.instance.lastRefresh + value
            if (b) {
                // 设置当天展示了一次
                todayCount = 1
                MainHandler.postToMain(Runnable {
                    // 新的一天第一次
                    showGuideDialog(activity, basePath, mSelectRoleInfo, mSelectRoleId)
                })
            }
        }
    }

    private fun showGuideDialog(
        activity: FragmentActivity, basePath: String, mSelectRoleInfo: ImageItem,
        mSelectRoleId: String?,
    ) {
        // Both ad pages are closed before the guide dialog opens.
        GatedPage.getInstance().closeAd()
        RestrictedPage.getInstance().closeAd()
        // The non-null assertion relies on tryShowGuide passing only a non-empty id.
        ImageDialogFragment(
            activity, basePath, mSelectRoleInfo, mSelectRoleId!!,
            {
                // 记录展示时间和次数
                resetShowState()
            }).showDialogSafely(activity,Strings.cipher("", ""))
    }

    /**
     * Records the first show of a day: now as lastShowTime and a count of 1, in memory and in
     * RoleCache.
     */
    private fun resetShowState() {
        //更新次数并保存
        lastShowTime = System.currentTimeMillis()
        todayCount = 1
        RoleCache.putLong(Strings.cipher("", ""), lastShowTime)
        RoleCache.putInt(Strings.cipher("", ""), todayCount)
    }

    private fun showGuideDialogDelayed(
        activity: FragmentActivity, basePath: String, mSelectRoleInfo: ImageItem,
        mSelectRoleId: String?, currentTimeMillis: Long,
    ) {
        GatedPage.getInstance().closeAd()
        RestrictedPage.getInstance().closeAd()
        ImageDialogFragment(activity, basePath, mSelectRoleInfo, mSelectRoleId!!) {
            // 更新展示时间并保存
            this@PhotoGuideManager.addElapsedTime(
                currentTimeMillis
            )
        }.showDialogSafely(activity, Strings.cipher("", ""))
    }

    private fun addElapsedTime(currentTimeMillis: Long) {
        // Time from posting the dialog until this callback runs.
        val elapsedTime = System.currentTimeMillis() - currentTimeMillis
        lastShowTime = System.currentTimeMillis()
        RoleCache.putLong(Strings.cipher("", ""), lastShowTime)
        // The ad timer is shifted only when it holds a value; 0 is left untouched.
        if (AdLaunchManager.lastShowTime != 0L) {
            AdLaunchManager.lastShowTime += elapsedTime
            RoleCache.putLong(Strings.cipher("", ""), AdLaunchManager.lastShowTime)
        }
        // 将弹窗展示的时长顺延到刷新时间上
        AppBase.instance.lastRefresh += elapsedTime
    }

}
