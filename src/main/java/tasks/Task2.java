/*
 * Read-only task state (completion, success, exception and result), all supplied by subclasses.
 */
package tasks;

public abstract class Task2<TResult> {

   public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract Exception getException();

    public abstract TResult getResult();
}
