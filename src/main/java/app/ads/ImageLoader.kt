/*
 * Loads an image URL into an ImageView through Glide, caching every variant on disk and optionally
 * blurring and rounding it. loadImage can rewrite part of the URL, then builds the request with a
 * placeholder and any transformations. It then attaches ImageLoadListener, which runs the caller's
 * callback on success and logs failures along with where each loaded image came from.
 */
package app.ads

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import app.util.LogUtils
import java.io.File
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.MultiTransformation
import ui.dimen.Strings

object ImageLoader {

    private val logTag = Strings.decode("", "")

    /**
     * 图片加载方法
     *
     * @param view 目标ImageView
     * @param url 图片路径
     * @param blur 是否添加模糊效果
     * @param radius 图片圆角半径
     * @param callback 加载完成回调
     */
    fun loadImage(
        view: ImageView,
        url: String,
        placeholderRes: Int = 0,
        blur: Boolean = false,
        replaceUrlPart: Boolean = true,
        radius: Int = 0,
        callback: () -> Unit = {},
    ) {
        // When replaceUrlPart is true, every occurrence of one fixed substring is replaced before
        // the URL is logged and loaded.
        val finalUrl = if (replaceUrlPart) url.replace(Strings.decode("", ""), Strings.decode("", "")) else url
        LogUtils.i(logTag, "load media url: $finalUrl")
        val options =
            RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        val requestBuilder =
            Glide.with(view).load(finalUrl).apply(options)
                .placeholder(placeholderRes)
        // radius is read only here, so corners are rounded only when blur is true; the blur radius
        // is fixed at 35 and the corner margin at 0.
        if (blur) {
            requestBuilder.apply(
                RequestOptions.bitmapTransform(
                    MultiTransformation(
                        BlurTransformation(35),
                        RoundedCornersTransformation(radius, 0)
                    )
                )
            )
        }
        // The listener holds the final URL, so failure logs show the address that was actually
        // requested.
        requestBuilder.listener(ImageLoadListener(finalUrl, callback))
        requestBuilder.into(view)
    }

    /**
     * ImageLoadListener 类，用于在图片加载完成后执行回调操作
     *
     * @param path 加载的图片路径
     * @param callback 当图片资源准备好时执行的回调函数
     */
    private class ImageLoadListener(
        private val path: String,
        private val callback: () -> Unit
    ) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            LogUtils.e(logTag, "load image failed, path: $path  $e")
            // Returning false lets Glide carry on with its normal failure handling; the caller's
            // callback is not run on failure.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // The callback runs before the logging, on every successful load, cache hits included.
            callback.invoke()
            val sourceText = when (dataSource) {
                DataSource.MEMORY_CACHE -> Strings.decode("", "")
                DataSource.DATA_DISK_CACHE -> Strings.decode("", "")
                DataSource.REMOTE -> Strings.decode("", "")
                DataSource.LOCAL -> Strings.decode("", "")
                else -> Strings.decode("", "")
            }
            // Turns the load model into a printable path: strings as they are, files by absolute
            // path, anything else by toString.
            val pathFrom = when (model) {
                is String -> model
                is File -> model.absolutePath
                else -> model.toString()
            }
            LogUtils.d(
                logTag,
                "load image from: $sourceText, path: $pathFrom"
            )
            // Returning false lets Glide still set the resource on the target.
            return false
        }
    }
}
