/*
 * A shared Consumer that does nothing with the Subscription it receives. QrCodeViewModel passes
 * its INSTANCE to doOnSubscribe.
 */
package com.oblevel.queqhospitalsolution.viewmodel;

import io.reactivex.functions.Consumer;
import org.reactivestreams.Subscription;

final class NoOpConsumer implements Consumer<Subscription> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(Subscription subscription) {
    }
}
