/* Stand-in for the Play services hit builders: a() gives the hit's fields, b() marks it
   non-interactive. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class HitBuilders {
    public static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> fields = new HashMap<>();

        public final T set(String key, String value) {
            // A null key is stored here, unlike the Play services library, whose set logs a
            // warning and skips a null parameter name.
            fields.put(key, value);
            @SuppressWarnings("unchecked") T self = (T) this;
            return self;
        }

        public final T b() {
            return set("&ni", "1");
        }

        public final Map<String, String> a() {
            return new HashMap<>(fields);
        }
    }

    public static final class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder(String category, String action) {
            set("&t", "event").set("&ec", category).set("&ea", action);
        }
    }

    public static final class TimingBuilder extends HitBuilder<TimingBuilder> {
        public TimingBuilder(String category, String variable, long value) {
            set("&t", "timing").set("&utc", category).set("&utv", variable).set("&utt", String.valueOf(value));
        }
    }
}
