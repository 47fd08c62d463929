package app.ads

import preferences.UserPreferences

object RoleCache : UserPreferences() {
    private val keyNormalizer = object : StringProvider {
        override fun lookup(key: String): String {
            return key
        }
    }

    /**
     * Adds a set of role IDs to the existing set for a given role.
     * @param role The role.
     * @param ids The HashSet of role IDs to be added.
     */
    fun addRoleIds(role: String, ids: HashSet<String>) {
        val existingRoleIds = loadRoleIds(role)
        existingRoleIds.addAll(ids)
        putStringSet("roleId_" + role, existingRoleIds)
    }

    fun getRoleIds(role: String): HashSet<String> {
        return getStringSet("roleId_" + role, HashSet()) as HashSet<String>
    }

    /**
     * Merges a set of role IDs with an existing set for a given role.
     * @param role The role.
     * @param ids The HashSet of role IDs to be merged.
     */
    fun mergeRoleIds(role: String, ids: HashSet<String>) {
        val existingRoleIds = loadRoleIds(role)
        existingRoleIds.addAll(ids)
        putStringSet("roleId_" + role, existingRoleIds)
    }

    /**
     * Loads a HashSet of role IDs for a given role.
     * @param role The role.
     * @return A HashSet containing the role IDs, or an empty HashSet if none are found.
     */
    fun loadRoleIds(role: String): HashSet<String> {
        return getStringSet("roleId_" + role, HashSet()) as HashSet<String>
    }

    override fun keyProvider(): StringProvider {
        return keyNormalizer
    }
}
