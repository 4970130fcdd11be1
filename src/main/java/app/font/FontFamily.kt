package app.font

/**
 * Base type of the font families.
 */
sealed class FontFamily(canLoadSynchronously: Boolean) {
    /**
     * Single shared instances, created once with the companion; each generic family is identified
     * only by the system family name string passed here.
     */
    companion object {
        /**
         * The platform default font family.
         */
        val Default: FontFamily = DefaultFontFamily()

        /**
         * Font family that corresponds to the system's Sans Serif font.
         */
        val SansSerif: FontFamily = GenericFontFamily("sans-serif")

        /**
         * Font family that corresponds to the system's Serif font.
         */
        val Serif: FontFamily = GenericFontFamily("serif")

        /**
         * Font family that corresponds to the system's Monospace font.
         */
        val Monospace: FontFamily = GenericFontFamily("monospace")

        /**
         * Font family that corresponds to the system's Cursive font.
         */
        val Cursive: FontFamily = GenericFontFamily("cursive")
    }
}
