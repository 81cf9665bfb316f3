package callback;

import io.reactivex.rxjava3.functions.Consumer;

/** An error handler for subscribe that hands the error to onError. */
public interface ErrorCallback extends Consumer<Throwable> {

    void onError(Throwable throwable);

    @Override
    default void accept(Throwable throwable) {
        onError(throwable);
    }
}
