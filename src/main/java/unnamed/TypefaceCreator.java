/*
 * Builds a Typeface from a single font-family object by reflectively calling Typeface's declared
 * static createFromFamiliesWithDefault. getCreateMethod resolves that method, and createTypeface
 * invokes it through the inherited createMethod and familyClass fields.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceCreator extends TypefaceCreatorBase {
    @Override
    public final Typeface createTypeface(Object family) {
        try {
            // The target takes an array of families, so family is wrapped in a one-element array of
            // familyClass; Array.set throws IllegalArgumentException if family is not of that type.
            Object[] args = new Object[]{
                    Array.newInstance(this.familyClass, 1),
                    "sans-serif",
                    -1,
                    -1};
            Array.set(args[0], 0, family);
            return (Typeface) this.createMethod.invoke(null, args);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Method getCreateMethod(Class familyClass) throws NoSuchMethodException {
        Method declaredMethod =
                Typeface.class.getDeclaredMethod(
                        "createFromFamiliesWithDefault",
                        Array.newInstance(familyClass, 1).getClass(),
                        String.class,
                        Integer.TYPE,
                        Integer.TYPE);
        declaredMethod.setAccessible(true);
        return declaredMethod;
    }
}
