/*
 * Holds one shared default ErrorConsumer, created once when the class loads.
 */
package rxhelper;

public class ErrorConsumers {

    public static final ErrorConsumer DEFAULT = new ErrorConsumer();
}
