/*
 * Stand-in for the outside recipes XML binding (JAXB): one button's default privilege.
 */
package research.ch.cern.unicos.plugins.extendedconfig.recipes.rcpdefaultprivileges;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A button column name and its default privilege.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class DefaultPrivilege {

    private String buttonName;
    private String privilege;

    public String getButtonName() {
        return buttonName;
    }

    public String getPrivilege() {
        return privilege;
    }
}
