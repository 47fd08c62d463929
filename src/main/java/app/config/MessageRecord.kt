/*
 * Pairs a role with its message content as an immutable value of two non-null strings.
 */
package app.config

data class MessageRecord(
    val role: String,
    val content: String
)
