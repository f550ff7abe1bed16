/*
 * Creates Typefaces from platform font-family objects: the constructor resolves
 * android.graphics.FontFamily and the subclass's create method for it.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Method;

public abstract class TypefaceCreatorBase {
    public final Class familyClass;
    public final Method createMethod;

    public TypefaceCreatorBase() {
        try {
            familyClass = Class.forName("android.graphics.FontFamily");
            createMethod = getCreateMethod(familyClass);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract Typeface createTypeface(Object family);

    public abstract Method getCreateMethod(Class familyClass) throws NoSuchMethodException;
}
