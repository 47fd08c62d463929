/*
 * Lists languages, each with a flag drawable looked up by the name "lang_<code>", its display name
 * and a divider. One selection is kept in selectedCode and compared to each langCode ignoring
 * case. Tapping a row stores its code and rebinds the whole list, so the highlight moves to that
 * row.
 */
package app.conversation.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.LangInfo
import app.ui.binding.HeaderItemBinding
import ui.dimen.Strings

class LanguageListAdapter(
    private val languages: List<LangInfo>
) : RecyclerView.Adapter<LanguageListAdapter.LanguageViewHolder>() {

    /**
     * Any value that matches no langCode, ignoring case, leaves every row unselected.
     */
    var selectedCode: String = ""

    class LanguageViewHolder(val binding: HeaderItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = HeaderItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LanguageViewHolder(binding)
    }

    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = languages[position]
        val context = holder.binding.iconRight.context
        holder.binding.iconRight.setImageResource(
            context.resources.getIdentifier(
                "lang_${item.langCode}",
                Strings.cipher("", ""),
                context.packageName
            )
        )
        holder.binding.title.text = item.langName
        // Only the final row drops its divider. The else branch restores the divider on every
        // other row.
        if(position==languages.size -1){
            holder.binding.divider.visibility = View.GONE
        }else{
            holder.binding.divider.visibility = View.VISIBLE
        }
        // Title and left icon share one case-insensitive test, so a selectedCode of "EN"
        // highlights the row whose code is "en".
        holder.binding.title.isSelected = TextUtils.equals(selectedCode.lowercase(),item.langCode.lowercase())
        holder.binding.iconLeft.isSelected = TextUtils.equals(selectedCode.lowercase(),item.langCode.lowercase())

        holder.binding.root.setOnClickListener {
            selectedCode = item.langCode
            // A full rebind is needed because the previously selected row must also lose its
            // highlight, not just the tapped one.
            notifyDataSetChanged()
        }
    }

}
