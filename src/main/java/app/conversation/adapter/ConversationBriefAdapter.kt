/*
 * Binds a mutable list of conversations into HeaderBinding rows that show each subtitle and an
 * avatar loaded through ImageLoader, and passes a tapped item to onItemClick. The list is read by
 * reference on every count and bind, so outside changes show only after the adapter is notified.
 */
package app.conversation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.ImageLoader
import app.ui.binding.HeaderBinding
import com.mellevex.app.bean.Conversation

/**
 * 对话列表 Adapter
 * 对应模板: HeaderBinding
 */
class ConversationBriefAdapter(
    private val imageBaseUrl: String,
    private val conversations: MutableList<Conversation>,
    private val onItemClick: (Conversation) -> Unit
) : RecyclerView.Adapter<ConversationBriefAdapter.BriefViewHolder>() {

    class BriefViewHolder(val binding: HeaderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = conversations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BriefViewHolder {
        val binding = HeaderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BriefViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BriefViewHolder, position: Int) {
        val item = conversations[position]

        holder.binding.captionText.text = item.subtitle

        // The avatar path is built from base, title and type; for example base "img", title "a"
        // and type 2 give "img/a/2_0.png".
        ImageLoader.loadImage(holder.binding.avatarImage, "$imageBaseUrl/${item.title}/${item.type}_0.png")
        holder.binding.root.setOnClickListener { onItemClick(item) }
    }
}
