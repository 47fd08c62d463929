package app.ads

import android.app.Activity
import android.content.Context
import app.util.LogUtils
import ui.dimen.Strings

/**
 * Resource IDs lookup utilities
 */
object ResourceIds {
    
    /**
     * Get a layout's resource ID by name
     * 
     * @param context The context
     * @param name Resource name
     * @return Resource ID, 0 if not found, or -1 if the lookup fails
     */
    fun getLayoutId(context: Context, name: String?): Int {
        return findResourceId(context, name, Strings.cipher("", ""))
    }
    
    /**
     * Find resource ID by name and type
     * 
     * @param context The context
     * @param name Resource name
     * @param resourceType Resource type (layout, id, etc.)
     * @return Resource ID, 0 if not found, or -1 if the lookup fails
     */
    fun findResourceId(context: Context, name: String?, resourceType: String?): Int {
        return try {
            context.resources.getIdentifier(name, resourceType, context.packageName)
        } catch (e: Exception) {
            LogUtils.e(Strings.cipher("", ""), "failed get resId: $name, resType: $resourceType exception $e")
            -1
        }
    }
    
    /**
     * Get resource ID by name from activity context
     * 
     * @param activity The activity context
     * @param name Resource name
     * @return Resource ID or 0 if not found
     */
    fun getActivityResourceId(activity: Activity, name: String): Int {
        return activity.resources.getIdentifier(name, Strings.cipher("", ""), activity.packageName)
    }
    
    /**
     * Get a view's resource ID by name
     * 
     * @param context The context
     * @param name Resource name
     * @return Resource ID, 0 if not found, or -1 if the lookup fails
     */
    fun getViewId(context: Context, name: String?): Int {
        return findResourceId(context, name, Strings.cipher("", ""))
    }
}
