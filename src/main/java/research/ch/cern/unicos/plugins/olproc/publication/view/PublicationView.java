/*
 * Implements the view behaviour that all publication plugins share, using a Guava EventBus named
 * after the plugin and two windows. Commands such as clearConfig, setPublicationsPath, addConfig,
 * addPublications and updateButtons are not applied here: each is posted as an event object and
 * handled by whichever panels registered on the bus. Queries read the main window's panels
 * directly, and dialogs open modally over the main or preview window. setMainWindow must run
 * before any method that touches a window, because both window fields start null.
 */
package research.ch.cern.unicos.plugins.olproc.publication.view;

import com.google.common.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.lang.StringUtils;

import research.ch.cern.unicos.plugins.olproc.common.dto.InstanceIdentifier;
import research.ch.cern.unicos.plugins.olproc.common.dto.RowsToColorDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.ComboboxChoicesDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.GenericPublicationDTO;
import research.ch.cern.unicos.plugins.olproc.publication.dto.OptionsForKey;
import research.ch.cern.unicos.plugins.olproc.publication.view.events.AddConfigEvent;
import research.ch.cern.unicos.plugins.olproc.publication.view.events.AddPublicationsEvent;
import research.ch.cern.unicos.plugins.olproc.publication.view.events.ClearConfigEvent;
import research.ch.cern.unicos.plugins.olproc.publication.view.events.RemoveSelectedPublicationEvent;
import research.ch.cern.unicos.plugins.olproc.publication.view.events.SetPreviewPublicationsSavePathEvent;
import research.ch.cern.unicos.plugins.olproc.publication.view.events.SetPublicationsPathEvent;
import research.ch.cern.unicos.plugins.olproc.publication.view.events.UpdateButtonsEvent;
import research.ch.cern.unicos.plugins.olproc.publication.view.main.publication.IPublicationMainWindow;
import research.ch.cern.unicos.plugins.olproc.publication.view.main.publication.PublicationMainWindow;
import research.ch.cern.unicos.plugins.olproc.publication.view.main.publication.components.ConfigPanel;

/**
 * The part of a publication plugin's view that all plugins share: the event bus that its panels
 * listen on, its main and preview windows, and the dialogs.
 */
public class PublicationView {

    /**
     * Serves as the bus identifier, as the title of every dialog and as the prefix of the file
     * label.
     */
    private final String name;
    private final EventBus eventBus;
    /**
     * The wildcard is enough because only the main panel's accessors and JFrame methods are used.
     */
    private PublicationMainWindow<?> mainWindow;
    /**
     * Parent of the save dialog; it is hidden and disposed together with the main window.
     */
    private JFrame previewWindow;

    public PublicationView(String name) {
        this.name = name;
        this.eventBus = new EventBus(name);
    }

    public void setMainWindow(PublicationMainWindow<?> mainWindow, JFrame previewWindow) {
        this.mainWindow = mainWindow;
        this.previewWindow = previewWindow;
    }

    public void setTitle(String title) {
        mainWindow.setWindowTitle(title);
    }

    public void clearConfig() {
        post(new ClearConfigEvent());
    }

    public void show() {
        mainWindow.setVisible(true);
    }

    public void hide() {
        // Hiding also closes the preview, so neither window stays on screen alone.
        mainWindow.setVisible(false);
        previewWindow.setVisible(false);
    }

    public String getPublicationsPath() {
        return mainWindow.getMainPanel().getFileLocationPanel().getPublicationsSelectedFile();
    }

    public void setPublicationsPath(String publicationsPath) {
        post(new SetPublicationsPathEvent(publicationsPath));
    }

    public void setPreviewPublicationsPath(String previewPublicationsPath) {
        post(new SetPreviewPublicationsSavePathEvent(previewPublicationsPath));
    }

    /**
     * Per device type, in the order first met, the distinct aliases that the configurations use.
     */
    public List<RowsToColorDTO> getAliases() {
        // Panels are streamed in tab order, and LinkedHashMap keeps device types in the order they
        // are first met. For example, Cfg1 holds AP_FlowRate and AP_TankLevel and Cfg2 holds
        // AP_FlowRate, all AnalogParameter. Grouping gives AnalogParameter -> [AP_FlowRate,
        // AP_TankLevel, AP_FlowRate].
        Map<String, List<String>> aliasesPerType = mainWindow.getMainPanel().getContentsPanel().getPanels().stream()
                .flatMap(ConfigPanel::getPublicationsStream)
                .collect(Collectors.groupingBy(GenericPublicationDTO::getDeviceTypeName, LinkedHashMap::new,
                        Collectors.mapping(GenericPublicationDTO::getAlias, Collectors.toList())));
        List<RowsToColorDTO> rowsToColor = new ArrayList<>();
        // distinct removes aliases used by several configurations, so the example above yields two
        // aliases, in first-met order.
        aliasesPerType.forEach((deviceType, aliases) ->
                rowsToColor.add(new RowsToColorDTO(deviceType, aliases.stream().distinct().collect(Collectors.toList()))));
        return rowsToColor;
    }

    public void showPreview() {
        previewWindow.setVisible(true);
    }

    public void addConfig(String configName, ComboboxChoicesDTO elements) {
        post(new AddConfigEvent(configName, elements));
    }

    public void updateButtons() {
        post(new UpdateButtonsEvent());
    }

    /**
     * Removes the selected configuration tab; its panels stop receiving events.
     */
    public void removeTab() {
        // Does nothing when no tab is selected, because the contents panel checks for a negative
        // index.
        mainWindow.getMainPanel().getContentsPanel().removeSelectedConfigPanel();
    }

    /**
     * Asks the user which of the device type's allowed elements to set on the instances. Cancel
     * gives an empty list.
     */
    public List<String> getSelectedElementNames(List<InstanceIdentifier> publications,
            ComboboxChoicesDTO availablePublications, String deviceTypeName) {
        // A device type with no listed options gives an empty list, which results in an empty
        // dialog rather than an exception.
        List<String> options = availablePublications.getListOfOptions(deviceTypeName).orElse(Collections.emptyList());
        // JList allows multiple interval selection by default, so the user may pick several
        // elements.
        JList<String> optionsList = new JList<>(options.toArray(new String[0]));
        // JOptionPane stacks the elements of an Object array, so the prompt text appears above the
        // scrollable list.
        Object[] message = {"Elements to set on the " + publications.size() + " selected " + deviceTypeName + " instances:",
            new JScrollPane(optionsList)};
        int answer = JOptionPane.showConfirmDialog(mainWindow, message, name, JOptionPane.OK_CANCEL_OPTION);
        // OK with nothing selected also gives an empty list, so callers cannot tell it apart from
        // Cancel.
        return answer == JOptionPane.OK_OPTION ? optionsList.getSelectedValuesList() : Collections.emptyList();
    }

    public void addPublications(List<InstanceIdentifier> publications, List<String> elementNames,
            String configName, OptionsForKey allowedPublications) {
        post(new AddPublicationsEvent(publications, elementNames, configName));
    }

    public void removeSelectedPublication(String currentConfigName) {
        post(new RemoveSelectedPublicationEvent(currentConfigName));
    }

    public String getPublicationsFileLabel() {
        return name + " file";
    }

    public void close() {
        mainWindow.dispose();
        previewWindow.dispose();
    }

    public IPublicationMainWindow getMainWindow() {
        return mainWindow;
    }

    /**
     * A save dialog; returns the chosen path, or null when the user cancels.
     */
    public String getPath(String propertyText, String filename, FileNameExtensionFilter fileFilterObj) {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(propertyText);
        chooser.setFileFilter(fileFilterObj);
        // Setting a bare file name pre-fills the chooser's name field.
        chooser.setSelectedFile(new File(filename));
        // showSaveDialog returns CANCEL_OPTION or ERROR_OPTION otherwise, and both map to null.
        return chooser.showSaveDialog(previewWindow) == JFileChooser.APPROVE_OPTION
                ? chooser.getSelectedFile().getPath() : null;
    }

    /**
     * An open dialog at the selected file, or in the folder path when none is selected; returns the
     * chosen path, or null when the user cancels.
     */
    public String browseForPublications(String selectedFilePath, String path) {
        // A null path makes JFileChooser start in the user's default directory.
        JFileChooser chooser = new JFileChooser(path);
        chooser.setDialogTitle(getPublicationsFileLabel());
        // isNotEmpty is false for null and for "", so the chooser then opens on the folder alone.
        if (StringUtils.isNotEmpty(selectedFilePath)) {
            chooser.setSelectedFile(new File(selectedFilePath));
        }
        return chooser.showOpenDialog(mainWindow) == JFileChooser.APPROVE_OPTION
                ? chooser.getSelectedFile().getPath() : null;
    }

    public boolean askUser(String message) {
        // Closing the dialog returns CLOSED_OPTION, which counts as no.
        return JOptionPane.showConfirmDialog(mainWindow, message, name, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    /**
     * Guava's EventBus delivers the event to subscribers of its class and supertypes on the
     * posting thread. An event with no subscriber is re-posted as a DeadEvent.
     */
    public void post(Object event) {
        eventBus.post(event);
    }

    public void register(Object object) {
        eventBus.register(object);
    }

    /**
     * Guava throws IllegalArgumentException when the object was not registered.
     */
    public void unregister(Object object) {
        eventBus.unregister(object);
    }
}
