/*
 * Lists this directory's entries that match a glob, all entries by default.
 */
package app.io

import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path

@Throws(IOException::class)
fun Path.listMatching(glob: String = "*"): List<Path> {
    Files.newDirectoryStream(this, glob).use { return it.toList() }
}
