// Stand-in for the HTTP client library's HttpClient: the members that DispatchingLambda calls.
package io.ktor.client;

import attributes.AttributeStore;
import attributes.ConcurrentAttributeStore;
import io.ktor.client.engine.HttpClientEngine;

public final class HttpClient {
    private final HttpClientEngine engine;
    private final HttpClientConfig config;
    private final AttributeStore attributes = new ConcurrentAttributeStore();

    /**
     * Unlike the library's client, this constructor installs no features or pipelines.
     */
    public HttpClient(HttpClientEngine engine, HttpClientConfig config) { this.engine = engine; this.config = config; }

    public HttpClientEngine getEngine() { return engine; }

    public AttributeStore getAttributes() { return attributes; }

    public HttpClientConfig getConfig$ktor_client_core() { return config; }
}
