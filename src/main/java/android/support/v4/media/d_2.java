/*
 * Two string joiners: one concatenates two strings, and the other appends two strings to the
 * caller's builder and returns its content.
 */
package android.support.v4.media;

public final class d_2 {
    public static String a(String a, String b) {
        return a + b;
    }

    public static String b(StringBuilder sb, String b, String c) {
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }
}
