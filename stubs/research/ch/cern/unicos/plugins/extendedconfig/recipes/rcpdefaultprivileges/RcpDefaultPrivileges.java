/*
 * Stand-in for the outside recipes XML binding (JAXB): the privileges of the recipe buttons.
 */
package research.ch.cern.unicos.plugins.extendedconfig.recipes.rcpdefaultprivileges;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The privileges a button may have, and the default privilege of each button.
 */
@XmlRootElement(name = "RcpDefaultPrivileges")
@XmlAccessorType(XmlAccessType.FIELD)
public class RcpDefaultPrivileges {

    @XmlElement(name = "AllowedPrivileges")
    private AllowedPrivileges allowedPrivileges;

    @XmlElement(name = "DefaultPrivileges")
    private DefaultPrivileges defaultPrivileges;

    public AllowedPrivileges getAllowedPrivileges() {
        return allowedPrivileges;
    }

    public DefaultPrivileges getDefaultPrivileges() {
        return defaultPrivileges;
    }

    /**
     * The privilege names.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class AllowedPrivileges {

        @XmlElement(name = "AllowedPrivilege")
        private List<String> allowedPrivilege;

        public List<String> getAllowedPrivilege() {
            if (allowedPrivilege == null) {
                allowedPrivilege = new ArrayList<>();
            }
            return allowedPrivilege;
        }
    }

    /**
     * The default privilege of each button.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class DefaultPrivileges {

        @XmlElement(name = "DefaultPrivilege")
        private List<DefaultPrivilege> defaultPrivilege;

        public List<DefaultPrivilege> getDefaultPrivilege() {
            if (defaultPrivilege == null) {
                defaultPrivilege = new ArrayList<>();
            }
            return defaultPrivilege;
        }
    }
}
