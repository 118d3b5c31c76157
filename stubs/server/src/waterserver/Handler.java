// Stand-in replacement server for the department's backend (tests and local runs only): one web method's handler.
package waterserver;

@FunctionalInterface
public interface Handler {
    /** Returns the reply text (never empty); an exception becomes a SOAP fault or an HTTP 500. */
    String handle(Request r) throws Exception;
}
