package org.davidmoten.oa3.codegen.http;

import com.fasterxml.jackson.databind.ObjectMapper;

/** Stand-in for the runtime library's serializer: the mapper that Http writes and reads bodies with. */
public record Serializer(ObjectMapper mapper) {
}
