package wendu.dsbridge;

/**
 * Told the value a page's JavaScript handler returned, with the url its view was added under.
 */
public interface DKHybridCallback {
    void execute(Object msg, Object callback);
}
