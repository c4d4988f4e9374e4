/*
 * True for null or for an object whose toString() is empty.
 */
package cn.pribetra.app.nursecircle.util;

public class ObjUtils {
    public static boolean isEmpty(Object obj) {
        return obj == null || obj.toString().isEmpty();
    }
}
