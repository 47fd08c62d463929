package app.util

import com.tencent.mmkv.MMKV

/**
 * Other spellings of LogUtils' logging, and the opener of the MMKV stores (MMKV.initialize must have run).
 */
object Logger2 {
    @JvmField
    val instance = LogUtils

    fun d(tag: String, msg: String) = LogUtils.d(tag, msg)
    fun i(tag: String, msg: String) = LogUtils.i(tag, msg)
    fun w(tag: String, msg: String) = LogUtils.w(tag, msg)
    fun e(tag: String, msg: String) = LogUtils.e(tag, msg)
    fun logi(tag: String, msg: String) = LogUtils.i(tag, msg)
    fun logw(tag: String, msg: String) = LogUtils.w(tag, msg)
    fun loge(tag: String, msg: String) = LogUtils.e(tag, msg)
    fun isDebugEnabled(): Boolean = LogUtils.isLogEnabled()

    @JvmStatic
    fun obtainMmkv(id: String): MMKV = MMKV.mmkvWithID(id)
}
