package research.ch.cern.unicos.plugins.olproc.publication.service;

import java.util.List;
import java.util.stream.Collectors;

import research.ch.cern.unicos.plugins.olproc.common.dto.TableDataStorage;

/**
 * Keeps the publications whose instance is in the spec.
 *
 * @param <D> the publications data
 * @param <P> one publication
 */
public abstract class AbstractPublicationFilterService<D, P> {

    /**
     * Prepares the data before it is filtered or saved.
     */
    public abstract D transform(D data);

    protected abstract List<P> getCollection(D data);

    protected abstract D convertToOutput(List<P> validPublications);

    /**
     * Free data is kept whatever the spec holds.
     */
    protected abstract boolean isFreeData(P publication);

    protected abstract String getAlias(P publication);

    protected abstract String getDeviceType(P publication);

    /**
     * Transforms the data, then keeps each publication that is free data or present in the spec.
     */
    public <T extends TableDataStorage> D filter(D data, List<T> tables) {
        List<P> validPublications = getCollection(transform(data)).stream()
                .filter(publication -> isFreeData(publication) || isPublicationPresentInSpec(publication, tables))
                .collect(Collectors.toList());
        return convertToOutput(validPublications);
    }

    /**
     * Present in the spec: some table of the publication's device type holds its alias.
     */
    public <T extends TableDataStorage> boolean isPublicationPresentInSpec(P publication, List<T> tables) {
        return tables.stream()
                .anyMatch(table -> table.getDeviceTypeName().equals(getDeviceType(publication))
                        && table.getAliases().contains(getAlias(publication)));
    }
}
