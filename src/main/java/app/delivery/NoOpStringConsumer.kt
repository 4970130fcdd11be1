package app.delivery

/**
 * Item callback that ignores the clicked item.
 */
internal class NoOpStringConsumer private constructor() : (String) -> Unit {
    /**
     * Does nothing, whatever string it receives.
     */
    fun consume(t: String) {}
    override fun invoke(p0: String) = consume(p0)

    companion object {
        // One shared instance; the private constructor prevents any others.
        val instance = NoOpStringConsumer()
    }
}
