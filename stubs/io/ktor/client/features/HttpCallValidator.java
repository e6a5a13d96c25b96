// Stand-in for the HTTP client library's response validator feature. With no request pipeline here, installing it
// only leaves the prepared validator with its checks.
package io.ktor.client.features;

import java.util.ArrayList;
import java.util.List;

import attributes.AttributeId;
import io.ktor.client.HttpClient;
import kotlin.jvm.functions.Function1;

public final class HttpCallValidator {
    public static final HttpClientFeature Companion = new HttpClientFeature() {
        private final AttributeId key = new AttributeId("HttpResponseValidator");

        @Override
        public AttributeId getKey() { return key; }

        @Override
        public Object prepare(Function1<Object, Object> block) {
            Config config = new Config();
            block.invoke(config);
            // Validators stay in the order added, whereas the library reverses them; this config
            // also keeps no exception handlers.
            return new HttpCallValidator(config.responseValidators, config.expectSuccess);
        }

        @Override
        public void install(Object feature, HttpClient scope) {}
    };

    public final List<Object> responseValidators;
    public final boolean expectSuccess;

    HttpCallValidator(List<Object> responseValidators, boolean expectSuccess) { this.responseValidators = responseValidators; this.expectSuccess = expectSuccess; }

    public static final class Config {
        final List<Object> responseValidators = new ArrayList<>();
        boolean expectSuccess = true;

        public void setExpectSuccess(boolean expectSuccess) { this.expectSuccess = expectSuccess; }

        public void validateResponse(Object check) { responseValidators.add(check); }
    }
}
