package org.davidmoten.oa3.codegen.http.service;

import java.net.http.HttpClient;

/**
 * Stand-in for the runtime library's HTTP service: the JDK client that Http sends requests with.
 */
public final class HttpService {

    private final HttpClient client = HttpClient.newHttpClient();

    public HttpClient client() {
        return client;
    }
}
