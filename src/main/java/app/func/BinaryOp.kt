/*
 * Sealed base wrapping a two-integer function that each subclass supplies.
 */
package app.func

sealed class BinaryOp(val operation: (Int, Int) -> Int) {

    /**
     * Empty companion still allows extension members called as BinaryOp.name.
     */
    companion object

}
