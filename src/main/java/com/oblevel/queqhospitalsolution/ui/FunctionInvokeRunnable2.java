package com.oblevel.queqhospitalsolution.ui;

import kotlin.jvm.functions.Function0;

// Runs a Kotlin function as a Runnable.
final class FunctionInvokeRunnable2 implements Runnable {
    /**
     * Holds the function that run() invokes; no result is returned.
     */
    private final Function0 function;

    FunctionInvokeRunnable2(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        this.function.invoke();
    }
}
