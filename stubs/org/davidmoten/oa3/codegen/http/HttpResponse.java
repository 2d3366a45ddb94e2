package org.davidmoten.oa3.codegen.http;

import java.util.Optional;

/**
 * Stand-in for the runtime library's response: the status code, the Content-Type and the body
 * read as the class declared for that status code (null when none is declared or the body is
 * empty).
 */
public record HttpResponse(int statusCode, Optional<String> contentType, Object data) {

    @SuppressWarnings("unchecked")
    public <T> T dataUnwrapped() {
        return (T) data;
    }

    public HttpResponse assertStatusCodeMatches(String statusCode) {
        return check(String.valueOf(this.statusCode).equals(statusCode));
    }

    public HttpResponse assertContentTypeMatches(String contentType) {
        return check(this.contentType.filter(t -> t.startsWith(contentType)).isPresent());
    }

    private HttpResponse check(boolean ok) {
        if (!ok) {
            throw new IllegalStateException("unexpected response: status code " + statusCode + ", data " + data);
        }
        return this;
    }
}
