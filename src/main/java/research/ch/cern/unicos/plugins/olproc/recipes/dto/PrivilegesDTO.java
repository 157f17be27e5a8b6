/*
 * Carries the privilege names a user may choose and a map from button name to that button's
 * default privilege, for the recipes view.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.dto;

import java.util.List;
import java.util.Map;

public class PrivilegesDTO {
    private final List<String> allowedPrivileges;
    private final Map<String, String> buttonPrivilege;

    public PrivilegesDTO(List<String> allowedPrivileges, Map<String, String> buttonPrivilege) {
        this.allowedPrivileges = allowedPrivileges;
        this.buttonPrivilege = buttonPrivilege;
    }

    public List<String> getAllowedPrivileges() {
        return allowedPrivileges;
    }

    public Map<String, String> getButtonPrivilege() {
        return buttonPrivilege;
    }

}
