/*
 * Holds a dotted version as a list of integers and compares it with others by major, minor and
 * patch. Missing components default to -1, so a shorter version sorts below any explicit zero.
 * Equality and hashing also include the numbers after patch, while the ordering checks ignore
 * them.
 */
package version.range

//numbers: major, minor, patch, extras...
abstract class Version(
    vararg val numbers: Int
) {
    /**
     * -1 marks an absent component, and toString stops at the first one.
     */
    val major = numbers.getOrElse(0) { -1 }
    val minor = numbers.getOrElse(1) { -1 }
    private val patch = numbers.getOrElse(2) { -1 }
    private val extras = if (numbers.size > 3) {
        numbers.drop(3)
    } else {
        listOf()
    }


    fun isAtLeast(major: Int, minor: Int, patch : Int): Boolean {
        // Compares one component at a time and returns at the first difference; e.g. 1.3.0 is at
        // least 1.2.9 because minor 3 > 2, and patch is never consulted.
        if (this.major > major) {
            return true
        } else if (this.major < major) {
            return false
        }

        if (this.minor > minor) {
            return true
        } else if (this.minor < minor) {
            return false
        }

        // Patch decides only when major and minor tie; a Version built from just (1, 2) has patch
        // -1, so isAtLeast(1, 2, 0) is false.
        return this.patch >= patch
    }

    fun isAtLeast(version: Version): Boolean {
        return isAtLeast(version.major, version.minor, version.patch)
    }
    fun isAtMost(major: Int, minor:Int, patch:Int): Boolean {
        if (this.major < major) {
            return true
        } else if (this.major > major) {
            return false
        }

        if (this.minor < minor) {
            return true
        } else if (this.minor > minor) {
            return false
        }

        return this.patch <= patch
    }

    override fun equals(other: Any?): Boolean {
        // Requires the exact same runtime subclass, so two different subclasses with identical
        // numbers are not equal.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        other as Version
        return this.major == other.major && this.minor == other.minor && this.patch == other.patch && this.extras == other.extras
    }

    protected fun isCompatibleWith(ourVersion: Version): Boolean {
        return if (this.major == 0) {
            // major 0: only the same minor version is compatible
            ourVersion.major == 0 && this.minor == ourVersion.minor
        } else {
            // otherwise: same major, and a minor no newer than ours
            this.major == ourVersion.major && this.minor <= ourVersion.minor
        }
    }

    override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extras.hashCode()
        return result
    }

    /**
     * 最初の-1より前の要素を"."で連結して返す
     * 要素がなければ"unknown"を返す
     */
    override fun toString(): String {
        val str = numbers.toMutableList()
            .takeWhile { it != -1 }
            .mapTo(mutableListOf()) { it.toString() }

        return if (str.isEmpty()) {
            "unknown"

        } else {
            str.joinToString(".")
        }
    }

    companion object
}
