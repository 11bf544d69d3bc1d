/*
 * Maps each timer tick to whether one ping to a fixed address succeeded, by running the system
 * ping command and checking for exit code 0. The tick value itself is ignored. Interruption, or a
 * failure to start the process, is printed and reported as false.
 */
package com.oblevel.queqhospitalsolution.viewmodel;

import io.reactivex.functions.Function;

import java.io.IOException;

final class PingFunction implements Function<Long, Boolean> {
    public static final PingFunction INSTANCE = new PingFunction();

    @Override
    public final Boolean apply(Long tick) {
        try {
            Process ping = Runtime.getRuntime().exec("ping -c 1 8.8.8.8");
            try {
                return ping.waitFor() == 0;
            } finally {
                // Destroying the finished process closes its pipes.
                ping.destroy();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
