/*
 * Stores a message, returning a Long, and fetches messages by type, start time and maximum count.
 */
package app.dao

import com.mellevex.app.bean.Message

interface MessageDao {
  fun insert(message: Message): Long

  fun queryMessages(typeFilter: Int, since: Long, limit: Int): List<Message>
}
