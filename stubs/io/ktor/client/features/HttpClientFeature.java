// Stand-in for the HTTP client library's feature type: made from a configuration block, then installed in a client.
package io.ktor.client.features;

import attributes.AttributeId;
import io.ktor.client.HttpClient;
import kotlin.jvm.functions.Function1;

public interface HttpClientFeature {
    AttributeId getKey();

    Object prepare(Function1<Object, Object> block);

    void install(Object feature, HttpClient scope);
}
