package app.dao

import com.mellevex.app.bean.Conversation

interface ConversationDao2 {
  fun insert(conversation: Conversation)

  fun getAll(): List<Conversation>
}
