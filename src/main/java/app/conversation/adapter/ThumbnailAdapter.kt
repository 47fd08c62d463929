/*
 * Binds ImageItem entries into rows of title, subtitle and one avatar loaded from
 * imagePath/folder/<id>_1.jpg. Taps on the row or the avatar pass both imagePath and the item to
 * clickListener, and a long press on the avatar opens SelectionSheetDialog. AdSwitch decides on
 * each bind which of two views is visible.
 */
package app.conversation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdSwitch
import app.ads.ImageLoader
import app.config.ImageItem
import app.dialog.SelectionSheetDialog
import app.ui.binding.ContentBinding
import ui.dimen.Strings

class ThumbnailAdapter(
    private val activity: FragmentActivity,
    private val imagePath: String,
    private val items: List<ImageItem>,
    private val clickListener: (String, ImageItem) -> Unit
) : RecyclerView.Adapter<ThumbnailAdapter.ViewHolder>() {

    class ViewHolder(val binding: ContentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.footerView.text = item.title
        holder.binding.buttonView.text = item.subtitle
        // Only photo _1 is used, with ImageLoader's default arguments, e.g. id 7 in folder a gives
        // imagePath/a/7_1.jpg.
        ImageLoader.loadImage(
            holder.binding.avatarView,
            imagePath + "/" + item.folder + "/" + item.id + "_1.jpg"
        )
        holder.binding.root.setOnClickListener {
            clickListener(imagePath, item)
        }
        holder.binding.avatarView.setOnClickListener {
            clickListener(imagePath, item)
        }
        // Returning true consumes the long press, so no click follows it.
        holder.binding.avatarView.setOnLongClickListener {
            SelectionSheetDialog().showNow(activity.supportFragmentManager, Strings.cipher("", ""))
            true
        }
        // Both branches set both views, so a recycled holder never keeps the other state, and
        // AdSwitch is read again on every bind.
        if (AdSwitch.isEnabled()) {
            holder.binding.titleView.visibility = View.GONE
            holder.binding.subtitleView.visibility = View.VISIBLE
        } else {
            holder.binding.titleView.visibility = View.VISIBLE
            holder.binding.subtitleView.visibility = View.GONE
        }
    }
}
