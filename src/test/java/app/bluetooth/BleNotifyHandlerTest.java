/*
 * Checks that BleNotifyHandler turns heart-rate notifications into Integer posts on the
 * LiveEventBus heart-rate key, by collecting what an observer receives.
 */
package app.bluetooth;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ka.baselib.ext.LiveEventBusKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BleNotifyHandlerTest {
    private static final UUID SERVICE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
    private static final UUID MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");

    /** A heart-rate measurement is a flags byte then the bpm as an unsigned byte; anything shorter posts nothing. */
    @Test
    public void theSecondByteIsTheHeartRate() {
        List<Integer> rates = new ArrayList<>();
        // Collects each posted rate in order, so the final assertion also checks the order and
        // that nothing extra arrived.
        Observer<Integer> observer = rates::add;
        String key = LiveEventBusKey.INSTANCE.getEVENT_KEY_HEART_RATE();
        LiveEventBus.get(key, Integer.class).observeForever(observer);
        try {
            BleNotifyHandler handler = new BleNotifyHandler();
            handler.onNotify(SERVICE, MEASUREMENT, new byte[] {0x00, 0x48});
            // 0xB4 is -76 as a Java byte; read unsigned it gives 180, and the two trailing bytes
            // are ignored.
            handler.onNotify(SERVICE, MEASUREMENT, new byte[] {0x16, (byte) 0xB4, 0x01, 0x02});
            handler.onNotify(SERVICE, MEASUREMENT, new byte[] {0x00});
            handler.onNotify(SERVICE, MEASUREMENT, null);
            assertEquals(Arrays.asList(72, 180), rates);
        } finally {
            // Removing the observer in finally keeps it from collecting posts in other tests that
            // share the bus key.
            LiveEventBus.get(key, Integer.class).removeObserver(observer);
        }
    }
}
