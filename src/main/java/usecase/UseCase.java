/*
 * Base for a background task that is given its input and callback before run, which hands the
 * stored input to the subclass's executeUseCase.
 */
package usecase;

public abstract class UseCase<Q extends UseCase.RequestValues, P extends UseCase.ResponseValues> {

    private Q requestValues;

    /**
     * Subclasses report through getCallback(); setting a new request or callback on the same
     * instance replaces the one a pending run may still read.
     */
    private UseCaseCallback<P> callback;

    public Q getRequestValues() {
        return requestValues;
    }

    public UseCaseCallback<P> getCallback() {
        return callback;
    }

    public void run() {
        executeUseCase(requestValues);
    }

    public abstract void executeUseCase(Q requestValues);

    public void setRequestValues(Q requestValues) {
        this.requestValues = requestValues;
    }

    public void setCallback(UseCaseCallback<P> callback) {
        this.callback = callback;
    }

    public interface RequestValues {
    }

    public interface ResponseValues {
    }

    public interface UseCaseCallback<R> {
        void onSuccess(R response);

        void onError();
    }
}
