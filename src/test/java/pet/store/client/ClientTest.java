/*
 * Starts the in-memory pet store and checks the Client against it: adding pets, fetching one by
 * id, filtering by tag and limit, a hand-built GET, and deleting twice. The server assigns ids
 * from 1 in call order.
 */
package pet.store.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.List;
import java.util.Optional;

import org.davidmoten.oa3.codegen.http.HttpMethod;
import org.junit.Test;

import pet.store.schema.Error;
import pet.store.schema.NewPet;
import pet.store.schema.Pet;
import pet.store.server.PetStoreServer;

public class ClientTest {

    @Test
    public void runsEachJob() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back from the server
        // address.
        var server = PetStoreServer.start(0);
        Client client = Client.basePath("http://localhost:" + server.getAddress().getPort()).build();
        Pet rex = client.addPet(new NewPet("Rex", "big dog"));
        Pet tom = client.addPet(new NewPet("Tom", "cat"));
        Pet max = client.addPet(new NewPet("Max", "big dog"));
        assertEquals(new Pet(2, "Tom", "cat"), client.find_pet_by_id(2));
        // No pet has tag bird, so only the two big dogs match; a limit of 5 cuts nothing.
        assertEquals(List.of(rex, max), client.findPets(Optional.of(List.of("bird", "big dog")), 5));
        // With no tags every pet matches, and limit 2 keeps the first two added.
        assertEquals(List.of(rex, tom), client.findPets(Optional.empty(), 2));
        assertEquals(max, client._custom(HttpMethod.GET, "/pets/3").responseAs(Pet.class).whenStatusCodeMatches("200")
                .call().dataUnwrapped());
        assertEquals(204, client.deletePetFullResponse(1).statusCode());
        var missing = client.deletePetFullResponse(1);
        assertEquals(404, missing.statusCode());
        assertEquals(404, missing.<Error>dataUnwrapped().code());
        assertThrows(IllegalStateException.class, () -> client.find_pet_by_id(1));
        server.stop(0);
    }
}
