/*
 * Holds one greeting record: an id, a language code and three text fields. Equality compares all
 * five fields, and the hash is built from the same fields in the same order, so a greeting can
 * serve as a map key or set element.
 */
package app.config

class Greeting(
    val helloId: Int,
    val langCode: String,
    val helloContent: String,
    val photoContent: String,
    val sexyModeContent: String

) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Greeting) return false

        if (helloId != other.helloId) return false
        if (langCode != other.langCode) return false
        if (helloContent != other.helloContent) return false
        if (photoContent != other.photoContent) return false
        if (sexyModeContent != other.sexyModeContent) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 before adding the next field's hash, so field order affects
        // the result. No field is nullable, so there is no null guard.
        var result = helloId.hashCode()
        result = 31 * result + langCode.hashCode()
        result = 31 * result + helloContent.hashCode()
        result = 31 * result + photoContent.hashCode()
        result = 31 * result + sexyModeContent.hashCode()
        return result
    }

    override fun toString(): String {
        return "Greeting(helloId=$helloId, langCode=$langCode, helloContent=$helloContent, photoContent=$photoContent, sexyModeContent=$sexyModeContent)"
    }
}
