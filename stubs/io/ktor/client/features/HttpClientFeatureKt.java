// Stand-in for the HTTP client library's key of the installed features.
package io.ktor.client.features;

import attributes.AttributeId;

public final class HttpClientFeatureKt {
    private static final AttributeId FEATURE_INSTALLED_LIST = new AttributeId("ApplicationFeatureRegistry");

    private HttpClientFeatureKt() {}

    public static AttributeId getFEATURE_INSTALLED_LIST() { return FEATURE_INSTALLED_LIST; }
}
