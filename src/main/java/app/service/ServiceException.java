package app.service;

/**
 * A failure reported by a service rather than by the network; view models show it as the device being
 * unavailable.
 */
public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}
