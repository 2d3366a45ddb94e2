package pet.store.schema;

/**
 * Holds the name and tag of a pet, before the server assigns it an id.
 */
public record NewPet(String name, String tag) {
}
