package org.davidmoten.oa3.codegen.http;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Stand-in for the runtime library's serializer: the Jackson mapper that Http writes and reads
 * bodies with.
 */
public final class Serializer {

    final ObjectMapper mapper = new ObjectMapper();
}
