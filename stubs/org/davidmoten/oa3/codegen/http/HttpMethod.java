package org.davidmoten.oa3.codegen.http;

/** Stand-in for the runtime library's HTTP methods. */
public enum HttpMethod {
    GET, POST, PUT, DELETE
}
