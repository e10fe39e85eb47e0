// Stand-in for the markdown renderer's delimiter processor type (not served by any registry):
// commonmark's own.
package delimiter;

public interface DelimiterProcessor extends org.commonmark.parser.delimiter.DelimiterProcessor {
}
