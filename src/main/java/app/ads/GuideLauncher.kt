package app.ads

import android.content.Context
import android.content.Intent
import com.mellevex.app.ui.activity.GuideAct

object GuideLauncher {
    private var pendingList: ArrayList<*>? = null

    fun getPending(): ArrayList<*>? {
        return pendingList;
    }

    fun startGuide(context: Context, list: ArrayList<*>) {
        this.pendingList = list
        val intent = Intent(context, GuideAct::class.java);
        context.startActivity(intent);
    }

    fun clearPending() {
        this.pendingList = null;
    }
}
