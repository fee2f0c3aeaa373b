package app.openid;

/**
 * Holds a string value, an int code and an expiry time in epoch milliseconds.
 */
final class ValueData {

    public String value = null;

    public int code = 0;

    public long expiresAt = 0;

    public ValueData() {
        // Expiry is one day after construction: 24 × 60 × 60 × 1000 = 86,400,000 ms added to the
        // current time.
        expiresAt = System.currentTimeMillis() + 24 * 60 * 60 * 1000;
    }
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ValueData{");
        sb.append("value='").append(value).append("'");
        sb.append(", code=").append(code);

        // The expiry timestamp is printed under the label expired, not as a boolean.
        sb.append(", expired=").append(expiresAt);
        sb.append("}");
        return sb.toString();
    }
}
