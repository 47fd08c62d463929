/*
 * Holds a numeric validity code and an optional message. Two responses are equal, and hash alike,
 * when both code and message match.
 */
package app.config

class CheckValidResponse(
    val validCode: Int,
    val invalidMsg: String?

) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckValidResponse) return false

        if (validCode != other.validCode) return false
        if (invalidMsg != other.invalidMsg) return false

        return true
    }

    override fun hashCode(): Int {
        var result = validCode.hashCode()
        // A null message adds 0, so two null-message responses with equal codes hash the same.
        result = 31 * result + (invalidMsg?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CheckValidResp(validCode=$validCode, invalidMsg=$invalidMsg)"
    }


}
