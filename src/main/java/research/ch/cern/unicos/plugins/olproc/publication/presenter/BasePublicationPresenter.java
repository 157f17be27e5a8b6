/*
 * Holds the presenter logic shared by publication plugins. Most actions forward to the view and
 * then call updateButtons, so the buttons follow the new state. The host must call setParentSpec
 * before addSelectedPublications, which reads the spec's selected instances through
 * parentSpecView. Subclasses supply the allowed element names per device type, the preview service
 * and the session storage.
 */
package research.ch.cern.unicos.plugins.olproc.publication.presenter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.swing.filechooser.FileNameExtensionFilter;

import research.ch.cern.unicos.plugins.olproc.common.dto.InstanceIdentifier;
import research.ch.cern.unicos.plugins.olproc.common.session.ResourceAwareSessionDataStorage;
import research.ch.cern.unicos.plugins.olproc.common.utils.IOlprocEventHandler;
import research.ch.cern.unicos.plugins.olproc.publication.dto.ComboboxChoicesDTO;
import research.ch.cern.unicos.plugins.olproc.publication.service.AbstractPublicationPreviewService;
import research.ch.cern.unicos.plugins.olproc.publication.view.IPublicationView;

/**
 * The actions that all publication plugins share.
 *
 * @param <V> the plugin's view
 */
public abstract class BasePublicationPresenter<V extends IPublicationView> implements IPublicationPresenter<V> {

    /**
     * Set by the injection container, not by a constructor.
     */
    @Inject
    protected IOlprocEventHandler eventHandler;

    protected IParentSpecPresenter parentSpecPresenter;

    protected IParentSpecView parentSpecView;

    /**
     * Called by the host with the spec window that owns this plugin.
     */
    public void setParentSpec(IParentSpecPresenter parentSpecPresenter, IParentSpecView parentSpecView) {
        // Both fields stay null until the host calls this method, and addSelectedPublications
        // dereferences parentSpecView.
        this.parentSpecPresenter = parentSpecPresenter;
        this.parentSpecView = parentSpecView;
    }

    protected abstract AbstractPublicationPreviewService<?> getPreviewService();

    protected abstract ResourceAwareSessionDataStorage getSessionStorage();

    public abstract ComboboxChoicesDTO getAllowedPublications();

    @Override
    public void clear(V view) {
        // Only a confirmed question clears; clearNoPrompt clears at once, for callers that must
        // reset without asking.
        if (view.askUser("Do you want to clear the current configuration?")) {
            clearNoPrompt(view);
        }
    }

    public void clearNoPrompt(V view) {
        view.clearConfig();
        updateButtons(view);
    }

    @Override
    public void updateButtons(V view) {
        view.updateButtons();
    }

    @Override
    public void browseForPublications(String selectedFilePath, V view) {
        // The process working directory is passed as the fallback start directory; a null result
        // means the user cancelled, and the path field is left as it was.
        String path = view.browseForPublications(selectedFilePath, System.getProperty("user.dir"));
        if (path != null) {
            view.setPublicationsPath(path);
        }
    }

    @Override
    public void browseForPreviewPublicationsSavePath(V view) {
        // A null path means the dialog was cancelled.
        String path = view.getPath("Save generated publications", "", new FileNameExtensionFilter("XML files", "xml"));
        if (path != null) {
            view.setPreviewPublicationsPath(path);
        }
    }

    /**
     * Groups the spec's selected instances by device type. For each type with allowed elements the
     * user picks the element names, then the instances are added to the configuration.
     */
    @Override
    public void addSelectedPublications(String configName, V view) {
        ComboboxChoicesDTO choices = getAllowedPublications();
        // LinkedHashMap keeps each device type at its first appearance, so with A of T1, B of T2
        // and C of T1 selected the user is asked about T1 with [A, C] first, then about T2 with
        // [B].
        Map<String, List<InstanceIdentifier>> selectedPerType = parentSpecView.getSelectedInstances().stream()
                .collect(Collectors.groupingBy(InstanceIdentifier::getDeviceTypeName, LinkedHashMap::new, Collectors.toList()));
        // Device types without allowed elements are skipped without a message.
        selectedPerType.forEach((deviceType, instances) -> choices.getOptions(deviceType).ifPresent(options -> {
            List<String> elementNames = view.getSelectedElementNames(instances, choices, deviceType);
            // An empty choice adds nothing for that type, and the loop moves on to the next type.
            if (!elementNames.isEmpty()) {
                view.addPublications(instances, elementNames, configName, options);
            }
        }));
        // The buttons are refreshed once, after every type has been handled.
        updateButtons(view);
    }

    @Override
    public void removeSelectedPublication(String configName, V view) {
        view.removeSelectedPublication(configName);
        updateButtons(view);
    }

    @Override
    public void removeSelectedConfiguration(V view) {
        view.removeTab();
        updateButtons(view);
    }
}
