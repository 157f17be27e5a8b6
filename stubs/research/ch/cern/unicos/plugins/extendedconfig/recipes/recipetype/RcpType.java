/*
 * Stand-in for the outside recipes XML binding (JAXB): one definition row.
 */
package research.ch.cern.unicos.plugins.extendedconfig.recipes.recipetype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A recipe type name, or a device type with its first DPE, or one more DPE of the last device type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class RcpType {

    private String typeName;
    private String deviceType;
    private String dpe;

    public String getTypeName() {
        return typeName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDpe() {
        return dpe;
    }
}
