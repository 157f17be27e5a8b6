/*
 * Stand-in for the outside recipes XML binding (JAXB): one row of a recipes file. Its declared
 * fields are the recipe table's columns, in order; it declares no other field.
 */
package research.ch.cern.unicos.plugins.extendedconfig.recipes.recipeclass;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A class row (class name, type, parameters and button privileges), a domain row (domains only)
 * or an instance row (device type, alias and DPE).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class RcpClass {
    private String className;
    private String typeName;
    private String deviceType;
    private List<String> deviceAlias;
    private String dpe;
    private String description;
    private List<String> cacDomain;
    private List<String> iacDomain;
    private List<String> cDomain;
    private List<String> iDomain;
    private String iBtnActivate;
    private String iBtnSave;
    private String cBtnEdit;
    private String cBtnDelete;

    public String getClassName() {
        return className;
    }

    public void setClassName(String value) {
        this.className = value;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String value) {
        this.typeName = value;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String value) {
        this.deviceType = value;
    }

    public List<String> getDeviceAlias() {
        if (deviceAlias == null) {
            deviceAlias = new ArrayList<>();
        }
        return deviceAlias;
    }

    public String getDpe() {
        return dpe;
    }

    public void setDpe(String value) {
        this.dpe = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public List<String> getCACDomain() {
        if (cacDomain == null) {
            cacDomain = new ArrayList<>();
        }
        return cacDomain;
    }

    public List<String> getIACDomain() {
        if (iacDomain == null) {
            iacDomain = new ArrayList<>();
        }
        return iacDomain;
    }

    public List<String> getCDomain() {
        if (cDomain == null) {
            cDomain = new ArrayList<>();
        }
        return cDomain;
    }

    public List<String> getIDomain() {
        if (iDomain == null) {
            iDomain = new ArrayList<>();
        }
        return iDomain;
    }

    public String getIBtnActivate() {
        return iBtnActivate;
    }

    public void setIBtnActivate(String value) {
        this.iBtnActivate = value;
    }

    public String getIBtnSave() {
        return iBtnSave;
    }

    public void setIBtnSave(String value) {
        this.iBtnSave = value;
    }

    public String getCBtnEdit() {
        return cBtnEdit;
    }

    public void setCBtnEdit(String value) {
        this.cBtnEdit = value;
    }

    public String getCBtnDelete() {
        return cBtnDelete;
    }

    public void setCBtnDelete(String value) {
        this.cBtnDelete = value;
    }
}
