// Stand-in for DSBridge's CompletionHandler (wendu.dsbridge, not served): how an asynchronous native API
// answers the page.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
