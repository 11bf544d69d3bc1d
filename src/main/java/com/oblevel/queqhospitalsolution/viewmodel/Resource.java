/*
 * A closed result type: the private constructor limits subclasses to the nested Error, Loading and
 * Success classes. These carry a message, a loading flag, or a value, and the ViewModels publish
 * Success and Error through LiveData.
 */
package com.oblevel.queqhospitalsolution.viewmodel;

public abstract class Resource<T> {

    private Resource() {
    }

    public static final class Error<T> extends Resource<T> {
        private final String message;

        public Error(String message) {
            this.message = message;
        }

        public final String getMessage() {
            return this.message;
        }
    }

    public static final class Loading<T> extends Resource<T> {
        private boolean loading;

        public final boolean getLoading() {
            return this.loading;
        }

        protected Loading() {
        }
    }

    public static final class Success<T> extends Resource<T> {
        private final T value;

        public Success(T t) {
            this.value = t;
        }

        public final T getValue() {
            return this.value;
        }
    }

}
