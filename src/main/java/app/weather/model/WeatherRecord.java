/*
 * Immutable value holding one weather reading (city, condition text, temperature and a timestamp),
 * set once by the constructor and exposed only through getters. The constructor takes the
 * timestamp first.
 */
package app.weather.model;

public final class WeatherRecord {
    private final String city;
    private final String condition;
    private final int temperature;
    private final long timestamp;

    public WeatherRecord(long timestamp, String city, String condition, int temperature) {
        this.city = city;
        this.condition = condition;
        this.temperature = temperature;
        this.timestamp = timestamp;
    }

    public final int getTemperature() {
        return temperature;
    }

    public final String getCondition() {
        return condition;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final String getCity() {
        return city;
    }
}
