// Stand-in replacement for RxCache 2's io.rx_cache2.EvictDynamicKey (not served by any registry): true drops the entry of the call's DynamicKey.
package io.rx_cache2;

public class EvictDynamicKey {
    private final boolean evict;

    public EvictDynamicKey(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
