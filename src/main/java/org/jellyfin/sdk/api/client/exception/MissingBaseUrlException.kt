/*
 * An exception with a fixed message reporting that the base URL is not set.
 */
package org.jellyfin.sdk.api.client.exception

class MissingBaseUrlException : Exception("The base URL is not set")
