/*
 * Binds ImageItem entries into rows of text, a cover image and up to three photo icons, all loaded
 * from imagePath/folder/fileName. On each bind, RoleCache ids for the item decide which photos
 * count as safe in loadImage, which then picks the placeholder and flags for ImageLoader. Taps go
 * to clickListener with the item, and long presses on photos open SelectionSheetDialog.
 */
package app.conversation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ads.ImageLoader
import app.ads.RoleCache
import app.config.ImageItem
import app.dialog.SelectionSheetDialog
import app.ui.binding.BannerItemBinding
import com.mellevex.app.R
import ui.dimen.Strings

class PhotoAdapter(
    private val activity: FragmentActivity,
    private val imagePath: String,
    private val items: List<ImageItem>,
    private val clickListener: (ImageItem) -> Unit
) : RecyclerView.Adapter<PhotoAdapter.ViewHolder>() {

    class ViewHolder(val binding: BannerItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Builds the path with slashes, e.g. folder "a" and "7_1.jpg" give imagePath/a/7_1.jpg. With
     * hide true the locked placeholder is passed, otherwise 0, and the loader's flag is the
     * inverse of safe.
     */
    private fun loadImage(item: ImageItem, fileName: String, target: ImageView, safe: Boolean, hide: Boolean = true) {
        ImageLoader.loadImage(
            target,
            imagePath + "/" + item.folder + "/" + fileName,
            if (hide) R.drawable.locked_placeholder else 0,
            !safe,
            hide
        )
    }

    /**
     * showNow adds the dialog immediately rather than scheduling the transaction.
     */
    private fun showDialog() {
        SelectionSheetDialog().showNow(activity.supportFragmentManager, Strings.cipher("", ""))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = BannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Photo n counts as unlocked when this result contains "<id>_n", e.g. id 7 checks 7_1, 7_2
        // and 7_3.
        val unlocked = RoleCache.loadRoleIds(item.id.toString())
        // The subtitle view gets title and detail joined by a comma, while titleText gets the
        // subtitle.
        holder.binding.subtitleText.text = item.title + "," + item.detail
        holder.binding.titleText.text = item.subtitle
        val cover = item.id.toString() + "_0.png"
        // The cover, <id>_0.png, is loaded with safe true and hide false, so it gets no
        // placeholder.
        loadImage(item, cover, holder.binding.coverImage, safe = true, hide = false)
        // A recycled row hides the icons this item has no photo for
        holder.binding.firstPhoto.isVisible = item.count > 0
        holder.binding.secondPhoto.isVisible = item.count > 1
        holder.binding.thirdPhoto.isVisible = item.count > 2
        // Photos are numbered from 1 and use .jpg, so count 2 loads only _1 and _2.
        if (item.count > 0) {
            val avatarA = item.id.toString() + "_1.jpg"
            loadImage(item, avatarA, holder.binding.firstPhoto, unlocked.contains(item.id.toString() + "_1"))
        }
        if (item.count > 1) {
            val avatarB = item.id.toString() + "_2.jpg"
            loadImage(item, avatarB, holder.binding.secondPhoto, unlocked.contains(item.id.toString() + "_2"))
        }
        if (item.count > 2) {
            val avatarC = item.id.toString() + "_3.jpg"
            loadImage(item, avatarC, holder.binding.thirdPhoto, unlocked.contains(item.id.toString() + "_3"))
        }
        holder.binding.root.setOnClickListener {
            clickListener(item)
        }
        holder.binding.firstPhoto.setOnClickListener {
            clickListener(item)
        }
        holder.binding.secondPhoto.setOnClickListener {
            clickListener(item)
        }
        holder.binding.thirdPhoto.setOnClickListener {
            clickListener(item)
        }
        // Returning true consumes the long press, so no click is delivered for it.
        holder.binding.firstPhoto.setOnLongClickListener {
            showDialog()
            true
        }
        holder.binding.secondPhoto.setOnLongClickListener {
            showDialog()
            true
        }
        holder.binding.thirdPhoto.setOnLongClickListener {
            showDialog()
            true
        }
    }
}
