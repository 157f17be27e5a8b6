package research.ch.cern.unicos.plugins.olproc.publication.dto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * The allowed element names of each device type.
 */
public class ComboboxChoicesDTO {
    private final Map<String, OptionsForKey> choices;

    public ComboboxChoicesDTO(Map<String, OptionsForKey> choices) {
        this.choices = choices;
    }

    public Optional<OptionsForKey> getOptions(String deviceType) {
        return Optional.ofNullable(choices.get(deviceType));
    }

    /**
     * The options of the device type in their order, or empty for a device type without options.
     */
    public Optional<List<String>> getListOfOptions(String deviceType) {
        return getOptions(deviceType).map(options -> new ArrayList<>(options.getOptions()));
    }
}
