package research.ch.cern.unicos.plugins.olproc.publication.presenter;

import java.util.List;

import research.ch.cern.unicos.plugins.olproc.common.dto.TableDataStorage;

/**
 * The presenter of the spec window that owns the plugin.
 */
public interface IParentSpecPresenter {

    /**
     * The spec's tables, one per device type.
     */
    List<TableDataStorage> getTables(IParentSpecView view);
}
