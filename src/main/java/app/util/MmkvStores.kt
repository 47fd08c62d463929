/*
 * Opens the MMKV store named by an id, for callers that need a specific one.
 */
package app.util

import com.tencent.mmkv.MMKV

/**
 * The opener of the MMKV stores (MMKV.initialize must have run).
 */
object MmkvStores {
    @JvmStatic
    fun obtainMmkv(id: String): MMKV = MMKV.mmkvWithID(id)
}
