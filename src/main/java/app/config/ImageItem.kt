package app.config

/**
 * A role from the json config (built by JsonConfigCallback in this argument order).
 */
data class ImageItem(
    val id: Int,
    val open: Int,
    val needVip: Boolean,
    val type: Int,
    val descriptions: ArrayList<RoleDescription>,
    val helloReplies: ArrayList<HelloReply>?,
    val langs: ArrayList<String>,
    val greetings: ArrayList<Greeting>,
    val pushTexts: ArrayList<HelloReply>,
    val count: Int,
    val folder: String,
    val title: String,
    val subtitle: String,
    val detail: Int
)
