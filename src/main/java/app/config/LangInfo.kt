package app.config

data class LangInfo(
    val langeId: Int,
    val langName: String,
    val langCode: String
)
