/*
 * Wraps a node with a draw modifier and draws the modifier's content in the wrapped node's
 * coordinate system and size. When the modifier is also a DrawObserver, its onInvalidated call
 * runs under the owner's snapshot read observation. A change to any value read there sets
 * needsInvalidate again, so the next draw calls onInvalidated anew. A new modifier or a change in
 * measured size also sets the flag.
 */
package draw

import app.func.MeasureResult
import app.graphics.Canvas
import app.modifier.DrawCallbacks
import app.modifier.DrawModifier
import app.modifier.DrawObserver
import app.unit.Density
import app.unit.toSize

internal class ModifiedDrawNode(
    wrapped: NodeWrapper,
    drawModifier: DrawModifier
) : LayoutWrapperNode<DrawModifier>(wrapped, drawModifier) {

    companion object {
        // Marks a still valid node for invalidation when the reads it observed change.
        private val invalidateCallback: (ModifiedDrawNode) -> Unit = {
            if (it.isValidated) {
                it.needsInvalidate = true
            }
        }
    }

    private var drawObserver: DrawObserver? = findDrawObserver()

    private val drawCallbacks = object : DrawCallbacks {
        private val density: Density = layoutNode.density
    }

    /**
     * Starts as true so that the first draw with an observer calls onInvalidated.
     */
    private var needsInvalidate: Boolean = true

    /**
     * Runs inside observeReads, so reads made by onInvalidated are tracked; clearing the flag
     * stops later draws from repeating the call until something changes.
     */
    private val invalidator: () -> Unit = {
        drawObserver?.onInvalidated(drawCallbacks)
        needsInvalidate = false
    }


    override var modifier: DrawModifier
        get() = super.modifier
        set(value) {
            super.modifier = value
            drawObserver = findDrawObserver()
            needsInvalidate = true
        }

    private fun findDrawObserver(): DrawObserver? {
        return modifier as? DrawObserver
    }


    override val isValidated: Boolean
        get() = isAttached

    override fun drawContent(canvas: Canvas) {


        val outerSize = measuredSize.toSize()
        if (drawObserver != null && needsInvalidate) {
            layoutNode.requireOwner()
                .snapshotObserver.observeReads(this, invalidateCallback, invalidator)
        }


        val canvasDrawScope = layoutNode.drawTarget

        // When we make a draw call on behalf of a node, we must first change the current wrapper
        // property so the draw calls happen in the right coordinate system.
        val previousWrapper = canvasDrawScope.wrapper
        canvasDrawScope.wrapper = wrapped

        canvasDrawScope.canvasScope.draw(wrapped.measureScope, wrapped.measureScope.layoutDirection, canvas, outerSize) {
            with(modifier) { canvasDrawScope.draw() }
        }

        canvasDrawScope.wrapper = previousWrapper
    }


    override var measureResult: MeasureResult
        get() = super.measureResult
        set(value) {
            // Going from 100x50 to 100x60 sets the flag; a result with the same 100x50 size leaves
            // the flag as it was.
            if (measuredSize.width != value.width || measuredSize.height != value.height) {
                needsInvalidate = true
            }
            super.measureResult = value
        }
}
