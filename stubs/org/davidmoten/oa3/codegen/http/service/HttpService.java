package org.davidmoten.oa3.codegen.http.service;

import java.net.http.HttpClient;

/** Stand-in for the runtime library's HTTP service: the client that Http sends requests with. */
public record HttpService(HttpClient client) {
}
