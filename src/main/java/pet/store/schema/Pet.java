package pet.store.schema;

/**
 * Holds a stored pet: the server-assigned id plus the submitted name and tag.
 */
public record Pet(long id, String name, String tag) {
}
