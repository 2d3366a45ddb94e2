package org.davidmoten.oa3.codegen.http;

/** Stand-in for the runtime library's response: status code, Content-Type and body read as its declared class. */
public record HttpResponse(int statusCode, String contentType, Object data) {

    @SuppressWarnings("unchecked")
    public <T> T dataUnwrapped() {
        return (T) data;
    }

    public HttpResponse assertStatusCodeMatches(String statusCode) {
        return check(statusCode.equals("" + this.statusCode));
    }

    public HttpResponse assertContentTypeMatches(String contentType) {
        return check(this.contentType.startsWith(contentType));
    }

    private HttpResponse check(boolean ok) {
        if (!ok) {
            throw new IllegalStateException("status code " + statusCode + ", data " + data);
        }
        return this;
    }
}
