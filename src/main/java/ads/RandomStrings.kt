/*
 * Builds a string of the given length from the letters a to z, each drawn on its own; a zero or
 * negative length gives an empty string.
 */
package ads

import kotlin.random.Random

object RandomStrings {
    private const val LETTERS = "abcdefghijklmnopqrstuvwxyz"

    fun randomLetters(length: Int): String =
        buildString { repeat(length) { append(LETTERS[Random.nextInt(LETTERS.length)]) } }
}
