// Stand-in for the Tingle SDK's method-name lookup: the AIDL TRANSACTION_ field of the descriptor's Stub with that code.
package app.descriptor;

import java.lang.reflect.Field;

public final class MethodNames {
    public static String nameOf(int index, String descriptor) {
        try {
            for (Field field : Class.forName(descriptor + "$Stub").getDeclaredFields()) {
                if (field.getName().startsWith("TRANSACTION_") && field.getType() == int.class) {
                    field.setAccessible(true);
                    if (field.getInt(null) == index) {
                        return field.getName().substring("TRANSACTION_".length());
                    }
                }
            }
        } catch (ReflectiveOperationException | LinkageError ignored) {
            // unknown interface: the code itself is the name
        }
        return String.valueOf(index);
    }
}
