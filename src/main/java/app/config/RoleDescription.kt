/*
 * Pairs a role description text with its language code. Two descriptions are equal only when both
 * strings match exactly, including case.
 */
package app.config

class RoleDescription(
    val des: String,
    val langCode: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoleDescription) return false

        if (des != other.des) return false
        if (langCode != other.langCode) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash mixes des first, then langCode.
        var result = des.hashCode()
        result = 31 * result + langCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoleDescription(des=$des, langCode=$langCode)"
    }
}
