package research.ch.cern.unicos.plugins.olproc.common.dto;

import java.util.List;

/**
 * The aliases of one device type that the spec colours because a configuration uses them.
 */
public class RowsToColorDTO extends TableDataStorage {

    public RowsToColorDTO(String deviceTypeName, List<String> aliases) {
        super(deviceTypeName, aliases);
    }
}
