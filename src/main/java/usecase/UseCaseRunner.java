/*
 * Runs a use case on the scheduler's thread pool and routes its outcome back through the
 * scheduler. execute stores the input, wraps the caller's callback so that the use case's
 * onSuccess and onError calls are re-posted through postResult and postError, then queues the run.
 */
package usecase;

public class UseCaseRunner {

    private final Scheduler scheduler;

    public UseCaseRunner(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    private static UseCaseRunner INSTANCE;

    public static UseCaseRunner getInstance() {
        if(INSTANCE == null) {
            // The default DefaultScheduler binds its Handler to the thread of this first call,
            // which must have a Looper and is where all results arrive.
            INSTANCE = new UseCaseRunner(new DefaultScheduler());
        }
        return INSTANCE;
    }

    private <V extends UseCase.ResponseValues> void postError(UseCase.UseCaseCallback<V> useCaseCallback) {
        scheduler.postError(useCaseCallback);
    }

    private <V extends UseCase.ResponseValues> void postSuccess(V response, UseCase.UseCaseCallback<V> useCaseCallback) {
        scheduler.postResult(response, useCaseCallback);
    }

    public <T extends UseCase.RequestValues, R extends UseCase.ResponseValues>
    void execute(final UseCase<T, R> useCase, T values, UseCase.UseCaseCallback<R> callback) {
        useCase.setRequestValues(values);
        useCase.setCallback(new CallbackWrapper<>(callback, this));
        // execute returns at once; run, and so executeUseCase, happens later on a pool thread.
        scheduler.execute(useCase::run);
    }

    public static final class CallbackWrapper<V extends UseCase.ResponseValues>
            implements UseCase.UseCaseCallback<V> {

        private final UseCaseRunner runner;
        private final UseCase.UseCaseCallback<V> callback;

        public CallbackWrapper(UseCase.UseCaseCallback<V> callback, UseCaseRunner runner) {
            this.callback = callback;
            this.runner = runner;
        }

        @Override
        public void onSuccess(V response) {
            notifySuccess(runner, response, callback);
        }

        @Override
        public void onError() {
            notifyError(runner, callback);
        }
    }

    /**
     * Raw-typed bridge from the wrapper to the private postSuccess; CallbackWrapper's generics
     * keep the response and callback types matched.
     */
    public static void notifySuccess(final UseCaseRunner runner,
                                     final UseCase.ResponseValues response,
                                     final UseCase.UseCaseCallback callback) {
        runner.postSuccess(response, callback);
    }

    public static void notifyError(final UseCaseRunner runner,
                                   final UseCase.UseCaseCallback callback) {
        runner.postError(callback);
    }
}
