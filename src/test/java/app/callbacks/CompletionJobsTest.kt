/*
 * Checks the DispatchingLambda kinds used as job completion handlers and HTTP client callbacks by
 * ending a job normally or with a failure and then inspecting the target.
 */
package app.callbacks

import attributes.ConcurrentAttributeStore
import channels.ChannelHandle
import coroutines.Disposer
import diskcache.JournalCache
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngineBase
import io.ktor.client.engine.HttpClientJvmEngine
import io.ktor.client.features.HttpCallValidator
import io.ktor.client.features.HttpClientFeatureKt.getFEATURE_INSTALLED_LIST
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.jvm.javaio.c_2
import java.io.Closeable
import java.io.IOException
import java.util.concurrent.ExecutorService
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import ktorsupport.AttributesFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import resources.CloseableSource

// A DispatchingLambda as kotlinx.coroutines takes a completion handler
@Suppress("UNCHECKED_CAST")
internal fun completionHandler(kind: Int, target: Any?) = DispatchingLambda(kind, target) as (Throwable?) -> Unit

// Hands the lambda to a job, then ends the job normally or with the failure
internal fun runOnCompletion(kind: Int, target: Any?, failure: Throwable? = null) = Job().run {
	// The handler is registered before the job ends, so it runs during complete or
	// completeExceptionally, with null or the failure as its cause.
	invokeOnCompletion(completionHandler(kind, target))
	if (failure == null) complete() else completeExceptionally(failure)
}

class CompletionJobsTest {
	/**
	 * A fresh engine on the Unconfined dispatcher for each check, so no check sees the state of
	 * another's engine.
	 */
	private fun engine() = HttpClientEngineBase(Dispatchers.Unconfined)

	@Test
	fun job15CancelsEngineOnlyOnFailure() {
		for (failure in listOf(null, IOException())) {
			val engine = engine()
			runOnCompletion(15, HttpClient(engine, HttpClientConfig(true)), failure)
			// A normal end leaves the engine's job running; only the IOException cancels it.
			assertEquals(failure != null, engine.coroutineContext[Job]!!.isCancelled)
		}
	}

	@Test
	fun job16InstallsValidatorPreparedByJob24() {
		val config = HttpClientConfig(false)
		val client = HttpClient(engine(), config)
		val feature = HttpCallValidator.Companion
		// The kind 24 lambda is stored as the validator feature's configuration, so the validator
		// that kind 16 installs is prepared by kind 24.
		config.featureConfigurations[feature.key] = DispatchingLambda(24, config)
		DispatchingLambda(16, feature).invoke(client)
		// If no store of installed features exists yet, getting it creates an empty one through
		// AttributesFactory.
		val installed = client.attributes.computeIfAbsent(getFEATURE_INSTALLED_LIST(), AttributesFactory.INSTANCE) as ConcurrentAttributeStore
		// The block yields null, so this lookup adds nothing when the feature is absent.
		val validator = installed.computeIfAbsent(feature.key) { null } as HttpCallValidator
		// The installed validator has expectSuccess false and exactly one response validator.
		assertEquals(listOf(false, 1), listOf(validator.expectSuccess, validator.responseValidators.size))
		// Without a kind 24 configuration stored for the feature, installing throws
		// NullPointerException.
		assertThrows(NullPointerException::class.java) { DispatchingLambda(16, feature).invoke(HttpClient(engine(), HttpClientConfig(true))) }
	}

	@Test
	fun job17ClosesEngine() {
		val engine = engine()
		runOnCompletion(17, engine, IOException())
		// After the job fails, the engine's job reports completed.
		assertTrue(engine.coroutineContext[Job]!!.isCompleted)
	}

	@Test
	fun job19ClosesEngineDispatcher() {
		val engine = HttpClientJvmEngine(1)
		runOnCompletion(19, engine)
		// A normal end shuts down the dispatcher's executor.
		assertTrue((engine.get_dispatcher().executor as ExecutorService).isShutdown)
	}

	@Test
	fun job20ClosesJvmEngineDispatcher() {
		val engine = HttpClientJvmEngine(1)
		// Kind 20 shuts down the same executor that kind 19 does.
		runOnCompletion(20, engine)
		assertTrue((engine.get_dispatcher().executor as ExecutorService).isShutdown)
	}

	@Test
	fun job21ClosesSourceWhenThereIsOne() {
		var closed = false
		runOnCompletion(21, CloseableSource(Closeable { closed = true }))
		// A null target is skipped without throwing.
		runOnCompletion(21, null)
		assertTrue(closed)
	}

	@Test
	fun job22ReleasesChannel() {
		val channel = ByteChannel()
		runOnCompletion(22, ChannelHandle(channel))
		// Releasing cancels the channel, which closes it for reading.
		assertTrue(channel.isClosedForRead)
	}

	@Test
	fun job23FlagsJournalErrors() {
		val cache = JournalCache()
		// Called directly with the write failure rather than through a job.
		DispatchingLambda(23, cache).invoke(IOException("disk full"))
		assertTrue(cache.hasJournalErrors)
	}

	@Test
	fun job25Disposes() {
		var disposed = false
		runOnCompletion(25, Disposer(DisposableHandle { disposed = true }))
		assertTrue(disposed)
	}

	@Test
	fun defaultKindResumesOnlyWithFailure() {
		var result: Result<Any?>? = null
		val reader = c_2(Continuation(EmptyCoroutineContext) { result = it })
		runOnCompletion(29, reader)
		// A normal end leaves the continuation unresumed.
		assertNull(result)
		val failure = IOException()
		runOnCompletion(29, reader, failure)
		// A failed end resumes the continuation with that same exception as a failed result.
		assertSame(failure, result!!.exceptionOrNull())
	}
}
