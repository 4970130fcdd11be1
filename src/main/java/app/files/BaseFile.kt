/*
 * Open holder of a file, an optional base directory and a temp suffix.
 */
package app.files

import java.io.File

open class BaseFile(val file: File, val baseDir: File?, val tempSuffix: String?)
