/*
 * Loads the default privileges XML from the session storage path into RcpDefaultPrivileges and
 * flattens it into a PrivilegesDTO. The file is read on every call. An absent allowed or default
 * section, or a null list inside it, becomes an empty collection, so neither DTO collection is
 * null.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.service;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;

import research.ch.cern.unicos.plugins.extendedconfig.recipes.rcpdefaultprivileges.DefaultPrivilege;
import research.ch.cern.unicos.plugins.extendedconfig.recipes.rcpdefaultprivileges.RcpDefaultPrivileges;
import research.ch.cern.unicos.plugins.olproc.common.exception.GenericOlprocException;
import research.ch.cern.unicos.plugins.olproc.publication.service.XmlClasspathResourceLoader;
import research.ch.cern.unicos.plugins.olproc.recipes.dto.PrivilegesDTO;
import research.ch.cern.unicos.plugins.olproc.recipes.session.RecipesSessionStorage;

@Named
public class PrivilegesService {

    @Inject
    private XmlClasspathResourceLoader xmlClasspathResourceLoader;
    @Inject
    private RecipesSessionStorage recipesSessionStorage;

    public PrivilegesDTO readPrivileges() throws GenericOlprocException {
        RcpDefaultPrivileges privileges = xmlClasspathResourceLoader.loadResource(recipesSessionStorage.getPrivilegesPath(), RcpDefaultPrivileges.class);
        return convert(privileges);
    }

    private PrivilegesDTO convert(RcpDefaultPrivileges privileges) {
        List<String> allowedPrivileges = extractAllowedPrivileges(privileges);
        Map<String, String> defaultPrivileges = extractDefaultPrivileges(privileges);
        return new PrivilegesDTO(allowedPrivileges, defaultPrivileges);
    }

    private Map<String, String> extractDefaultPrivileges(RcpDefaultPrivileges privileges) {
        // Each map step skips on null, so a missing section and a missing list both end in the
        // empty map.
        return Optional.ofNullable(privileges.getDefaultPrivileges())
                .map(RcpDefaultPrivileges.DefaultPrivileges::getDefaultPrivilege)
                .map(this::convertDefaultToMap)
                .orElse(Collections.emptyMap());
    }

    private Map<String, String> convertDefaultToMap(List<DefaultPrivilege> defaultPrivileges) {
        // Collectors.toMap throws IllegalStateException on a duplicate button name and
        // NullPointerException on a null privilege, so each button must appear once and have a
        // privilege.
        return defaultPrivileges.stream()
                .collect(Collectors.toMap(DefaultPrivilege::getButtonName, DefaultPrivilege::getPrivilege));
    }

    private List<String> extractAllowedPrivileges(RcpDefaultPrivileges privileges) {
        // A missing section or a null list gives an empty list, as with the default privileges.
        return Optional.ofNullable(privileges.getAllowedPrivileges())
                .map(RcpDefaultPrivileges.AllowedPrivileges::getAllowedPrivilege)
                .orElse(Collections.emptyList());
    }
}
