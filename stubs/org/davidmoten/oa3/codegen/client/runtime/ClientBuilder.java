package org.davidmoten.oa3.codegen.client.runtime;

import java.util.List;
import java.util.function.Function;

import org.davidmoten.oa3.codegen.http.Interceptor;
import org.davidmoten.oa3.codegen.http.Serializer;
import org.davidmoten.oa3.codegen.http.service.HttpService;
import org.davidmoten.oa3.codegen.runtime.Config;

/**
 * Stand-in for the runtime library's client builder: gathers what a client needs, then creates it.
 */
public final class ClientBuilder<T> {

    private final Function<ClientBuilder<T>, T> creator;
    private final String basePath;
    private final Serializer serializer = new Serializer();
    private final HttpService httpService = new HttpService();

    public ClientBuilder(Function<ClientBuilder<T>, T> creator, Config config, String basePath) {
        this.creator = creator;
        this.basePath = basePath;
    }

    public Serializer serializer() {
        return serializer;
    }

    public List<Interceptor> interceptors() {
        return List.of();
    }

    public String basePath() {
        return basePath;
    }

    public HttpService httpService() {
        return httpService;
    }

    public T build() {
        return creator.apply(this);
    }
}
