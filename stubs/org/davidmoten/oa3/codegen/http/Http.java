/*
 * Builds one JDK HttpRequest. path() must come before pathParam and queryParam, which URL-encode
 * values into that path; an empty Optional adds nothing and a collection repeats the name, so bird
 * and big dog give ?tags=bird&tags=big+dog. Each whenStatusCodeMatches maps a status to the latest
 * responseAs class, and call() reads the body as that class or else the "default" one, giving null
 * when neither applies or the body is empty.
 */
package org.davidmoten.oa3.codegen.http;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse.BodyHandlers;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.davidmoten.oa3.codegen.http.service.HttpService;

/**
 * Stand-in for the runtime library's HTTP call: sends a request with the JDK client and reads the
 * response body as the class noted for its status code ("default": any other).
 */
public final class Http {

    public static Builder method(HttpMethod method) {
        return new Builder(method);
    }

    public static final class Builder {

        private final HttpMethod method;
        private final HttpRequest.Builder request = HttpRequest.newBuilder();
        private final Map<String, Class<?>> responseClasses = new HashMap<>();
        private String basePath;
        private String path;
        private Serializer serializer;
        private HttpService httpService;
        private Object body;
        private Class<?> responseAs;

        private Builder(HttpMethod method) {
            this.method = method;
        }

        public Builder basePath(String basePath) {
            this.basePath = basePath;
            return this;
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public Builder serializer(Serializer serializer) {
            this.serializer = serializer;
            return this;
        }

        public Builder interceptors(List<Interceptor> interceptors) {
            return this;
        }

        public Builder httpService(HttpService httpService) {
            this.httpService = httpService;
            return this;
        }

        public Builder acceptApplicationJson() {
            request.header("Accept", "application/json");
            return this;
        }

        public Builder contentTypeApplicationJson() {
            request.header("Content-Type", "application/json");
            return this;
        }

        public Builder queryParam(String name, Object value) {
            if (value instanceof Optional<?> o) {
                o.ifPresent(v -> queryParam(name, v));
            } else if (value instanceof Collection<?> c) {
                c.forEach(v -> queryParam(name, v));
            } else {
                path += (path.contains("?") ? "&" : "?") + name + "=" + URLEncoder.encode("" + value, UTF_8);
            }
            return this;
        }

        public Builder pathParam(String name, Object value) {
            path = path.replace("{" + name + "}", URLEncoder.encode("" + value, UTF_8));
            return this;
        }

        public Builder body(Object body) {
            this.body = body;
            return this;
        }

        public Builder responseAs(Class<?> responseAs) {
            this.responseAs = responseAs;
            return this;
        }

        public Builder whenStatusCodeMatches(String statusCode) {
            responseClasses.put(statusCode, responseAs);
            return this;
        }

        public Builder whenContentTypeMatches(String contentType) {
            return this;
        }

        public HttpResponse call() {
            try {
                request.uri(URI.create(basePath + path)).method(method.name(), body == null ? BodyPublishers.noBody()
                        : BodyPublishers.ofByteArray(serializer.mapper().writeValueAsBytes(body)));
                var response = httpService.client().send(request.build(), BodyHandlers.ofByteArray());
                var cls = responseClasses.getOrDefault("" + response.statusCode(), responseClasses.get("default"));
                Object data = cls == null || response.body().length == 0 ? null
                        : serializer.mapper().readValue(response.body(), cls);
                return new HttpResponse(response.statusCode(),
                        response.headers().firstValue("Content-Type").orElse(""), data);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
