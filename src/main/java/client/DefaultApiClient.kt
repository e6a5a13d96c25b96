package client

/**
 * The API client for a server at [baseUrl], authenticated with [apiKey] when one is set.
 */
class DefaultApiClient(
	var baseUrl: String? = null,
	var apiKey: String? = null,
) : ApiClient()
