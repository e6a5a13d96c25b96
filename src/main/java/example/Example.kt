/*
 * Runs three demos inside one blocking coroutine: building an API URL, copying a byte channel with
 * progress reports, and calling dispatching lambdas on a scroll state and a text.
 */
package example

import app.callbacks.DispatchingLambda
import client.ApiClient
import client.DefaultApiClient
import copy.ChannelCopier
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readBytes
import io.ktor.utils.io.writer
import kotlinx.coroutines.runBlocking
import ranges.IntSpan
import scrolling.BoundedScrollState

fun main() = runBlocking {
	val client = DefaultApiClient(baseUrl = "https://media.example.com/api", apiKey = "secret")
	println(ApiClient.buildUrl(client, "/Items/{itemId}/Images", mapOf("itemId" to "a b"), mapOf("fields" to listOf("Name", "Id")), addApiKey = true))

	val copy = writer(coroutineContext) {
		// 11 is the byte length of "hello world"; the lambda prints each progress report.
		ChannelCopier(11L, ByteReadChannel("hello world")) { read, limit -> println("progress: $read of $limit") }(this)
	}
	// The writer closes its channel when its block ends, so reading everything that remains
	// returns once the copy is done.
	println("copied: ${copy.channel.readRemaining(Long.MAX_VALUE, 0).readBytes().decodeToString()}")

	val scroll = BoundedScrollState(90f, 100f)
	println("scrolled by ${DispatchingLambda(5, scroll).invoke(25f)}, offset now ${scroll.offset.floatValue}")
	println("text: ${DispatchingLambda(27, "dispatching lambda").invoke(IntSpan(12, 17))}")
}
