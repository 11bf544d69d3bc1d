package com.oblevel.queqhospitalsolution.viewmodel;

import io.reactivex.functions.Consumer;

/**
 * Ignores the subscription signal; it exists only to satisfy the hook in requestQrCode.
 */
final class NoOpConsumer<T> implements Consumer<i.a.c_2> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(i.a.c_2 subscription) {
    }
}
