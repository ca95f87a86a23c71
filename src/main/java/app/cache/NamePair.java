/*
 * Mutable pair of strings; both fields stay null until assigned.
 */
package app.cache;

public final class NamePair {

        public String first;
        public String second;
    }
