package api

/**
 * An API of the client, created once per client by [client.ApiClient.getOrCreateApi].
 */
interface ApiInstance
