/*
 * Tests ChannelCopier, which copies a read channel into a writer's channel and reports the running
 * byte count with its limit as data arrives.
 */
package copy

import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readText
import io.ktor.utils.io.writeStringUtf8
import io.ktor.utils.io.writer
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ChannelCopierTest {
	/**
	 * JUnit builds a new instance per test, so each test starts with an empty list.
	 */
	private val progress = mutableListOf<Pair<Long, Long>>()

	private fun copy(source: ByteReadChannel, byteLimit: Long? = null) = runBlocking {
		val copier = ChannelCopier(byteLimit, source) { read, limit -> progress += read to limit }
		writer(coroutineContext) { copier(this) }.channel.readRemaining(Long.MAX_VALUE, 0).readText()
	}

	@Test
	fun copiesAndReportsProgressAsChunksArrive() {
		val source = ByteChannel()
		val copied = runBlocking {
			launch {
				source.writeStringUtf8("hello")
				source.flush()
				delay(50)
				source.writeStringUtf8(" world")
				source.flush()
				delay(50)
				source.close(null)
			}
			copy(source)
		}
		assertEquals("hello world", copied)
		// Counts are cumulative, 5 then 5 + 6 = 11, and a null limit is reported as -1.
		assertEquals(listOf(5L to -1L, 11L to -1L), progress)
	}

	@Test
	fun passesFailureOnAndReportsAnEmptySourceOnce() {
		assertThrows(IOException::class.java) { copy(ByteChannel().apply { close(IOException("lost")) }) }
		assertEquals("", copy(ByteReadChannel.Empty, 7))
		// The failed copy reports nothing, so only the empty source's single report with limit 7
		// remains.
		assertEquals(listOf(0L to 7L), progress)
	}
}
