/*
 * Callback passed to com.umeng.a.a.a that keeps the InitRunnable that created it.
 */
package com.google;

final class InitCallback implements com.umeng.a.b {
    final InitRunnable owner;

    InitCallback(InitRunnable initRunnable) {
        this.owner = initRunnable;
    }
}
