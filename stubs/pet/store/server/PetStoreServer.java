/*
 * Serves /pets from an insertion-ordered map. /pets/{id} gets or deletes one pet, answering 404
 * with an Error when it is absent and 204 without a body after a delete. POST adds a pet with the
 * next id from 1, and any other request lists pets, filtered by repeated tags and capped by limit.
 */
package pet.store.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import pet.store.schema.Error;
import pet.store.schema.NewPet;
import pet.store.schema.Pet;

/** Stand-in for the pet store server that Client calls: the JDK's HttpServer on localhost, pets in memory. */
public final class PetStoreServer {

    public static HttpServer start(int port) throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        Map<Long, Pet> pets = new LinkedHashMap<>();
        long[] lastId = {0};
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/pets", exchange -> {
            boolean delete = exchange.getRequestMethod().equals("DELETE");
            String[] path = exchange.getRequestURI().getPath().split("/");
            Object body;
            if (path.length > 2) {
                long id = Long.parseLong(path[2]);
                Pet pet = delete ? pets.remove(id) : pets.get(id);
                body = pet == null ? new Error(404, "no pet with id " + id) : delete ? null : pet;
            } else if (exchange.getRequestMethod().equals("POST")) {
                NewPet pet = mapper.readValue(exchange.getRequestBody(), NewPet.class);
                body = new Pet(++lastId[0], pet.name(), pet.tag());
                pets.put(lastId[0], (Pet) body);
            } else {
                List<String> tags = new ArrayList<>();
                long limit = Long.MAX_VALUE;
                String query = exchange.getRequestURI().getRawQuery();
                for (String param : query == null ? new String[0] : query.split("&")) {
                    String[] pair = URLDecoder.decode(param, UTF_8).split("=", 2);
                    if (pair[0].equals("tags")) {
                        tags.add(pair[1]);
                    } else if (pair[0].equals("limit")) {
                        limit = Long.parseLong(pair[1]);
                    }
                }
                body = pets.values().stream().filter(p -> tags.isEmpty() || tags.contains(p.tag())).limit(limit)
                        .toList();
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(body instanceof Error ? 404 : body == null ? 204 : 200, body == null ? -1 : 0);
            if (body != null) {
                mapper.writeValue(exchange.getResponseBody(), body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
