// Stand-in replacement for RxCache 2's io.rx_cache2.DynamicKey (not served by any registry): the key one cached entry is kept under.
package io.rx_cache2;

public class DynamicKey {
    private final Object dynamicKey;

    public DynamicKey(Object dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public Object getDynamicKey() {
        return dynamicKey;
    }
}
