package preferences

/**
 * All subclasses open the same store id; only mapKey keeps their entries apart.
 */
abstract class UserPreferences : BasePreferences("MMKVUserPreferences") {

    interface StringProvider {
        fun lookup(key: String): String
    }

    /**
     * Provider supplied by the subclass; takes precedence over the shared fallback.
     */
    protected abstract fun keyProvider(): StringProvider?

    override fun mapKey(key: String): String {
        // 1. A provider from the subclass wins.
        keyProvider()?.let { return it.lookup(key) }

        // 2. Otherwise the shared fallback provider, if one is set.
        fallbackProvider?.let { return it.lookup(key) }

        // 3. No provider -> identity mapping of the base class.
        return super.mapKey(key)
    }

    /**
     * Volatile makes a provider set on one thread visible to mapKey on others.
     */
    companion object {
        /**
         * Shared holder for a fallback StringProvider.
         */
        @Volatile
        private var fallbackProvider: StringProvider? = null
    }
}
