/*
 * A named ArrayList of Pet records that adds no members of its own.
 */
package pet.store.path;

import java.util.ArrayList;

import pet.store.schema.Pet;

public class FindPets200Response extends ArrayList<Pet> {
}
