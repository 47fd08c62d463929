/*
 * Hands a list of LangInfo to GuideAct through a shared static field, since the Intent carries no
 * extras. startGuide stores the list before launching, the screen reads it with getPending, and
 * clearPending drops it.
 */
package app.ads

import android.content.Context
import android.content.Intent
import app.config.LangInfo
import com.mellevex.app.ui.activity.GuideAct

object GuideLauncher {
    private var pendingList: ArrayList<LangInfo>? = null

    fun getPending(): ArrayList<LangInfo>? {
        return pendingList
    }

    fun startGuide(context: Context, list: ArrayList<LangInfo>) {
        // Stored before startActivity so the list is already there when GuideAct asks for it.
        this.pendingList = list
        val intent = Intent(context, GuideAct::class.java)
        context.startActivity(intent)
    }

    fun clearPending() {
        this.pendingList = null
    }
}
