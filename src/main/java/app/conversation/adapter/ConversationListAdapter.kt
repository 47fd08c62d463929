/*
 * Binds a mutable list of conversations into FrameCardBinding cards with subtitle, content, a
 * formatted timestamp and an avatar, and passes a tapped item to onItemClick. The list is read by
 * reference, so changes made outside need a notify call before they appear.
 */
package app.conversation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.ImageLoader
import app.ui.binding.FrameCardBinding
import app.util.DateUtils
import com.mellevex.app.bean.Conversation

/**
 * 对话列表 Adapter
 * 对应模板: FrameCardBinding
 */
class ConversationListAdapter(
    private val imageBaseUrl: String,
    private val conversations: MutableList<Conversation>,
    private val onItemClick: (Conversation) -> Unit
) : RecyclerView.Adapter<ConversationListAdapter.ConversationViewHolder>() {

    class ConversationViewHolder(val binding: FrameCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = conversations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder {
        val binding = FrameCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ConversationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        val item = conversations[position]

        holder.binding.subtitleText.text = item.subtitle
        // The title view shows the content field; the title field is used only to build the avatar
        // path below.
        holder.binding.titleText.text = item.content
        holder.binding.footerText.text = DateUtils.formatTimeOrDate(item.timestamp)
        ImageLoader.loadImage(holder.binding.avatarImage, "$imageBaseUrl/${item.title}/${item.type}_0.png")

        // The listener captures this bind's item, so a recycled holder reports whichever
        // conversation it was last bound to.
        holder.binding.root.setOnClickListener { onItemClick(item) }
    }
}
