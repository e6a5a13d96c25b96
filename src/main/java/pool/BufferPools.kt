/*
 * Exposes ktor's shared byte-array pool as a generic ObjectPool of byte arrays.
 */
package pool

import io.ktor.utils.io.pool.ByteArrayPool
import io.ktor.utils.io.pool.ObjectPool

object BufferPools {
	val byteArrayPool: ObjectPool<ByteArray> = ByteArrayPool
}
