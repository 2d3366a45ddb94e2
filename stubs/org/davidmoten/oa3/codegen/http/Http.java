package org.davidmoten.oa3.codegen.http;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse.BodyHandlers;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.davidmoten.oa3.codegen.http.service.HttpService;

/**
 * Stand-in for the runtime library's HTTP call: builds a request, sends it with the JDK client and
 * reads the response body as JSON, as the class noted for its status code ("default": any other).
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
        private String query = "";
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
                query += (query.isEmpty() ? "?" : "&") + name + "=" + encode(value);
            }
            return this;
        }

        public Builder pathParam(String name, Object value) {
            path = path.replace("{" + name + "}", encode(value));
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
                request.uri(URI.create(basePath + path + query)).method(method.name(), body == null ? BodyPublishers.noBody()
                        : BodyPublishers.ofByteArray(serializer.mapper.writeValueAsBytes(body)));
                var response = httpService.client().send(request.build(), BodyHandlers.ofByteArray());
                int statusCode = response.statusCode();
                Class<?> cls = responseClasses.getOrDefault("" + statusCode, responseClasses.get("default"));
                Object data = cls == null || response.body().length == 0 ? null
                        : serializer.mapper.readValue(response.body(), cls);
                return new HttpResponse(statusCode, response.headers().firstValue("Content-Type"), data);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        private static String encode(Object value) {
            return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
        }
    }
}
