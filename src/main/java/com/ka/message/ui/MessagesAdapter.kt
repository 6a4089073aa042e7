/*
 * Binds each message to one item_message row. Title, content and date are shown as text, with null
 * shown as empty. A details view is visible only when redirectType is non-empty. All four text
 * colours are chosen by read status.
 */
package com.ka.message.ui

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.ui.setVisibleOrGone
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ka.message.R
import com.ka.message.entity.Messages

class MessagesAdapter(
) : BaseQuickAdapter<Messages, BaseViewHolder>(R.layout.item_message) {

    override fun convert(holder: BaseViewHolder, item: Messages) {
        // Every field is set on every bind, with null shown as empty text, so a recycled row keeps
        // no text from its previous message.
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvMessageTitle).text =
            item.title ?: ""
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvMessage).text =
            item.content ?: ""
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvDate).text =
            item.createDateTime ?: ""
        val detailView = holder.itemView.findViewById<View>(R.id.details)
        // TextUtils.isEmpty treats a null redirectType the same as an empty one, and either hides
        // the details view.
        detailView.setVisibleOrGone(!TextUtils.isEmpty(item.redirectType))

        // Read messages are shown greyed out
        if (1 == item.readStatus) {
            // Only a readStatus of exactly 1 takes this branch, and title, message, date and
            // detail all turn text_gray.
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvMessageTitle).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_gray
                )
            )
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvMessage).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_gray
                )
            )
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvDate).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_gray
                )
            )
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvDetail).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_gray
                )
            )
        } else {
            // Every other status, including 0, sets all four colours again. Because rows are
            // recycled, a row last bound to a read message would otherwise stay grey.
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvMessageTitle).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_black
                )
            )
            // For unread messages the content and date use text_gray_, a resource separate from
            // the read grey, while the title and detail use text_black.
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvMessage).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_gray_
                )
            )
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvDate).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_gray_
                )
            )
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvDetail).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_black
                )
            )
        }
    }
}
