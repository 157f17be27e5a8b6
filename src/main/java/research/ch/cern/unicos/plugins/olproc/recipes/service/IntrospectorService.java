/*
 * Sets and reads object properties by name through reflection, for fields that are Strings or
 * lists of Strings. setValue chooses its path from the declared field type: for a List field the
 * value is appended to the list the getter returns, and for other fields the setter is called.
 * Getters and setters are found by a case-insensitive match of prefix plus field name among the
 * class's own declared methods, so inherited accessors are not found. Reflection failures are
 * wrapped in OlprocReflectionException.
 */
package research.ch.cern.unicos.plugins.olproc.recipes.service;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import javax.inject.Named;

import org.apache.commons.lang.StringUtils;

import research.ch.cern.unicos.plugins.olproc.recipes.exception.OlprocReflectionException;

@Named
public class IntrospectorService {

    public <T> void setValue(T object, String data, String attributeName, boolean addBlankToList) throws OlprocReflectionException {
        try {
            Class<?> metaClass = object.getClass();

            // getDeclaredField finds only fields of the object's own class, so a field from a
            // superclass throws NoSuchFieldException. The type must be exactly List; an ArrayList
            // field, for example, takes the simple path.
            if (metaClass.getDeclaredField(attributeName).getType() == List.class) {
                setValueForListField(object, attributeName, data, addBlankToList);
            } else {
                setValueForSimpleField(object, attributeName, data);
            }

        } catch (NoSuchFieldException e) {
            throw new OlprocReflectionException(e);
        }

    }

    public <T> List<String> getList(T object, String field) throws OlprocReflectionException {
        return (List<String>) getRawValue(object, field);
    }

    public <T> String getSimpleValue(T object, String field) throws OlprocReflectionException {
        return (String) getRawValue(object, field);
    }

    private <T> Object getRawValue(T object, String field) throws OlprocReflectionException {
        try {
            Method m = getMethod("get", field, object.getClass());
            return m.invoke(object);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new OlprocReflectionException(e);
        }
    }

    /**
     * Every declared field needs a matching getter, and any field whose getter returns null is
     * given the empty string through its setter.
     */
    public <T> void initializeNullFields(T object) throws OlprocReflectionException {
        Class<?> metaclass = object.getClass();
        for (Field field : metaclass.getDeclaredFields()) {
            if (getRawValue(object, field.getName()) == null) {
                setValueForSimpleField(object, field.getName(), "");
            }
        }
    }

    <T> Method getMethod(String prefix, String field, Class<T> targetClass) throws NoSuchMethodException {


        // Returns the first name match in getDeclaredMethods order; e.g. prefix set with field
        // name matches setName, whatever the case of its letters.
        for (Method m : targetClass.getDeclaredMethods()) {
            if (m.getName().equalsIgnoreCase(prefix + field)) {
                return m;
            }

        }

        throw new NoSuchMethodException(prefix + " " + field);
    }

    private <T> void setValueForListField(T object, String fieldName, String newValue, boolean addBlank) throws OlprocReflectionException {
        // Blank values (null, empty or whitespace only) are skipped unless addBlank is set. Added
        // values go into the list the getter returns, so that list must be non-null and
        // modifiable.
        if (!StringUtils.isBlank(newValue) || addBlank) {
            List<String> list = getList(object, fieldName);
            list.add(newValue);
        }
    }

    private <T> void setValueForSimpleField(T object, String fieldName, String newValue) throws OlprocReflectionException {
        try {
            // A null value leaves the field as it is.
            if (newValue != null) {
                Method m = getMethod("set", fieldName, object.getClass());
                m.invoke(object, newValue);
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new OlprocReflectionException(e);
        }

    }
}
