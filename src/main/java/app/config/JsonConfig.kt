/*
 * Bundles a configuration payload made of role image items, language entries, constant properties
 * and a static server string. Equality and hashing compare all four fields by value.
 */
package app.config

class JsonConfig(
        val roleInfoList: ArrayList<ImageItem>,
        val langInfoList: ArrayList<LangInfo>,
        val constantProperties: ConstantProperties,
        val staticServer: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JsonConfig) return false

        // ArrayList equality compares element by element, in order, using each element's own
        // equals. The same items in a different order therefore make two configs unequal.
        if (roleInfoList != other.roleInfoList) return false
        if (langInfoList != other.langInfoList) return false
        if (constantProperties != other.constantProperties) return false
        if (staticServer != other.staticServer) return false

        return true
    }

    override fun hashCode(): Int {
        // Both lists are mutable, so changing them after the config is put in a hashed set or map
        // changes this hash.
        var result = roleInfoList.hashCode()
        result = 31 * result + langInfoList.hashCode()
        result = 31 * result + constantProperties.hashCode()
        result = 31 * result + staticServer.hashCode()
        return result
    }

    override fun toString(): String {
        return "JsonConfigRes(roleInfoList=$roleInfoList, langInfoList=$langInfoList, constantProperties=$constantProperties, staticServer=$staticServer)"
    }
}
