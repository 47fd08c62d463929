/*
 * Shows a conversation as a RecyclerView list with one header row, one row per message and one
 * loading footer row, so adapter position p maps to messages[p - 1]. getItemViewType picks a row
 * kind from each message's pinned, outgoing and type flags, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder fills it by testing the holder's class. Every avatar is
 * loaded from one path built from basePath and the session's folder and id. Image rows are blurred
 * unless their image is in a set of already-shown images, and their tap and long-press are wired
 * only after the image load callback runs.
 */
package app.conversation.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ads.ImageLoader
import app.ads.RoleCache
import app.config.ImageItem
import app.dialog.SelectionSheetDialog
import app.ui.binding.FrameBinding
import app.ui.binding.ImageGridBinding
import app.ui.binding.ImageTextBinding
import app.ui.binding.LinearTextBinding
import app.ui.binding.LoadingBarBinding
import app.ui.binding.TextPairBinding
import app.util.DateUtils
import com.mellevex.app.R
import com.mellevex.app.base.App
import com.mellevex.app.bean.Message
import ui.dimen.Strings

/**
 * When an image row is tapped, listener receives fileName, filePath, localPath, encrypted,
 * recalled and whether the image is shown unblurred, in that order.
 */
class MessageAdapter(
    private val activity: FragmentActivity,
    private val basePath: String,
    private val session: ImageItem,
    val messages: MutableList<Message>,
    private val listener: (String, String, String, Boolean, Boolean, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is read only when the footer row binds, so a change shows only after that row is
     * rebound.
     */
    var footerVisible = true

    /**
     * Position 0 is the header (type 1) and the last position is the footer (type 10). For
     * example, 3 messages give itemCount 5, with positions 1 to 3 as messages and 4 as the footer.
     * With no messages, position 1 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> 1
            position == itemCount - 1 -> 10
            else -> {
                val msg = messages[position - 1]
                if (msg.pinned) {
                    // Only pinned messages get their own type. Outgoing ones become text rows (2)
                    // whatever their type. Others map type 1 to image-with-text (3) and type 2 to
                    // image (4), and everything else gets the default type 0 and a
                    // FallbackViewHolder.
                    when {
                        msg.outgoing -> 2
                        msg.type == 1 -> 3
                        msg.type == 2 -> 4
                        else -> super.getItemViewType(position)
                    }
                } else {
                    super.getItemViewType(position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 and any unlisted type get FallbackViewHolder, whose binding is private, so
        // onBindViewHolder never fills it.
        return when (viewType) {
            1 -> HeaderViewHolder(TextPairBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            2 -> TextViewHolder(LinearTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            3 -> ImageViewHolder(ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            4 -> ImageProgressViewHolder(ImageGridBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            10 -> LoadingViewHolder(LoadingBarBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> FallbackViewHolder(FrameBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            // Only sessions of type 2 show a description. It takes the entry matching the current
            // app language, then the entry matching a second code, else an empty string.
            if (session.type == 2) {
                val localization =
                    session.descriptions.find { it.langCode == App.viewModel.language.value }?.des
                        ?: session.descriptions.find { it.langCode == Strings.decode("", "") }?.des
                        ?: ""
                holder.binding.descriptionText.text = localization
                holder.binding.descriptionText.visibility = View.VISIBLE
            } else {
                holder.binding.descriptionText.visibility = View.GONE
            }
        }

        if (holder is TextViewHolder) {
            val message = messages[position - 1]
            holder.binding.messageText.text = message.content
            // Returning true consumes the long-press, so no click fires after the sheet opens.
            holder.binding.messageText.setOnLongClickListener { view ->
                showDialog()
                true
            }
            // This is the list neighbour before this message, whatever its row type. It is null
            // for the first message at position 1.
            val previousMessage = if (position - 2 >= 0) {
                messages[position - 2]
            } else {
                null
            }

            val timeLabel = formatTimeSeparator(message, previousMessage)
            if (TextUtils.isEmpty(timeLabel)) {
                holder.binding.timeText.visibility = View.GONE
            } else {
                holder.binding.timeText.visibility = View.VISIBLE
                holder.binding.timeText.text = timeLabel
            }
        }

        if (holder is ImageViewHolder) {
            val message = messages[position - 1]
            holder.binding.messageText.text = message.content
            // For example, basePath "/data", folder "a" and id 7 give "/data/a/7_0.png". The
            // header, image-with-text, footer and image rows all use this same avatar.
            val imagePath =
                basePath + "/" + session.folder + "/" + session.id + "_0.png"
            ImageLoader.loadImage(holder.binding.avatarImage, imagePath)
            holder.binding.messageText.setOnLongClickListener { view ->
                showDialog()
                true
            }
        }

        if (holder is LoadingViewHolder) {
            if (footerVisible) {
                holder.binding.root.visibility = View.VISIBLE
                val imagePath =
                    basePath + "/" + session.folder + "/" + session.id + "_0.png"
                ImageLoader.loadImage(holder.binding.avatarImage, imagePath)
            } else {
                // GONE keeps the footer position in the list but collapses it to no height.
                holder.binding.root.visibility = View.GONE
            }
        }

        if (holder is ImageProgressViewHolder) {
            val rightImagePath =
                basePath + "/" + session.folder + "/" + session.id + "_0.png"
            ImageLoader.loadImage(holder.binding.avatarImage,rightImagePath)

            val message = messages[position - 1]

            // A recalled message is checked against usedCommonPics even if it is also encrypted.
            // An encrypted one is checked against usedPrivatePics, and any other against the ids
            // RoleCache loads for its filePath. A null set counts as empty, so the image stays
            // blurred.
            val isDisplayByPlainImage = when {
                message.recalled -> {
                    val ignoredImages = App.viewModel.usedCommonPics.value ?: hashSetOf()
                    message.localPath in ignoredImages
                }

                message.encrypted -> {
                    val ignoredImages = App.viewModel.usedPrivatePics.value ?: hashSetOf()
                    message.localPath in ignoredImages
                }

                else -> {
                    val roleIds = RoleCache.loadRoleIds(message.filePath)
                    roleIds.contains(message.localPath)
                }
            }


            // Its clicks are set once this message's image has loaded; a recycled row drops those of its last message
            holder.binding.pictureImage.setOnClickListener(null)
            holder.binding.pictureImage.setOnLongClickListener(null)
            // Loads fileName with a placeholder and blurs it unless it is displayed plainly.
            // Clicks are attached only in the callback.
            ImageLoader.loadImage(
                holder.binding.pictureImage,
                message.fileName,
                placeholderRes = R.drawable.ic_image_placeholder,
                blur = !isDisplayByPlainImage,
                callback = {
                    bindImageClicks(
                        isDisplayByPlainImage,
                        holder,
                this,
                message
                    )
                },// 加载成功
            )

        }
    }

    override fun getItemCount(): Int {
        // The 2 extra rows are the header and the footer.
        return messages.size + 2
    }


    private fun showDialog() {
        SelectionSheetDialog().show(activity.supportFragmentManager, Strings.decode("", ""))
    }

    private fun formatTimeSeparator(currentMessage: Message, previousMessage: Message?): String? {
        // The date label takes precedence over the time label. A null result counts as empty at
        // the caller and hides timeText.
        if (isFirstOfDay(currentMessage)) {
            return DateUtils.formatMonthDay(currentMessage.timestamp)
        }

        if (previousMessage != null) {
            // The gap must exceed 5 minutes, or 300000 ms. A previous message at 10:00:00 and a
            // current one at 10:05:01 give a time label, while 10:05:00 exactly gives none.
            if (currentMessage.timestamp - 5 * 60 * 1000 > previousMessage.timestamp) {
                return DateUtils.formatTime(currentMessage.timestamp)
            }
        }

        return null
    }

    // The date separator goes on the first message of its day among those shown as text rows (see getItemViewType)
    private fun isFirstOfDay(message: Message): Boolean {
        // This is only called for text rows, whose message is pinned and outgoing, so first always
        // finds at least that message. Comparing with === matches by identity, not by equality.
        return messages.first { it.pinned && it.outgoing && DateUtils.isSameDay(it.timestamp, message.timestamp) } === message
    }

    private fun bindImageClicks(isDisplayByPlainImage: Boolean, holder: ImageProgressViewHolder, adapter: MessageAdapter, message: Message) {
        val mainConfigRes = App.viewModel.mainConfig.value

        // The bottom icon needs a blurred image and a loaded config with tagPhotoShowAd set. A
        // null config hides it.
        if (!isDisplayByPlainImage && mainConfigRes != null && mainConfigRes.tagPhotoShowAd) {
            holder.binding.bottomIcon.visibility = View.VISIBLE
        } else {
            holder.binding.bottomIcon.visibility = View.GONE
        }

        if (isDisplayByPlainImage) {
            holder.binding.topIcon.visibility = View.GONE
        } else {
            holder.binding.topIcon.visibility = View.VISIBLE
        }
        // The tap and long-press capture this message and its plain or blurred state as they were
        // when its load callback ran.
        holder.binding.pictureImage.setOnClickListener { view ->
            onMessageClick(adapter, message, isDisplayByPlainImage, view)
        }
        holder.binding.pictureImage.setOnLongClickListener { view ->
            onLongClickMessage(isDisplayByPlainImage, adapter, view)
        }
    }

    private fun onMessageClick(adapter: MessageAdapter, message: Message, isDisplayByPlainImage: Boolean, view: View) {
        // Passes the message's file fields plus the blur decision to the listener given to the
        // constructor.
        adapter.listener(message.fileName, message.filePath, message.localPath,message.encrypted, message.recalled, isDisplayByPlainImage)
    }

    private fun onLongClickMessage(isDisplayByPlainImage: Boolean, adapter: MessageAdapter, view: View): Boolean {
        // A long-press is always consumed, but the selection sheet opens only for unblurred
        // images.
        if (isDisplayByPlainImage) {
            adapter.showDialog()
        }
        return true
    }

    class HeaderViewHolder(val binding: TextPairBinding) : RecyclerView.ViewHolder(binding.root)

    class ImageViewHolder(val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root)

    class TextViewHolder(val binding: LinearTextBinding) : RecyclerView.ViewHolder(binding.root)

    class ImageProgressViewHolder(val binding: ImageGridBinding) : RecyclerView.ViewHolder(binding.root)

    class FallbackViewHolder(private val binding: FrameBinding) : RecyclerView.ViewHolder(binding.root)

    class LoadingViewHolder(val binding: LoadingBarBinding) : RecyclerView.ViewHolder(binding.root)
}
