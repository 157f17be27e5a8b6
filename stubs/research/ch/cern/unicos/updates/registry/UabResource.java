/*
 * Stand-in for the host's resource registry entry: the plugin only hands it on.
 */
package research.ch.cern.unicos.updates.registry;

/**
 * The resource package that the host is working on.
 */
public class UabResource {
}
