/*
 * MutableLiveData that raises a public flag on every setValue call made on the main thread;
 * nothing in this class clears it, so callers read and reset it themselves.
 */
package cn.braretro.bus;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 每次 setValue 时都会标记已有事件的 {@link MutableLiveData}。
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    public final AtomicBoolean eventDispatched = new AtomicBoolean(false);

    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        eventDispatched.set(true);

        super.setValue(value);
    }

    
}
