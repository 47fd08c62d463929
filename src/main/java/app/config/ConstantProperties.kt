/*
 * Immutable record that pairs each picture string with a count, plus staticServer; every field is
 * required.
 */
package app.config

data class ConstantProperties(
    val commonPic: String,
    val commonCount: Int,
    val subscribePic: String,
    val subscribeCount: Int,
    val customPic: String,
    val customCount: Int,
    val staticServer: String,
)
