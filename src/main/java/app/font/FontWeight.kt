package app.font

/**
 * The thickness of the glyphs used in a font.
 */
class FontWeight(
    /**
     * The weight must be in the range 1..1000 (inclusive).
     */
    val weight: Int
) : Comparable<FontWeight> {

    /**
     * Rejects anything outside 1..1000 at construction, so every instance holds a valid weight;
     * FontWeight(0) or FontWeight(1001) throws IllegalArgumentException.
     */
    init {
        require(
            weight in 1..1000
        ) {
            "Font weight can be in range [1, 1000]. Current value: $weight"
        }
    }

    /**
     * Ordering follows the numeric weight, so Thin < Normal < Black.
     */
    override operator fun compareTo(other: FontWeight): Int = weight.compareTo(other.weight)

    /**
     * Equality and hash depend only on weight, so FontWeight(700) equals Bold and hashes to 700.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false
        return weight == other.weight
    }

    override fun hashCode(): Int {
        return weight
    }

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }


    companion object {
        /** Thin, the least thick */
        val Thin: FontWeight = FontWeight(100)

        /** Extra Light (Ultra Light) */
        val ExtraLight: FontWeight = FontWeight(200)

        /** Light */
        val Light: FontWeight = FontWeight(300)

        /** Normal / Regular / Plain / Book */
        val Normal: FontWeight = FontWeight(400)

        /** Medium */
        val Medium: FontWeight = FontWeight(500)

        /** Semi Bold (Demi Bold) */
        val SemiBold: FontWeight = FontWeight(600)

        /** Bold */
        val Bold: FontWeight = FontWeight(700)

        /** Extra Bold (Ultra Bold) */
        val ExtraBold: FontWeight = FontWeight(800)

        /** Black (Heavy) */
        val Black: FontWeight = FontWeight(900)

        /** Default weight corresponds to [Normal] */
        val DefaultWeight: FontWeight = Normal

        /**
         * Predefined weights in ascending order, 100 to 900 in steps of 100.
         */
        internal val AllWeights = listOf(
            Thin, ExtraLight, Light, Normal, Medium, SemiBold, Bold, ExtraBold, Black
        )
    }
}
