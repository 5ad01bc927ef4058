package androidx.compose.ui.node

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.layout.merge
import kotlin.math.roundToInt

/**
 * A convenience object used internally to calculate and own the alignment lines of a
 * [LayoutNode]. It is more complicated than just calling the alignment line calculation
 * blocks in the modifiers because alignment lines defined by a modifier can also include
 * the alignment lines from the inner `LayoutModifier`s and from the wrapped layoutNode.
 */
internal class LayoutNodeAlignmentLines(private val layoutNode: LayoutNode) {
    /**
     * The alignment lines used during the parent layout.
     */
    internal var usedDuringParentMeasurement = false
    internal var usedDuringParentLayout = false
    /**
     * This flag, not usedDuringParentLayout, is the one read by queried.
     */
    internal var previousUsedDuringParentLayout = false

    /**
     * The alignment lines queried by intermediate layouts from our modifier chain.
     */
    internal var usedByModifierMeasurement = false
    internal var usedByModifierLayout = false

    /**
     * A pointer to the LayoutNode whose position changing would require our parent layout to
     * be recalculated. If the alignment line some parent asks us to calculate is not static
     * within our parent layout, then we need to have the parent recalculated if we move.
     */
    private var queryOwner: LayoutNode? = null

    /**
     * True when the calculation we last did is outdated.
     */
    internal var dirty = true

    /**
     * The alignment line positions computed by the last [recalculate].
     */
    val lastCalculation: MutableMap<AlignmentLine, Int> = hashMapOf()

    /**
     * Tells if the alignment lines were used during the measurement or layout phases.
     */
    internal val queried: Boolean
        get() = usedDuringParentMeasurement || previousUsedDuringParentLayout ||
            usedByModifierMeasurement || usedByModifierLayout

    /**
     * Tells if we are required to be recalculated because someone is querying the alignment lines.
     */
    internal val required: Boolean
        get() {
            // The owner is refreshed first, so the answer reflects the current usage flags.
            recalculateQueryOwner()
            return queryOwner != null
        }

    /**
     * Recalculates the alignment line positions of the placed children and of the modifiers
     * wrapping them, and stores them in [lastCalculation].
     */
    fun recalculate() {
        // Moves a line position up to this node's inner wrapper and stores it, merging it
        // with a value already recorded for the same line.
        fun recordAlignmentLine(
            alignmentLine: AlignmentLine,
            position: Int,
            parent: LayoutNodeWrapper
        ) {
            // Both coordinates start at the line position so one offset can be carried through
            // every wrapper. The y is read for horizontal lines and the x for vertical ones.
            var wrapperPosition = position.toFloat()
            var offset = Offset(wrapperPosition, wrapperPosition)
            var wrapper: LayoutNodeWrapper = parent
            while (true) {
                offset = wrapper.toParentPosition(offset)
                wrapper = wrapper.wrappedBy!!
                // Stop at this node's inner wrapper, so the result is in that wrapper's
                // coordinates.
                if (wrapper == layoutNode.innerLayoutNodeWrapper) {
                    break
                }
                // An outer wrapper that defines the same line overrides the value carried so far,
                // and the translation restarts from its own position.
                if (alignmentLine in wrapper.measureResult.alignmentLines) {
                    wrapperPosition = wrapper.get(alignmentLine).toFloat()
                    offset = Offset(wrapperPosition, wrapperPosition)
                }
            }
            val linePosition = if (alignmentLine is HorizontalAlignmentLine) {
                offset.y.roundToInt()
            } else {
                offset.x.roundToInt()
            }

            // Several children, or a child and its modifiers, can report the same line. The values
            // are combined with the line's merge rule instead of one overwriting another.
            lastCalculation[alignmentLine] = if (lastCalculation.containsKey(alignmentLine)) {
                alignmentLine.merge(lastCalculation.getValue(alignmentLine), linePosition)
            } else {
                linePosition
            }
        }

        // Lines from children that are no longer placed must not survive from the last pass.
        lastCalculation.clear()
        layoutNode._children.forEach { child ->
            if (child.isPlaced) {
                // A dirty child lays out its own children first, so its lastCalculation is current
                // before it is read.
                if (child.alignmentLines.dirty) {
                    child.layoutChildren()
                }

                child.alignmentLines.lastCalculation.forEach { part, position ->
                    recordAlignmentLine(part, position, child.innerLayoutNodeWrapper)
                }

                // The modifier wrappers between the child's inner wrapper and ours can define
                // lines too. Each is translated up from where it is defined.
                var wrapper = child.innerLayoutNodeWrapper.wrappedBy!!
                while (wrapper != layoutNode.innerLayoutNodeWrapper) {
                    wrapper.measureResult.alignmentLines.keys.forEach { line ->
                        recordAlignmentLine(line, wrapper.get(line), wrapper)
                    }
                    wrapper = wrapper.wrappedBy!!
                }
            }
        }
        // Lines measured by this node's inner wrapper replace any merged child values for the same
        // line.
        lastCalculation.putAll(layoutNode.innerLayoutNodeWrapper.measureResult.alignmentLines)
        dirty = false
    }

    /**
     * Searches up the tree to recurse nodes that are queried and will recalculate their lines.
     * This is used so we know which nodes to notify when to move. Every node is only allowed
     * to have a single parent query for the alignment line positions, so that if a node is
     * moved, we know exactly which single other node should recalculate.
     */
    internal fun recalculateQueryOwner() {
        // A node whose lines are queried owns its own query.
        queryOwner = if (queried) {
            layoutNode
        } else {
            // A root with no parent keeps its previous owner unchanged.
            val parent = layoutNode.parent ?: return
            val parentQueryOwner = parent.alignmentLines.queryOwner
            when {
                // Inherit the parent's owner only while that owner is still queried.
                parentQueryOwner != null && parentQueryOwner.alignmentLines.queried ->
                    parentQueryOwner

                queryOwner?.alignmentLines?.queried == true -> queryOwner
                // Otherwise the owner's parent recomputes its own owner, and that result is taken.
                queryOwner?.parent?.alignmentLines?.recalculateQueryOwner() != null ->
                    queryOwner?.parent?.alignmentLines?.queryOwner

                else -> null
            }
        }
    }

    /**
     * Marks the calculation as outdated and clears all usage flags and the query owner.
     */
    internal fun reset() {
        dirty = true
        usedDuringParentMeasurement = false
        previousUsedDuringParentLayout = false
        usedDuringParentLayout = false
        usedByModifierMeasurement = false
        usedByModifierLayout = false
        queryOwner = null
    }
}
