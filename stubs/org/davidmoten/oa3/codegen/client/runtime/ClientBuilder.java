/*
 * build() passes the builder itself to the creator, and each accessor call makes a fresh mapper or
 * JDK client.
 */
package org.davidmoten.oa3.codegen.client.runtime;

import java.net.http.HttpClient;
import java.util.List;
import java.util.function.Function;

import org.davidmoten.oa3.codegen.http.Interceptor;
import org.davidmoten.oa3.codegen.http.Serializer;
import org.davidmoten.oa3.codegen.http.service.HttpService;
import org.davidmoten.oa3.codegen.runtime.Config;

import com.fasterxml.jackson.databind.ObjectMapper;

/** Stand-in for the runtime library's client builder: build() applies the creator to it. */
public record ClientBuilder<T>(Function<ClientBuilder<T>, T> creator, Config config, String basePath) {

    public Serializer serializer() {
        return new Serializer(new ObjectMapper());
    }

    public List<Interceptor> interceptors() {
        return List.of();
    }

    public HttpService httpService() {
        return new HttpService(HttpClient.newHttpClient());
    }

    public T build() {
        return creator.apply(this);
    }
}
