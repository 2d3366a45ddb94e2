package pet.store.schema;

/**
 * Holds a numeric error code and its message; the server sends these with 404.
 */
public record Error(int code, String message) {
}
