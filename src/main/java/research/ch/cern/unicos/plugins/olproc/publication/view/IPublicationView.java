/*
 * Defines the view that a publication plugin's presenter, panels and host program work through.
 * The methods fall into groups. Some control the windows: show, removeTab. Some reach an event
 * channel: register, unregister, post. Some open dialogs that return the user's answer: askUser,
 * browseForPublications, getPath, getSelectedElementNames. The rest send commands that change the
 * configurations shown or read back what they contain.
 */
package research.ch.cern.unicos.plugins.olproc.publication.view;

import java.util.List;

import javax.swing.filechooser.FileNameExtensionFilter;

import research.ch.cern.unicos.plugins.olproc.common.dto.InstanceIdentifier;
import research.ch.cern.unicos.plugins.olproc.common.dto.RowsToColorDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.ComboboxChoicesDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.OptionsForKey;

/**
 * What every publication plugin's view offers to its presenter, its panels and the host.
 */
public interface IPublicationView {

    void show();

    void register(Object object);

    void unregister(Object object);

    void post(Object event);

    boolean askUser(String message);

    void clearConfig();

    void updateButtons();

    void setPublicationsPath(String publicationsPath);

    void setPreviewPublicationsPath(String previewPublicationsPath);

    String browseForPublications(String selectedFilePath, String path);

    String getPath(String propertyText, String filename, FileNameExtensionFilter fileFilterObj);

    List<String> getSelectedElementNames(List<InstanceIdentifier> publications,
            ComboboxChoicesDTO availablePublications, String deviceTypeName);

    void addPublications(List<InstanceIdentifier> publications, List<String> elementNames,
            String configName, OptionsForKey allowedPublications);

    void removeSelectedPublication(String currentConfigName);

    void removeTab();

    /**
     * Per device type, the aliases used in the configurations.
     */
    List<RowsToColorDTO> getAliases();
}
