/*
 * Collects form names and values in two parallel lists and turns them into an OkHttp FormBody in
 * insertion order.
 */
package app.network;

import java.util.List;

import okhttp3.FormBody;

/**
 * The form fields of a signed request, in the order they are added.
 */
public final class FormFields {
    public final List<String> names;
    public final List<String> values;

    public FormFields(List<String> names, List<String> values) {
        this.names = names;
        this.values = values;
    }

    /**
     * A null value is stored as an empty string, so the builder always receives a string. The
     * lists passed to the constructor are appended to directly.
     */
    public void add(String name, String value) {
        names.add(name);
        values.add(value == null ? "" : value);
    }

    public FormBody build() {
        FormBody.Builder builder = new FormBody.Builder();
        // Walks names by index, so values must hold at least as many entries as names.
        for (int i = 0; i < names.size(); i++) {
            builder.add(names.get(i), values.get(i));
        }
        return builder.build();
    }
}
