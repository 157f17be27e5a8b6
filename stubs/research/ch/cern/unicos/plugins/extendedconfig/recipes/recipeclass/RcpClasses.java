/*
 * Stand-in for the outside recipes XML binding (JAXB): the list of recipe class rows.
 */
package research.ch.cern.unicos.plugins.extendedconfig.recipes.recipeclass;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A recipes file: its rows in order.
 */
@XmlRootElement(name = "RcpClasses")
@XmlAccessorType(XmlAccessType.FIELD)
public class RcpClasses {

    @XmlElement(name = "RcpClass")
    private List<RcpClass> rcpClass;

    public List<RcpClass> getRcpClass() {
        if (rcpClass == null) {
            rcpClass = new ArrayList<>();
        }
        return rcpClass;
    }
}
