/*
 * Callback contract that delivers a string key with a float value.
 */
package paket.bolum2;

public interface Listener {
    public void callback(String key, float value);
}
