/*
 * Stand-in for the outside recipes XML binding (JAXB): the recipe type definitions.
 */
package research.ch.cern.unicos.plugins.extendedconfig.recipes.recipetype;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The definition rows in order.
 */
@XmlRootElement(name = "RcpTypes")
@XmlAccessorType(XmlAccessType.FIELD)
public class RcpTypes {

    @XmlElement(name = "RcpType")
    private List<RcpType> rcpType;

    public List<RcpType> getRcpType() {
        if (rcpType == null) {
            rcpType = new ArrayList<>();
        }
        return rcpType;
    }
}
