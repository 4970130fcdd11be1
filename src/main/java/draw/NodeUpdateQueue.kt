package draw

import app.util.mutableVectorOf

/**
 * A queue that keeps track of nodes that have requested an update.
 *
 * Nodes are ordered by their depth so that "shallower" nodes are handled first; resetting a node
 * also resets all of its descendants.
 */
internal class NodeUpdateQueue {
    private val nodes = mutableVectorOf<LayoutNode>()

    /**
     * Resets the node and its child nodes recursively.
     *
     * We also reset the queue flag at this point, so it can be re-enqueued again later if the node
     * requests an update.
     */
    private fun resetNode(node: LayoutNode) {
        node.reset()
        node.isQueued = false
        node._children.forEach(::resetNode)
    }

    /**
     * Resets the nodes that are still queued, shallowest first, and empties the queue.
     */
    fun updateAll() {
        // The comparator puts the deepest nodes first and breaks ties by hashCode, so the reversed
        // walk visits the shallowest first. Example: depths 3,1,2 sort to 3,2,1 and are visited
        // 1,2,3.
        nodes.sortWith(DepthComparator)
        nodes.forEachReversed { node ->
            if (node.isQueued) {
                resetNode(node)
            }
        }
        nodes.clear()
    }

    /**
     * Adds a node to the queue and flags the node as queued.
     */
    fun enqueue(node: LayoutNode) {
        // Duplicates are not filtered. A node added twice is reset once, because its flag is
        // cleared the first time.
        nodes.add(node)
        node.isQueued = true
    }

    /**
     * Ensure that the node queue is empty, then re-add the root to it.
     */
    fun setRoot(rootNode: LayoutNode) {
        nodes.clear()
        nodes.add(rootNode)
        rootNode.isQueued = true
    }

    companion object {
        private val DepthComparator = Comparator<LayoutNode> { node1, node2 ->
            compareValues(node2.depth, node1.depth).takeIf { it != 0 }
                ?: compareValues(node1.hashCode(), node2.hashCode())
        }
    }
}
