/*
 * Shows the images of one ImageItem in a 3-column grid. Each position maps to a 1-based file name,
 * and that name picks a jpg under basePath and the item's folder. The image is blurred unless its
 * name is in loadedKeys, which the caller can replace or update. Icons, the tap callback and the
 * long-press handler are set only inside the loader's completion lambda. They follow the same
 * loaded state that chose the blur.
 */
package app.conversation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ads.ImageLoader
import app.config.ImageItem
import app.dialog.SelectionSheetDialog
import app.ui.binding.AvatarRowBinding
import com.mellevex.app.R
import com.mellevex.app.base.App
import ui.dimen.Strings
import ui.dimen2.DpConverter

class ImageGridAdapter(
    private val activity: FragmentActivity,
    private val basePath: String,
    private val source: ImageItem,
    // image path, file name, isLoaded
    private val onImageSelected: (String, String, Boolean) -> Unit
) :
    RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder>() {

    /**
     * Holds the file names treated as loaded. Membership controls the blur, which icon shows, what
     * the tap reports and whether a long press does anything.
     */
    var loadedKeys: HashSet<String> = hashSetOf()

    class ImageViewHolder(val binding: AvatarRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Converted from 20dp to pixels once, at construction. It is used as bottom padding for the
     * cells in the last grid row.
     */
    private val itemPadding = DpConverter.dpToPxInt(20)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = AvatarRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ImageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return source.count
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        updateItem(holder, position)
    }

    fun updateItem(holder: ImageViewHolder, position: Int) {
        // Marking holders non-recyclable keeps each view tied to one position. The asynchronous
        // load callback then cannot write icons or listeners into a view that was rebound
        // elsewhere.
        holder.setIsRecyclable(false)
        // Bottom padding for the items in the last row of the 3-column grid
        if (position == itemCount - 1) {
            holder.binding.root.setPadding(0, 0, 0, itemPadding)
        } else if (position == itemCount - 2 && (position % 3 == 0 || position % 3 == 1)) {
            holder.binding.root.setPadding(0, 0, 0, itemPadding)
        } else if (position == itemCount - 3 && position % 3 == 0) {
            holder.binding.root.setPadding(0, 0, 0, itemPadding)
        } else {
            holder.binding.root.setPadding(0, 0, 0, 0)
        }
        // Names are 1-based, so position 0 of an item with id 12 becomes "12_1".
        val fileName = "${source.id}_${(position + 1)}"
        val isLoaded = fileName in loadedKeys

        ImageLoader.loadImage(
            holder.binding.avatarImage,
            "$basePath/${source.folder}/$fileName.jpg",
            R.drawable.image_placeholder,
            blur = !isLoaded
        ) {
            // The verified icon needs both an unloaded image and the config flag set to true. A
            // null config value hides it.
            if (!isLoaded && App.viewModel.mainConfig.value?.adSignCloseControl == true)
                holder.binding.verifiedIcon.visibility = View.VISIBLE
            else
                holder.binding.verifiedIcon.visibility = View.GONE
            if (isLoaded)
                holder.binding.onlineIcon.visibility = View.GONE
            else
                holder.binding.onlineIcon.visibility = View.VISIBLE
            holder.binding.avatarImage.setOnClickListener {
                onImageSelected.invoke("$basePath/${source.folder}/$fileName.jpg",fileName, isLoaded)
            }

            // Returning true consumes every long press, so a plain click never follows one, even
            // when the image is not loaded and no dialog opens.
            holder.binding.avatarImage.setOnLongClickListener {
                if (isLoaded)
                    SelectionSheetDialog().showNow(activity.supportFragmentManager, Strings.cipher("", ""))
                true
            }
        }
    }
}
