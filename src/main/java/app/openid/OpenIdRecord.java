/*
 * Holds a key, set by the constructor, plus an oaid string and a timestamp.
 */
package app.openid;

final class OpenIdRecord {
    long timestamp;
    String oaid;
    String key;

    OpenIdRecord(String key) {
        this.key = key;
    }
}
