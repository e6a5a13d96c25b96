/*
 * Caches API objects per class and builds request URLs for the client. getOrCreateApi builds each
 * API type once through its factory and returns that same object on later calls. buildUrl fills
 * the {name} placeholders of a path template from the path parameters, joins the result onto the
 * base URL's path, and appends the non-null query parameters, optionally with the client's API
 * key.
 */
package client

import api.ApiInstance

import io.ktor.http.URLBuilder
import io.ktor.http.encodeURLPath
import io.ktor.http.takeFrom

import kotlin.reflect.KClass

import org.jellyfin.sdk.api.client.exception.MissingBaseUrlException
import org.jellyfin.sdk.api.client.exception.MissingPathVariableException

/**
 * The API client for making requests to Jellyfin.
 */
// @formatter:off
abstract class ApiClient internal constructor() {
	/**
	 * Keyed by API class, so each class maps to at most one cached instance.
	 */
	private val apiCache = mutableMapOf<KClass<*>, ApiInstance>()

	/**
	 * Get the cached API if already instantiated or create a new one.
	 *
	 * @param type The API class.
	 * @param create The API constructor.
	 *
	 * @return The requested API interface.
	 */
	@Suppress("UNCHECKED_CAST")
	internal fun <T : ApiInstance> getOrCreateApi(
		type: KClass<T>,
		create: (ApiClient) -> T,
	): T {
		val api = apiCache.getOrPut(type) { create(this) }

		// The cast holds because the value stored under a key always came from the factory given
		// with that same class.
		return api as T
	}

	internal companion object {
		fun buildUrl(
			apiClient: ApiClient,
			pathTemplate: String,
			pathParameters: Map<String, Any?> = emptyMap(),
			queryParameters: Map<String, Any?> = emptyMap(),
			addApiKey: Boolean = false
		): String {
			val client = apiClient as DefaultApiClient
			val baseUrl = client.baseUrl ?: throw MissingBaseUrlException()
			// checkNotNull throws IllegalStateException when an API key is requested but the
			// client has none.
			val realQueryParameters = if (addApiKey) queryParameters + ("ApiKey" to checkNotNull(client.apiKey)) else queryParameters

			return URLBuilder().apply {
				takeFrom(baseUrl)
				takeFrom(baseUrl)
				val resolvedPath = buildString {
					// A value of -1 means the scan is outside a placeholder; lastStartIndex marks
					// the last consumed '/' or '}'.
					var parameterStartIndex = -1
					var lastStartIndex = -1

					for (index in pathTemplate.indices) {
						when (pathTemplate[index]) {
							'/' -> when {
								parameterStartIndex >= 0 -> error("Unclosed path variable ${pathTemplate.substring(parameterStartIndex, index)} in path $pathTemplate")
								else -> {
									// Example: for "/Users/{userId}/Items" with userId "abc", the
									// leading "/" is skipped, "Users/" is appended, then "abc",
									// then "/", and finally "Items" at the end, giving
									// "Users/abc/Items".
									val path = pathTemplate.substring(lastStartIndex + 1, index + 1)

									when (path) {
										"/" -> if (isNotEmpty() && last() != '/') append(path)
										else -> append(path)
									}

									lastStartIndex = index
								}
							}
							'{' -> when {
								parameterStartIndex >= 0 -> error("Nested path variable at $index in path $pathTemplate")
								else -> {
									append(pathTemplate.substring(lastStartIndex + 1, index))
									parameterStartIndex = index + 1
								}
							}
							'}' -> when {
								parameterStartIndex < 0 -> error("End of path variable without start at $index in path $pathTemplate")
								else -> {
									val parameterName = pathTemplate.substring(parameterStartIndex, index)

									// The key must be present, but a null value appends nothing.
									if (parameterName !in pathParameters) {
										throw MissingPathVariableException("Missing path variable $parameterName for path $pathTemplate")
									}

									pathParameters[parameterName]?.toString()?.encodeURLPath()?.let { append(it) }
									lastStartIndex = index
									parameterStartIndex = -1
								}
							}
						}
					}

					if (parameterStartIndex >= 0) error("Unclosed path variable ${pathTemplate.substring(parameterStartIndex)} in path $pathTemplate")
					append(pathTemplate.substring(lastStartIndex + 1))
				}
				// Append the resolved path to the path of the base URL
				encodedPath = "${encodedPath.trimEnd('/')}/${resolvedPath.trimStart('/')}"
				// Entries with null values are dropped, and a collection repeats its key, so
				// Ids=[1, 2] becomes Ids=1&Ids=2.
				realQueryParameters
					.filter { it.value != null }
					.map { (key, value) ->
						// Collections add one query parameter per element
						val values = if (value is Collection<*>) value else listOfNotNull(value)
						values.forEach { parameters.append(key, it.toString()) }
					}
			}.buildString()
		}
	}
}
// @formatter:on
