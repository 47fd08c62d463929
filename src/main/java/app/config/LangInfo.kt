/*
 * Immutable language record holding a numeric id, a name and a code, all required and non-null.
 */
package app.config

data class LangInfo(
    val langId: Int,
    val langName: String,
    val langCode: String
)
