/*
 * Stores conversations one at a time and returns all stored ones as a list.
 */
package app.dao

import com.mellevex.app.bean.Conversation

interface ConversationAccess {
  fun insert(conversation: Conversation)

  fun getAll(): List<Conversation>
}
