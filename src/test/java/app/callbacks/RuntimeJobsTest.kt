/*
 * Checks runtime jobs of DispatchingLambda: jobs 2 and 3 build dispose results, job 10 shuts a
 * recomposer down, jobs 11 and 13 record state reads, job 14 registers a handler and job 28
 * dispatches a key event. Job 10 runs through runOnCompletion with an optional cause; the others
 * run through invoke.
 */
package app.callbacks

import coroutines.CoroutineJob
import effects.DisposeHolder
import effects.DisposeOwner
import effects.DisposeResult
import handlers.NodeHandler
import input.KeyInputEvent
import input.KeyInputNode
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import nodes.TraversableNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import runtime.ReadObserver
import runtime.RecomposerCore
import runtime.RecomposerPhase
import snapshots.ScopeReadMap
import snapshots.StateObserver

class RuntimeJobsTest {
	@Test
	fun jobs2And3BindEffectResults() {
		val owner = DisposeOwner()
		val holder = DisposeHolder()
		val ownerResult = DispatchingLambda(2, owner).invoke(null) as DisposeResult
		val holderResult = DispatchingLambda(3, holder).invoke(null) as DisposeResult
		// Job 2 gives kind 0 and job 3 kind 1, each targeting the object it was built with.
		assertEquals(listOf(0, owner, 1, holder), listOf(ownerResult.kind, ownerResult.target, holderResult.kind, holderResult.target))
	}

	@Test
	fun job10ShutsDownOnceRunnerCompletes() = runBlocking {
		val recomposer = RecomposerCore()
		val runner = Job()
		val release = CompletableDeferred<Unit>()
		// The child waits in a NonCancellable context, so the runner cannot complete until release
		// does.
		launch(runner, CoroutineStart.UNDISPATCHED) { withContext(NonCancellable) { release.await() } }
		recomposer.runnerJob = CoroutineJob(runner)
		val failure = IllegalStateException("effect failed")
		runOnCompletion(10, recomposer, failure)
		// While the runner is active the recomposer stops at ShuttingDown; once the runner
		// finishes it reaches ShutDown and keeps the cause given to job 10.
		assertEquals(RecomposerPhase.ShuttingDown, recomposer.stateFlow.flow.value)
		release.complete(Unit)
		runner.join()
		assertEquals(RecomposerPhase.ShutDown, recomposer.stateFlow.flow.value)
		assertSame(failure, recomposer.closeCause)
	}

	@Test
	fun job10ShutsDownAtOnceWithoutRunner() {
		val recomposer = RecomposerCore()
		// With no runner and no cause, shutdown is immediate and closeCause carries a fixed
		// message.
		runOnCompletion(10, recomposer)
		assertEquals(RecomposerPhase.ShutDown, recomposer.stateFlow.flow.value)
		assertEquals("Recomposer effect job completed", recomposer.closeCause.message)
	}

	@Test
	fun job11RecordsRead() {
		val observer = ReadObserver()
		DispatchingLambda(11, observer).invoke("state")
		assertEquals(listOf("state"), observer.reads)
	}

	@Test
	fun job13RecordsReadsUnlessPaused() {
		val map = ScopeReadMap().apply { currentScope = "scope"; currentToken = 3 }
		val observer = StateObserver().apply { currentMap = map; isPaused = true }
		val record = DispatchingLambda(13, observer)
		record.invoke("a")
		assertTrue(map.scopeToValues.isEmpty())
		observer.isPaused = false
		// Once unpaused, each value is mapped to currentToken under currentScope, in the map that
		// currentScopeReads also points to.
		record.invoke("a")
		record.invoke("b")
		assertEquals(mapOf("scope" to mapOf("a" to 3, "b" to 3)), map.scopeToValues)
		assertSame(map.currentScopeReads, map.scopeToValues["scope"])
		map.currentScope = null
		assertThrows(NullPointerException::class.java) { record.invoke("c") }
	}

	@Test
	fun job14RegistersHandler() {
		val node = TraversableNode()
		val handler = NodeHandler()
		// Job 14 appends the handler to the node and returns true.
		assertEquals(true, DispatchingLambda(14, handler).invoke(node))
		assertEquals(listOf(handler), node.handlers)
	}

	@Test
	fun job28DispatchesThenTellsCallback() {
		val node = KeyInputNode()
		val event = KeyInputEvent()
		DispatchingLambda(28, node).invoke(event)
		val told = ReadObserver()
		node.onKeyEvent = DispatchingLambda(11, told)
		// Without onKeyEvent the event is still handled; once job 11 is set as the callback, it
		// receives the event as well.
		DispatchingLambda(28, node).invoke(event)
		assertEquals(listOf(listOf(event, event), listOf(event)), listOf(node.handledEvents, told.reads))
	}
}
