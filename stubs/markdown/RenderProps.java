// Stand-in for the markdown renderer's render properties (not served by any registry): values a
// node visitor leaves for the span factories, such as a heading's level.
package markdown;

import java.util.HashMap;

public final class RenderProps {
    public final HashMap<String, Object> values;

    public RenderProps(int capacity) {
        values = new HashMap<>(capacity);
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
