package app.openid;

/**
 * Pairs a nullable Boolean flag with a string; a null flag means no value, and getFlag then
 * reports false.
 */
final class OptionalValue {
    Boolean flag;
    String value;

    final boolean hasValue() {
        return this.flag != null;
    }
    final boolean getFlag() {
        Boolean bool = this.flag;
        return bool != null ? bool : false;
    }
}
