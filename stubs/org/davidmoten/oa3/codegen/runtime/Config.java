package org.davidmoten.oa3.codegen.runtime;

/** Stand-in for the runtime library's client configuration. It holds no settings. */
public final class Config {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        public Config build() {
            return new Config();
        }
    }
}
