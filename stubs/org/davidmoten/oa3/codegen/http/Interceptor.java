package org.davidmoten.oa3.codegen.http;

/** Stand-in for the runtime library's request interceptor. Clients carry none. */
public interface Interceptor {
}
