package research.ch.cern.unicos.plugins.olproc.publication.dto;

import java.util.Set;

/**
 * The element names allowed for one key, such as a device type.
 */
public class OptionsForKey {
    private final Set<String> options;

    public OptionsForKey(Set<String> options) {
        this.options = options;
    }

    public Set<String> getOptions() {
        return options;
    }
}
