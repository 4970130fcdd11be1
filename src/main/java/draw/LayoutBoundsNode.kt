/*
 * Wraps a node with a layout modifier so that measuring runs through the modifier. When the owner
 * asks to show layout bounds, a thin blue outline is drawn over the wrapped content.
 */
package draw

import app.func.LayoutModifier
import app.func.Placeable
import app.graphics.Canvas
import app.graphics.Color
import app.graphics.Paint
import app.graphics.PaintingStyle
import app.unit.Constraints

internal class LayoutBoundsNode(wrapped: NodeWrapper, modifier: LayoutModifier) :
    LayoutWrapperNode<LayoutModifier>(wrapped, modifier) {


    companion object {
        val boundsPaint: Paint = Paint().apply {
            color = Color.Blue
            strokeWidth = 1f
            style = PaintingStyle.Stroke
        }
    }

    override fun drawContent(canvas: Canvas) {
        wrapped.draw(canvas)
        // The content is drawn first so that the border lands on top of it.
        if (layoutNode.requireOwner().showLayoutBounds) {
            drawBorder(canvas, boundsPaint)
        }
    }

    override fun measure(constraints: Constraints): Placeable {
        measureResult = with(modifier) {
            measureScope.measure(wrapped, constraints)
        }
        return this
    }

}
