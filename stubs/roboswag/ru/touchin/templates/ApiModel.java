// Stand-in for RoboSwag's ru.touchin.templates.ApiModel (not published): validate(), the collection check the models call, and Serializable (models are parcelled with writeSerializable).
package ru.touchin.templates;

import java.io.Serializable;
import java.util.Collection;

public abstract class ApiModel implements Serializable {

    public enum CollectionValidationRule {
        EXCEPTION_IF_ANY_INVALID
    }

    public static void validateCollection(Collection<?> collection, CollectionValidationRule rule) {
        for (Object item : collection) {
            if (item == null) {
                throw new IllegalStateException("A collection item is missing");
            }
            if (item instanceof ApiModel) {
                ((ApiModel) item).validate();
            } else if (item instanceof Collection) {
                validateCollection((Collection<?>) item, rule);
            }
        }
    }

    public void validate() {
        validateSelf();
    }

    /** The check of a model's own fields, run by validate(); some models override this one. */
    public void validateSelf() {
    }
}
