package research.ch.cern.unicos.plugins.olproc.publication.presenter;

import java.util.List;

import research.ch.cern.unicos.plugins.olproc.common.dto.InstanceIdentifier;

/**
 * The view of the spec window that owns the plugin.
 */
public interface IParentSpecView {

    /**
     * The instances that the user has selected in the spec.
     */
    List<InstanceIdentifier> getSelectedInstances();
}
