/*
 * Records, per URL, whether Glide got the image into its disk cache, and loads either that URL or
 * a fallback resource into an ImageView. prefetch queues the download on one background thread,
 * which writes the result into a synchronized map that isCached and loadImage read.
 */
package app.ads

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ImageExistenceCache {
    private val existenceCache = Collections.synchronizedMap(LinkedHashMap<String, Boolean>())
    /**
     * One thread runs the downloads in submission order, so the blocking get() never stalls the
     * caller.
     */
    private val worker: ExecutorService = Executors.newSingleThreadExecutor()

    private fun fetchExistence(context: Context, url: String) {
        try {
            val file = Glide.with(context.applicationContext)
                .downloadOnly()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .submit()
                .get()
            existenceCache.put(url, file.exists())
        } catch (e: Exception) {
            // Any failed or interrupted download is stored as false, the same answer isCached
            // gives for an unknown url.
            existenceCache.put(url, false)
        }
    }

    fun prefetch(context: Context, url: String) {
        worker.execute { fetchExistence(context, url) }
    }

    fun isCached(url: String): Boolean {
        // URLs never prefetched or still downloading both report false.
        return existenceCache.getOrDefault(url, false)
    }

    fun loadImage(context: Context, url: String, resId: Int, view: ImageView) {
        // Falls back to the resource until the url has been fetched
        val source: Any = if (isCached(url)) url else resId
        Glide.with(context)
            .load(source)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(view)
    }
}
