package app.ads

import android.content.Context
import android.graphics.Typeface
import ui.dimen.Strings

/**
 * Provides cached font Typefaces selected by type
 */
object FontProvider {
    
    // Cache fonts to avoid reloading
    private var firstTypeface: Typeface? = null
    private var secondTypeface: Typeface? = null
    private var thirdTypeface: Typeface? = null
    private var fourthTypeface: Typeface? = null
    private var fifthTypeface: Typeface? = null
    
    /**
     * Get the appropriate Typeface based on the format type
     * 
     * @param context Context for loading assets
     * @param formatType The format type (1-5)
     * @return The appropriate Typeface, or Typeface.DEFAULT for any other type
     */
    fun getTypeface(context: Context, formatType: Int): Typeface {
        return when (formatType) {
            1 -> loadFirstTypeface(context)
            2 -> loadSecondTypeface(context)
            3 -> loadThirdTypeface(context)
            4 -> loadFourthTypeface(context)
            5 -> loadFifthTypeface(context)
            else -> Typeface.DEFAULT
        }
    }
    
    private fun loadFirstTypeface(context: Context): Typeface {
        if (firstTypeface == null) {
            try {
                firstTypeface = Typeface.createFromAsset(context.assets, Strings.cipher("", ""))
            } catch (e: Throwable) {
                // Fall back to default
            }
        }
        return firstTypeface ?: Typeface.DEFAULT
    }
    
    private fun loadSecondTypeface(context: Context): Typeface {
        if (secondTypeface == null) {
            try {
                secondTypeface = Typeface.createFromAsset(context.assets, Strings.cipher("", ""))
            } catch (e: Throwable) {
                // Fall back to default
            }
        }
        return secondTypeface ?: Typeface.DEFAULT
    }
    
    private fun loadThirdTypeface(context: Context): Typeface {
        if (thirdTypeface == null) {
            try {
                thirdTypeface = Typeface.createFromAsset(context.assets, Strings.cipher("", ""))
            } catch (e: Throwable) {
                // Fall back to default
            }
        }
        return thirdTypeface ?: Typeface.DEFAULT
    }
    
    private fun loadFourthTypeface(context: Context): Typeface {
        if (fourthTypeface == null) {
            try {
                fourthTypeface = Typeface.createFromAsset(context.assets, Strings.cipher("", ""))
            } catch (e: Throwable) {
                // Fall back to default
            }
        }
        return fourthTypeface ?: Typeface.DEFAULT
    }
    
    private fun loadFifthTypeface(context: Context): Typeface {
        if (fifthTypeface == null) {
            try {
                fifthTypeface = Typeface.createFromAsset(context.assets, Strings.cipher("", ""))
            } catch (e: Throwable) {
                // Fall back to default
            }
        }
        return fifthTypeface ?: Typeface.DEFAULT
    }
}
