package app.bluetooth

import d.m.a.a.e.f.d_2

/**
 * Ignores bond state changes.
 */
class BleBondListener : d_2() {

    /**
     * Bond state changes are received and have no effect.
     */
    override fun e(address: String?, bondState: Int) {
    }
}
