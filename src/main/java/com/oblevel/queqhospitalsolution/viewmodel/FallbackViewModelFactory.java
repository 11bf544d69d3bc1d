/*
 * A ViewModelProvider.Factory that ignores its Context and throws IllegalArgumentException for
 * every requested class, so it never creates a ViewModel.
 */
package com.oblevel.queqhospitalsolution.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class FallbackViewModelFactory implements ViewModelProvider.Factory {
    public FallbackViewModelFactory(Context context) {

    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
