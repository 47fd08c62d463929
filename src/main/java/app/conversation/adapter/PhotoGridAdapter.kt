/*
 * Shows a grid of album photos loaded from baseDir/albumId/photoId.jpg, marks those whose ids are
 * in selectedIds, and forwards clicks to onPhotoSelected with path, id and selection flag. Icon
 * visibility and every listener are set inside the callback given to ImageLoader. A long press on
 * a selected photo opens a SelectionSheetDialog.
 */
package app.conversation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ads.ImageLoader
import app.dialog.SelectionSheetDialog
import app.ui.binding.AvatarBinding
import com.mellevex.app.R
import com.mellevex.app.base.App

/**
 * 图片列表 Adapter
 * 对应模板: AvatarBinding
 */
class PhotoGridAdapter(
    private val activity: FragmentActivity,
    private val baseDir: String,
    private val albumId: String,
    private var photoIds: List<Int>?,
    private val onPhotoSelected: (photoPath: String, photoId: Int, isSelected: Boolean) -> Unit
) : RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder>() {

    /**
     * Ids are stored as strings, so a photo counts as selected only if its id was added as its
     * decimal text, matching photoId.toString() in bind.
     */
    var selectedIds = HashSet<String>()

    /**
     * Only swaps the reference; the caller must notify the adapter, because count and bind read
     * photoIds directly.
     */
    fun updatePhotoIds(newList: List<Int>?) {
        this.photoIds = newList
    }

    class PhotoViewHolder(val binding: AvatarBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * A null list gives an empty grid.
     */
    override fun getItemCount() = photoIds?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val binding = AvatarBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PhotoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val ids = photoIds ?: return
        val photoId = ids[position]
        val isSelected = selectedIds.contains(photoId.toString())
        ImageLoader.loadImage(holder.binding.avatarImage, "$baseDir/$albumId/$photoId.jpg", R.drawable.placeholder, !isSelected) {
            val config = App.viewModel.mainConfig.value
            // The status icon is shown only for unselected photos while a main config exists and
            // its tagPhotoShowAd is not false.
            if (isSelected || config == null || config.tagPhotoShowAd == false)
                holder.binding.statusImage.visibility = View.GONE else holder.binding.statusImage.visibility = View.VISIBLE
            if (isSelected) holder.binding.badgeImage.visibility = View.GONE
            else holder.binding.badgeImage.visibility = View.VISIBLE

            // These listeners exist only once ImageLoader runs this callback, and they capture the
            // selection state from this bind.
            holder.binding.root.setOnClickListener { onPhotoClick(isSelected, photoId) }
            holder.binding.avatarImage.setOnClickListener { onPhotoClick(isSelected, photoId) }
            holder.binding.avatarImage
                .setOnLongClickListener { onPhotoLongPressed(isSelected) }
        }
    }

    private fun onPhotoClick(isSelected: Boolean, photoId: Int) {
        onPhotoSelected("$baseDir/$albumId/$photoId.jpg", photoId, isSelected)
    }

    /**
     * Always returns true, so the long press is consumed even when no dialog opens.
     */
    private fun onPhotoLongPressed(isSelected: Boolean): Boolean {
        if (isSelected)
            SelectionSheetDialog().showNow(activity.supportFragmentManager, O0Oo0o0o0O0O00.oO0oOo0o0o0_2.oOO00000oO00o0("", ""))
        return true
    }
}
