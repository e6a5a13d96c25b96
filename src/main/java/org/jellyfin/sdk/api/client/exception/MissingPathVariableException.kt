/*
 * An exception for a missing path variable that carries the caller's message unchanged.
 */
package org.jellyfin.sdk.api.client.exception

class MissingPathVariableException(message: String) : Exception(message)
