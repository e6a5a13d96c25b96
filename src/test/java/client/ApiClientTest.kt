/*
 * Tests DefaultApiClient's per-client cache of API objects and ApiClient.buildUrl, which joins a
 * base URL, a path template, path variables, query parameters and the API key.
 */
package client

import api.ApiInstance
import org.jellyfin.sdk.api.client.exception.MissingBaseUrlException
import org.jellyfin.sdk.api.client.exception.MissingPathVariableException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class ApiClientTest {
	private class ItemsApi : ApiInstance

	@Test
	fun getOrCreateApiKeepsOneInstancePerClassAndClient() {
		val client = DefaultApiClient()
		// The same class on the same client gives the cached object; another client builds its
		// own.
		val items = client.getOrCreateApi(ItemsApi::class) { ItemsApi() }
		assertSame(items, client.getOrCreateApi(ItemsApi::class) { ItemsApi() })
		assertNotSame(items, DefaultApiClient().getOrCreateApi(ItemsApi::class) { ItemsApi() })
	}

	@Test
	fun buildUrlJoinsBasePathAndQuery() {
		val client = DefaultApiClient("https://media.example.com/api/", "key")
		// Extra slashes collapse to one, the space becomes %20, a list repeats its key, the null
		// value is dropped and ApiKey comes last.
		val url = ApiClient.buildUrl(client, "//Users/{userId}//Items", mapOf("userId" to "a b"), mapOf("ids" to listOf(1, 2), "skip" to null), addApiKey = true)
		assertEquals("https://media.example.com/api/Users/a%20b/Items?ids=1&ids=2&ApiKey=key", url)
	}

	@Test
	fun buildUrlRejectsMissingValuesAndMalformedTemplates() {
		assertThrows(MissingBaseUrlException::class.java) { ApiClient.buildUrl(DefaultApiClient(), "/Items") }
		val client = DefaultApiClient("https://media.example.com")
		assertThrows(MissingPathVariableException::class.java) { ApiClient.buildUrl(client, "/Items/{id}") }
		assertThrows(IllegalStateException::class.java) { ApiClient.buildUrl(client, "/Items", addApiKey = true) }
		// Unclosed, nested or unopened braces are rejected even though every name has a value.
		for (template in listOf("/Items/{id", "/{a{id}}", "/Items}", "/{id/x}")) {
			assertThrows(IllegalStateException::class.java) { ApiClient.buildUrl(client, template, mapOf("id" to 1, "a" to 2)) }
		}
	}
}
