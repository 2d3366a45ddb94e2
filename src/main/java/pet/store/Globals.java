/*
 * Holds one process-wide Config; volatile, so a value set on one thread is visible to others.
 */
package pet.store;

import org.davidmoten.oa3.codegen.runtime.Config;

public final class Globals {

    private static volatile Config config = Config.builder().build();

    public static void setConfig(Config configuration) {
        config = configuration;
    }

    public static Config config() {
        return config;
    }
}
