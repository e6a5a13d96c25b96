/*
 * Copies a byte channel into a writer's channel through a pooled buffer and reports the running
 * byte count after each chunk. At the end it closes the destination with the source's close cause.
 */
package copy

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.WriterScope

import pool.BufferPools

internal class ChannelCopier(
	private val byteLimit: Long?,
	private val source: ByteReadChannel,
	private val onProgress: suspend (bytesRead: Long, byteLimit: Long) -> Unit,
) {
	suspend operator fun invoke(scope: WriterScope) {
		val bufferAllocator = BufferPools.byteArrayPool
		val buffer = bufferAllocator.borrow()

		try {
			var bytesRead: Long = 0
			// When no limit is known, the total passed to onProgress is -1.
			val endOfStream = byteLimit ?: -1L

			while (!source.isClosedForRead) {
				val read = source.readAvailable(buffer, 0, buffer.size)
				if (read < 0) break
				scope.channel.writeFully(buffer, 0, read)

				bytesRead += read
				onProgress(bytesRead, endOfStream)
			}

			val exception = source.closedCause
			scope.channel.close(exception)

			// Report progress once if nothing was read
			if (bytesRead == 0L && exception == null) {
				onProgress(bytesRead, endOfStream)
			}
		} finally {
			// Runs even when a write or the callback throws, so the borrowed buffer goes back to
			// the pool.
			bufferAllocator.recycle(buffer)
		}
	}
}
