// Stand-in for the HTTP client library's HttpClientConfig: the members that DispatchingLambda calls.
package io.ktor.client;

import java.util.LinkedHashMap;
import java.util.Map;

import attributes.AttributeId;

public final class HttpClientConfig {
    // The features' configuration blocks by feature key
    public final Map<AttributeId, Object> featureConfigurations = new LinkedHashMap<>();
    private final boolean expectSuccess;

    public HttpClientConfig(boolean expectSuccess) { this.expectSuccess = expectSuccess; }

    public boolean getExpectSuccess() { return expectSuccess; }
}
