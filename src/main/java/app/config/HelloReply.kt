/*
 * Holds a reply text together with its language code as an immutable data value.
 */
package app.config

data class HelloReply(
    val reply: String,
    val langCode: String
)
