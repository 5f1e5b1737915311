/*
 * Single-method listener that receives a Task2 through onComplete.
 */
package tasks;

public interface OnCompleteListener2<TResult> {
    public void onComplete(Task2<TResult> finishedTask2);
}
