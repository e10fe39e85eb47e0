// Stand-in for the markdown renderer's image destination processor (not served by any registry).
package image;

public abstract class DestinationProcessor {
    public abstract String process(String destination);

    // Keeps every destination as written.
    public static final class NoOp extends DestinationProcessor {
        @Override
        public String process(String destination) {
            return destination;
        }
    }
}
