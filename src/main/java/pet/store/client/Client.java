/*
 * Wraps a pet-store HTTP API, with each operation building a request through the Http fluent
 * builder from the four fields fixed at construction and then calling it. Clients come only from
 * basePath, which hands ClientBuilder a factory lambda plus the global Config as it stands at that
 * moment, so Globals.setConfig must run first to affect the client. Each operation has a
 * ...FullResponse form returning the raw HttpResponse. Most also have a short form that asserts a
 * 200 JSON reply and unwraps the body. _custom exposes the shared settings for other requests.
 */
package pet.store.client;

import java.util.List;
import java.util.Optional;

import org.davidmoten.oa3.codegen.client.runtime.ClientBuilder;
import org.davidmoten.oa3.codegen.http.Http;
import org.davidmoten.oa3.codegen.http.HttpMethod;
import org.davidmoten.oa3.codegen.http.HttpResponse;
import org.davidmoten.oa3.codegen.http.Interceptor;
import org.davidmoten.oa3.codegen.http.Serializer;
import org.davidmoten.oa3.codegen.http.service.HttpService;

import pet.store.Globals;
import pet.store.path.FindPets200Response;
import pet.store.schema.NewPet;
import pet.store.schema.Pet;

public class Client {

    private final Serializer serializer;
    private final List<Interceptor> interceptors;
    private final String basePath;
    private final HttpService httpService;

    /**
     * Private so instances come only from the factory lambda in basePath, which takes each value
     * from the finished builder.
     */
    private Client(Serializer serializer, List<Interceptor> interceptors, String basePath, HttpService httpService) {
        this.serializer = serializer;
        this.interceptors = interceptors;
        this.basePath = basePath;
        this.httpService = httpService;
    }

    /**
     * Globals.config() is evaluated here, so a setConfig made after this call does not reach the
     * returned builder.
     */
    public static ClientBuilder<Client> basePath(String basePath) {
        return new ClientBuilder<>(b -> new Client(b.serializer(), b.interceptors(), b.basePath(), b.httpService()),
                Globals.config(), basePath);
    }

    /**
     * Only a 200 reply with a JSON content type passes the asserts; any other reply, such as one
     * mapped to the Error schema, fails before dataUnwrapped returns the parsed body.
     */
    public FindPets200Response findPets(Optional<List<String>> tags, int limit) {
        return findPetsFullResponse(tags, limit)
        .assertStatusCodeMatches("200")
        .assertContentTypeMatches("application/json")
        .dataUnwrapped();
    }

    /**
     * The responseAs and when-matcher pairs map a 200 JSON reply to FindPets200Response and map
     * the OpenAPI "default" catch-all status to the Error schema. tags is passed as an Optional,
     * while limit is a plain int that is always added as a query parameter.
     */
    public HttpResponse findPetsFullResponse(Optional<List<String>> tags, int limit) {
        return Http //
                .method(HttpMethod.GET) //
                .basePath(basePath) //
                .path("/pets") //
                .serializer(serializer)
                .interceptors(interceptors) //
                .httpService(httpService) //
                .acceptApplicationJson() //
                .queryParam("tags", tags) //
                .queryParam("limit", limit) //
                .responseAs(FindPets200Response.class) //
                .whenStatusCodeMatches("200") //
                .whenContentTypeMatches("application/json") //
                .responseAs(pet.store.schema.Error.class) //
                .whenStatusCodeMatches("default") //
                .whenContentTypeMatches("application/json") //
                .call();

    }

    /**
     * Same 200-JSON gate as findPets, yielding the parsed Pet.
     */
    public Pet addPet(NewPet requestBody) {
        return addPetFullResponse(requestBody)
        .assertStatusCodeMatches("200")
        .assertContentTypeMatches("application/json")
        .dataUnwrapped();
    }

    /**
     * The NewPet body is sent with a JSON content type, so the shared serializer encodes it, and
     * the reply is mapped the same way as for findPets.
     */
    public HttpResponse addPetFullResponse(NewPet requestBody) {
        return Http //
                .method(HttpMethod.POST) //
                .basePath(basePath) //
                .path("/pets") //
                .serializer(serializer)
                .interceptors(interceptors) //
                .httpService(httpService) //
                .acceptApplicationJson() //
                .body(requestBody)
                .contentTypeApplicationJson() //
                .responseAs(Pet.class) //
                .whenStatusCodeMatches("200") //
                .whenContentTypeMatches("application/json") //
                .responseAs(pet.store.schema.Error.class) //
                .whenStatusCodeMatches("default") //
                .whenContentTypeMatches("application/json") //
                .call();

    }

    /**
     * Same 200-JSON gate as findPets, yielding the Pet for the given id.
     */
    public Pet find_pet_by_id(long id) {
        return find_pet_by_idFullResponse(id)
        .assertStatusCodeMatches("200")
        .assertContentTypeMatches("application/json")
        .dataUnwrapped();
    }

    /**
     * id fills the {id} segment of the path template.
     */
    public HttpResponse find_pet_by_idFullResponse(long id) {
        return Http //
                .method(HttpMethod.GET) //
                .basePath(basePath) //
                .path("/pets/{id}") //
                .serializer(serializer)
                .interceptors(interceptors) //
                .httpService(httpService) //
                .acceptApplicationJson() //
                .pathParam("id", id) //
                .responseAs(Pet.class) //
                .whenStatusCodeMatches("200") //
                .whenContentTypeMatches("application/json") //
                .responseAs(pet.store.schema.Error.class) //
                .whenStatusCodeMatches("default") //
                .whenContentTypeMatches("application/json") //
                .call();

    }

    /**
     * Only the "default" Error mapping is registered, so the caller reads the status and body from
     * the returned HttpResponse itself.
     */
    public HttpResponse deletePetFullResponse(long id) {
        return Http //
                .method(HttpMethod.DELETE) //
                .basePath(basePath) //
                .path("/pets/{id}") //
                .serializer(serializer)
                .interceptors(interceptors) //
                .httpService(httpService) //
                .acceptApplicationJson() //
                .pathParam("id", id) //
                .responseAs(pet.store.schema.Error.class) //
                .whenStatusCodeMatches("default") //
                .whenContentTypeMatches("application/json") //
                .call();

    }

    /**
     * Returns the builder before call, carrying basePath, serializer and httpService; the caller
     * adds parameters and response mappings, then calls it.
     */
    public Http.Builder _custom(HttpMethod method, String path) {
        return Http //
                .method(method) //
                .basePath(basePath) //
                .path(path) //
                .serializer(serializer)
                .httpService(httpService);
    }

}
