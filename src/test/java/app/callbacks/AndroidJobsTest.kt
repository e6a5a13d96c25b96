/*
 * Runs under Robolectric the DispatchingLambda kinds that need Android classes, checking each one
 * against the module, resolver, choreographer, save registry or sparse array it was given.
 */
package app.callbacks

import android.os.Bundle
import android.os.Looper
import android.view.Choreographer
import dimodule.DefinitionModule
import fonts.FontWeightValue
import fonts.TypefaceLookup
import fonts.TypefaceResolver
import java.time.Duration
import kotlinx.coroutines.Job
import lookup.IntKeyedTable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import runtime.ChoreographerClock
import saveable.SaveRegistry
import saveable.SaveableHolder

@RunWith(RobolectricTestRunner::class)
class AndroidJobsTest {
	@Test
	fun job0BindsContextUnderApplicationAndContext() {
		val application = RuntimeEnvironment.getApplication()
		val module = DefinitionModule(false)
		DispatchingLambda(0, application).invoke(module)
		// The key joins the class name, an empty qualifier and the root scope, which is why it has
		// a double colon.
		val factory = module.mappings["android.app.Application::_root_"]!!
		// The same factory is also mapped under Context.
		assertSame(factory, module.mappings["android.content.Context::_root_"])
		assertSame(application, factory.beanDefinition.definition.invoke(null))
		// A module not created at start gets no eager instances, while one created at start gets
		// just this factory.
		assertTrue(module.eagerInstances.isEmpty())
		val eager = DefinitionModule(true).also { DispatchingLambda(0, application).invoke(it) }
		assertEquals(setOf(eager.mappings["android.app.Application::_root_"]), eager.eagerInstances)
	}

	@Test
	fun job6ResolvesTheRequestWithoutItsFamily() {
		val resolver = TypefaceResolver()
		val bold = FontWeightValue(700)
		val typeface = DispatchingLambda(6, resolver).invoke(TypefaceLookup("serif", bold, 1, 0, null))
		// Kind 6 drops the family, so a bold italic serif request yields the bold italic typeface
		// of the default family.
		assertEquals(resolver.resolve(TypefaceLookup(null, bold, 1, 0, null)).value, typeface)
		assertNotEquals(resolver.resolve(TypefaceLookup("serif", bold, 1, 0, null)).value, typeface)
	}

	@Test
	fun job9RemovesFrameCallbackWhenJobEnds() {
		val frames = mutableListOf<String>()
		ChoreographerClock.choreographer.postFrameCallback { frames += "kept" }
		val removed = Choreographer.FrameCallback { frames += "removed" }
		ChoreographerClock.choreographer.postFrameCallback(removed)
		// Cancelling ends the job, and its completion handler removes the second callback before
		// any frame runs.
		Job().apply { invokeOnCompletion(completionHandler(9, removed)) }.cancel()
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
		assertEquals(listOf("kept"), frames)
	}

	@Test
	fun job12AsksParentRegistryIfAny() {
		val holder = SaveableHolder()
		val canBeSaved = DispatchingLambda(12, holder)
		// With no parent registry, every value counts as saveable.
		assertEquals(true, canBeSaved.invoke(Any()))
		holder.parentRegistry = SaveRegistry()
		// With a parent registry, a String is Serializable, null is allowed, a Bundle is
		// Parcelable, and a plain object is none of these.
		assertEquals(listOf(true, true, true, false), listOf("text", null, Bundle(), Any()).map { canBeSaved.invoke(it) })
	}

	@Test
	fun job26ReadsValueAtIndex() {
		val table = IntKeyedTable<String>().apply { put(5, "five"); put(2, "two") }
		// The keys sort as 2 then 5, so index 1 holds "five".
		assertEquals("five", DispatchingLambda(26, table).invoke(1))
	}
}
