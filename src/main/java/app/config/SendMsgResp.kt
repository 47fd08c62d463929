/*
 * Immutable data holder with five required fields, none of which may be null.
 */
package app.config

data class SendMsgResp(
    val showContent: String,
    val vipType: Int,
    val message: String,
    val userId: String,
    val content: String
)
