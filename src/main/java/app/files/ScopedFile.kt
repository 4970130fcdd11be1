/*
 * Wraps a File with an optional base directory and temp suffix, passing all three unchanged to
 * BaseFile.
 */
package app.files

import java.io.File

class ScopedFile(
    file: File,
    baseDir: File? = null,
    tempSuffix: String? = null
) : BaseFile(file, baseDir, tempSuffix)
