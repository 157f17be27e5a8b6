package research.ch.cern.unicos.plugins.olproc.common.session;

import research.ch.cern.unicos.updates.registry.UabResource;

/**
 * Session storage that knows the resource the host is working on.
 */
public abstract class ResourceAwareSessionDataStorage {

    private CurrentUabResource currentUABResource;

    /**
     * The current resource, set by the host before the window opens.
     */
    public CurrentUabResource getCurrentUABResource() {
        return currentUABResource;
    }

    public void setCurrentUABResource(UabResource resource) {
        this.currentUABResource = new CurrentUabResource(resource);
    }

    /**
     * Holds the resource that is currently open.
     */
    public static final class CurrentUabResource {
        private final UabResource resource;

        private CurrentUabResource(UabResource resource) {
            this.resource = resource;
        }

        public UabResource getResource() {
            return resource;
        }
    }
}
