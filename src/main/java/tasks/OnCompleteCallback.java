/*
 * Single-method callback that receives a Task2 through onComplete.
 */
package tasks;

public interface OnCompleteCallback<TResult> {

    void onComplete(Task2<TResult> task2);
}
