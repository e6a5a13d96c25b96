/*
 * Runs DispatchingLambda jobs against layout objects. Job 1 scrolls a lazy list by a drag and
 * returns what it consumed, job 4 applies a transform through a node's owner, job 5 clamps a
 * scroll delta, and job 18 copies layer properties into a scope and flags changes.
 */
package app.callbacks

import androidx.compose.ui.layout.Remeasurement
import graphics.LayerModifierNode
import graphics.LayerScope
import graphics.TransformMatrix
import layoutnodes.LayoutNodeRef
import layoutnodes.NodeOwners
import lazylist.ListMeasureResult
import lazylist.ListScrollState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import scrolling.BoundedScrollState

class LayoutJobsTest {
	/**
	 * Counts forceRemeasure calls, so a test can see whether a drag asked for a new layout.
	 */
	private class CountingRemeasurement : Remeasurement {
		var requests = 0

		override fun forceRemeasure() { requests++ }
	}

	// Items 3 to 6 visible, the first scrolled 10 of its 50 pixels
	private fun list(canScrollForward: Boolean = true) = ListScrollState(ListMeasureResult(3, 6, 10, 50, canScrollForward)).apply { remeasurement = CountingRemeasurement() }

	private fun drag(state: ListScrollState, delta: Float) = DispatchingLambda(1, state).invoke(delta) as Float

	@Test
	fun job1ConsumesDragTheLayoutTakes() {
		val state = list()
		// A 4-pixel drag is taken whole: the offset goes from 10 to 14, nothing stays pending, and
		// prefetch targets item 7, just past the last visible item 6.
		assertEquals(4f, drag(state, 4f), 0f)
		assertEquals(14, (state.layoutInfoState.value as ListMeasureResult).firstVisibleItemScrollOffset)
		assertEquals(listOf(0f, 7), listOf(state.scrollToBeConsumed, state.prefetchIndex))
	}

	@Test
	fun job1ConsumesNothingItCannotTake() {
		val remeasured = list()
		// A 50-pixel drag would move the offset from 10 to 60, past the first item's 50 pixels;
		// the job returns 0 and asks for one remeasure.
		assertEquals(0f, drag(remeasured, 50f), 0f)
		assertEquals(1, (remeasured.remeasurement as CountingRemeasurement).requests)
		assertEquals(0f, drag(list(canScrollForward = false), 4f), 0f)
		val pending = list().apply { scrollToBeConsumed = 2f }
		assertThrows(IllegalStateException::class.java) { drag(pending, 4f) }
	}

	@Test
	fun job4AppliesTransformThroughOwner() {
		val translate = TransformMatrix(floatArrayOf(1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 5f, 7f, 0f, 1f))
		val node = LayoutNodeRef().apply { owner = NodeOwners() }
		DispatchingLambda(4, node).invoke(translate)
		DispatchingLambda(4, node).invoke(translate)
		// Two translations by 5 and 7 add up to 10 and 14, so the transforms accumulate in the
		// node's matrix rather than replace it.
		assertEquals(listOf(10f, 14f), listOf(node.matrix[12], node.matrix[13]))
		assertThrows(IllegalStateException::class.java) { DispatchingLambda(4, LayoutNodeRef()).invoke(translate) }
	}

	@Test
	fun job5ClampsToBothBounds() {
		val state = BoundedScrollState(90f, 100f)
		// From offset 90 with maximum 100, a delta of 25 is cut to the 10 left; then -150 is cut
		// to -100, stopping at 0.
		assertEquals(10f, DispatchingLambda(5, state).invoke(25f))
		assertEquals(-100f, DispatchingLambda(5, state).invoke(-150f))
		assertEquals(0f, state.offset.floatValue, 0f)
	}

	@Test
	fun job18FlagsOnlyChangedProperties() {
		val node = LayerModifierNode().apply { scaleX = 2f; translationY = 3f; rotationZ = 4f; clip = true; compositingStrategy = 1 }
		val scope = LayerScope()
		DispatchingLambda(18, node).invoke(scope)
		// Five properties set away from their defaults give five flag bits; a second pass with the
		// same values raises none, yet the values are still written.
		assertEquals(1 or 16 or 1024 or 16384 or 32768, scope.mutatedFields)
		scope.mutatedFields = 0
		DispatchingLambda(18, node).invoke(scope)
		assertEquals(listOf(0, 4f), listOf(scope.mutatedFields, scope.rotationZ))
	}
}
