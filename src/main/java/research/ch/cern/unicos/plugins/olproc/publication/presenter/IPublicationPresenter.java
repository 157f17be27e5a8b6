package research.ch.cern.unicos.plugins.olproc.publication.presenter;

import research.ch.cern.unicos.plugins.olproc.publication.view.IPublicationView;

/**
 * The actions that every publication plugin's views call on their presenter.
 *
 * @param <V> the plugin's view
 */
public interface IPublicationPresenter<V extends IPublicationView> {

    void clear(V view);

    void updateButtons(V view);

    void browseForPublications(String selectedFilePath, V view);

    void browseForPreviewPublicationsSavePath(V view);

    void addSelectedPublications(String configName, V view);

    void removeSelectedPublication(String configName, V view);

    void removeSelectedConfiguration(V view);
}
