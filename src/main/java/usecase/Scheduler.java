/*
 * Abstraction over where use-case work runs and where its success or error results are delivered.
 */
package usecase;

public interface Scheduler {

    <V extends UseCase.ResponseValues> void postResult(V response, UseCase.UseCaseCallback<V> useCaseCallback);

    <V extends UseCase.ResponseValues> void postError(UseCase.UseCaseCallback<V> useCaseCallback);

    void execute(Runnable runnable);
}
