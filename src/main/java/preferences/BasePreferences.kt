/*
 * Wraps one MMKV store, obtained by ID through MmkvStores on first use, behind typed get and put
 * calls. Each scalar getter and setter passes its key through the overridable mapKey, so
 * subclasses choose the stored key name, while string sets use the key unchanged.
 */
package preferences

import app.util.MmkvStores
import com.tencent.mmkv.MMKV

abstract class BasePreferences constructor(mmapID : String){
    /**
     * Lazy, so the store is not opened until the first get or put; later calls reuse that same
     * instance.
     */
    private val mmkv = lazy {
        openMmkv(mmapID)
    }

    /**
     * A stored null comes back as def, so the result is never null.
     */
    fun getString(key: String, def: String = ""): String = mmkv.value.getString(mapKey(key), def) ?: def
    fun putString(key: String, value: String?) = mmkv.value.edit().putString(mapKey(key), value).apply()
    fun getBoolean(key: String, def: Boolean): Boolean = mmkv.value.getBoolean(mapKey(key), def)
    fun putBoolean(key: String, value: Boolean) = mmkv.value.edit().putBoolean(mapKey(key), value).apply()
    fun getLong(key: String, def: Long): Long = mmkv.value.getLong(mapKey(key), def)
    fun putLong(key: String, value: Long) = mmkv.value.edit().putLong(mapKey(key), value).apply()
    fun getInt(key: String, def: Int): Int = mmkv.value.getInt(mapKey(key), def)
    fun putInt(key: String, value: Int) = mmkv.value.edit().putInt(mapKey(key), value).apply()
    // String sets are stored under the raw key, without mapKey.
    fun getStringSet(key: String?, def: MutableSet<String>?): MutableSet<String>? = mmkv.value.getStringSet(key,def)
    // Maps a logical key to the stored key; identity by default.
    protected open fun mapKey(key: String): String = key
    companion object{
        private fun openMmkv(mmapID : String) : MMKV{
            return MmkvStores.obtainMmkv(mmapID)
        }
    }
    fun putStringSet(key: String?, value: MutableSet<String>?) = mmkv.value.putStringSet(key, value).apply()
}
