// Stand-in for DSBridge's OnReturnValue (library not served): receives a JavaScript handler's value.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
