/*
 * Tests that BaseCollection and BaseMap print a reference to themselves as a placeholder instead
 * of recursing, and that DispatchingLambda job 27 cuts a string to an IntSpan.
 */
package app.callbacks

import collections.BaseCollection
import collections.BaseMap
import java.util.IdentityHashMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import ranges.IntSpan

class LanguageJobsTest {
	@Test
	fun job7PrintsSelfContainingCollection() {
		val items = mutableListOf<Any>("a")
		val collection = object : BaseCollection<Any>() {
			override val size get() = items.size
			override fun iterator() = items.iterator()
		}
		// The collection becomes its own second element, so toString meets itself while iterating.
		items.add(collection)
		assertEquals("[a, (this Collection)]", collection.toString())
	}

	@Test
	fun job8PrintsSelfContainingMap() {
		val backing = IdentityHashMap<Any, Any>()
		val map = object : BaseMap<Any, Any>() {
			override val entries get() = backing.entries
		}
		backing[map] = map
		assertEquals("{(this Map)=(this Map)}", map.toString())
	}

	@Test
	fun job27CutsRangeWithBothEnds() {
		// Both ends of the span are included: indices 6 to 10 of "hello world!" give "world".
		assertEquals("world", DispatchingLambda(27, "hello world!").invoke(IntSpan(6, 10)))
		assertThrows(NullPointerException::class.java) { DispatchingLambda(27, "text").invoke(null) }
	}
}
